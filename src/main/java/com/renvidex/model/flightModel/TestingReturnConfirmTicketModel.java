/*
 * Holds a booking-confirmation record as a tree of plain data holders: the outer object carries an
 * order id, a status text and a list of itineraries. Each itinerary groups a fare, fare rules,
 * passengers and flight segments, and segments and passengers branch further into airline,
 * airport, ticket, per-segment extras and fare breakdown objects. Data enters only through setters
 * and leaves through getters; no method computes, checks or converts a value. Setters store the
 * references they receive, so lists and nested objects stay shared with whoever passed them in.
 * Only the outer class and FareRules implement Android's Parcelable, and each has its own CREATOR.
 */
package com.renvidex.model.flightModel;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level model that Android can pass as a Parcelable, for example in an Intent extra. It
 * exposes three fields through getters and setters, and the parcel constructor together with
 * writeToParcel define what travels across a parcel boundary.
 */
public class TestingReturnConfirmTicketModel implements Parcelable {
    /**
     * Keeps the exact list reference given to setFlightItinerary, in the caller's order; it stays
     * null until that setter runs.
     */
    private List<FlightItinerary> flightItinerary;
    /**
     * A primitive int, so it reads 0 both before any setter call and after an explicit
     * setOrderid(0); the two cases cannot be told apart from this object.
     */
    private int orderid;
    /**
     * Free text with no accepted values listed here; null until setStatus is called.
     */
    private String status;

    protected TestingReturnConfirmTicketModel(Parcel in) {
    }

    /**
     * Android finds this public static CREATOR by name when unparcelling. createFromParcel hands
     * the Parcel to the protected constructor, and newArray builds typed arrays for parcelled
     * collections of this class.
     */
    public static final Creator<TestingReturnConfirmTicketModel> CREATOR = new Creator<TestingReturnConfirmTicketModel>() {
        @Override
        public TestingReturnConfirmTicketModel createFromParcel(Parcel in) {
            return new TestingReturnConfirmTicketModel(in);
        }

        @Override
        public TestingReturnConfirmTicketModel[] newArray(int size) {
            // The new array holds only null slots of the requested length; the framework fills
            // them afterwards.
            return new TestingReturnConfirmTicketModel[size];
        }
    };

