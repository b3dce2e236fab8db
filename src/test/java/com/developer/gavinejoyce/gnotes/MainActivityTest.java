/*
 * Checks that MainActivity lists titles in stored order and hands off to the other screens. Rows
 * are stored straight into the table before the activity is built, so the first onResume sees
 * them. Tapping row 1 must open Update_Thread with position 1 showing that note's title, and an
 * empty table gives an empty list.
 */
package com.developer.gavinejoyce.gnotes;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsNotesInTableOrderAndOpensEditAndAdd() {
        Notes.store("Dentist", "at 9", "9:0", "1-2-2030", 9, 0);
        Notes.store("Call mum", "Sunday", "18:30", "3-2-2030", 18, 30);
        Notes.store("Shop", "milk", "12:5", "4-2-2030", 12, 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list_view);

        assertEquals(3, list.getCount());
        String[] titles = {"Dentist", "Call mum", "Shop"};
        for (int i = 0; i < 3; i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], row.getText().toString());
        }

        // Position 1 is "Call mum", the second note stored, and Update_Thread must reach the same
        // row by that index.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Update_Thread update = Notes.next(main, Update_Thread.class);
        assertEquals(1, update.getIntent().getIntExtra("position", -1));
        assertEquals("Call mum", ((EditText) update.findViewById(R.id.utext_title_view)).getText().toString());

        main.findViewById(R.id.add_button).performClick();
        Notes.next(main, Add_Thread.class);
    }

    @Test
    public void opensOnAnEmptyListWithNoNotes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((ListView) main.findViewById(R.id.list_view)).getCount());
    }
}
