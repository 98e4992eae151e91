/*
 * Holds an organiser profile as plain strings and lists, with no parsing or checks. Counts such as
 * followers, views, shares and likes stay as the text passed in, and every field is null until its
 * setter runs. Several values have two or three accessors bound to one field, so a value written
 * under one name is read under any other, and for one field the last setter called wins. List
 * setters keep the caller's list itself, so later changes to that list show through the getters.
 */
package com.renvidex.model;

import java.util.ArrayList;

/**
 * An organiser profile (/api/organiser/... "detail"): name, images, links, counts, the visitor's
 * follow and favourite state, its tabs and their lists. The old and the new organiser screens set
 * and read the same values under their own names (facebook / facebookUrl, favourite /
 * favouriteRoute, ...).
 */
public class OrganiserDetails {

    String id;
    String name;
    String imageUrl;
    String logoUrl;
    String about;
    String contact;
    String detailFor;
    String uaNumber;
    String website;
    /**
     * Kept exactly as the caller passes it, so a value like "1.2k" or an empty string is stored
     * unchanged; nothing here converts it or adds to it.
     */
    String followerCount;
    /**
     * Read and written both through the short names (getFacebook, setFacebook) and the Url names.
     * The same pairing holds for the four link fields after it.
     */
    String facebookUrl;
    String twitterUrl;
    String googleUrl;
    String linkedinUrl;
    String pinterestUrl;
    /**
     * Favourite state of the visiting user, shared by getFavourite and getFavouriteRoute and by
     * the two setters with those names.
     */
    String favouriteRoute;
    /**
     * Written by setFollowStatus or setUserFollow; whichever of the two was called later decides
     * what getFollowStatus returns.
     */
    String followStatus;
    /**
     * Returned only by getViews; setProfileViews and setProfileView both write it.
     */
    String profileViews;
    /**
     * Returned by getShares and written by setShareCount or setGetCount.
     */
    String shareCount;
    String likesCount;
    ArrayList<FourFieldInfo> likes;
    ArrayList<ItemInfo> followers;
    /**
     * Filled by setPhotos or setImageList; both keep the given list, not a copy.
     */
    ArrayList<ThreeFieldInfo> photos;
    ArrayList<VideoLinkInfo> videos;
    /**
     * Null until setTabs runs, so code reading getTabs has to allow for null.
     */
    ArrayList<ToggleHolder> tabs;
    ArrayList<CustomTab> customTabs;
    /**
     * Upcoming and past events are two independent lists; nothing here moves an event from one to
     * the other.
     */
    ArrayList<OrganiserEvent> upcomingEvents;
    ArrayList<OrganiserEvent> pastEvents;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDetailFor(String detailFor) {
        this.detailFor = detailFor;
    }

    public void setUaNumber(String uaNumber) {
        this.uaNumber = uaNumber;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(String followerCount) {
        this.followerCount = followerCount;
    }

    /**
     * getFacebook and getFacebookUrl return the same field, e.g. after setFacebook(x),
     * getFacebookUrl() gives x.
     */
    public String getFacebook() {
        return facebookUrl;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    /**
     * Writes the same field as setFacebookUrl, so calling both leaves the value from the later
     * call.
     */
    public void setFacebook(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getTwitter() {
        return twitterUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitter(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getGoogle() {
        return googleUrl;
    }

    public String getGoogleUrl() {
        return googleUrl;
    }

    public void setGoogle(String googleUrl) {
        this.googleUrl = googleUrl;
    }

    public void setGoogleUrl(String googleUrl) {
        this.googleUrl = googleUrl;
    }

    public String getLinkedin() {
        return linkedinUrl;
    }

    public String getLinkedinUrl() {
        return linkedinUrl;
    }

    public void setLinkedin(String linkedinUrl) {
        this.linkedinUrl = linkedinUrl;
    }

    public void setLinkedinUrl(String linkedinUrl) {
        this.linkedinUrl = linkedinUrl;
    }

    public String getPinterest() {
        return pinterestUrl;
    }

    public String getPinterestUrl() {
        return pinterestUrl;
    }

    public void setPinterest(String pinterestUrl) {
        this.pinterestUrl = pinterestUrl;
    }

    public void setPinterestUrl(String pinterestUrl) {
        this.pinterestUrl = pinterestUrl;
    }

    /**
     * Both getters return favouriteRoute; the two names differ only in name.
     */
    public String getFavourite() {
        return favouriteRoute;
    }

    public String getFavouriteRoute() {
        return favouriteRoute;
    }

    public void setFavourite(String favouriteRoute) {
        this.favouriteRoute = favouriteRoute;
    }

    public void setFavouriteRoute(String favouriteRoute) {
        this.favouriteRoute = favouriteRoute;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * Alias of setFollowStatus: setFollowStatus(a) followed by setUserFollow(b) leaves
     * getFollowStatus() returning b.
     */
    public void setUserFollow(String followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * The one getter for profileViews, whichever of the two setters after it filled the field.
     */
    public String getViews() {
        return profileViews;
    }

    public void setProfileViews(String profileViews) {
        this.profileViews = profileViews;
    }

    public void setProfileView(String profileViews) {
        this.profileViews = profileViews;
    }

    public String getShares() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * Writes shareCount rather than a separate count, so getShares returns what was passed here.
     */
    public void setGetCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    /**
     * Alias of setLikesCount, writing the same likesCount field.
     */
    public void setTotalLikes(String likesCount) {
        this.likesCount = likesCount;
    }

    public void setLikes(ArrayList<FourFieldInfo> likes) {
        this.likes = likes;
    }

    public ArrayList<ItemInfo> getFollowers() {
        return followers;
    }

    /**
     * Stores the given list itself; adding to that list afterwards also changes what getFollowers
     * returns.
     */
    public void setFollowers(ArrayList<ItemInfo> followers) {
        this.followers = followers;
    }

    public ArrayList<ThreeFieldInfo> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<ThreeFieldInfo> photos) {
        this.photos = photos;
    }

    /**
     * Same effect as setPhotos.
     */
    public void setImageList(ArrayList<ThreeFieldInfo> photos) {
        this.photos = photos;
    }

    public ArrayList<VideoLinkInfo> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideoLinkInfo> videos) {
        this.videos = videos;
    }

    /**
     * Same effect as setVideos.
     */
    public void setVideoList(ArrayList<VideoLinkInfo> videos) {
        this.videos = videos;
    }

    public ArrayList<ToggleHolder> getTabs() {
        return tabs;
    }

    public void setTabs(ArrayList<ToggleHolder> tabs) {
        this.tabs = tabs;
    }

    public ArrayList<CustomTab> getCustomTabs() {
        return customTabs;
    }

    public void setCustomTabs(ArrayList<CustomTab> customTabs) {
        this.customTabs = customTabs;
    }

    public ArrayList<OrganiserEvent> getUpcomingEvents() {
        return upcomingEvents;
    }

    public void setUpcomingEvents(ArrayList<OrganiserEvent> upcomingEvents) {
        this.upcomingEvents = upcomingEvents;
    }

    public ArrayList<OrganiserEvent> getPastEvents() {
        return pastEvents;
    }

    public void setPastEvents(ArrayList<OrganiserEvent> pastEvents) {
        this.pastEvents = pastEvents;
    }
}
