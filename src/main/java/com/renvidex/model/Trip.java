/*
 * Trip is a broad Parcelable record that bundles ten typed lists (hotels, events, flights and
 * others), a favorite flag and thirty-five strings. writeToParcel writes the strings, lists and
 * flag in one fixed order that TripCreator reads back; that order differs from the field
 * declarations, so the two must change together. Many setters below write into fields named for
 * something else, so several setters share one field and the last call wins.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvidex.model.destinationsModel.AttractionListModel;
import com.renvidex.model.destinationsModel.AttractionsModel;

import java.util.ArrayList;

public class Trip implements Parcelable {
    public static final Parcelable.Creator<Trip> CREATOR = new TripCreator();

    String id;
    String name;
    ArrayList<Banner> hotels;
    ArrayList<Event> events;
    ArrayList<Activity2> activities;
    ArrayList<Flight> flights;
    ArrayList<ThreeFieldInfo> transfers;
    ArrayList<Meal> meals;
    ArrayList<AttractionsModel> attractions;
    ArrayList<EventSummary2> tours;
    ArrayList<AttractionListModel.TripsalistBean> trips;
    ArrayList<Badge> badges;

    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    boolean favorite;

    String imageUrl;

    String thumbnail;

    String region;


    String bannerUrl;

    String destination;

    String category;

    String tagline;

    String website;

    String phone;

    String longitude;

    String latitude;

    String shareUrl;


    String address;

    String postalCode;


    String currency;

    String location;

    String coverImage;

    String startDate;

    String endDate;

    String description;

    String priceFrom;

    String priceTo;

    String duration;

    String status;

    String language;

    String timezone;

    String createdAt;

    String updatedAt;

    String rating;

    String reviewCount;

    String slug;

    String summary;

    String notes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // id and name go first, then the ten lists in the order hotels, events, flights, tours,
        // transfers, meals, activities, attractions, trips, badges, which is not their declaration
        // order.
        parcel.writeString(id);
        parcel.writeString(name);
        // Each list may be null; writeTypedList marks null so TripCreator gets null back, and each
        // element type must be Parcelable with a CREATOR of its own.
        parcel.writeTypedList(hotels);
        parcel.writeTypedList(events);
        parcel.writeTypedList(flights);
        parcel.writeTypedList(tours);
        parcel.writeTypedList(transfers);
        parcel.writeTypedList(meals);
        parcel.writeTypedList(activities);
        parcel.writeTypedList(attractions);
        parcel.writeTypedList(trips);
        parcel.writeTypedList(badges);
        // The flag sits between the lists and the strings; TripCreator reads it with readByte
        // right after badges.
        parcel.writeByte((byte) (favorite ? 1 : 0));
        parcel.writeString(imageUrl);
        parcel.writeString(thumbnail);
        parcel.writeString(region);
        parcel.writeString(bannerUrl);
        parcel.writeString(destination);
        parcel.writeString(category);
        parcel.writeString(tagline);
        parcel.writeString(phone);
        parcel.writeString(longitude);
        parcel.writeString(latitude);
        parcel.writeString(shareUrl);
        parcel.writeString(address);
        parcel.writeString(postalCode);
        parcel.writeString(currency);
        parcel.writeString(location);
        parcel.writeString(coverImage);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        // website is written after endDate, not after tagline where it is declared, and
        // TripCreator reads it at this same spot.
        parcel.writeString(website);
        parcel.writeString(description);
        parcel.writeString(priceFrom);
        parcel.writeString(priceTo);
        parcel.writeString(duration);
        parcel.writeString(status);
        parcel.writeString(language);
        parcel.writeString(timezone);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(rating);
        parcel.writeString(reviewCount);
        parcel.writeString(slug);
        parcel.writeString(summary);
        // notes is the last value written; a new field belongs after it here and at the end of
        // TripCreator.createFromParcel.
        parcel.writeString(notes);
    }

    /**
     * Also returns the first-row flag stored by setFirstItem, since both share this field.
     */
    public boolean isFavorite() {
        return this.favorite;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns startDate, which setMinTicketPrice and setPrice overwrite, so for a home-screen row
     * it holds a price string and not a date.
     */
    public String getStartDate() {
        return this.startDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * List getters return the stored list itself, not a copy, and return null when none was set or
     * parcelled.
     */
    public ArrayList<AttractionsModel> getAttractions() {
        return attractions;
    }

    public ArrayList<Banner> getHotels() {
        return this.hotels;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    public ArrayList<Activity2> getActivities() {
        return activities;
    }

    public ArrayList<Flight> getFlights() {
        return flights;
    }

    public ArrayList<ThreeFieldInfo> getTransfers() {
        return transfers;
    }

    public ArrayList<Meal> getMeals() {
        return meals;
    }


    public ArrayList<EventSummary2> getTours() {
        return tours;
    }

    public ArrayList<AttractionListModel.TripsalistBean> getTrips() {
        return trips;
    }


    /**
     * List setters keep the caller's list reference, so later changes to that list are seen by
     * this Trip.
     */
    public void setHotels(ArrayList<Banner> hotels) {
        this.hotels = hotels;
    }

    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    public void setActivities(ArrayList<Activity2> activities) {
        this.activities = activities;
    }

    public void setFlights(ArrayList<Flight> flights) {
        this.flights = flights;
    }

    public void setTransfers(ArrayList<ThreeFieldInfo> transfers) {
        this.transfers = transfers;
    }

    public void setMeals(ArrayList<Meal> meals) {
        this.meals = meals;
    }

    public void setTours(ArrayList<EventSummary2> tours) {
        this.tours = tours;
    }

    public void setTrips(ArrayList<AttractionListModel.TripsalistBean> trips) {
        this.trips = trips;
    }

    /**
     * Writes the same field as setRecurringType, so whichever is called last decides what
     * getWebsite returns.
     */
    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Shared with setEventUrl and setProductUrl; returns whichever was set last.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getWebsite() {
        return website;
    }

    public void setPriceFrom(String priceFrom) {
        this.priceFrom = priceFrom;
    }

    /**
     * reviewCount, rating and the other count or price values are plain strings; nothing here
     * parses or checks them.
     */
    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setPriceTo(String priceTo) {
        this.priceTo = priceTo;
    }

    public void setAttractions(ArrayList<AttractionsModel> attractions) {
        this.attractions = attractions;
    }

    /**
     * phone also receives the country from setEventCountry and setCountry.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * imageUrl also receives the event id and the product code, so getImageUrl may return an id
     * rather than a URL.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * bannerUrl is also filled by setEventImage and setThumbnailHiResUrl.
     */
    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * thumbnail is also filled by setEventName and setTitle, so it may hold a name.
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPhone() {
        return phone;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * For a home-screen event row this holds the event start date stored by setEventStartDate, not
     * a coordinate.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getTagline() {
        return tagline;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * category is shared with setEventVenue, so getCategory can return a venue name.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Shares startDate with setMinTicketPrice and setPrice; the last call wins.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * tagline also takes the city from setEventCity and setCity.
     */
    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    /*
     * A home-screen event row ("Events All List"), as HomeScreenFrag fills it and HomeAdapter shows
     * it: the first-row flag is read as isFavorite, the event id as getImageUrl, the name as
     * getThumbnail, the image as getBannerUrl, venue / city / country as getCategory / getTagline /
     * getPhone, the recurring type as getWebsite, the start date as getLongitude, the currency and
     * the minimum price as getDescription and getStartDate, and the event url as getShareUrl.
     */
    public void setFirstItem(boolean firstItem) {
        // For example, setFirstItem(true) followed by setFavorite(false) leaves isFavorite false,
        // since both write favorite.
        this.favorite = firstItem;
    }

    public void setEventId(String eventId) {
        // Same field as setImageUrl and setCode; for example, setEventId("42") makes getImageUrl
        // return "42".
        this.imageUrl = eventId;
    }

    public void setEventName(String eventName) {
        this.thumbnail = eventName;
    }

    public void setEventImage(String eventImage) {
        this.bannerUrl = eventImage;
    }

    public void setEventVenue(String eventVenue) {
        this.category = eventVenue;
    }

    public void setEventCity(String eventCity) {
        this.tagline = eventCity;
    }

    public void setEventCountry(String eventCountry) {
        this.phone = eventCountry;
    }

    public void setRecurringType(String recurringType) {
        this.website = recurringType;
    }

    public void setEventStartDate(String eventStartDate) {
        this.longitude = eventStartDate;
    }

    public void setTicketCurrencyName(String ticketCurrencyName) {
        // Same field as setDescription and setCurrencyCode, so getDescription returns the currency
        // name for an event row.
        this.description = ticketCurrencyName;
    }

    public void setMinTicketPrice(String minTicketPrice) {
        this.startDate = minTicketPrice;
    }

    public void setEventUrl(String eventUrl) {
        this.shareUrl = eventUrl;
    }

    /*
     * An experience row ("Experiences All List") is kept in the same fields: product code as the
     * id, title, product url, thumbnail image, city, country, currency code and price where the
     * event row keeps the matching values.
     */
    public void setCode(String code) {
        // setCode and setEventId both write imageUrl, so filling one Trip as both row kinds keeps
        // only the later value.
        this.imageUrl = code;
    }

    public void setTitle(String title) {
        this.thumbnail = title;
    }

    public void setProductUrl(String productUrl) {
        this.shareUrl = productUrl;
    }

    public void setShortDescription(String shortDescription) {
        // Stored in summary, one of the strings writeToParcel carries, so it survives parcelling
        // like the other fields.
        this.summary = shortDescription;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCity(String city) {
        this.tagline = city;
    }

    public void setPrimaryDestinationName(String primaryDestinationName) {
        this.destination = primaryDestinationName;
    }

    public void setThumbnailHiResUrl(String thumbnailHiResUrl) {
        this.bannerUrl = thumbnailHiResUrl;
    }

    public void setCountry(String country) {
        this.phone = country;
    }

    public void setCurrencyCode(String currencyCode) {
        this.description = currencyCode;
    }

    public void setPrice(String price) {
        this.startDate = price;
    }

    public void setShortTitle(String shortTitle) {
        // The short title is stored in notes, the last string written to the parcel.
        this.notes = shortTitle;
    }
}
