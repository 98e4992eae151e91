package com.renvidex.model;

/**
 * A photo handed to the photo gallery; the same row as MediaItem2.
 */
public class GalleryImage extends MediaItem2 {
}
