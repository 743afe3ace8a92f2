/*
 * Lets the user pick one entry from the sensor_type string array and hands the choice back to the
 * caller as a 1-based number in the result intent.
 */
package com.galtadex.android.view.dvr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.config.common.adapter.SensorAdapter;

import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

/**
 * 从 sensor_type 列表中选择一项, 并以从1开始的序号返回
 */
public class AcNord0429AcAlarmMotionDetect extends AcNord0429WithBackActivity {

    private String[] sensorTypes ;
    private ListView listView ;
    private SensorAdapter sensorAdapter;
    public String currentId ;
    public AcNord0429Application app;
    public String deviceName;

    @Override
    public void initData() {
        super.initData();
        app = ((AcNord0429Application) getApplicationContext());
        // Both extras come from the launching intent and are null when the caller leaves them out.
        currentId = getIntent().getStringExtra("currentId") ;
        deviceName = getIntent().getStringExtra("deviceName");

        listView = findViewById(R.id.id__list);
        sensorTypes = getResources().getStringArray(R.array.sensor_type);
        sensorAdapter = new SensorAdapter(this, sensorTypes) ;
        listView.setAdapter(sensorAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is shifted by one, so tapping the first row returns Sensor 1 and
                // the third row returns 3, always with RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("Sensor", i+1));
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_ac_alarm_motiondetect;
    }
}
