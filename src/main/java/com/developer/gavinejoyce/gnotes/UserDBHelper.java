package com.developer.gavinejoyce.gnotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class UserDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "USERINFO.DB";
    private static final int DATABASE_VERSION = 1;
    /**
     * Every column is TEXT and there is no key column of its own, so a row is found by SQLite's
     * rowid. getInt on the hour and minute converts the text.
     */
    private static final String CREATE_QUERY = "CREATE TABLE " + UserContact.NewUserInfo.TABLE_NAME +" ("+
            UserContact.NewUserInfo.USER_TITLE+ " TEXT,"+
            UserContact.NewUserInfo.USER_BODY+" TEXT,"+
            UserContact.NewUserInfo.USER_TIME+" TEXT,"+
            UserContact.NewUserInfo.USER_DATE+" TEXT,"+
            UserContact.NewUserInfo.USER_HOUR+" TEXT,"+
            UserContact.NewUserInfo.USER_MINUTE+" TEXT);";

    public UserDBHelper(Context context){
        // onUpgrade is empty, so raising DATABASE_VERSION would
        // leave the existing table as it is.
        super(context, DATABASE_NAME,null,DATABASE_VERSION);
        Log.e("DATABASE_OPERATIONS", "Database created / opened...");
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL(CREATE_QUERY);
        Log.e("DATABASE_OPERATIONS","Table created...");

    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase,int oldversion, int newVersion){

    }
    /**
     * title, body and time go into USER_TITLE, USER_BODY and USER_TIME. The result of insert, -1 on
     * failure, is not checked.
     */
    public void addInformation(String title, String body, String time, String date, String hour, String minute, SQLiteDatabase db){
        ContentValues contentValues = new ContentValues();      //ContentValues will be the ones which the information(notes,alarm etc) will go to
        contentValues.put(UserContact.NewUserInfo.USER_TITLE, title);
        contentValues.put(UserContact.NewUserInfo.USER_BODY, body);
        contentValues.put(UserContact.NewUserInfo.USER_TIME,time);
        contentValues.put(UserContact.NewUserInfo.USER_DATE, date);
        contentValues.put(UserContact.NewUserInfo.USER_HOUR, hour);
        contentValues.put(UserContact.NewUserInfo.USER_MINUTE, minute);

        db.insert(UserContact.NewUserInfo.TABLE_NAME,null,contentValues);      //It will insert the contentvalues into the table itself
        Log.e("DATABASE_OPERATIONS", "One row is inserted...");

    }
    public Cursor getInformation(SQLiteDatabase db){   //Returns a cursor over all the rows of the table
        Cursor cursor;
        // This order fixes the column indexes callers read: 0 is the title, 1 the body, 2 the
        // time, 3 the date, 4 the hour, 5 the minute and 6 the rowid. No ORDER BY is given, so
        // row positions follow the table's default order.
        String []projections ={UserContact.NewUserInfo.USER_TITLE, UserContact.NewUserInfo.USER_BODY,UserContact.NewUserInfo.USER_TIME,UserContact.NewUserInfo.USER_DATE,
                                 UserContact.NewUserInfo.USER_HOUR, UserContact.NewUserInfo.USER_MINUTE, "rowid"};


        cursor=db.query(UserContact.NewUserInfo.TABLE_NAME,projections,null,null,null,null,null);
        return cursor;
    }
    public int updateinformation(String row_id, String new_title, String new_body, String new_time, String new_date, String hour, String minute, SQLiteDatabase db){
        ContentValues contentValues =new ContentValues();
        contentValues.put(UserContact.NewUserInfo.USER_TITLE,new_title);    /**Will update the title*/
        contentValues.put(UserContact.NewUserInfo.USER_BODY,new_body);    /**Will update the body and the rest of the other info e.g time and date as well*/
        contentValues.put(UserContact.NewUserInfo.USER_TIME,new_time);
        contentValues.put(UserContact.NewUserInfo.USER_DATE,new_date);
        contentValues.put(UserContact.NewUserInfo.USER_HOUR, hour);
        contentValues.put(UserContact.NewUserInfo.USER_MINUTE, minute);
        // Only the row with this rowid is changed, so notes that share a title stay as they are.
        // The count of changed rows is returned.
        String selection = "rowid = ?";
        String [] selection_args = {row_id};
        int count = db.update(UserContact.NewUserInfo.TABLE_NAME,contentValues,selection,selection_args);   //Updates the row with this rowid
        return count;
    }
    public void deleteInformation(String row_id,SQLiteDatabase db){
        // The same rowid matching as in updateinformation, so only that one row is deleted.
        String selection = "rowid = ?";
        String[] selection_args = {row_id};

        db.delete(UserContact.NewUserInfo.TABLE_NAME, selection,selection_args);     /**Deletes the row with this rowid*/
    }
}
