package com.renvidex.model;

/**
 * A video of an organiser as the organiser screens parse it; the same row as VideoInfo.
 */
public class VideoLinkInfo extends VideoInfo {
}
