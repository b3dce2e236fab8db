/*
 * Exercises the reminder path from a stored note to a posted notification. Notes are written
 * directly or through InsertBackground, and AlarmInvokingMethod.updateAlarm then schedules an
 * alarm for each note on the given date. Firing one alarm and idling the main looper must post one
 * notification carrying the note's title, and that notification must open MainActivity.
 */
package com.developer.gavinejoyce.gnotes;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    Context context = Notes.context();
    int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
    /**
     * The shadow is taken when the test object is built, before any test schedules an alarm.
     */
    ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void storedNoteRemindsWithItsTitle() {
        Notes.store("Dentist", "Bring the card", "9:30", "7-3-" + year, 9, 30);
        new AlarmInvokingMethod(context, "7-3-" + year).updateAlarm();
        // Firing delivers the alarm's pending intent, and idling lets the work it posts run until
        // the notification appears.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Remainder from GNotes", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Dentist", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachNoteRemindsOnceOnItsOwnDateAndTime() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A note on a different, long-past date is stored first, and it must add no alarm, leaving
        // exactly two.
        Notes.store("Long past", "Done", "8:0", "1-1-2020", 8, 0);
        // Each execute inserts its note and then calls updateAlarm for its own date, so the two
        // dates give one alarm each.
        new InsertBackground(context).execute("add_info", "Dentist", "Bring the card", "9:30", "7-3-" + year, "9", "30");
        new InsertBackground(context).execute("add_info", "Call mum", "Sunday", "18:15", "8-3-" + year, "18", "15");

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        Calendar due = Calendar.getInstance();
        due.clear();
        // The expected trigger for "7-3-" year at 9:30 is 7 March at 9:30:00 local time, because
        // clear() zeroes the milliseconds.
        due.set(year, 2, 7, 9, 30, 0);
        assertEquals(due.getTimeInMillis(), scheduled.get(0).getTriggerAtMs());
        // The note's title travels to the alarm as the titlealarm extra.
        assertEquals("Dentist", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("titlealarm"));
        due.set(year, 2, 8, 18, 15, 0);
        assertEquals(due.getTimeInMillis(), scheduled.get(1).getTriggerAtMs());
        assertEquals("Call mum", shadowOf(scheduled.get(1).operation).getSavedIntent().getStringExtra("titlealarm"));
    }

    @Test
    public void unreadableDateStillRemindsOnTheMinute() {
        // Even with an empty date text an alarm is set, and its trigger is a whole number of
        // minutes since the epoch: seconds and milliseconds are zero.
        Notes.store("Dentist", "Bring the card", "9:30", "", 9, 30);
        new AlarmInvokingMethod(context, "").updateAlarm();

        assertEquals(0, alarms.peekNextScheduledAlarm().getTriggerAtMs() % 60000);
    }
}
