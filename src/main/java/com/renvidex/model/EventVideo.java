package com.renvidex.model;

/**
 * An event video as the event fragment parses it; the same row as MediaItem.
 */
public class EventVideo extends MediaItem {
}
