/*
 * Holds one event's details as plain fields, each set and read through one or more accessor names
 * that all reach the same field. Several getters return a field whose own name differs; for
 * example, getDateNote returns timezoneName and getLink returns facebookLink. Anyone renaming or
 * splitting a field must follow every alias. Values, flags and counts alike are held as Strings,
 * and the lists are kept as the ArrayList objects given, except videos given through setVideoList,
 * which are copied. Nothing is computed, validated or defaulted: a field that was never set reads
 * as null.
 */
package com.renvidex.model;

import java.util.ArrayList;

/**
 * One event's details as parsed from /api/event/eventdetailAndroid (the "eventdetail" object, its
 * lists and the "textdispalyArray" texts). The two detail screens set and read the same values
 * under several names; each getter returns the field its parser fills, e.g. the "ispassedEvent"
 * flag is read as the booking flag ("no" = still bookable) and "button_value" as the booking bar's
 * button text.
 */
public class EventInfo {

    String userId;
    String eventId;
    String eventName;
    String eventImage;
    String eventViews;
    String showId;
    String dateToDisplay;
    String eventType;
    /**
     * Kept apart from timezone. getTimezoneName and getDateNote read this field, while getTimezone
     * and getEventTimezone read the other one.
     */
    String timezoneName;
    String createType;
    /**
     * Each list field stores the given ArrayList itself. A caller that keeps the list and later
     * changes it changes what the getters return.
     */
    ArrayList<Plan> schedule;
    String category;
    String description;
    String venue;
    String address;
    String city;
    String state;
    String country;
    String latitude;
    String longitude;
    /**
     * Set by setPassed and read only through the five booking getters, none of which bears its
     * name. The text is returned exactly as stored, not turned into a boolean.
     */
    String passed;
    String pincode;
    String sameDayBooking;
    String supportName;
    String supportMobile;
    String startDate;
    String endDate;
    String timezone;
    String url;
    /**
     * Called privateFlag because a Java field cannot be named private. setPrivate fills it, and
     * getOrganiserHidden and getOrganiserFlag read it.
     */
    String privateFlag;
    String source;
    String website;
    String facebookLink;
    String prevLink;
    String nextLink;
    String twitterLink;
    String hashtag;
    String googlePlusLink;
    String youtubeLink;
    String linkedinLink;
    String instagramLink;
    String pinterestLink;
    String thirdPartyLink;
    String mapShow;
    String term;
    String showRemaining;
    String uaNumber;
    /**
     * buttonValue and bookNowButton are separate fields. The four booking-text getters read this
     * one, while getButtonText reads bookNowButton.
     */
    String buttonValue;
    String organiserName;
    String organiserEmail;
    String organiserAbout;
    String organiserUrl;
    String organiserImage;
    ArrayList<String> dates;
    ArrayList<ShowItem> shows;
    ArrayList<MediaItem2> images;
    /**
     * Holds MediaItem rows, whether set by setVideos, which keeps the caller's list, or by
     * setVideoList, which copies it.
     */
    ArrayList<MediaItem> videos;
    ArrayList<TicketItem> tickets;
    String bookNowButton;
    String textForBox;
    String saleEnds;
    String showEnd;
    String showRemainingText;
    String ticketText;
    String couponCode;
    ArrayList<EventTab> tabs;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * getId, getUrlId and getUrlKey return eventId as well. The event's url text is held in url
     * instead.
     */
    public String getId() {
        return eventId;
    }

    public String getUrlId() {
        return eventId;
    }

    public String getUrlKey() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * getEventTitle, getTitle and getName are further names for eventName, and setEventName is its
     * only setter.
     */
    public String getEventTitle() {
        return eventName;
    }

    public String getTitle() {
        return eventName;
    }

    public String getName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventImage() {
        return eventImage;
    }

    /**
     * All five image getters return eventImage unchanged. getContentUri builds no uri; it hands
     * back the same String.
     */
    public String getBannerImage() {
        return eventImage;
    }

    public String getImage() {
        return eventImage;
    }

    public String getImageUrl() {
        return eventImage;
    }

