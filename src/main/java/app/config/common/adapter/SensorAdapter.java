/*
 * Shows each string of the array as one row in the platform's single-text list item layout.
 */
package app.config.common.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The sensitivity levels, one row each.
 */
public class SensorAdapter extends ArrayAdapter<String> {

    public SensorAdapter(Context context, String[] sensorTypes) {
        super(context, android.R.layout.simple_list_item_1, sensorTypes);
    }
}
