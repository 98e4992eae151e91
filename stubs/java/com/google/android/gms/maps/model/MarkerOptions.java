// Stand-in for play-services-maps (not served): only the members the app calls.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    String title;
    LatLng position;
    BitmapDescriptor icon;
    boolean visible = true;
    boolean draggable;

    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    /**
     * Icon, visibility and drag flag are only stored, and the Marker stub copies just the title
     * and position.
     */
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
    public String getTitle() { return title; }
    public LatLng getPosition() { return position; }
}
