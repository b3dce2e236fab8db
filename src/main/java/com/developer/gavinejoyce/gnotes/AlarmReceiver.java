/*
 * Turns an alarm broadcast into one notification: onReceive reads the "titlealarm" extra that
 * AlarmInvokingMethod attaches, builds a grouped big-text notification that opens MainActivity
 * when tapped, plays the default notification sound and posts it under a fixed id.
 */
package com.developer.gavinejoyce.gnotes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Receiver for the new note alarm
     */
    static final String groupname = "Remainder_Group";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.licon);

        /**
         * Builds the notification to be displayed when the alarm goes off
         */
        String title = intent.getExtras().getString("titlealarm");


        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Request code 0 and no flags, so every notification gets the same PendingIntent to
        // MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        builder.setLargeIcon(largeIcon);
        builder.setSmallIcon(R.drawable.nnicon);
        builder.setContentTitle("Remainder from GNotes");
        builder.setContentText("Check the app for more details...");
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);
        // The note's title shows only in the expanded big-text view; the collapsed text stays the
        // generic line above.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(title));
        builder.setGroup(groupname);
        // The counter is local and starts at 0 on each broadcast, so the number shown is always 1.
        int numberofmsgs =0;
        numberofmsgs++;
        builder.setNumber(numberofmsgs);


        // The sound is played here and also set on the builder; any exception is only printed, so
        // the notification is still posted.
        try{
            Uri notific = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);      //Default notification sound for the alarm
            Ringtone r = RingtoneManager.getRingtone(context, notific);
            r.play();
            builder.setSound(notific);
        }catch (Exception e) {
            e.printStackTrace();
        }

        Notification notification = builder.getNotification();
        // With the fixed id 9999, each new reminder replaces one still showing instead of adding
        // another.
        manager.notify(9999, notification);

    }

}
