/*
 * Keeps the signed-in user's profile as fifteen plain strings, each stored through its own setter;
 * only five of them, id, name, email, mobile and profile image, can be read back through getters.
 * The class is not Parcelable, so it cannot be put into an Intent as a Parcelable extra.
 */
package com.renvidex.model;

/**
 * The signed-in user's profile as the profile editor loads it.
 */
public class UserProfile {

    /**
     * Package access lets other classes in com.renvidex.model read the fields that have no getter,
     * such as status or the social links.
     */
    String id;
    String name;
    String email;
    String mobile;
    /**
     * Kept as the exact string set; nothing checks that it is a valid address.
     */
    String profileImage;
    String profileBanner;
    String status;
    /**
     * Stored as whatever string the caller passes; nothing here turns it into a boolean, so
     * readers must compare the text themselves.
     */
    String isBanned;
    String profileId;
    String profileUrl;
    String facebookUrl;
    String linkedinUrl;
    String googleplusUrl;
    String twitterUrl;
    String organizationName;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setProfileBanner(String profileBanner) {
        this.profileBanner = profileBanner;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsBanned(String isBanned) {
        this.isBanned = isBanned;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public void setLinkedinUrl(String linkedinUrl) {
        this.linkedinUrl = linkedinUrl;
    }

    public void setGoogleplusUrl(String googleplusUrl) {
        this.googleplusUrl = googleplusUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}
