// Stand-in for play-services-maps (not served): only the members the app calls.
package com.google.android.gms.maps;

/** Holds the map's UI switches. */
public final class UiSettings {
    private boolean zoomControls, compass, myLocationButton, zoomGestures, rotateGestures;

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
}