    /**
     * Returns the stored reference, not a copy, so edits made through the returned list change
     * this model as well.
     */
    public List<FlightItinerary> getFlightItinerary() {
        return flightItinerary;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The parameter is named like the nested FlightItinerary class. In an expression Java resolves
     * that name to the parameter, while inside the List type argument it still means the class.
     * The list is stored without copying, so later changes to the caller's list are visible
     * through getFlightItinerary.
     */
    public void setFlightItinerary(List<FlightItinerary> FlightItinerary) {
        this.flightItinerary = FlightItinerary;
    }

    /**
     * Any int is accepted, including 0 and negative numbers, with no range check.
     */
    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One itinerary of the booking, holding route, invoice, fare, passengers and segments. Unlike
     * the outer class and FareRules it does not implement Parcelable and has no Parcel
     * constructor, so its values are populated only through its setters.
     */
    public static class FlightItinerary {
        /**
         * The String fields here start as null and the int and boolean fields start at 0 and false
         * until their setters are called.
         */
        private String AirlineCode;
        private String AirlineRemark;
        private String AirlineTollFreeNo;
        private boolean BookingAllowedForRoamer;
        private int BookingId;
        /**
         * CancellationCharges, CreditNoteCreatedOn and CreditNoteNo are typed as Object, so they
         * can hold a value of any class or null. Code reading them must check the runtime type
         * with instanceof before casting, because a wrong cast throws ClassCastException.
         */
        private Object CancellationCharges;
        private Object CreditNoteCreatedOn;
        private Object CreditNoteNo;
        private String Destination;
        /**
         * The field shares the simple name Fare with its nested type. Where the name appears as a
         * type it means the class Fare, and in an expression such as Fare.getTax() Java picks this
         * field, because a variable wins over a type of the same name.
         */
        private Fare Fare;
        /**
         * A list of the Parcelable FareRules type; stored exactly as passed, with no length or
         * null-element check.
         */
        private List<FareRules> FareRules;
        private String FareType;
        /**
         * An int holds no fractional part, while Fare stores OfferedFare, OtherCharges and
         * PublishedFare as doubles. An amount like 1500.75 fits those doubles but can only reach
         * this field after its fraction is dropped.
         */
        private int InvoiceAmount;
        private String InvoiceCreatedOn;
        private String InvoiceNo;
        /**
         * InvoiceStatus is a plain int code with no range check; it reads 0 until set.
         */
        private int InvoiceStatus;
        /**
         * IsDomestic, IsLCC, IsManual and NonRefundable read false until their setters run, so an
         * unset flag cannot be told apart from an explicit false.
         */
        private boolean IsDomestic;
        private boolean IsLCC;
        private boolean IsManual;
        private String IssuancePcc;
        /**
         * LastTicketDate is kept as raw text. Nothing here parses it, so any format, the empty
         * string or null is stored as given.
         */
        private String LastTicketDate;
        private boolean NonRefundable;
        private String Origin;
        private String PNR;
        /**
         * ParentBookingId sits next to BookingId, but no code here relates the two; each is set on
         * its own.
         */
        private int ParentBookingId;
        /**
         * The field Passenger has the same name as the nested Passenger class. The same
         * variable-over-type resolution that applies to Fare applies here and to Segments.
         */
        private List<Passenger> Passenger;
        private String Remarks;
        /**
         * Segment order is whatever order the caller's list has; nothing here sorts it or checks
         * it against Origin and Destination.
         */
        private List<Segments> Segments;
        /**
         * Source, Status and TripIndicator are separate int codes that default to 0. The segment
         * class has its own TripIndicator, and nothing ties the two values together.
         */
        private int Source;
        private int Status;
        private int TripIndicator;
        private String ValidatingAirlineCode;

        /**
         * Every getter in this class returns the stored value or reference directly. There is no
         * lazy creation, so a list or object field that was never set comes back as null.
         */
        public String getAirlineCode() {
            return AirlineCode;
        }

        public String getAirlineRemark() {
            return AirlineRemark;
        }

        public String getAirlineTollFreeNo() {
            return AirlineTollFreeNo;
        }

        /**
         * BookingId defaults to 0 before setBookingId is called.
         */
        public int getBookingId() {
            return BookingId;
        }

        public Object getCancellationCharges() {
            return CancellationCharges;
        }

        public Object getCreditNoteCreatedOn() {
            return CreditNoteCreatedOn;
        }

        public Object getCreditNoteNo() {
            return CreditNoteNo;
        }

        public String getDestination() {
            return Destination;
        }

        /**
         * The returned Fare is the itinerary's own instance, so changes made through it are seen
         * by every holder of this itinerary.
         */
        public Fare getFare() {
            return Fare;
        }

        /**
         * Returns the same list reference that setFareRules stored, or null.
         */
        public List<FareRules> getFareRules() {
            return FareRules;
        }

        public String getFareType() {
            return FareType;
        }

        public int getInvoiceAmount() {
            return InvoiceAmount;
        }

        public String getInvoiceCreatedOn() {
            return InvoiceCreatedOn;
        }

        public String getInvoiceNo() {
            return InvoiceNo;
        }

        public int getInvoiceStatus() {
            return InvoiceStatus;

        }

        public String getIssuancePcc() {
            return IssuancePcc;
        }

        public String getLastTicketDate() {
            return LastTicketDate;
        }

        public String getOrigin() {
            return Origin;
        }

        public String getPNR() {
            return PNR;
        }

        public int getParentBookingId() {
            return ParentBookingId;
        }

        /**
         * The returned list holds Passenger entries, each with its own FareX fare, which is a
         * separate type from the Fare returned by getFare.
         */
        public List<Passenger> getPassenger() {
            return Passenger;
        }

        public String getRemarks() {
            return Remarks;
        }

        /**
         * Returns the stored segment list as is; null if setSegments was never called.
         */
        public List<Segments> getSegments() {
            return Segments;
        }

        public int getSource() {
            return Source;
        }

        public int getStatus() {
            return Status;
        }

        public int getTripIndicator() {
            return TripIndicator;
        }

        public String getValidatingAirlineCode() {
            return ValidatingAirlineCode;
        }

        /**
         * Boolean getters use the is prefix on the field name, which yields names such as
         * isIsDomestic; callers must use those exact names.
         */
        public boolean isBookingAllowedForRoamer() {
            return BookingAllowedForRoamer;
        }

        public boolean isIsDomestic() {
            return IsDomestic;
        }

        public boolean isIsLCC() {
            return IsLCC;
        }

        public boolean isIsManual() {
            return IsManual;
        }

        public boolean isNonRefundable() {
            return NonRefundable;
        }

        /**
         * Every setter in this class assigns its argument directly. Null is accepted and nothing
         * is trimmed, validated or copied.
         */
        public void setAirlineCode(String AirlineCode) {
            this.AirlineCode = AirlineCode;
        }

        public void setAirlineRemark(String AirlineRemark) {
            this.AirlineRemark = AirlineRemark;
        }

        public void setAirlineTollFreeNo(String AirlineTollFreeNo) {
            this.AirlineTollFreeNo = AirlineTollFreeNo;
        }

        public void setBookingAllowedForRoamer(boolean BookingAllowedForRoamer) {
            this.BookingAllowedForRoamer = BookingAllowedForRoamer;
        }

        public void setBookingId(int BookingId) {
            this.BookingId = BookingId;
        }

        /**
         * Any object may be stored here, since the parameter type is Object.
         */
        public void setCancellationCharges(Object CancellationCharges) {
            this.CancellationCharges = CancellationCharges;
        }

        public void setCreditNoteCreatedOn(Object CreditNoteCreatedOn) {
            this.CreditNoteCreatedOn = CreditNoteCreatedOn;
        }

        public void setCreditNoteNo(Object CreditNoteNo) {
            this.CreditNoteNo = CreditNoteNo;
        }

        public void setDestination(String Destination) {
            this.Destination = Destination;
        }

        /**
         * Replaces the fare reference; the previous Fare object is not changed.
         */
        public void setFare(Fare Fare) {
            this.Fare = Fare;
        }

        /**
         * The list is stored by reference, so elements added to it later by the caller also show
         * up in getFareRules.
         */
        public void setFareRules(List<FareRules> FareRules) {
            this.FareRules = FareRules;
        }

        public void setFareType(String FareType) {
            this.FareType = FareType;
        }

        /**
         * The parameter is an int, so callers holding a double must convert it first, and that
         * conversion truncates toward zero.
         */
        public void setInvoiceAmount(int InvoiceAmount) {
            this.InvoiceAmount = InvoiceAmount;
        }

        public void setInvoiceCreatedOn(String InvoiceCreatedOn) {
            this.InvoiceCreatedOn = InvoiceCreatedOn;
        }

        public void setInvoiceNo(String InvoiceNo) {
            this.InvoiceNo = InvoiceNo;
        }

        public void setInvoiceStatus(int InvoiceStatus) {
            this.InvoiceStatus = InvoiceStatus;
        }

        public void setIsDomestic(boolean IsDomestic) {
            this.IsDomestic = IsDomestic;
        }

        public void setIsLCC(boolean IsLCC) {
            this.IsLCC = IsLCC;
        }

        public void setIsManual(boolean IsManual) {
            this.IsManual = IsManual;
        }

        public void setIssuancePcc(String IssuancePcc) {
            this.IssuancePcc = IssuancePcc;
        }

        public void setLastTicketDate(String LastTicketDate) {
            this.LastTicketDate = LastTicketDate;
        }

        public void setNonRefundable(boolean NonRefundable) {
            this.NonRefundable = NonRefundable;
        }

        public void setOrigin(String Origin) {
            this.Origin = Origin;
        }

        public void setPNR(String PNR) {
            this.PNR = PNR;
        }

        public void setParentBookingId(int ParentBookingId) {
            this.ParentBookingId = ParentBookingId;
        }

        /**
         * Stores the caller's list as given; nothing here requires exactly one passenger with
         * IsLeadPax set.
         */
        public void setPassenger(List<Passenger> Passenger) {
            this.Passenger = Passenger;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        /**
         * Keeps the caller's segment list without copying or reordering it.
         */
        public void setSegments(List<Segments> Segments) {
            this.Segments = Segments;
        }

        public void setSource(int Source) {
            this.Source = Source;
        }

        /**
         * Overwrites the int status code; no transition between values is checked.
         */
        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setTripIndicator(int TripIndicator) {
            this.TripIndicator = TripIndicator;
        }

        public void setValidatingAirlineCode(String ValidatingAirlineCode) {
            this.ValidatingAirlineCode = ValidatingAirlineCode;
        }

        /**
         * The lint annotation silences the ParcelCreator check for this class only. FareRules is
         * the one nested type that implements Parcelable, carrying six string fields through its
         * parcel constructor and writeToParcel.
         */
        @SuppressLint("ParcelCreator")
        public static class FareRules implements Parcelable {
            /**
             * These six String fields are the entire parcelled state of a FareRules; a field added
             * later travels only if both writeToParcel and the Parcel constructor handle it.
             */
            private String Origin;
            private String Destination;
            private String Airline;
            private String FareBasisCode;
            private String FareRuleDetail;
            private String FareRestriction;

            /**
             * Plain accessors over the six strings; each returns null if the field was never set
             * or was unparcelled from a null.
             */
            public String getAirline() {
                return Airline;
            }

            public String getDestination() {
                return Destination;
            }

            public String getFareBasisCode() {
                return FareBasisCode;
            }

            public String getFareRestriction() {
                return FareRestriction;
            }

            public String getFareRuleDetail() {
                return FareRuleDetail;
            }

            public String getOrigin() {
                return Origin;
            }

            /**
             * Setters accept null, and Parcel.writeString handles null by writing a marker that
             * readString turns back into null.
             */
            public void setAirline(String Airline) {
                this.Airline = Airline;
            }

            public void setDestination(String Destination) {
                this.Destination = Destination;
            }

            public void setFareBasisCode(String FareBasisCode) {
                this.FareBasisCode = FareBasisCode;
            }

            public void setFareRestriction(String FareRestriction) {
                this.FareRestriction = FareRestriction;
            }

            public void setFareRuleDetail(String FareRuleDetail) {
                this.FareRuleDetail = FareRuleDetail;
            }

            public void setOrigin(String Origin) {
                this.Origin = Origin;
            }

            /**
             * Android uses this CREATOR, by its required public static name, to rebuild FareRules
             * objects and arrays when a parcel holds them, for example inside a list written with
             * writeTypedList.
             */
            public static final Creator<FareRules> CREATOR = new Creator<FareRules>() {
                @Override
                public FareRules createFromParcel(Parcel in) {
                    // Calls the package-private Parcel constructor, which consumes the six strings
                    // in the order writeToParcel wrote them.
                    return new FareRules(in);
                }

                @Override
                public FareRules[] newArray(int size) {
                    // Returns an array of nulls of the given length for the framework to fill.
                    return new FareRules[size];
                }
            };



            /**
             * Reads the strings back positionally, because a Parcel has no field names. If
             * writeToParcel wrote Origin "A" then Destination "B", the first readString returns
             * "A" into Origin and the second returns "B" into Destination. Swapping two reads here
             * without swapping the writes would silently put each value in the other field.
             */
            FareRules(Parcel in) {
                // The read order here must stay identical to the write order in writeToParcel,
                // field by field.
                Origin = in.readString();
                Destination = in.readString();
                Airline = in.readString();
                FareBasisCode = in.readString();
                FareRuleDetail = in.readString();
                FareRestriction = in.readString();
            }
            /**
             * Writes the six strings in the same fixed order the constructor reads them. The flags
             * argument is not consulted, because string values need no special write mode.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Origin goes first, so it must also be the first value the Parcel constructor
                // reads.
                dest.writeString(Origin);
                dest.writeString(Destination);
                dest.writeString(Airline);
                dest.writeString(FareBasisCode);
                dest.writeString(FareRuleDetail);
                dest.writeString(FareRestriction);
            }

            /**
             * Returns 0 because the flattened form holds only strings and no file descriptors, so
             * the CONTENTS_FILE_DESCRIPTOR bit is not set.
             */
            @Override
            public int describeContents() {
                return 0;
            }


        }

        /**
         * One flight leg, holding airline details, origin and destination endpoints, timing
         * numbers, stop information and status text. Like the other plain holders it has only
         * getters and setters.
         */
        public static class Segments {
            /**
             * AccumulatedDuration, Duration and GroundTime are ints stored exactly as given; no
             * method here converts units or sums them.
             */
            private int AccumulatedDuration;
            /**
             * The field Airline is named like its type, the nested Airline class; in expressions
             * the name refers to this field.
             */
            private Airline Airline;
            private String AirlinePNR;
            /**
             * Baggage and CabinBaggage are typed as Object, so any value or null can be stored and
             * readers must check the type before casting.
             */
            private Object Baggage;
            private Object CabinBaggage;
            private String Craft;
            /**
             * The Destination field holds the nested Destination type, whose airport is an
             * AirportX, not the Origin.Airport class.
             */
            private Destination Destination;
            private int Duration;
            /**
             * FlightStatus and Status are two independent strings; setting one does not touch the
             * other.
             */
            private String FlightStatus;
            private int GroundTime;
            private boolean IsETicketEligible;
            private int Mile;
            /**
             * The Origin field holds the nested Origin type, whose airport is an Origin.Airport.
             */
            private Origin Origin;
            private String Remark;
            private int SegmentIndicator;
            private String Status;
            /**
             * StopOver and StopPoint are set independently, so nothing prevents StopOver from
             * being false while StopPoint holds text.
             */
            private boolean StopOver;
            private String StopPoint;
            /**
             * StopPointArrivalTime and StopPointDepartureTime are Object-typed, unlike the String
             * times on Origin and Destination, so no format is implied.
             */
            private Object StopPointArrivalTime;
            private Object StopPointDepartureTime;
            /**
             * This TripIndicator belongs to the segment and is separate from the itinerary-level
             * TripIndicator.
             */
            private int TripIndicator;
            /**
             * flightduration is a String kept apart from the int Duration; updating one never
             * updates the other, so the two can disagree.
             */
            private String flightduration;

            /**
             * Returns the stored int as is; 0 if never set.
             */
            public int getAccumulatedDuration() {
                return AccumulatedDuration;
            }

            public Airline getAirline() {
                return Airline;
            }

            public String getAirlinePNR() {
                return AirlinePNR;
            }

            public Object getBaggage() {
                return Baggage;
            }

            public Object getCabinBaggage() {
                return CabinBaggage;
            }

            public String getCraft() {
                return Craft;
            }

            /**
             * The returned Destination is the stored instance, so changing its airport or arrival
             * time also changes this segment.
             */
            public Destination getDestination() {
                return Destination;
            }

            public int getDuration() {
                return Duration;
            }

            public String getFlightStatus() {
                return FlightStatus;
            }

            /**
             * The getter name capitalizes only the first letter of the lowercase field
             * flightduration.
             */
            public String getFlightduration() {
                return flightduration;
            }

            public int getGroundTime() {
                return GroundTime;
            }

            public int getMile() {
                return Mile;
            }

            public Origin getOrigin() {
                return Origin;
            }

            public String getRemark() {
                return Remark;
            }

            public int getSegmentIndicator() {
                return SegmentIndicator;
            }

            public String getStatus() {
                return Status;
            }

            public String getStopPoint() {
                return StopPoint;
            }

            public Object getStopPointArrivalTime() {
                return StopPointArrivalTime;
            }

            public Object getStopPointDepartureTime() {
                return StopPointDepartureTime;
            }

            public int getTripIndicator() {
                return TripIndicator;
            }

            /**
             * Reads false until setIsETicketEligible(true) is called.
             */
            public boolean isIsETicketEligible() {
                return IsETicketEligible;
            }

            public boolean isStopOver() {
                return StopOver;
            }

            /**
             * The value is stored unchanged; nothing recalculates it from Duration or GroundTime.
             */
            public void setAccumulatedDuration(int AccumulatedDuration) {
                this.AccumulatedDuration = AccumulatedDuration;
            }

            public void setAirline(Airline Airline) {
                this.Airline = Airline;
            }

            public void setAirlinePNR(String AirlinePNR) {
                this.AirlinePNR = AirlinePNR;
            }

            /**
             * Accepts any object, because the parameter type is Object.
             */
            public void setBaggage(Object Baggage) {
                this.Baggage = Baggage;
            }

            public void setCabinBaggage(Object CabinBaggage) {
                this.CabinBaggage = CabinBaggage;
            }

            public void setCraft(String Craft) {
                this.Craft = Craft;
            }

            public void setDestination(Destination Destination) {
                this.Destination = Destination;
            }

            public void setDuration(int Duration) {
                this.Duration = Duration;
            }

            public void setFlightStatus(String FlightStatus) {
                this.FlightStatus = FlightStatus;
            }

            /**
             * Changing this text leaves the int Duration as it was.
             */
            public void setFlightduration(String flightduration) {
                this.flightduration = flightduration;
            }

            public void setGroundTime(int GroundTime) {
                this.GroundTime = GroundTime;
            }

            public void setIsETicketEligible(boolean IsETicketEligible) {
                this.IsETicketEligible = IsETicketEligible;
            }

            public void setMile(int Mile) {
                this.Mile = Mile;
            }

            /**
             * Only an Origin instance fits here; an Origin.Airport or AirportX must first be
             * wrapped in an Origin.
             */
            public void setOrigin(Origin Origin) {
                this.Origin = Origin;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public void setSegmentIndicator(int SegmentIndicator) {
                this.SegmentIndicator = SegmentIndicator;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public void setStopOver(boolean StopOver) {
                this.StopOver = StopOver;
            }

            public void setStopPoint(String StopPoint) {
                this.StopPoint = StopPoint;
            }

            /**
             * Accepts any object, keeping the Object typing of the field.
             */
            public void setStopPointArrivalTime(Object StopPointArrivalTime) {
                this.StopPointArrivalTime = StopPointArrivalTime;
            }

            public void setStopPointDepartureTime(Object StopPointDepartureTime) {
                this.StopPointDepartureTime = StopPointDepartureTime;
            }

            public void setTripIndicator(int TripIndicator) {
                this.TripIndicator = TripIndicator;
            }

            /**
             * Arrival endpoint of a segment, pairing an AirportX with the ArrTime text.
             */
            public static class Destination {
                private AirportX Airport;
                /**
                 * ArrTime is stored as raw text and never parsed here, so any format passes
                 * through.
                 */
                private String ArrTime;

                /**
                 * Returns null until setAirport has been called with an AirportX.
                 */
                public AirportX getAirport() {
                    return Airport;
                }

                public String getArrTime() {
                    return ArrTime;
                }

                public void setAirport(AirportX Airport) {
                    this.Airport = Airport;
                }

                public void setArrTime(String ArrTime) {
                    this.ArrTime = ArrTime;
                }

                /**
                 * Has the same seven String fields as Origin.Airport but is a separate class, so
                 * an instance of one cannot be assigned where the other is expected; copying
                 * between them means moving each field by hand.
                 */
                public static class AirportX {
                    private String AirportCode;
                    private String AirportName;
                    private String CityCode;
                    private String CityName;
                    private String CountryCode;
                    private String CountryName;
                    /**
                     * Terminal is free text and may be null or empty when unset.
                     */
                    private String Terminal;

                    /**
                     * Plain accessors and mutators over the seven strings, with no normalization
                     * of case or whitespace.
                     */
                    public String getAirportCode() {
                        return AirportCode;
                    }

                    public String getAirportName() {
                        return AirportName;
                    }

                    public String getCityCode() {
                        return CityCode;
                    }

                    public String getCityName() {
                        return CityName;
                    }

                    public String getCountryCode() {
                        return CountryCode;
                    }

                    public String getCountryName() {
                        return CountryName;
                    }

                    public String getTerminal() {
                        return Terminal;
                    }

                    public void setAirportCode(String AirportCode) {
                        this.AirportCode = AirportCode;
                    }

                    public void setAirportName(String AirportName) {
                        this.AirportName = AirportName;
                    }

                    public void setCityCode(String CityCode) {
                        this.CityCode = CityCode;
                    }

                    public void setCityName(String CityName) {
                        this.CityName = CityName;
                    }

                    public void setCountryCode(String CountryCode) {
                        this.CountryCode = CountryCode;
                    }

                    public void setCountryName(String CountryName) {
                        this.CountryName = CountryName;
                    }

                    public void setTerminal(String Terminal) {
                        this.Terminal = Terminal;
                    }
                }
            }

            /**
             * Carrier details of a segment, held as five strings.
             */
            public static class Airline {
                private String AirlineCode;
                private String AirlineName;
                private String FareClass;
                private String FlightNumber;
                /**
                 * OperatingCarrier is independent of AirlineCode; nothing compares or links them.
                 */
                private String OperatingCarrier;

                public String getAirlineCode() {
                    return AirlineCode;
                }

                public String getAirlineName() {
                    return AirlineName;
                }

                public String getFareClass() {
                    return FareClass;
                }

                /**
                 * FlightNumber is a String, so leading zeros and letters survive exactly as
                 * stored.
                 */
                public String getFlightNumber() {
                    return FlightNumber;
                }

                public String getOperatingCarrier() {
                    return OperatingCarrier;
                }

                public void setAirlineCode(String AirlineCode) {
                    this.AirlineCode = AirlineCode;
                }

                public void setAirlineName(String AirlineName) {
                    this.AirlineName = AirlineName;
                }

                public void setFareClass(String FareClass) {
                    this.FareClass = FareClass;
                }

                public void setFlightNumber(String FlightNumber) {
                    this.FlightNumber = FlightNumber;
                }

                public void setOperatingCarrier(String OperatingCarrier) {
                    this.OperatingCarrier = OperatingCarrier;
                }
            }

            /**
             * Departure endpoint of a segment, pairing an Origin.Airport with the DepTime text.
             */
            public static class Origin {
                private Airport Airport;
                /**
                 * DepTime is raw text, like ArrTime on Destination, and is not parsed here.
                 */
                private String DepTime;

                public Airport getAirport() {
                    return Airport;
                }

                public String getDepTime() {
                    return DepTime;
                }

                public void setAirport(Airport Airport) {
                    this.Airport = Airport;
                }

                public void setDepTime(String DepTime) {
                    this.DepTime = DepTime;
                }

                /**
                 * Departure airport details; same field set as Destination.AirportX but a distinct
                 * type.
                 */
                public static class Airport {
                    private String AirportCode;
                    private String AirportName;
                    private String CityCode;
                    private String CityName;
                    private String CountryCode;
                    private String CountryName;
                    private String Terminal;

                    /**
                     * Getters return the stored strings directly, or null when unset.
                     */
                    public String getAirportCode() {
                        return AirportCode;
                    }

                    public String getAirportName() {
                        return AirportName;
                    }

                    public String getCityCode() {
                        return CityCode;
                    }

                    public String getCityName() {
                        return CityName;
                    }

                    public String getCountryCode() {
                        return CountryCode;
                    }

                    public String getCountryName() {
                        return CountryName;
                    }

                    public String getTerminal() {
                        return Terminal;
                    }

                    /**
                     * Setters store each string as given, including null.
                     */
                    public void setAirportCode(String AirportCode) {
                        this.AirportCode = AirportCode;
                    }

                    public void setAirportName(String AirportName) {
                        this.AirportName = AirportName;
                    }

                    public void setCityCode(String CityCode) {
                        this.CityCode = CityCode;
                    }

                    public void setCityName(String CityName) {
                        this.CityName = CityName;
                    }

                    public void setCountryCode(String CountryCode) {
                        this.CountryCode = CountryCode;
                    }

                    public void setCountryName(String CountryName) {
                        this.CountryName = CountryName;
                    }

                    public void setTerminal(String Terminal) {
                        this.Terminal = Terminal;
                    }
                }
            }
        }

        /**
         * One traveller on an itinerary, holding contact details, identity data, a FareX fare
         * breakdown, a ticket, per-segment extras and a raw Ssr list.
         */
        public static class Passenger {
            private String AddressLine1;
            private String City;
            private String ContactNo;
            private String CountryCode;
            private String Email;
            /**
             * FFAirlineCode and FFNumber are typed as Object, so readers must check the runtime
             * type before treating either as text.
             */
            private Object FFAirlineCode;
            private Object FFNumber;
            /**
             * Despite the field name Fare, this holds a FareX, not the itinerary's Fare class;
             * code that moves a fare between an itinerary and a passenger must copy it field by
             * field.
             */
            private FareX Fare;
            private String FirstName;
            /**
             * Gender and PaxType are int codes with no range check and default to 0.
             */
            private int Gender;
            /**
             * A per-passenger flag; nothing in this class or its list holder keeps it true for
             * exactly one passenger.
             */
            private boolean IsLeadPax;
            private String LastName;
            private String Nationality;
            private String PassportNo;
            /**
             * PaxId defaults to 0 and is not checked for uniqueness across the passenger list.
             */
            private int PaxId;
            private int PaxType;
            /**
             * Nothing ties the length of this list to the number of Segments on the itinerary, so
             * callers matching them by index must check both sizes.
             */
            private List<SegmentAdditionalInfo> SegmentAdditionalInfo;
            /**
             * The wildcard List<?> means elements come out as Object, and through this reference
             * only null can be added.
             */
            private List<?> Ssr;
            private Ticket Ticket;
            private String Title;

            public String getAddressLine1() {
                return AddressLine1;
            }

            public String getCity() {
                return City;
            }

            public String getContactNo() {
                return ContactNo;
            }

            public String getCountryCode() {
                return CountryCode;
            }

            public String getEmail() {
                return Email;
            }

            public Object getFFAirlineCode() {
                return FFAirlineCode;
            }

            public Object getFFNumber() {
                return FFNumber;
            }

            /**
             * The return type is FareX, so code written against Fare from getFare on the itinerary
             * will not compile against this result.
             */
            public FareX getFare() {
                return Fare;
            }

            public String getFirstName() {
                return FirstName;
            }

            public int getGender() {
                return Gender;
            }

            public String getLastName() {
                return LastName;
            }

            public String getNationality() {
                return Nationality;
            }

            public String getPassportNo() {
                return PassportNo;
            }

            public int getPaxId() {
                return PaxId;
            }

            public int getPaxType() {
                return PaxType;
            }

            public List<SegmentAdditionalInfo> getSegmentAdditionalInfo() {
                return SegmentAdditionalInfo;
            }

            /**
             * Returns the wildcard list, so each element has to be cast by the caller.
             */
            public List<?> getSsr() {
                return Ssr;
            }

            /**
             * Returns the stored Ticket, or null if setTicket was never called.
             */
            public Ticket getTicket() {
                return Ticket;
            }

            public String getTitle() {
                return Title;
            }

            public boolean isIsLeadPax() {
                return IsLeadPax;
            }

            public void setAddressLine1(String AddressLine1) {
                this.AddressLine1 = AddressLine1;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public void setContactNo(String ContactNo) {
                this.ContactNo = ContactNo;
            }

            public void setCountryCode(String CountryCode) {
                this.CountryCode = CountryCode;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public void setFFAirlineCode(Object FFAirlineCode) {
                this.FFAirlineCode = FFAirlineCode;
            }

            public void setFFNumber(Object FFNumber) {
                this.FFNumber = FFNumber;
            }

            /**
             * Only a FareX is accepted here; a Fare instance will not compile.
             */
            public void setFare(FareX Fare) {
                this.Fare = Fare;
            }

            public void setFirstName(String FirstName) {
                this.FirstName = FirstName;
            }

            public void setGender(int Gender) {
                this.Gender = Gender;
            }

            /**
             * Sets only this passenger's flag; other passengers in the same list are not changed.
             */
            public void setIsLeadPax(boolean IsLeadPax) {
                this.IsLeadPax = IsLeadPax;
            }

            public void setLastName(String LastName) {
                this.LastName = LastName;
            }

            public void setNationality(String Nationality) {
                this.Nationality = Nationality;
            }

            public void setPassportNo(String PassportNo) {
                this.PassportNo = PassportNo;
            }

            public void setPaxId(int PaxId) {
                this.PaxId = PaxId;
            }

            public void setPaxType(int PaxType) {
                this.PaxType = PaxType;
            }

            /**
             * The list is stored by reference and may be of any length, including empty.
             */
            public void setSegmentAdditionalInfo(List<SegmentAdditionalInfo> SegmentAdditionalInfo) {
                this.SegmentAdditionalInfo = SegmentAdditionalInfo;
            }

            /**
             * Any list type is accepted because of the wildcard, for example a List<String> or a
             * List<Integer>.
             */
            public void setSsr(List<?> Ssr) {
                this.Ssr = Ssr;
            }

            public void setTicket(Ticket Ticket) {
                this.Ticket = Ticket;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            /**
             * Per-segment extras for one passenger, such as baggage, meal and seat, held entirely
             * as strings.
             */
            public static class SegmentAdditionalInfo {
                /**
                 * Baggage here is a String, while Segments.Baggage is an Object; the two are
                 * separate values.
                 */
                private String Baggage;
                private String FareBasis;
                private String Meal;
                private String NVA;
                private String NVB;
                private String Seat;
                private String SpecialService;

                /**
                 * Getters return the stored strings unchanged, or null when unset.
                 */
                public String getBaggage() {
                    return Baggage;
                }

                public String getFareBasis() {
                    return FareBasis;
                }

                public String getMeal() {
                    return Meal;
                }

                public String getNVA() {
                    return NVA;
                }

                public String getNVB() {
                    return NVB;
                }

                public String getSeat() {
                    return Seat;
                }

                public String getSpecialService() {
                    return SpecialService;
                }

                /**
                 * Setters store each value without parsing it.
                 */
                public void setBaggage(String Baggage) {
                    this.Baggage = Baggage;
                }

                public void setFareBasis(String FareBasis) {
                    this.FareBasis = FareBasis;
                }

                public void setMeal(String Meal) {
                    this.Meal = Meal;
                }

                public void setNVA(String NVA) {
                    this.NVA = NVA;
                }

                public void setNVB(String NVB) {
                    this.NVB = NVB;
                }

                public void setSeat(String Seat) {
                    this.Seat = Seat;
                }

                public void setSpecialService(String SpecialService) {
                    this.SpecialService = SpecialService;
                }
            }

            /**
             * Ticket details for one passenger, mostly strings plus an int TicketId.
             */
            public static class Ticket {
                private String ConjunctionNumber;
                private String IssueDate;
                private String Remarks;
                private String ServiceFeeDisplayType;
                private String Status;
                /**
                 * TicketId is an int defaulting to 0, while TicketNumber is a String that keeps
                 * its exact characters, leading zeros included.
                 */
                private int TicketId;
                private String TicketNumber;
                private String TicketType;
                /**
                 * ValidatingAirline here and ValidatingAirlineCode on the itinerary are set
                 * independently.
                 */
                private String ValidatingAirline;

                /**
                 * Plain getters returning stored values; none derive or format anything.
                 */
                public String getConjunctionNumber() {
                    return ConjunctionNumber;
                }

                public String getIssueDate() {
                    return IssueDate;
                }

                public String getRemarks() {
                    return Remarks;
                }

                public String getServiceFeeDisplayType() {
                    return ServiceFeeDisplayType;
                }

                public String getStatus() {
                    return Status;
                }

                public int getTicketId() {
                    return TicketId;
                }

                public String getTicketNumber() {
                    return TicketNumber;
                }

                public String getTicketType() {
                    return TicketType;
                }

                public String getValidatingAirline() {
                    return ValidatingAirline;
                }

                /**
                 * Setters assign directly, and null is accepted for every String field.
                 */
                public void setConjunctionNumber(String ConjunctionNumber) {
                    this.ConjunctionNumber = ConjunctionNumber;
                }

                public void setIssueDate(String IssueDate) {
                    this.IssueDate = IssueDate;
                }

                public void setRemarks(String Remarks) {
                    this.Remarks = Remarks;
                }

                public void setServiceFeeDisplayType(String ServiceFeeDisplayType) {
                    this.ServiceFeeDisplayType = ServiceFeeDisplayType;
                }

                public void setStatus(String Status) {
                    this.Status = Status;
                }

                public void setTicketId(int TicketId) {
                    this.TicketId = TicketId;
                }

                public void setTicketNumber(String TicketNumber) {
                    this.TicketNumber = TicketNumber;
                }

                public void setTicketType(String TicketType) {
                    this.TicketType = TicketType;
                }

                public void setValidatingAirline(String ValidatingAirline) {
                    this.ValidatingAirline = ValidatingAirline;
                }
            }

            /**
             * Passenger-level fare breakdown. It has the same members as the itinerary-level Fare
             * but is a distinct class with its own ChargeBUX and TaxBreakupX element types.
             */
            public static class FareX {
                private int AdditionalTxnFeeOfrd;
                private int AdditionalTxnFeePub;
                /**
                 * BaseFare and Tax are ints while OfferedFare and PublishedFare are doubles, so
                 * only those doubles, together with OtherCharges, can keep a fractional amount.
                 */
                private int BaseFare;
                /**
                 * Entries are ChargeBUX pairs, which are not interchangeable with Fare.ChargeBU
                 * even though both hold a key and an int value.
                 */
                private List<ChargeBUX> ChargeBU;
                private int CommissionEarned;
                private String Currency;
                private int Discount;
                private int IncentiveEarned;
                /**
                 * OfferedFare, OtherCharges and PublishedFare are doubles; binary floating point
                 * cannot represent some decimal amounts exactly, so a value such as 0.1 is held as
                 * the nearest double.
                 */
                private double OfferedFare;
                private double OtherCharges;
                private int PGCharge;
                private int PLBEarned;
                private double PublishedFare;
                private int ServiceFee;
                private int Tax;
                /**
                 * Nothing here checks that the breakup values add up to Tax. For instance, entries
                 * of 100 and 50 next to a Tax of 200 are stored exactly as given.
                 */
                private List<TaxBreakupX> TaxBreakup;
                private int TdsOnCommission;
                private int TdsOnIncentive;
                private int TdsOnPLB;
                private int TotalBaggageCharges;
                private int TotalMealCharges;
                private int TotalSeatCharges;
                private int TotalSpecialServiceCharges;
                /**
                 * YQTax is a separate int; it is not derived from Tax or TaxBreakup.
                 */
                private int YQTax;

                /**
                 * Each getter in this class returns its field directly; nothing totals or
                 * cross-checks the amounts.
                 */
                public int getAdditionalTxnFeeOfrd() {
                    return AdditionalTxnFeeOfrd;
                }

                public int getAdditionalTxnFeePub() {
                    return AdditionalTxnFeePub;
                }

                public int getBaseFare() {
                    return BaseFare;
                }

                public List<ChargeBUX> getChargeBU() {
                    return ChargeBU;
                }

                public int getCommissionEarned() {
                    return CommissionEarned;
                }

                public String getCurrency() {
                    return Currency;
                }

                public int getDiscount() {
                    return Discount;
                }

                public int getIncentiveEarned() {
                    return IncentiveEarned;
                }

                /**
                 * Returns the stored double as is, with no rounding.
                 */
                public double getOfferedFare() {
                    return OfferedFare;
                }

                public double getOtherCharges() {
                    return OtherCharges;
                }

                public int getPGCharge() {
                    return PGCharge;
                }

                public int getPLBEarned() {
                    return PLBEarned;
                }

                public double getPublishedFare() {
                    return PublishedFare;
                }

                public int getServiceFee() {
                    return ServiceFee;
                }

                public int getTax() {
                    return Tax;
                }

                public List<TaxBreakupX> getTaxBreakup() {
                    return TaxBreakup;
                }

                public int getTdsOnCommission() {
                    return TdsOnCommission;
                }

                public int getTdsOnIncentive() {
                    return TdsOnIncentive;
                }

                public int getTdsOnPLB() {
                    return TdsOnPLB;
                }

                public int getTotalBaggageCharges() {
                    return TotalBaggageCharges;
                }

                public int getTotalMealCharges() {
                    return TotalMealCharges;
                }

                public int getTotalSeatCharges() {
                    return TotalSeatCharges;
                }

                public int getTotalSpecialServiceCharges() {
                    return TotalSpecialServiceCharges;
                }

                public int getYQTax() {
                    return YQTax;
                }

                /**
                 * Setters store amounts exactly as passed, with no sign or range check, so
                 * negative amounts are accepted.
                 */
                public void setAdditionalTxnFeeOfrd(int AdditionalTxnFeeOfrd) {
                    this.AdditionalTxnFeeOfrd = AdditionalTxnFeeOfrd;
                }

                public void setAdditionalTxnFeePub(int AdditionalTxnFeePub) {
                    this.AdditionalTxnFeePub = AdditionalTxnFeePub;
                }

                public void setBaseFare(int BaseFare) {
                    this.BaseFare = BaseFare;
                }

                /**
                 * Stores the caller's list by reference, so later additions by the caller show
                 * here too.
                 */
                public void setChargeBU(List<ChargeBUX> ChargeBU) {
                    this.ChargeBU = ChargeBU;
                }

                public void setCommissionEarned(int CommissionEarned) {
                    this.CommissionEarned = CommissionEarned;
                }

                public void setCurrency(String Currency) {
                    this.Currency = Currency;
                }

                public void setDiscount(int Discount) {
                    this.Discount = Discount;
                }

                public void setIncentiveEarned(int IncentiveEarned) {
                    this.IncentiveEarned = IncentiveEarned;
                }

                /**
                 * Accepts any double, including NaN and infinities, since no check is made.
                 */
                public void setOfferedFare(double OfferedFare) {
                    this.OfferedFare = OfferedFare;
                }

                public void setOtherCharges(double OtherCharges) {
                    this.OtherCharges = OtherCharges;
                }

                public void setPGCharge(int PGCharge) {
                    this.PGCharge = PGCharge;
                }

                public void setPLBEarned(int PLBEarned) {
                    this.PLBEarned = PLBEarned;
                }

                public void setPublishedFare(double PublishedFare) {
                    this.PublishedFare = PublishedFare;
                }

                public void setServiceFee(int ServiceFee) {
                    this.ServiceFee = ServiceFee;
                }

                public void setTax(int Tax) {
                    this.Tax = Tax;
                }

                public void setTaxBreakup(List<TaxBreakupX> TaxBreakup) {
                    this.TaxBreakup = TaxBreakup;
                }

                public void setTdsOnCommission(int TdsOnCommission) {
                    this.TdsOnCommission = TdsOnCommission;
                }

                public void setTdsOnIncentive(int TdsOnIncentive) {
                    this.TdsOnIncentive = TdsOnIncentive;
                }

                public void setTdsOnPLB(int TdsOnPLB) {
                    this.TdsOnPLB = TdsOnPLB;
                }

                public void setTotalBaggageCharges(int TotalBaggageCharges) {
                    this.TotalBaggageCharges = TotalBaggageCharges;
                }

                public void setTotalMealCharges(int TotalMealCharges) {
                    this.TotalMealCharges = TotalMealCharges;
                }

                public void setTotalSeatCharges(int TotalSeatCharges) {
                    this.TotalSeatCharges = TotalSeatCharges;
                }

                public void setTotalSpecialServiceCharges(int TotalSpecialServiceCharges) {
                    this.TotalSpecialServiceCharges = TotalSpecialServiceCharges;
                }

                public void setYQTax(int YQTax) {
                    this.YQTax = YQTax;
                }

                /**
                 * A key and int value pair. Because pairs sit in a List rather than a map,
                 * duplicate keys are kept as separate entries, and a lookup by key must scan the
                 * list.
                 */
                public static class ChargeBUX {
                    private String key;
                    /**
                     * The value is an int, so a fractional charge must be rounded or truncated by
                     * whoever sets it.
                     */
                    private int value;

                    public String getKey() {
                        return key;
                    }

                    public int getValue() {
                        return value;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }
                }

                /**
                 * Same key and value shape as ChargeBUX but a separate class, so a TaxBreakupX
                 * cannot be placed in a List<ChargeBUX>.
                 */
                public static class TaxBreakupX {
                    private String key;
                    private int value;

                    public String getKey() {
                        return key;
                    }

                    /**
                     * Returns the stored int value, which is 0 if setValue was never called.
                     */
                    public int getValue() {
                        return value;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }
                }
            }
        }

        /**
         * Itinerary-level fare breakdown with the same members as FareX, but its list elements are
         * the nested ChargeBU and TaxBreakup types.
         */
        public static class Fare {
            private int AdditionalTxnFeeOfrd;
            private int AdditionalTxnFeePub;
            private int BaseFare;
            /**
             * Holds ChargeBU pairs, a different element type from FareX's ChargeBUX list.
             */
            private List<ChargeBU> ChargeBU;
            private int CommissionEarned;
            private String Currency;
            private int Discount;
            private int IncentiveEarned;
            /**
             * OfferedFare, OtherCharges and PublishedFare are doubles, while the other amounts
             * here are ints.
             */
            private double OfferedFare;
            private double OtherCharges;
            private int PGCharge;
            private int PLBEarned;
            private double PublishedFare;
            private int ServiceFee;
            private int Tax;
            /**
             * As in FareX, nothing here makes these entries sum to Tax.
             */
            private List<TaxBreakup> TaxBreakup;
            private int TdsOnCommission;
            private int TdsOnIncentive;
            private int TdsOnPLB;
            private int TotalBaggageCharges;
            private int TotalMealCharges;
            private int TotalSeatCharges;
            private int TotalSpecialServiceCharges;
            private int YQTax;

            /**
             * Getters hand back the stored values with no computation; the list getters return the
             * shared references.
             */
            public int getAdditionalTxnFeeOfrd() {
                return AdditionalTxnFeeOfrd;
            }

            public int getAdditionalTxnFeePub() {
                return AdditionalTxnFeePub;
            }

            public int getBaseFare() {
                return BaseFare;
            }

            public List<ChargeBU> getChargeBU() {
                return ChargeBU;
            }

            public int getCommissionEarned() {
                return CommissionEarned;
            }

            public String getCurrency() {
                return Currency;
            }

            public int getDiscount() {
                return Discount;
            }

            public int getIncentiveEarned() {
                return IncentiveEarned;
            }

            /**
             * Returns the stored double without rounding.
             */
            public double getOfferedFare() {
                return OfferedFare;
            }

            public double getOtherCharges() {
                return OtherCharges;
            }

            public int getPGCharge() {
                return PGCharge;
            }

            public int getPLBEarned() {
                return PLBEarned;
            }

            public double getPublishedFare() {
                return PublishedFare;
            }

            public int getServiceFee() {
                return ServiceFee;
            }

            public int getTax() {
                return Tax;
            }

            public List<TaxBreakup> getTaxBreakup() {
                return TaxBreakup;
            }

            public int getTdsOnCommission() {
                return TdsOnCommission;
            }

            public int getTdsOnIncentive() {
                return TdsOnIncentive;
            }

            public int getTdsOnPLB() {
                return TdsOnPLB;
            }

            public int getTotalBaggageCharges() {
                return TotalBaggageCharges;
            }

            public int getTotalMealCharges() {
                return TotalMealCharges;
            }

            public int getTotalSeatCharges() {
                return TotalSeatCharges;
            }

            public int getTotalSpecialServiceCharges() {
                return TotalSpecialServiceCharges;
            }

            public int getYQTax() {
                return YQTax;
            }

            /**
             * Setters keep values as given; no total is recalculated when an amount changes.
             */
            public void setAdditionalTxnFeeOfrd(int AdditionalTxnFeeOfrd) {
                this.AdditionalTxnFeeOfrd = AdditionalTxnFeeOfrd;
            }

            public void setAdditionalTxnFeePub(int AdditionalTxnFeePub) {
                this.AdditionalTxnFeePub = AdditionalTxnFeePub;
            }

            public void setBaseFare(int BaseFare) {
                this.BaseFare = BaseFare;
            }

            /**
             * The list is kept by reference, so changes the caller makes afterwards appear through
             * getChargeBU.
             */
            public void setChargeBU(List<ChargeBU> ChargeBU) {
                this.ChargeBU = ChargeBU;
            }

            public void setCommissionEarned(int CommissionEarned) {
                this.CommissionEarned = CommissionEarned;
            }

            public void setCurrency(String Currency) {
                this.Currency = Currency;
            }

            public void setDiscount(int Discount) {
                this.Discount = Discount;
            }

            public void setIncentiveEarned(int IncentiveEarned) {
                this.IncentiveEarned = IncentiveEarned;
            }

            public void setOfferedFare(double OfferedFare) {
                this.OfferedFare = OfferedFare;
            }

            public void setOtherCharges(double OtherCharges) {
                this.OtherCharges = OtherCharges;
            }

            public void setPGCharge(int PGCharge) {
                this.PGCharge = PGCharge;
            }

            public void setPLBEarned(int PLBEarned) {
                this.PLBEarned = PLBEarned;
            }

            public void setPublishedFare(double PublishedFare) {
                this.PublishedFare = PublishedFare;
            }

            public void setServiceFee(int ServiceFee) {
                this.ServiceFee = ServiceFee;
            }

            public void setTax(int Tax) {
                this.Tax = Tax;
            }

            /**
             * Stores the list reference; Tax is left unchanged even if the breakup changes.
             */
            public void setTaxBreakup(List<TaxBreakup> TaxBreakup) {
                this.TaxBreakup = TaxBreakup;
            }

            public void setTdsOnCommission(int TdsOnCommission) {
                this.TdsOnCommission = TdsOnCommission;
            }

            public void setTdsOnIncentive(int TdsOnIncentive) {
                this.TdsOnIncentive = TdsOnIncentive;
            }

            public void setTdsOnPLB(int TdsOnPLB) {
                this.TdsOnPLB = TdsOnPLB;
            }

            public void setTotalBaggageCharges(int TotalBaggageCharges) {
                this.TotalBaggageCharges = TotalBaggageCharges;
            }

            public void setTotalMealCharges(int TotalMealCharges) {
                this.TotalMealCharges = TotalMealCharges;
            }

            public void setTotalSeatCharges(int TotalSeatCharges) {
                this.TotalSeatCharges = TotalSeatCharges;
            }

            public void setTotalSpecialServiceCharges(int TotalSpecialServiceCharges) {
                this.TotalSpecialServiceCharges = TotalSpecialServiceCharges;
            }

            public void setYQTax(int YQTax) {
                this.YQTax = YQTax;
            }

            /**
             * A key and int value pair for a charge entry on Fare; duplicate keys can coexist
             * because entries live in a List.
             */
            public static class ChargeBU {
                private String key;
                private int value;

                /**
                 * Returns the key text, or null if setKey was never called.
                 */
                public String getKey() {
                    return key;
                }

                public int getValue() {
                    return value;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }

            /**
             * Key and int value pair for one tax line on Fare, structurally equal to
             * FareX.TaxBreakupX but a different type.
             */
            public static class TaxBreakup {
                private String key;
                private int value;

                public String getKey() {
                    return key;
                }

                public int getValue() {
                    return value;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                /**
                 * Stores any int, including 0 and negative values.
                 */
                public void setValue(int value) {
                    this.value = value;
                }
            }
        }
    }

    /**
     * Returns 0, reporting that the parcelled form of this class carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
