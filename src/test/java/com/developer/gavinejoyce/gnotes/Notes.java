/*
 * Shared test helpers that reach the app's database and screens the same way the app does. store
 * and rows go through UserDBHelper on the application context, so they see the table the
 * activities use. next and press move the flow forward: next builds the activity an intent asked
 * for, and press clicks a dialog button and drains the main looper so the handlers finish before
 * the test asserts.
 */
package com.developer.gavinejoyce.gnotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the notes table, and following the app from one screen to the next. */
class Notes {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void store(String title, String body, String time, String date, int hour, int minute) {
        UserDBHelper helper = new UserDBHelper(context());
        // Hour and minute are passed as text, so 9 becomes "9", the same form the activities
        // store.
        helper.addInformation(title, body, time, date, "" + hour, "" + minute, helper.getWritableDatabase());
        helper.close();
    }

    /** Every row, each as title, body, time, date, hour, minute. */
    static List<List<String>> rows() {
        UserDBHelper helper = new UserDBHelper(context());
        Cursor cursor = helper.getInformation(helper.getReadableDatabase());
        List<List<String>> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            List<String> row = new ArrayList<>();
            // Reads the first six columns in the order getInformation returns them.
            for (int i = 0; i < 6; i++) row.add(cursor.getString(i));
            rows.add(row);
        }
        helper.close();
        return rows;
    }

    /** Builds the activity that `from` started last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so calling next twice on one
        // activity checks two successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses a button of the dialog shown last, and lets its handler run. */
    static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The platform pickers are android.app.AlertDialog subclasses, while the app's
        // confirmation dialogs use the support-library AlertDialog. The two types share no common
        // button accessor, so each needs its own cast.
        if (dialog instanceof android.app.AlertDialog) {     // the time and date pickers
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((AlertDialog) dialog).getButton(which).performClick();
        }
        // Idling runs the messages the click posted, so the dialog's listener and any follow-on
        // work are done when press returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
