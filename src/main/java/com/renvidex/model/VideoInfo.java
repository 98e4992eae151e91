package com.renvidex.model;

/**
 * A video of an organiser: key, path (the video link) and type in first, second and third.
 * Parcelled as ThreeFieldInfo and read back as a VideoInfo.
 */
public class VideoInfo extends ThreeFieldInfo {

    public static final Creator<VideoInfo> CREATOR = new VideoInfoCreator();

}
