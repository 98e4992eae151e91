package com.renvidex.model;

/**
 * An event photo as the event fragment parses it; the same row as MediaItem2.
 */
public class EventImage extends MediaItem2 {
}
