/*
 * Rebuilds a Trip from a Parcel by creating an empty Trip and filling its package-visible fields
 * in the exact order Trip.writeToParcel wrote them: id and name, ten typed lists, the favorite
 * byte, then thirty-three strings.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvidex.model.destinationsModel.AttractionListModel;
import com.renvidex.model.destinationsModel.AttractionsModel;

final class TripCreator implements Parcelable.Creator<Trip> {
    @Override
    public Trip createFromParcel(Parcel source) {
        Trip trip = new Trip();
        trip.id = source.readString();
        trip.name = source.readString();
        // Each list is rebuilt with its element type's CREATOR and comes back null if a null list
        // was written; the wrong CREATOR or order would misread every later value.
        trip.hotels = source.createTypedArrayList(Banner.CREATOR);
        trip.events = source.createTypedArrayList(Event.CREATOR);
        trip.flights = source.createTypedArrayList(Flight.CREATOR);
        trip.tours = source.createTypedArrayList(EventSummary2.CREATOR);
        trip.transfers = source.createTypedArrayList(ThreeFieldInfo.CREATOR);
        trip.meals = source.createTypedArrayList(Meal.CREATOR);
        trip.activities = source.createTypedArrayList(Activity2.CREATOR);
        trip.attractions = source.createTypedArrayList(AttractionsModel.CREATOR);
        trip.trips = source.createTypedArrayList(AttractionListModel.TripsalistBean.CREATOR);
        trip.badges = source.createTypedArrayList(Badge.CREATOR);
        // Any non-zero byte counts as true, which matches the 1 or 0 written for favorite.
        trip.favorite = source.readByte() != 0;
        trip.imageUrl = source.readString();
        trip.thumbnail = source.readString();
        trip.region = source.readString();
        trip.bannerUrl = source.readString();
        trip.destination = source.readString();
        trip.category = source.readString();
        trip.tagline = source.readString();
        trip.phone = source.readString();
        trip.longitude = source.readString();
        trip.latitude = source.readString();
        trip.shareUrl = source.readString();
        trip.address = source.readString();
        trip.postalCode = source.readString();
        trip.currency = source.readString();
        trip.location = source.readString();
        trip.coverImage = source.readString();
        trip.startDate = source.readString();
        trip.endDate = source.readString();
        // website is read here, after endDate, because that is where writeToParcel puts it, not
        // where the field is declared.
        trip.website = source.readString();
        trip.description = source.readString();
        trip.priceFrom = source.readString();
        trip.priceTo = source.readString();
        trip.duration = source.readString();
        trip.status = source.readString();
        trip.language = source.readString();
        trip.timezone = source.readString();
        trip.createdAt = source.readString();
        trip.updatedAt = source.readString();
        trip.rating = source.readString();
        trip.reviewCount = source.readString();
        trip.slug = source.readString();
        trip.summary = source.readString();
        // notes is the last value, so a new field is read after it only if writeToParcel also
        // writes it last.
        trip.notes = source.readString();
        return trip;
    }

    @Override
    public Trip[] newArray(int size) {
        // Returns an array of the given size with all slots null, as Parcel expects.
        return new Trip[size];
    }
}
