/*
 * Drives Add_Thread as a user would. Each test opens it from MainActivity's add button, fills in
 * title and body, may set time and date through the picker dialogs, and presses save. The checks
 * then read the stored table through Notes.rows, the alarm manager's next alarm, the last toast,
 * or the activity started next.
 */
package com.developer.gavinejoyce.gnotes;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddThreadTest {

    MainActivity main;
    Add_Thread add;

    @Before
    public void openAddFromMain() {
        // Makes any AsyncTask run on the calling thread, so work started by a click is finished
        // when performClick returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.add_button).performClick();
        // Notes.next also fails the test if the add button started any other screen.
        add = Notes.next(main, Add_Thread.class);
    }

    void type(String title, String body) {
        ((EditText) add.findViewById(R.id.conname)).setText(title);
        ((EditText) add.findViewById(R.id.conmobile)).setText(body);
    }

    String label(int id) {
        return ((TextView) add.findViewById(id)).getText().toString();
    }

    @Test
    public void savesPickedTimeAndDateSetsReminderAndListsNote() {
        // Uses next year so the chosen day always lies ahead of the current date, whenever the
        // test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        type("Dentist", "Bring the card");
        add.findViewById(R.id.time).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        Notes.press(DialogInterface.BUTTON_POSITIVE);
        add.findViewById(R.id.date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, 2, 7);
        Notes.press(DialogInterface.BUTTON_POSITIVE);
        add.findViewById(R.id.consave).performClick();

        // The time is stored as hour:minute text, for example 9 and 30 give "9:30", and again as
        // separate hour and minute strings.
        assertEquals(Arrays.asList(Arrays.asList("Dentist", "Bring the card", "9:30", "7-3-" + year, "9", "30")), Notes.rows());
        Calendar due = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the expected trigger is exactly 9:30:00.000
        // on 7 March of that year.
        due.clear();
        due.set(year, 2, 7, 9, 30);
        AlarmManager alarms = (AlarmManager) add.getSystemService(Context.ALARM_SERVICE);
        assertEquals(due.getTimeInMillis(), shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        ListView list = Notes.next(add, MainActivity.class).findViewById(R.id.list_view);
        assertEquals("Dentist", list.getAdapter().getItem(0));
    }

    @Test
    public void savingWithoutPickersStoresTheShownTime() {
        type("Dentist", "Bring the card");
        add.findViewById(R.id.consave).performClick();

        List<String> row = Notes.rows().get(0);
        // With no picker used, the saved time text equals the label, and joining the stored hour
        // and minute with a colon gives the same text.
        assertEquals(label(R.id.time), row.get(2));
        assertEquals(label(R.id.time), row.get(4) + ":" + row.get(5));
    }

    @Test
    public void emptyBodyStoresNothing() {
        type("Dentist", "");
        // An empty body stops the save before any row is written, and only the toast appears.
        add.findViewById(R.id.consave).performClick();

        assertTrue(Notes.rows().isEmpty());
        assertEquals("Field Vacant...Cannot create thread", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToTheListBelowInsteadOfStackingAnother() {
        // Back must start MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which brings the existing
        // list forward instead of stacking a second copy on top.
        add.onBackPressed();

        Intent intent = shadowOf(add).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