    public String getContentUri() {
        return eventImage;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    public void setEventViews(String eventViews) {
        this.eventViews = eventViews;
    }

    /**
     * setViewCount and setEventViews write the same eventViews field, so the later call wins.
     */
    public void setViewCount(String eventViews) {
        this.eventViews = eventViews;
    }

    public String getShowId() {
        return showId;
    }

    public String getEventShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getDateToDisplay() {
        return dateToDisplay;
    }

    public String getEventDateToDisplay() {
        return dateToDisplay;
    }

    /**
     * Returns dateToDisplay, the same text as getDateToDisplay. Nothing in this class records a
     * separately chosen date.
     */
    public String getSelectedDate() {
        return dateToDisplay;
    }

    public void setDateToDisplay(String dateToDisplay) {
        this.dateToDisplay = dateToDisplay;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * getEventMode is another name for eventType.
     */
    public String getEventMode() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    /**
     * Returns timezoneName, not a note built from the start or end dates.
     */
    public String getDateNote() {
        return timezoneName;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public String getCreateType() {
        return createType;
    }

    public String getEventCreateType() {
        return createType;
    }

    /**
     * getDateType returns createType, as getCreateType and getEventCreateType do.
     */
    public String getDateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public ArrayList<Plan> getSchedule() {
        return schedule;
    }

    /**
     * getSchedule, getPlans and getVenueList hand out the same list object, so a change made
     * through one shows through the others.
     */
    public ArrayList<Plan> getPlans() {
        return schedule;
    }

    public ArrayList<Plan> getVenueList() {
        return schedule;
    }

    public void setSchedule(ArrayList<Plan> schedule) {
        this.schedule = schedule;
    }

    /**
     * Same as setSchedule: both store the given list without copying it.
     */
    public void setScheduleList(ArrayList<Plan> schedule) {
        this.schedule = schedule;
    }

    public String getCategory() {
        return category;
    }

    public String getEventCategory() {
        return category;
    }

    /**
     * Returns the category text, the same value as getCategory and getEventCategory. No separate
     * id is kept.
     */
    public String getCategoryId() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEventCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    /**
     * getOverview is another name for description.
     */
    public String getOverview() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVenue() {
        return venue;
    }

    public String getVenueName() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return city;
    }

    public String getEventCity() {
        return city;
    }

    /**
     * getCityName, getEventCity and getLocation all return city alone. Address, state and country
     * are not folded in.
     */
    public String getLocation() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * getBookingEnabled, getBookingFlag, getBookingStatus, getBookable and getShowBookingBar all
     * return passed. A null result means setPassed was never called.
     */
    public String getBookingEnabled() {
        return passed;
    }

    public String getBookingFlag() {
        return passed;
    }

    public String getBookingStatus() {
        return passed;
    }

    public String getBookable() {
        return passed;
    }

    public String getShowBookingBar() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setSameDayBooking(String sameDayBooking) {
        this.sameDayBooking = sameDayBooking;
    }

    /**
     * Both helpline name getters return supportName.
     */
    public String getHelpContactName() {
        return supportName;
    }

    public String getHelplineLabel() {
        return supportName;
    }

    public void setSupportName(String supportName) {
        this.supportName = supportName;
    }

    /**
     * getHelpNumber, getHelpPhone, getHelplineNumber and getContactNumber all return supportMobile
     * as stored text, with no formatting applied.
     */
    public String getHelpNumber() {
        return supportMobile;
    }

    public String getHelpPhone() {
        return supportMobile;
    }

    public String getHelplineNumber() {
        return supportMobile;
    }

    public String getContactNumber() {
        return supportMobile;
    }

    public void setSupportMobile(String supportMobile) {
        this.supportMobile = supportMobile;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Returns timezone, not timezoneName; the two are filled by different setters.
     */
    public String getEventTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getUrl() {
        return url;
    }

    public String getEventUrl() {
        return url;
    }

    /**
     * getSlug, getEventSlug, getUrlName and getUrlPath return url exactly as set. Nothing is split
     * off or trimmed.
     */
    public String getSlug() {
        return url;
    }

    public String getEventSlug() {
        return url;
    }

    public String getUrlName() {
        return url;
    }

    public String getUrlPath() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * setEventUrl and setUrl both write url, so the later call wins.
     */
    public void setEventUrl(String url) {
        this.url = url;
    }

    public String getOrganiserHidden() {
        return privateFlag;
    }

    public String getOrganiserFlag() {
        return privateFlag;
    }

    public void setPrivate(String privateFlag) {
        this.privateFlag = privateFlag;
    }

    /**
     * Returns source, the field that setSource fills.
     */
    public String getOrganiserType() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * getWebLink, getWebsiteLink and getWebsiteUrl are further names for website.
     */
    public String getWebLink() {
        return website;
    }

    public String getWebsiteLink() {
        return website;
    }

    public String getWebsiteUrl() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getFacebookUrl() {
        return facebookLink;
    }

    /**
     * getLink returns facebookLink, the same value as getFacebookLink and getFacebookUrl, not any
     * other link field.
     */
    public String getLink() {
        return facebookLink;
    }

    public void setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
    }

    public void setPrevLink(String prevLink) {
        this.prevLink = prevLink;
    }

    /**
     * setPrevious and setPrevLink both write prevLink. setNext and setNextLink likewise share
     * nextLink.
     */
    public void setPrevious(String prevLink) {
        this.prevLink = prevLink;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }

    public void setNext(String nextLink) {
        this.nextLink = nextLink;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public String getTwitterUrl() {
        return twitterLink;
    }

    public void setTwitterLink(String twitterLink) {
        this.twitterLink = twitterLink;
    }

    /**
     * getHashTag pairs with setHashtag despite the different capitalisation.
     */
    public String getHashTag() {
        return hashtag;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public String getGooglePlusLink() {
        return googlePlusLink;
    }

    /**
     * getGoogleLink, getGoogleUrl and getGooglePlusUrl all return googlePlusLink.
     */
    public String getGoogleLink() {
        return googlePlusLink;
    }

    public String getGoogleUrl() {
        return googlePlusLink;
    }

    public String getGooglePlusUrl() {
        return googlePlusLink;
    }

    public void setGooglePlusLink(String googlePlusLink) {
        this.googlePlusLink = googlePlusLink;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public String getYoutubeUrl() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getLinkedinLink() {
        return linkedinLink;
    }

    /**
     * The four LinkedIn getters differ only in capitalisation and in Link versus Url, and all
     * return linkedinLink. Both LinkedIn setters write it.
     */
    public String getLinkedInLink() {
        return linkedinLink;
    }

    public String getLinkedinUrl() {
        return linkedinLink;
    }

    public String getLinkedInUrl() {
        return linkedinLink;
    }

    public void setLinkedinLink(String linkedinLink) {
        this.linkedinLink = linkedinLink;
    }

    public void setLinkedInLink(String linkedinLink) {
        this.linkedinLink = linkedinLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getPinterestLink() {
        return pinterestLink;
    }

    /**
     * getOtherLink returns thirdPartyLink, which setThirdPartyLink fills.
     */
    public String getOtherLink() {
        return thirdPartyLink;
    }

    public void setThirdPartyLink(String thirdPartyLink) {
        this.thirdPartyLink = thirdPartyLink;
    }

    public String getShowMap() {
        return mapShow;
    }

    /**
     * getShowMap and getShowLocation both return the mapShow text unchanged.
     */
    public String getShowLocation() {
        return mapShow;
    }

    public void setMapShow(String mapShow) {
        this.mapShow = mapShow;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * setTerms and setTerm both write term.
     */
    public void setTerms(String term) {
        this.term = term;
    }

    public String getShowRemaining() {
        return showRemaining;
    }

    public String getShowRem() {
        return showRemaining;
    }

    /**
     * getShowRem and getShowRemainingTickets return showRemaining, not showRemainingText, which
     * has its own setter.
     */
    public String getShowRemainingTickets() {
        return showRemaining;
    }

    public void setShowRemaining(String showRemaining) {
        this.showRemaining = showRemaining;
    }

    public void setUaNumber(String uaNumber) {
        this.uaNumber = uaNumber;
    }

    public String getBookingInfo() {
        return buttonValue;
    }

    public String getBookingText() {
        return buttonValue;
    }

    public String getBookingMessage() {
        return buttonValue;
    }

    /**
     * getBookingInfo, getBookingText, getBookingMessage and getScheduleInfo all return
     * buttonValue. The schedule info and the booking text are therefore one value.
     */
    public String getScheduleInfo() {
        return buttonValue;
    }

    public void setButtonValue(String buttonValue) {
        this.buttonValue = buttonValue;
    }

    public String getOrganiserName() {
        return organiserName;
    }

    public void setOrganiserName(String organiserName) {
        this.organiserName = organiserName;
    }

    public String getOrganiserEmail() {
        return organiserEmail;
    }

    public void setOrganiserEmail(String organiserEmail) {
        this.organiserEmail = organiserEmail;
    }

    public void setOrganiserAbout(String organiserAbout) {
        this.organiserAbout = organiserAbout;
    }

    public void setOrganiserUrl(String organiserUrl) {
        this.organiserUrl = organiserUrl;
    }

    public String getOrganiserImage() {
        return organiserImage;
    }

    public void setOrganiserImage(String organiserImage) {
        this.organiserImage = organiserImage;
    }

    public ArrayList<String> getDates() {
        return dates;
    }

    /**
     * getDateList, getEventDateList and getShowDates return the same list object as getDates.
     */
    public ArrayList<String> getDateList() {
        return dates;
    }

    public ArrayList<String> getEventDateList() {
        return dates;
    }

    public ArrayList<String> getShowDates() {
        return dates;
    }

    public void setDates(ArrayList<String> dates) {
        this.dates = dates;
    }

    public ArrayList<ShowItem> getShowList() {
        return shows;
    }

    /**
     * getShowList and getEventShowList return the list stored by setShows or setShowList.
     */
    public ArrayList<ShowItem> getEventShowList() {
        return shows;
    }

    public void setShows(ArrayList<ShowItem> shows) {
        this.shows = shows;
    }

    public void setShowList(ArrayList<ShowItem> shows) {
        this.shows = shows;
    }

    /**
     * Returns images, the MediaItem2 list set by setImages or setImageList.
     */
    public ArrayList<MediaItem2> getPhotos() {
        return images;
    }

    public void setImages(ArrayList<MediaItem2> images) {
        this.images = images;
    }

    public void setImageList(ArrayList<MediaItem2> images) {
        this.images = images;
    }

    public ArrayList<MediaItem> getVideos() {
        return videos;
    }

    /**
     * Keeps the caller's list itself, unlike setVideoList. A list declared as an ArrayList of a
     * MediaItem subtype cannot be passed here, because Java generics are invariant, so it has to
     * go through setVideoList.
     */
    public void setVideos(ArrayList<MediaItem> videos) {
        this.videos = videos;
    }

    public ArrayList<TicketItem> getTickets() {
        return tickets;
    }

    /**
     * getTickets and getTicketTypes both return the list given to setTicketList, the only setter
     * for tickets.
     */
    public ArrayList<TicketItem> getTicketTypes() {
        return tickets;
    }

    public void setTicketList(ArrayList<TicketItem> tickets) {
        this.tickets = tickets;
    }

    /**
     * Returns bookNowButton, filled by setBookNowButton or setBookNowText, not buttonValue.
     */
    public String getButtonText() {
        return bookNowButton;
    }

    public void setBookNowButton(String bookNowButton) {
        this.bookNowButton = bookNowButton;
    }

    public void setBookNowText(String bookNowButton) {
        this.bookNowButton = bookNowButton;
    }

    public String getTicketTypeLabel() {
        return textForBox;
    }

    /**
     * getTicketTypeLabel and getShowTitle both return textForBox.
     */
    public String getShowTitle() {
        return textForBox;
    }

    public void setTextForBox(String textForBox) {
        this.textForBox = textForBox;
    }

    public String getTillLabel() {
        return saleEnds;
    }

    /**
     * getTillLabel, getShowType and getTicketLabel all return saleEnds, so a show type read here
     * is that same text.
     */
    public String getShowType() {
        return saleEnds;
    }

    public String getTicketLabel() {
        return saleEnds;
    }

    public void setSaleEnds(String saleEnds) {
        this.saleEnds = saleEnds;
    }

    public void setShowEnd(String showEnd) {
        this.showEnd = showEnd;
    }

    public void setShowRemainingText(String showRemainingText) {
        this.showRemainingText = showRemainingText;
    }

    public String getAvailableLabel() {
        return ticketText;
    }

    /**
     * getAvailableLabel and getShowNote both return ticketText.
     */
    public String getShowNote() {
        return ticketText;
    }

    public void setTicketText(String ticketText) {
        this.ticketText = ticketText;
    }

    /**
     * Returns the couponCode text itself, not a yes/no flag; an unset code reads as null rather
     * than false.
     */
    public String getHasDiscount() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public ArrayList<EventTab> getTabs() {
        return tabs;
    }

    /**
     * Stores the tabs list without copying it, like the other list setters.
     */
    public void setTabs(ArrayList<EventTab> tabs) {
        this.tabs = tabs;
    }

    /**
     * The detail screen of the fragment parses videos as EventVideo rows; they are kept in the same
     * list the screens read through getVideos.
     */
    public void setVideoList(ArrayList<? extends MediaItem> videoList) {
        // A wildcard-typed list cannot be stored as ArrayList<MediaItem> directly, so its elements
        // are copied into a new list; the row objects themselves are shared, not cloned. A null
        // argument leaves videos null. Later changes to the caller's list do not reach videos.
        this.videos = videoList == null ? null : new ArrayList<MediaItem>(videoList);
    }

}
