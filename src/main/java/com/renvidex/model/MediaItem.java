/*
 * Holds six strings of a media row with plain accessors. It is not Parcelable itself; MediaItem2
 * adds parceling on top of these same fields. Some accessors are aliases: setPath and setUrl both
 * write url, and getTitle and getName both read title.
 */
package com.renvidex.model;

/**
 * One video of an event or organiser ("videolink": path = the video link, type = its kind), and the
 * base of MediaItem2 (photos).
 */
public class MediaItem {

    String id;
    String url;
    String type;
    /**
     * MediaItem2 overrides both image accessors to use url, so for photos this field is neither
     * set through them nor parceled.
     */
    String imageUrl;
    String title;
    String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setPath(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
