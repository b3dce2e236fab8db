package com.developer.gavinejoyce.gnotes;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

/**
 * Adds the record into the table.
 */
public class Add_Thread extends AppCompatActivity {

    /**
     * Filled from the views in addContact just before saving; they are not kept in step with the
     * views otherwise.
     */
    String title , body , time , date ;   //Stores general information about a note

    /**
     * hr and min are set wherever the time label is set, so they always match the time it shows.
     */
    int hr ,min ,timecon ;   //The hour and minute picked for the note's reminder
    EditText titleEdit,bodyEdit;   //The info inputted by the user
    TextView tim,dat;   //The TextViews to host the dialogs for inputting the correct dates and time

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__thread);

        /**
         * Create the toolbar and set it to the top of the Activity
         */
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        titleEdit = (EditText)findViewById(R.id.conname);
        bodyEdit = (EditText)findViewById(R.id.conmobile);
        tim = (TextView) findViewById(R.id.time);
        dat = (TextView)findViewById(R.id.date);

        Calendar mcurrentDate =Calendar.getInstance();
        int mYear =mcurrentDate.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2 and is shown as 3.
        int mMonth =mcurrentDate.get(Calendar.MONTH)+1;
        int mDay =mcurrentDate.get(Calendar.DAY_OF_MONTH);

        Date date = new Date();       //Current date and time
        int hour = date.getHours();   //Get hours from date
        int min1 = date.getMinutes();  // Get minutes from date

        // Minutes are not padded, so 9:05 is shown as "9:5".
        tim.setText(hour + ":" + min1);
        hr = hour;
        min = min1;
        // Shown as day-month-year without padding, e.g. day 7 of month index 2 reads "7-3-" plus
        // the year. The dd-MM-yyyy parse in AlarmInvokingMethod still accepts single digits
        // because the dashes separate the fields.
        dat.setText(mDay + "-" + mMonth + "-" + mYear);

        tim.setOnClickListener(new View.OnClickListener() {    //Listener that opens the time picker
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                // The label is reset to the current time before the dialog opens, and hr and min
                // with it, so cancelling keeps the two in step.
                tim.setText(hour + ":" + minute);
                hr = hour;
                min = minute;
                /**
                 * Shows the current time and lets the user pick the reminder time
                 */
                TimePickerDialog mTimePicker;
                // The last argument, true, gives a 24-hour clock, so selectedHour is 0 to 23, the
                // same range as HOUR_OF_DAY.
                mTimePicker = new TimePickerDialog(Add_Thread.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        tim.setText(selectedHour + ":" + selectedMinute);
                        hr = selectedHour;
                        min = selectedMinute;
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        dat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar mcurrentDate =Calendar.getInstance();
                int mYear =mcurrentDate.get(Calendar.YEAR);
                // No +1 here, because DatePickerDialog takes the month counting from 0.
                int mMonth =mcurrentDate.get(Calendar.MONTH);
                int mDay =mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker;
                mDatePicker = new DatePickerDialog(Add_Thread.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                            // The month comes back counting from 0 and is shifted to 1 to 12 for
                            // display.
                            dat.setText(selectedday + "-" + (selectedmonth+1) + "-" + selectedyear);
                    }
                },mYear,mMonth,mDay);
                mDatePicker.show();
            }
        });

    }

    /**
     * A note is saved only when both title and body are non-empty. Text made only of spaces still
     * counts as filled in.
     */
    public void addContact(View view){
        title= titleEdit.getText().toString();
        body= bodyEdit.getText().toString();
        time =tim.getText().toString();
        date=dat.getText().toString();
        // The argument order is the operation name, then title, body, time text, date text, hour
        // and minute.
        String hh = Integer.toString(hr);     //Converts the variables to a string in order to execute them on the background
        String mm = Integer.toString(min);
        if (!title.equals("") && !body.equals("")) {
            InsertBackground insertBackground = new InsertBackground(this);
            insertBackground.execute("add_info", title, body, time, date,hh,mm);
            // This activity is not finished here, so it stays below MainActivity on the back
            // stack.
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Toast.makeText(getApplicationContext(), "Field Vacant...Cannot create thread",
                    Toast.LENGTH_SHORT).show();                    /** Shown when the title
                                                                  or body is empty*/
        }

    }
    @Override
    public void onBackPressed(){   //Returns to the main screen
        // super is not called. CLEAR_TOP brings back the MainActivity below and closes this
        // screen on the way, so the back stack does not grow. Nothing is saved.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
