package com.developer.gavinejoyce.gnotes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Schedules reminders from the stored rows. All of them use the one date string given to the
 * constructor.
 */
public class AlarmInvokingMethod{  //Main class that deals with the alarm notifications
    /**
     *This class is used when updating a note so that
     * the alarm is updated too
     */

    Context context;
    String date;       //The date when the notification will be made
    Cursor cursor;
    UserDBHelper userDBHelper;   //The database helper
    SQLiteDatabase sqLiteDatabase;   //The database itself

    /**
     * date is expected in the day-month-year form that the date pickers write.
     */
    public AlarmInvokingMethod(Context context,String date) {
        this.context=context;
        this.date=date;
    }
    /**
     * This method will create pending intents which will then display the alarm
     * notification
     */
    public void updateAlarm(){
        userDBHelper = new UserDBHelper(context);
        sqLiteDatabase = userDBHelper.getReadableDatabase();
        cursor = userDBHelper.getInformation(sqLiteDatabase);

        Intent cintent = new Intent(context, AlarmReceiver.class);       //Intent will be sent to the AlarmReceiver to show the notification

        // tar stays fixed at the moment this runs, and targetCal is a separate copy that gets
        // adjusted. Comparing the two decides whether the reminder moves to the next day.
        Calendar tar = Calendar.getInstance();
        Calendar targetCal = (Calendar)tar.clone();
        // Each row overwrites targetCal and the extras on cintent, so after the loop only the last
        // row's title, body, hour and minute are used.
        if (cursor.moveToFirst()) {
            do {
                // The indexes follow the projection order in getInformation: 0 is the title, 1 the
                // body, 4 the hour and 5 the minute.
                String atitle = cursor.getString(0);
                String abody = cursor.getString(1);
                cursor.getString(3);
                int hr = cursor.getInt((4));
                int min = cursor.getInt(5);
                DateFormat df = new SimpleDateFormat("dd-MM-yyyy");   //Format the date to make sure it is what it supposed to be
                try {
                    // If parsing fails, targetCal keeps the day it already had, which is today or
                    // the day set for an earlier row.
                    Date startDate = df.parse(date);
                    String newDateString = df.format(startDate);
                    System.out.println(newDateString);
                    targetCal.setTime(startDate);
                }catch(ParseException e) {
                    e.printStackTrace();
                }
                targetCal.set(Calendar.HOUR_OF_DAY, hr);
                targetCal.set(Calendar.MINUTE, min);
                targetCal.set(Calendar.SECOND, 0);
                targetCal.set(Calendar.MILLISECOND, 0);
                // A time at or before now moves forward exactly one day. For example, 08:00 today
                // at 09:00 becomes 08:00 tomorrow, but a date several days back stays in the past.
                if(targetCal.compareTo(tar) <= 0){
                    targetCal.add(Calendar.DATE, 1);
                }
                Bundle b1 = new Bundle();     //The intent will be used to add the title and body back to the notification for display
                b1.putString("titlealarm",atitle);
                b1.putString("bodyalarm",abody);
                cintent.putExtras(b1);

                cursor.getCount();
            } while (cursor.moveToNext());

            /**
             * Loop to create an array of 10 alarms
             */
            AlarmManager[] alarmManager = new AlarmManager[10];
            // Request codes 0 to 9 give ten separate PendingIntents, all with the same intent and
            // time, so ten broadcasts fire together. FLAG_UPDATE_CURRENT puts the new extras into
            // an existing PendingIntent for the same code.
            for (int f=0;f<10;f++){
                /**
                 * Initiates an array list of intents to be executed
                 */
                ArrayList<PendingIntent> intentarray = new ArrayList<PendingIntent>();
                PendingIntent pendingIntent =PendingIntent.getBroadcast(context, f , cintent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager[f] =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // On newer Android versions set() may fire later than the exact time asked for.
                alarmManager[f].set(AlarmManager.RTC_WAKEUP,targetCal.getTimeInMillis(), pendingIntent);
                intentarray.add(pendingIntent);
            }
        }
    }
}
