/*
 * Shows the flight filter screen: onCreate only inflates the activity_flight_filter layout, with
 * no views bound and no logic attached.
 */
package com.renvidex.flights;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renvidex.R;

public class FlightFilterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_filter);
    }
}
