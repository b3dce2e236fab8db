/*
 * Turns a list of title strings into rows of row_layout, and ArrayAdapter writes each string into
 * the row_title text view.
 */
package com.developer.gavinejoyce.gnotes;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows one note title a row in MainActivity's list.
 */
public class ListDataAdapterVT extends ArrayAdapter<String> {

    public ListDataAdapterVT(Context context, List<String> titles) {
        super(context, R.layout.row_layout, R.id.row_title, titles);
    }
}
