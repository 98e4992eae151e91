// Stand-in for play-services-maps (not served): only the members the app calls.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String title;
    private final LatLng position;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.title = options.title;
        this.position = options.position;
    }

    public String getTitle() { return title; }
    public LatLng getPosition() { return position; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    /**
     * Only sets the flag here, so no info window is drawn.
     */
    public void showInfoWindow() { infoWindowShown = true; }
}
