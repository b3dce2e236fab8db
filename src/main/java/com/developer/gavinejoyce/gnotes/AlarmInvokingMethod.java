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
import java.util.Calendar;
import java.util.Date;

/**
 * Schedules reminders from the stored rows, one for each row on its own date and time.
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

        AlarmManager alarmManager =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent cintent = new Intent(context, AlarmReceiver.class);       //Intent will be sent to the AlarmReceiver to show the notification

        // now stays fixed at the moment this runs, and targetCal is a separate copy that gets
        // adjusted. Comparing the two decides whether the reminder moves to the next day.
        Calendar now = Calendar.getInstance();
        Calendar targetCal = (Calendar)now.clone();
        // Each row gets its own alarm, set inside the loop with the row's title, body, date, hour
        // and minute.
        if (cursor.moveToFirst()) {
            do {
                // The indexes follow the projection order in getInformation: 0 is the title, 1 the
                // body, 4 the hour and 5 the minute.
                String atitle = cursor.getString(0);
                String abody = cursor.getString(1);
                // The note just saved stores the same date as the one given to the constructor.
                date = cursor.getString(3);
                int hr = cursor.getInt(4);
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
                // at 09:00 becomes 08:00 tomorrow, but a date several days back stays in the past
                // and gets no alarm, so old notes do not go off again each time one is saved.
                if(targetCal.compareTo(now) <= 0){
                    targetCal.add(Calendar.DATE, 1);
                }
                Bundle extras = new Bundle();     //The intent will be used to add the title and body back to the notification for display
                extras.putString("titlealarm",atitle);
                extras.putString("bodyalarm",abody);
                cintent.putExtras(extras);

                if (targetCal.compareTo(now) > 0) {
                    // The row's position is its request code, so each row has one PendingIntent of
                    // its own, holding a copy of cintent because the next row changes its extras.
                    // FLAG_UPDATE_CURRENT puts the new extras into an existing PendingIntent for
                    // the same code.
                    PendingIntent pendingIntent =PendingIntent.getBroadcast(context, cursor.getPosition() , new Intent(cintent), PendingIntent.FLAG_UPDATE_CURRENT);
                    // On newer Android versions set() may fire later than the exact time asked for.
                    alarmManager.set(AlarmManager.RTC_WAKEUP,targetCal.getTimeInMillis(), pendingIntent);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        userDBHelper.close();
    }
}
