/*
 * Writes a note on a worker thread, then refreshes the reminders for the note's date. Only the
 * "add_info" operation does anything; any other first argument returns without opening the
 * database. The date text in params[4] is what AlarmInvokingMethod is given.
 */
package com.developer.gavinejoyce.gnotes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

/**
 * Stores a note off the main thread. The arguments are the operation name, then title, body, time
 * text, date text, hour and minute.
 */
public class InsertBackground extends AsyncTask<String, Void, Void> {

    Context ctx;

    public InsertBackground(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    protected Void doInBackground(String... params) {
        // For add_info, params needs at least seven entries, or the indexing below throws.
        if (params[0].equals("add_info")) {
            UserDBHelper userDBHelper = new UserDBHelper(ctx);
            SQLiteDatabase db = userDBHelper.getWritableDatabase();
            userDBHelper.addInformation(params[1], params[2], params[3], params[4], params[5], params[6], db);
            userDBHelper.close();
            // The alarm reads the stored rows, so it is set only once the row is in.
            new AlarmInvokingMethod(ctx, params[4]).updateAlarm();
        }
        return null;
    }
}
