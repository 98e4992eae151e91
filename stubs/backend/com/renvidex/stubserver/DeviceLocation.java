/*
 * Replaces Play services availability, the fused location and settings clients, and the geocoder
 * with code that reads Robolectric's LocationManager and the running stub backend's city list.
 */
package com.renvidex.stubserver;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Google Play services location and the device's geocoder, which can't run under
 * Robolectric (no Play services app, no geocoding service). Registered as shadows in
 * robolectric.properties, so the app's own code runs unchanged: Play services answers available,
 * the fused client and settings client read the device's LocationManager (Robolectric's, set by a
 * test), and the geocoder names the stand-in backend's nearest city (data.json, "cities").
 */
public final class DeviceLocation {

    private DeviceLocation() {
    }

    @Implements(GoogleApiAvailability.class)
    public static class Availability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Fixed answer: the real GoogleApiAvailability reports the device's actual Play
            // services state, such as missing or outdated.
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(LocationServices.class)
    public static class Services {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(android.app.Activity activity) {
            return getFusedLocationProviderClient((Context) activity);
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Map<LocationCallback, LocationListener> listeners = new HashMap<>();
            return (FusedLocationProviderClient) Proxy.newProxyInstance(DeviceLocation.class.getClassLoader(),
                    new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getLastLocation":
                                return Tasks.forResult(lastKnown(manager));
                            case "requestLocationUpdates": {
                                LocationRequest request = (LocationRequest) args[0];
                                LocationCallback callback = (LocationCallback) args[1];
                                LocationListener listener = l -> callback.onLocationResult(LocationResult.create(Collections.singletonList(l)));
                                listeners.put(callback, listener);
                                // Updates come from each enabled LocationManager provider at the
                                // request's interval with no minimum distance. The request's
                                // priority is ignored, unlike the real fused provider. Methods
                                // other than the three handled here throw
                                // UnsupportedOperationException.
                                for (String provider : manager.getProviders(true)) {
                                    manager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, listener, (Looper) args[2]);
                                }
                                return Tasks.forResult(null);
                            }
                            case "removeLocationUpdates": {
                                LocationListener listener = listeners.remove(args[0]);
                                if (listener != null) manager.removeUpdates(listener);
                                return Tasks.forResult(null);
                            }
                            default:
                                throw new UnsupportedOperationException(method.getName());
                        }
                    });
        }

        @Implementation
        protected static SettingsClient getSettingsClient(android.app.Activity activity) {
            return getSettingsClient((Context) activity);
        }

        /** Satisfied when the device's location is on; otherwise it can't be changed from here. */
        @Implementation
        protected static SettingsClient getSettingsClient(Context context) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return (SettingsClient) Proxy.newProxyInstance(DeviceLocation.class.getClassLoader(),
                    new Class<?>[]{SettingsClient.class}, (proxy, method, args) -> {
                        if (!method.getName().equals("checkLocationSettings")) throw new UnsupportedOperationException(method.getName());
                        // When location is off, this fails with SETTINGS_CHANGE_UNAVAILABLE rather
                        // than the resolvable error the real client can return, so no settings
                        // dialog follows.
                        Task<LocationSettingsResponse> answer = manager.isLocationEnabled()
                                ? Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                                : Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
                        return answer;
                    });
        }

        /** The newest fix any enabled provider holds, or null. */
        private static Location lastKnown(LocationManager manager) {
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) newest = l;
            }
            return newest;
        }
    }

    @Implements(Geocoder.class)
    public static class Geocoding {
        /** The backend's cities nearest first; none while the stand-in backend isn't running. */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Unlike the platform geocoder, no lookup service is used: results are the store's
            // cities, nearest first, with only locality, admin area, country and coordinates set.
            Store store = StubServer.store();
            List<Map<String, Object>> cities = store == null ? new ArrayList<>() : new ArrayList<>(store.cities);
            cities.sort((a, b) -> Double.compare(HomeApi.distanceKm(latitude, longitude, Json.num(a, "lat"), Json.num(a, "lon")),
                    HomeApi.distanceKm(latitude, longitude, Json.num(b, "lat"), Json.num(b, "lon"))));
            List<Address> out = new ArrayList<>();
            for (Map<String, Object> c : cities.subList(0, Math.min(maxResults, cities.size()))) {
                Address address = new Address(Locale.getDefault());
                address.setLocality(Json.str(c, "name"));
                address.setAdminArea(Json.str(c, "state"));
                address.setCountryName(Json.str(c, "country"));
                address.setLatitude(Json.num(c, "lat"));
                address.setLongitude(Json.num(c, "lon"));
                out.add(address);
            }
            return out;
        }
    }
}
