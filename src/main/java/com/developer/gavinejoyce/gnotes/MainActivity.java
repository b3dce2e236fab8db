/*
 * Shows the note titles and routes taps: a tapped row opens Update_Thread with its index, and the
 * add button opens Add_Thread. The list is rebuilt in onResume, not onCreate, so edits made on
 * other screens appear on return. Each rebuild opens the database, copies column 0 of every row
 * into a new adapter, and closes the cursor and the helper before the list sees the data.
 */
package com.developer.gavinejoyce.gnotes;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the notes in the order getInformation returns them, so a row's index is the position that
 * Update_Thread moves its own cursor to.
 */
public class MainActivity extends AppCompatActivity {

    ListView listView;
    ListDataAdapterVT listDataAdapterVT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        listView = (ListView)findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, Update_Thread.class);
                // Only the index travels. With the list loaded as Dentist, Call mum, tapping the
                // second row sends 1.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {     //Reloads the notes each time the screen comes back
        super.onResume();
        UserDBHelper userDBHelper = new UserDBHelper(getApplicationContext());
        SQLiteDatabase sqLiteDatabase = userDBHelper.getReadableDatabase();
        Cursor cursor = userDBHelper.getInformation(sqLiteDatabase);
        ArrayList<String> titles = new ArrayList<String>();
        while (cursor.moveToNext()) {
            // Column 0 is the title; the tests read each row as title, body, time, date, hour,
            // minute.
            titles.add(cursor.getString(0));
        }
        cursor.close();
        userDBHelper.close();
        listDataAdapterVT = new ListDataAdapterVT(this, titles);
        listView.setAdapter(listDataAdapterVT);
    }

    public void addThread(View view){     //Opens the screen that adds a note
        startActivity(new Intent(this, Add_Thread.class));
    }
}
