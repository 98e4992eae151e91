/*
 * Gathers a placed order into one mutable bean: event and show details, amounts and discounts kept
 * as text, the buyer, and six lists of ticket, donation, custom-field, attendee, attendee-field
 * and extra-charge rows. Many fields have several getter and setter names that all share one
 * field, so whichever alias is called last wins and any alias reads the value back. The class is
 * not Parcelable. getTaxCharges is the one derived value: it turns the breakdown of the first
 * extra charge into key/value Options.
 */
package com.renvidex.model;

import java.util.ArrayList;

/**
 * A placed order as the order-success, view-ticket and my-ticket screens load it: event, show,
 * buyer, amounts, ticket and donation lines, extra charges and the attendee / custom form answers.
 * The buyer ("bookingusername" / email / mobile) is read under the user, buyer and booking-user
 * names alike.
 */
public class OrderDetails2 {

    String orderId;
    /**
     * A separate string from orderId, with a setter only.
     */
    String groupOrderId;
    String eventId;
    String eventName;
    String eventImage;
    String eventUrl;
    String eventMapUrl;
    String eventBarcode;
    String eventDescription;
    /**
     * Written by both setEventAddress and setEventAddress1.
     */
    String eventAddress;
    String eventVenue;
    String eventCity;
    String eventState;
    String eventCountry;
    /**
     * Start, end and show dates are three separate fields; getEventDate reads the show date, not
     * the start date.
     */
    String eventStartDate;
    String eventEndDate;
    String eventShowDate;
    /**
     * eventTimezone and timezoneName are distinct strings, and only timezoneName has a getter.
     */
    String eventTimezone;
    String timezoneName;
    String showName;
    String showStartTime;
    String showEndTime;
    String scheduleName;
    String seatSelected;
    String paymentMode;
    String couponCode;
    /**
     * Five discount strings are kept apart (global, discount, direct, booking and booking direct).
     * Only discount has getters, getDiscount and getDiscountAmount, and nothing here combines them
     * into a total.
     */
    String globalDiscount;
    String discount;
    String directDiscount;
    String bookingDiscount;
    String bookingDirectDiscount;
    String bookingPaymentMode;
    String currencyId;
    /**
     * currencyId and currencyName are separate; getCurrency and getCurrencyName both return the
     * name.
     */
    String currencyName;
    /**
     * Amounts are unparsed text; totalAmount and finalAmount are stored as given and never
     * compared or recomputed here.
     */
    String totalAmount;
    String finalAmount;
    String totalQuantity;
    String formRequired;
    /**
     * Set through setPlatformDiscount or setRenvidexDiscount; there is no getter.
     */
    String platformDiscount;
    /**
     * Set through setPayable or setIsPayable, as a string rather than a boolean.
     */
    String payable;
    /**
     * The buyer triple: the user, buyer and booking-user accessors all share these three fields.
     */
    String userName;
    String userEmail;
    String userMobile;
    String organiserName;
    String organiserEmail;
    String successMessage;
    /**
     * Read as getPriceText and written by setTextForBox or setBoxText.
     */
    String textForBox;
    /**
     * getTicketText, getBookingType, getOrderLabel and getTicketLabel all return this one string.
     */
    String ticketText;
    ArrayList<TicketType> tickets;
    ArrayList<DonateTicket> donateTickets;
    ArrayList<CustomField> customFields;
    ArrayList<Attendee> attendees;
    /**
     * getCustomDetailList and setCustomDetailList work on attendees, not on this list; only
     * setCustomDetails writes it.
     */
    ArrayList<AttendeeField> customDetails;
    /**
     * Held as Itinerary rows; getTaxCharges reads only the first entry.
     */
    ArrayList<Itinerary> extraCharges;
    /**
     * Stored as given, not summed from extraCharges.
     */
    String extraChargesTotal;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setGroupOrderId(String groupOrderId) {
        this.groupOrderId = groupOrderId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public void setEventMapUrl(String eventMapUrl) {
        this.eventMapUrl = eventMapUrl;
    }

    public void setEventBarcode(String eventBarcode) {
        this.eventBarcode = eventBarcode;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public void setEventAddress(String eventAddress) {
        this.eventAddress = eventAddress;
    }

    /**
     * Second name for setEventAddress; both overwrite eventAddress.
     */
    public void setEventAddress1(String eventAddress) {
        this.eventAddress = eventAddress;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public void setEventVenue(String eventVenue) {
        this.eventVenue = eventVenue;
    }

    public String getEventCity() {
        return eventCity;
    }

    public void setEventCity(String eventCity) {
        this.eventCity = eventCity;
    }

    public String getEventState() {
        return eventState;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public String getEventCountry() {
        return eventCountry;
    }

    public void setEventCountry(String eventCountry) {
        this.eventCountry = eventCountry;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public String getEventShowDate() {
        return eventShowDate;
    }

    /**
     * Alias of getEventShowDate, so a date read through it is the show date and can be null when
     * only the start and end were set.
     */
    public String getEventDate() {
        return eventShowDate;
    }

    public void setEventShowDate(String eventShowDate) {
        this.eventShowDate = eventShowDate;
    }

    public void setEventTimezone(String eventTimezone) {
        this.eventTimezone = eventTimezone;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public void setSeatSelected(String seatSelected) {
        this.seatSelected = seatSelected;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setGlobalDiscount(String globalDiscount) {
        this.globalDiscount = globalDiscount;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Same field as getDiscount.
     */
    public String getDiscountAmount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDirectDiscount(String directDiscount) {
        this.directDiscount = directDiscount;
    }

    public void setBookingDiscount(String bookingDiscount) {
        this.bookingDiscount = bookingDiscount;
    }

    public void setBookingDirectDiscount(String bookingDirectDiscount) {
        this.bookingDirectDiscount = bookingDirectDiscount;
    }

    public void setBookingPaymentMode(String bookingPaymentMode) {
        this.bookingPaymentMode = bookingPaymentMode;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    /**
     * Same value as getCurrencyName.
     */
    public String getCurrency() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setFormRequired(String formRequired) {
        this.formRequired = formRequired;
    }

    public void setPlatformDiscount(String platformDiscount) {
        this.platformDiscount = platformDiscount;
    }

    /**
     * Alias of setPlatformDiscount.
     */
    public void setRenvidexDiscount(String platformDiscount) {
        this.platformDiscount = platformDiscount;
    }

    public void setPayable(String payable) {
        this.payable = payable;
    }

    /**
     * Alias of setPayable.
     */
    public void setIsPayable(String payable) {
        this.payable = payable;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The buyer and booking-user getters also return userName, so a name stored under any of the
     * three naming schemes is read back the same way.
     */
    public String getBuyerName() {
        return userName;
    }

    public String getBookingUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Overwrites userName; together with setUserName and setBookingUserName, the latest call
     * decides the buyer name.
     */
    public void setBuyerName(String userName) {
        this.userName = userName;
    }

    public void setBookingUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getBuyerEmail() {
        return userEmail;
    }

    public String getBookingUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * Same pattern for the email: three setters, one field.
     */
    public void setBuyerEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setBookingUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getBuyerMobile() {
        return userMobile;
    }

    public String getBookingUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * And for the mobile number: the last of the three setters called wins.
     */
    public void setBuyerMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setBookingUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setOrganiserName(String organiserName) {
        this.organiserName = organiserName;
    }

    public void setOrganiserEmail(String organiserEmail) {
        this.organiserEmail = organiserEmail;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public String getPriceText() {
        return textForBox;
    }

    public void setTextForBox(String textForBox) {
        this.textForBox = textForBox;
    }

    /**
     * Alias of setTextForBox.
     */
    public void setBoxText(String textForBox) {
        this.textForBox = textForBox;
    }

    public String getTicketText() {
        return ticketText;
    }

    /**
     * Not a separate booking-type field: it returns ticketText.
     */
    public String getBookingType() {
        return ticketText;
    }

    public String getOrderLabel() {
        return ticketText;
    }

    public String getTicketLabel() {
        return ticketText;
    }

    public void setTicketText(String ticketText) {
        this.ticketText = ticketText;
    }

    public ArrayList<TicketType> getTickets() {
        return tickets;
    }

    /**
     * getTickets, getTicketList and getTicketTypes return the same stored list reference, so edits
     * made through one show in all three.
     */
    public ArrayList<TicketType> getTicketList() {
        return tickets;
    }

    public ArrayList<TicketType> getTicketTypes() {
        return tickets;
    }

    public void setTickets(ArrayList<TicketType> tickets) {
        this.tickets = tickets;
    }

    public void setTicketList(ArrayList<TicketType> tickets) {
        this.tickets = tickets;
    }

    /**
     * Each list setter stores the caller's list as is, so later changes by the caller show up
     * here.
     */
    public void setTicketTypes(ArrayList<TicketType> tickets) {
        this.tickets = tickets;
    }

    public ArrayList<DonateTicket> getDonateTickets() {
        return donateTickets;
    }

    /**
     * Alias of getDonateTickets.
     */
    public ArrayList<DonateTicket> getDonateTicketList() {
        return donateTickets;
    }

    public void setDonateTickets(ArrayList<DonateTicket> donateTickets) {
        this.donateTickets = donateTickets;
    }

    public void setDonateTicketList(ArrayList<DonateTicket> donateTickets) {
        this.donateTickets = donateTickets;
    }

    public ArrayList<CustomField> getCustomFields() {
        return customFields;
    }

    public ArrayList<CustomField> getCustomFieldList() {
        return customFields;
    }

    public void setCustomFields(ArrayList<CustomField> customFields) {
        this.customFields = customFields;
    }

    public void setCustomFieldList(ArrayList<CustomField> customFields) {
        this.customFields = customFields;
    }

    public ArrayList<Attendee> getAttendees() {
        return attendees;
    }

    /**
     * Returns attendees, an Attendee list, not customDetails.
     */
    public ArrayList<Attendee> getCustomDetailList() {
        return attendees;
    }

    public void setAttendees(ArrayList<Attendee> attendees) {
        this.attendees = attendees;
    }

    /**
     * Writes attendees, the same field as setAttendees.
     */
    public void setCustomDetailList(ArrayList<Attendee> attendees) {
        this.attendees = attendees;
    }

    public void setCustomDetails(ArrayList<AttendeeField> customDetails) {
        this.customDetails = customDetails;
    }

    public ArrayList<Itinerary> getExtraCharges() {
        return extraCharges;
    }

    public void setExtraCharges(ArrayList<Itinerary> extraCharges) {
        this.extraCharges = extraCharges;
    }

    public String getExtraChargesTotal() {
        return extraChargesTotal;
    }

    public void setExtraChargesTotal(String extraChargesTotal) {
        this.extraChargesTotal = extraChargesTotal;
    }

    /**
     * The organiser addresses the confirmation is also sent to ("sendorganiseremails"), in order.
     */
    ArrayList<String> sendOrganiserEmails = new ArrayList<>();

    /**
     * Appends; duplicates and nulls are added as given. The list starts empty rather than null, so
     * no null check is needed before adding.
     */
    public void addSendOrganiserEmail(String email) {
        this.sendOrganiserEmails.add(email);
    }

    /**
     * Same append as addSendOrganiserEmail.
     */
    public void addOrganiserEmail(String email) {
        this.sendOrganiserEmails.add(email);
    }

    /**
     * Despite the set prefix this appends rather than replaces, so calling it twice with one
     * address stores it twice.
     */
    public void setSendOrganiserEmail(String email) {
        this.sendOrganiserEmails.add(email);
    }

    /**
     * The tax lines shown under the first extra charge: that charge's breakdown ("details") as name
     * / amount rows.
     */
    public ArrayList<Option> getTaxCharges() {
        // Returns null, not an empty list, when there are no extra charges or the first one has no
        // breakdown; an empty breakdown gives an empty list instead.
        if (extraCharges == null || extraCharges.isEmpty()
                || extraCharges.get(0).getStops() == null) {
            return null;
        }
        // A new list is built on each call, so changes to it do not touch the charge's breakdown.
        ArrayList<Option> taxes = new ArrayList<>();
        // Only the first charge is read and the others are skipped. Each detail becomes one
        // Option, with its first part as key and its second as value. For example, details (VAT,
        // 5.00) and (Service, 2.00) give two Options, VAT to 5.00 and Service to 2.00, in that
        // order.
        for (TwoFieldInfo detail : extraCharges.get(0).getStops()) {
            Option option = new Option();
            option.key = detail.getFirst();
            option.value = detail.getSecond();
            taxes.add(option);
        }
        return taxes;
    }

}
