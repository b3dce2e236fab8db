/*
 * Displays the fixed activity_about layout and keeps no state; Update_Thread's about menu item
 * opens it.
 */
package com.developer.gavinejoyce.gnotes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the app's name and what it is.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
