package com.developer.gavinejoyce.gnotes;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

/**
 * This will update the table itself
 */
public class Update_Thread extends AppCompatActivity {

    ListDataAdapterVT listDataAdapterVT;
    ListView listView;
    UserDBHelper userDBHelper;
    SQLiteDatabase sqLiteDatabase;
    Button update;
    Cursor cursor;
    EditText titleEdit,bodyEdit;
    TextView timeView,dateView;
    String body1;
    String date1;
    String time1;
    String title1;
    String id1;
    String hour1 , min1 , newTitle,newBody,newTime,newDate;
    /**
     * Start from the shown row's hour and minute and change only when the time picker is used, so
     * editing only the text keeps the stored hour and minute.
     */
    int uhr ,umin ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update__thread);
        /**
         * Makes the toolbar appear on the top of the activity
         */
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        /*
        * Reads the values passed in the intent's bundle
        */
        Bundle extras = this.getIntent().getExtras();
        if(extras != null) {
            extras.getString("name");
        }
        extras.getString("phone");
        extras.getString("email");
        extras.getString("date");
        // pos is a row index in the order getInformation returns rows. If the key is missing,
        // getInt gives 0, which means the first row.
        int pos = extras.getInt("position");

        titleEdit =(EditText)findViewById(R.id.utext_title_view);
        bodyEdit =(EditText) findViewById(R.id.utext_body_view);
        timeView =(TextView) findViewById(R.id.udate);
        dateView =(TextView) findViewById(R.id.utime);
        update = (Button)findViewById(R.id.uconsave);


        userDBHelper = new UserDBHelper(getApplicationContext());
        sqLiteDatabase = userDBHelper.getReadableDatabase();
        cursor =userDBHelper.getInformation(sqLiteDatabase);
        if (cursor.moveToFirst()) {            //If there are rows, the cursor moves to the first one
            // pos must be below the row count. Otherwise the move fails and the getString calls
            // below throw.
            cursor.moveToPosition(pos);        /**Moves to the position of the item that the user has clicked */

            // The indexes follow the projection in getInformation: 0 is the title, 1 the body, 2
            // the time text, 3 the date text, 4 the hour and 5 the minute.
            title1 = cursor.getString(0);      //Gets the title of that item when clicked
            body1 = cursor.getString(1);
            time1 = cursor.getString(2);
            date1 = cursor.getString(3);
            hour1 = cursor.getString(4);
            min1 = cursor.getString(5);
            id1 = cursor.getString(6);
            uhr = Integer.parseInt(hour1);
            umin = Integer.parseInt(min1);


            // id1, the row's rowid, is the key for update and delete, even if the title field is
            // edited.
            titleEdit.setText(title1);    //Sets the texts on the update page
            bodyEdit.setText(body1);
            // timeView gets the time and dateView the date, matching the pickers attached to them below.
            timeView.setText(time1);
            dateView.setText(date1);
        }
        cursor.close();
        /**
         * Listener that opens the time picker
         */
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time, not at the time stored for the note.
                Calendar mcurrentTime =Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(Update_Thread.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        timeView.setText(selectedHour + ":" + selectedMinute);
                        uhr = selectedHour;            /**Stores the value to be used for the
                        notifications*/
                        umin = selectedMinute;
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }


        });
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar mcurrentDate =Calendar.getInstance();
                int mYear =mcurrentDate.get(Calendar.YEAR);
                int mMonth =mcurrentDate.get(Calendar.MONTH);
                int mDay =mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker;
                mDatePicker = new DatePickerDialog(Update_Thread.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // The month from the picker counts from 0 and is shifted to 1 to 12 for
                        // display.
                        dateView.setText(selectedday + "-" + (selectedmonth+1) + "-" + selectedyear);
                    }
                },mYear,mMonth,mDay);
                mDatePicker.show();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(v);
            }
        });
    }
    /**
     * Saves the edited fields over the row with rowid id1. It then reschedules alarms and goes
     * back to MainActivity.
     */
    public void update(View v){       //Updates the information
        userDBHelper.close();
        userDBHelper = new UserDBHelper(getApplicationContext());
        sqLiteDatabase =userDBHelper.getWritableDatabase();
        newTitle=titleEdit.getText().toString();
        newBody=bodyEdit.getText().toString();
        newTime=timeView.getText().toString();
        newDate=dateView.getText().toString();
        String hh = Integer.toString(uhr);     //Converts the variables to a string to store them in the database
        String min = Integer.toString(umin);
        // The argument order matters: newTime, the time text, goes into the USER_TIME column and newDate,
        // the date, into USER_DATE.
        int count = userDBHelper.updateinformation(id1,newTitle,newBody,newTime,newDate,hh,min,sqLiteDatabase);    //Updates all the text and also the time
        // Runs after the update, so the rows it reads already hold the new hour and minute.
        AlarmInvokingMethod aim = new AlarmInvokingMethod(this,newDate);
        aim.updateAlarm();
        Toast.makeText(getApplicationContext(),"" +count +" Thread updated",Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, MainActivity.class));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.update_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_delete) {
            userDBHelper.close();
            userDBHelper = new UserDBHelper(getApplicationContext());
            sqLiteDatabase =userDBHelper.getReadableDatabase();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);      //Deletes the given note
            builder.setMessage("Delete selected item?");
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Deletes the row the screen was opened on, by its rowid.
                    userDBHelper.deleteInformation(id1, sqLiteDatabase);
                        startActivity(new Intent(Update_Thread.this, MainActivity.class));
                        Toast.makeText(getApplicationContext(), "Thread deleted", Toast.LENGTH_SHORT).show();
                }
            });
            builder.show();
        }

        if (id == R.id.action_about){
            startActivity(new Intent(this, About.class));
        }

        // Both menu branches fall through to super.
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // update() and the delete option close the helper before each replaces it, so only the
        // one assigned last is still open here.
        userDBHelper.close();
    }
}
