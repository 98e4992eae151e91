/*
 * Carries one event's nineteen strings through an Android Parcel. writeToParcel lays them out, and
 * OrganiserEventCreator reads them back in the same order. The class has no logic and no state
 * beyond these strings. Each setter replaces one field, and getters expose thirteen of the
 * nineteen.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One event of an organiser's upcoming or past list, as a nineteen-string Parcelable. Fields are
 * package-private so OrganiserEventCreator assigns them directly. Several fields, such as summary,
 * zip, email, notes, badge and reference, have only setters here.
 */
public class OrganiserEvent implements Parcelable {

    /**
     * Every field starts null and may stay null, since writeString and readString carry null
     * through the parcel unchanged.
     */
    String code;
    String title;
    String category;
    String summary;
    String status;
    String region;
    String city;
    String street;
    String zip;
    String phone;
    String email;
    String website;
    String notes;

    /**
     * Getters are interleaved with the field declarations. header, footer, owner and tag are
     * declared further down but are ordinary package-private fields like the rest.
     */
    public String getHeader() {
        return header;
    }

    public String getRegion() {
        return region;
    }

    public String getStreet() {
        return street;
    }

    public String getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getWebsite() {
        return website;
    }

    public String getFooter() {
        return footer;
    }

    public String getStatus() {
        return status;
    }

    public String getPhone() {
        return phone;
    }

    public String getOwner() {
        return owner;
    }

    public String getCity() {
        return city;
    }

    public String getTag() {
        return tag;
    }

    /**
     * In the parcel, owner and reference are written seventeenth and eighteenth, just before tag,
     * not where they are declared.
     */
    String owner;
    String reference;

    String header;

    String footer;

    String badge;

    String tag;

    /**
     * The no-argument constructor leaves every field null. The creator needs it to get an empty
     * instance before assigning the nineteen fields.
     */
    public OrganiserEvent() {
     }

    /**
     * Android locates this static field by the name CREATOR when unparcelling, so renaming or
     * removing it stops the class from being rebuilt.
     */
    public static final Creator<OrganiserEvent> CREATOR = new OrganiserEventCreator();

     /**
      * This write order, not the declaration order above, defines the parcel layout. notes follows
      * badge, and owner, reference and tag close the list. OrganiserEventCreator mirrors it line
      * for line, so reorder or insert only on both sides together.
      */
     @Override
    public void writeToParcel(Parcel out, int flags) {
        // Example: an event with only code and title set writes code, title, then seventeen nulls.
        // The reading side still performs nineteen reads, so every slot must be written even when
        // empty.
        out.writeString(code);
        out.writeString(title);
        out.writeString(category);
        out.writeString(summary);
        out.writeString(status);
        out.writeString(region);
        out.writeString(city);
        out.writeString(street);
        out.writeString(zip);
        out.writeString(phone);
        out.writeString(email);
        out.writeString(website);
        // header and footer go thirteenth and fourteenth, between website and badge, although they
        // are declared after owner.
        out.writeString(header);
        out.writeString(footer);
        out.writeString(badge);
        out.writeString(notes);
        out.writeString(owner);
        out.writeString(reference);
        out.writeString(tag);

     }

    /**
     * Returns 0 because only strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Setters store the argument as given, with no trimming or null check, so an empty string and
     * null stay distinct across the parcel.
     */
    public void setHeader(String header) {
        this.header = header;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEmail(String email) {
        this.email = email;
    }



}
