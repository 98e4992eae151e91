package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvidex.model.destinationsModel.AttractionListModel;
import com.renvidex.model.destinationsModel.AttractionsModel;

import java.util.ArrayList;

/**
 * A trip holding lists of hotels, events, flights, tours and more, plus descriptive strings. It is
 * passed between screens as a Parcelable and rebuilt by TripCreator.
 */
public class Trip implements Parcelable {
    public static final Parcelable.Creator<Trip> CREATOR = new TripCreator();

    /**
     * Fields stay package-private because TripCreator assigns them directly.
     */
    String id;
    String name;
    /**
     * Each list may be null. The parcel round trip keeps null as null instead of turning it into
     * an empty list, so the getters can return null.
     */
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
     * The only primitive field. It defaults to false and travels as a single byte.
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

    /**
     * Coordinates are kept as Strings and must be parsed before any numeric use.
     */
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

    /**
     * rating and reviewCount are Strings too, so numeric ordering needs parsing.
     */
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
        parcel.writeString(id);
        parcel.writeString(name);
        // Lists go out in this fixed order, which differs from the declaration order above.
        // activities is written after meals.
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
        // Written as 1 or 0. TripCreator treats any nonzero byte as true.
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
        // website follows endDate here, though it is declared after tagline. TripCreator reads it
        // at this same spot.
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
        parcel.writeString(notes);
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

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

    public void setWebsite(String website) {
        this.website = website;
    }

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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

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

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }
}
