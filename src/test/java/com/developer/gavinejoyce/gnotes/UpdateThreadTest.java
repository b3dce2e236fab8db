/*
 * Covers editing and deleting a note in Update_Thread, reached as a user does by tapping the first
 * row in MainActivity. Setup stores two notes on the same future date, so "Dentist" is row 0 and
 * "Call mum" row 1. The field second holds row 1 to prove that every edit and delete leaves it
 * alone. The checks read the table in stored order, the last toast, the next alarm and the next
 * started activity.
 */
package com.developer.gavinejoyce.gnotes;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateThreadTest {

    String date = "7-3-" + (Calendar.getInstance().get(Calendar.YEAR) + 1);
    /**
     * A note at 18:00 is stored with no zero padding, so its time text is "18:0" and its minute is
     * "0".
     */
    List<String> second = Arrays.asList("Call mum", "Sunday", "18:0", date, "18", "0");
    Update_Thread update;

    @Before
    public void openFirstNoteFromMain() {
        Notes.store("Dentist", "Bring the card", "9:30", date, 9, 30);
        Notes.store("Call mum", "Sunday", "18:0", date, 18, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        update = Notes.next(main, Update_Thread.class);
    }

    String text(int id) {
        return ((TextView) update.findViewById(id)).getText().toString();
    }

    @Test
    public void editStoresTextAndPickedTimeAndReturnsToList() {
        new AlarmInvokingMethod(update, date).updateAlarm();     // as set when the notes were added
        // The screen shows the time text in udate and the date text in utime.
        assertEquals(Arrays.asList("Dentist", "Bring the card", "9:30", date),
                Arrays.asList(text(R.id.utext_title_view), text(R.id.utext_body_view), text(R.id.udate), text(R.id.utime)));
        ((EditText) update.findViewById(R.id.utext_title_view)).setText("Dentist at noon");
        ((EditText) update.findViewById(R.id.utext_body_view)).setText("New card");
        // Clicking udate opens the time picker, which matches the time text it shows.
        update.findViewById(R.id.udate).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(12, 15);
        Notes.press(DialogInterface.BUTTON_POSITIVE);
        update.findViewById(R.id.uconsave).performClick();

        // Only row 0 changes: the picked 12:15 is stored as time text and as the hour "12" and
        // minute "15".
        assertEquals(Arrays.asList(Arrays.asList("Dentist at noon", "New card", "12:15", date, "12", "15"), second), Notes.rows());
        assertEquals("1 Thread updated", ShadowToast.getTextOfLatestToast());
        // The next alarm now carries the edited title, so saving reschedules the reminder.
        ShadowAlarmManager.ScheduledAlarm next = shadowOf((AlarmManager) update.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals("Dentist at noon", shadowOf(next.operation).getSavedIntent().getStringExtra("titlealarm"));
        ListView list = Notes.next(update, MainActivity.class).findViewById(R.id.list_view);
        assertEquals("Dentist at noon", list.getAdapter().getItem(0));
    }

    @Test
    public void textOnlyEditKeepsHourAndMinute() {
        ((EditText) update.findViewById(R.id.utext_body_view)).setText("New card");
        update.findViewById(R.id.uconsave).performClick();

        // Without the picker, the stored hour and minute stay "9" and "30".
        assertEquals(Arrays.asList("Dentist", "New card", "9:30", date, "9", "30"), Notes.rows().get(0));
    }

    @Test
    public void sameTitledNoteIsNeitherOverwrittenNorDeleted() {
        Notes.store("Dentist", "Other clinic", "11:0", date, 11, 0);
        // This note reuses the title Dentist and sits at index 2. The checks below show that the
        // update and the delete reach only the tapped row and leave this twin as it was.
        List<String> twin = Notes.rows().get(2);
        ((EditText) update.findViewById(R.id.utext_body_view)).setText("New card");
        update.findViewById(R.id.uconsave).performClick();
        assertEquals("1 Thread updated", ShadowToast.getTextOfLatestToast());
        assertEquals(twin, Notes.rows().get(2));

        shadowOf(update).clickMenuItem(R.id.action_delete);
        Notes.press(DialogInterface.BUTTON_POSITIVE);
        // After the delete, the rows left are the second note and the twin, in their stored order.
        assertEquals(Arrays.asList(second, twin), Notes.rows());
    }

    @Test
    public void deleteOnlyWhenConfirmedAndAboutOpens() {
        shadowOf(update).clickMenuItem(R.id.action_delete);
        // Cancelling the confirmation leaves both rows in place.
        Notes.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, Notes.rows().size());

        shadowOf(update).clickMenuItem(R.id.action_delete);
        Notes.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(second), Notes.rows());
        assertEquals("Thread deleted", ShadowToast.getTextOfLatestToast());
        // A confirmed delete starts MainActivity. Taking that intent here means the About check
        // below sees only the About start.
        Notes.next(update, MainActivity.class);

        shadowOf(update).clickMenuItem(R.id.action_about);
        Notes.next(update, About.class);
    }
}
