/*
 * fetchLocation checks permission, asks the fused provider for its last fix and keeps any non-null
 * fix for getLastLocation; while SessionUtils reports no selected city, the fix is
 * reverse-geocoded and the first address's country and locality are saved.
 */
package com.renvidex.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.renvidex.home.Renvidex;

import java.util.List;
import java.util.Locale;

/**
 * Reads the device's last known location (when the app already has the location permission; it
 * never asks for it). The last fix is kept here, and while the user has not chosen a place, the
 * place found there becomes the session's country and city.
 */
public class LocationHelper {

    /**
     * Created lazily; getInstance is synchronized so concurrent first calls share one instance.
     */
    private static LocationHelper instance;

    private Location lastLocation;

    private LocationHelper() {
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void fetchLocation() {
        final Context context = Renvidex.getAppContext();
        if (context == null) {
            return;
        }
        // Either fine or coarse permission is enough; with neither, nothing is requested.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // getLastLocation can still throw SecurityException if the permission is withdrawn after
        // the check; the stack trace is printed and nothing changes.
        try {
            LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // The provider gives null when it has no cached fix, which leaves the
                            // stored fix and the session untouched.
                            if (location == null) {
                                return;
                            }
                            lastLocation = location;
                            if (!SessionUtils.isCitySelected()) {
                                savePlace(context, location);
                            }
                        }
                    });
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private static void savePlace(Context context, Location location) {
        try {
            // Only the first match is asked for, and the lookup blocks the thread running this
            // success callback.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A result without a locality saves nothing, so the session never gets a null city
            // from here.
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                SessionUtils.setLocation(addresses.get(0).getCountryName(), addresses.get(0).getLocality());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
