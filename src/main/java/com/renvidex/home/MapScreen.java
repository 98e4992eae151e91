/*
 * Shows one event on a Google map inside an activity. onCreate reads the event's name and
 * coordinates from the launching intent's extras, then checks Play Services and asks the map
 * fragment for its map asynchronously. When onMapReady delivers the map, it runs the location
 * permission check, which either adds the event marker and centres the camera or requests the
 * permission. A granted permission result re-enters the same check. The map field stays null until
 * onMapReady, so the pause and resume handlers test it before toggling the my-location layer.
 */
package com.renvidex.home;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapScreen extends AppCompatActivity implements OnMapReadyCallback {
	private GoogleMap map;
	
	private String eventName;
	private String eventLatitude;
	private String eventLongitude;

    private CoordinatorLayout mainLayout;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_screen);

        // getExtras() is null for an intent without extras, which would throw here; the two
        // coordinate strings are only parsed later, in addEventMarker.
        eventName = getIntent().getExtras().getString("eventname");
        eventLatitude = getIntent().getExtras().getString("eventlatitude");
        eventLongitude = getIntent().getExtras().getString("eventlongitude");

        mainLayout = findViewById(R.id.main_layout);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// The map fragment comes from the layout inflated by setContentView, so this call has to
		// follow it.
		loadMapFragment();
	}

	protected void onStart() {
		super.onStart();
		
		// The title is set here from eventName, which onCreate has already read.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setTitle(eventName);
		}
	}

	/**
	 * Checks Google Play Services and requests the map from the map fragment.
	 */
	private void loadMapFragment() {
		GoogleApiAvailability api = GoogleApiAvailability.getInstance();
		int response = api.isGooglePlayServicesAvailable(this);
		
		if (response == ConnectionResult.SUCCESS) {
			((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_screen)).getMapAsync(this);
		} else {
			// 9000 is the request code for the resolution dialog; getErrorDialog returns null when
			// the error cannot be resolved by the user, and the toast covers that case.
			Dialog dialog = api.getErrorDialog(this, response, 9000);
			
			if (dialog != null) {
				dialog.show();
			} else {
				AppUtils.showToast("Google Play Services not available", android.widget.Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		try {
			map = googleMap;

			if (map == null) {
				AppUtils.showToast("Sorry! unable to create map", android.widget.Toast.LENGTH_SHORT);
			} else {
				// Check permission before using maps
				checkLocationPermission();
				
				// Add map settings
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				// This separate check only enables the my-location layer; setMyLocationEnabled
				// throws SecurityException without the grant.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					map.setMyLocationEnabled(true);
				}
				map.getUiSettings().setZoomControlsEnabled(true);
				map.getUiSettings().setCompassEnabled(true);
				map.getUiSettings().setMyLocationButtonEnabled(true);
				map.getUiSettings().setZoomGesturesEnabled(true);
				map.getUiSettings().setRotateGesturesEnabled(true);
			}
		} catch (Exception e) {
			// Failures during setup, such as a coordinate string that does not parse, are only
			// printed and leave the map without a marker.
			e.printStackTrace();
		}
	}

	/**
	 * Called by {@link #checkLocationPermission()} once the location permission is granted.
	 */
	private void addEventMarker() {
		// Add marker onto the event location
		MarkerOptions options = new MarkerOptions();
		
		options.title(eventName);
		// For example, the strings "12.97" and "77.59" become LatLng(12.97, 77.59); LatLng clamps
		// latitude to -90..90 and wraps longitude into -180..180.
		options.position(new LatLng(Double.parseDouble(eventLatitude), Double.parseDouble(eventLongitude)));
		// Hue 0 gives the red default marker.
		options.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
		options.visible(true);
		options.draggable(false);
		map.addMarker(options);
		
		// Focus camera on the event marker
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(eventLatitude), Double.parseDouble(eventLongitude)), 11.0F));
	}
	
    /**
     * Runs after the map is ready and again after a granted permission result; without the
     * fine-location grant no marker is added.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        	addEventMarker();
        } else {
        	requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        // When a rationale is due because the user denied before, only a snackbar appears and no
        // new request is made, so the marker stays absent.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AppUtils.showAndDismissSnackbar("Turn on locations permission for the Renvidex app in your device settings.", mainLayout, this);
        } else {
            // 111 is the request code matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 111);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            // An empty grantResults array means the request was cancelled, so it is handled like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // map is set here because the request is only started from onMapReady, and
                // re-running the check now adds the marker.
                checkLocationPermission();
                map.setMyLocationEnabled(true);
            } else {
                AppUtils.showAndDismissSnackbar("Permission Denied, Turn on locations for the Renvidex app in your device settings.", mainLayout, this);
            }
        }
    }
	
	protected void onPause() {
		super.onPause();
		
		// map is null until onMapReady runs, and the call below uses it.
		if (map != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			// Turns the location layer off while the activity is paused; onResume turns it back
			// on.
			map.setMyLocationEnabled(false);
		}
	}

	protected void onResume() {
		super.onResume();

		if (map != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			map.setMyLocationEnabled(true);
		}
	}
	
	public boolean onOptionsItemSelected(final MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		case android.R.id.home:
            // The toolbar's up arrow is handled like the back key, so it gets the same fade
            // transition.
            onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit animation with a fade once the activity finishes.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

}
