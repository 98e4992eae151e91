/*
 * Holds the data of a confirmed flight booking as a tree of plain value holders: a top-level
 * record with a status, an order id and a list of itineraries, each itinerary carrying passengers,
 * segments, fare rules and a fare. Values go in through setters and come out through getters, and
 * no method here computes, checks or converts anything. The Parcelable classes pass their data
 * between Android components: writeToParcel writes primitive and String fields in a fixed order,
 * the protected Parcel constructor reads them back in that same order, and each static CREATOR
 * calls that constructor. Lists, nested objects and Object-typed fields are never written, so a
 * copy rebuilt from a parcel has them null. Airline, Destination, Origin, Ticket,
 * SegmentAdditionalInfo, FareX and the key/value pair classes are not Parcelable.
 */
package com.renvidex.model.flightModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the booking tree. The only constructor declared takes a Parcel and is protected, so code
 * outside this package and its subclasses gets new instances through CREATOR and then fills or
 * replaces fields with the setters.
 */
public class FlightConfirmPassengerDetailsModel implements Parcelable {

    /**
     * Kept as an unchecked string; null until set or read from a parcel, and a null written to the
     * parcel reads back as null.
     */
    private String status;

    /**
     * Plain int with no range check; it is 0 on an object whose field was never set, and it
     * crosses the parcel as a single int.
     */
    private int orderid;

    /**
     * Never written to or read from the parcel, so an instance rebuilt by CREATOR has this list
     * null even when the sender's list was full. Callers that need itineraries on the far side
     * must pass them some other way or set them again.
     */
    private List<FlightItinerary> flightItinerary;

    /**
     * Reads status first and orderid second, exactly as writeToParcel writes them. Parcel reads
     * are positional, not keyed, so swapping the two lines would hand the int's bytes to
     * readString and shift everything after it.
     */
    protected FlightConfirmPassengerDetailsModel(Parcel in) {
        status = in.readString();
        orderid = in.readInt();
    }

    /**
     * Android locates a Parcelable's factory through a public static field named CREATOR, so
     * renaming or hiding this field stops the class from being unparceled.
     */
    public static final Creator<FlightConfirmPassengerDetailsModel> CREATOR = new Creator<FlightConfirmPassengerDetailsModel>() {
        @Override
        public FlightConfirmPassengerDetailsModel createFromParcel(Parcel in) {
            // Builds a new instance by delegating all reading to the protected constructor, so the
            // field order lives in one place on each side.
            return new FlightConfirmPassengerDetailsModel(in);
        }

        @Override
        public FlightConfirmPassengerDetailsModel[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; the platform
            // fills it when it unparcels arrays of this type.
            return new FlightConfirmPassengerDetailsModel[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every holder of this object; null when nothing was set.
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
     * Stores the caller's list reference as is; later changes to that list show through this
     * object.
     */
    public void setFlightItinerary(List<FlightItinerary> FlightItinerary) {
        this.flightItinerary = FlightItinerary;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the platform that no file descriptors are among the parcelled
        // contents, which holds because only a string and an int are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor depends on: status, then
        // orderid. Any field added later has to be written and read at the same position on both
        // sides.
        dest.writeString(status);
        dest.writeInt(orderid);

    }


    /**
     * One booked itinerary: route strings, booking and invoice numbers, flags, a fare, and lists
     * of passengers, segments and fare rules. Its parcel form carries the 24 primitive and String
     * fields only; Passenger, Segments, FareRules and Fare objects, though Parcelable themselves,
     * are not nested into it.
     */
    public static class FlightItinerary implements Parcelable {

        /**
         * Kept as a string with no date parsing, so whatever text was set is what
         * getLastTicketDate returns.
         */
        private String LastTicketDate;

        private String ValidatingAirlineCode;

        /**
         * A plain string, unlike the Origin type in Segments, which wraps an airport object and a
         * departure time.
         */
        private String OriginString;

        /**
         * Not carried in the parcel; null after CREATOR rebuilds the itinerary.
         */
        private List<Passenger> Passenger;

        private String Destination;

        private String AirlineCode;

        private String PNR;

        /**
         * Booleans cross the parcel as one byte each, 1 for true and 0 for false.
         */
        private boolean NonRefundable;
        private String FareType;
        /**
         * Whole-number amount; a fractional amount has to be cast by the caller before
         * setInvoiceAmount, and a Java cast drops the fraction, for example (int) 1499.90 gives
         * 1499.
         */
        private int InvoiceAmount;
        private String InvoiceNo;
        private int InvoiceStatus;
        private String InvoiceCreatedOn;

        /**
         * Not carried in the parcel; null after CREATOR rebuilds the itinerary.
         */
        private List<Segments> Segments;

        /**
         * Declared as Object, so any value type can be stored and callers must check the runtime
         * type before using it; not parcelled.
         */
        private Object CreditNoteNo;

        /**
         * Same as CreditNoteNo: an Object of unfixed type, not parcelled.
         */
        private Object CreditNoteCreatedOn;
        private String Remarks;

        private int BookingId;

        /**
         * Not carried in the parcel; null after CREATOR rebuilds the itinerary.
         */
        private List<FareRules> FareRules;

        private String AirlineRemark;

        private String AirlineTollFreeNo;

        private int Status;

        /**
         * Fare is Parcelable, but this itinerary never writes it, so it is null after a parcel
         * round trip.
         */
        private Fare Fare;

        /**
         * Object of unfixed type; not parcelled, so null after a round trip.
         */
        private Object CancellationCharges;

        private int ParentBookingId;

        private int TripIndicator;

        private boolean IsDomestic;

        private boolean IsManual;

        private String IssuancePcc;

        private boolean IsLCC;

        private int Source;

        /**
         * Reads 24 values in the exact sequence writeToParcel wrote them: IssuancePcc,
         * TripIndicator, BookingId, ParentBookingId, IsManual, PNR, IsDomestic, Source, then the
         * route and airline strings, the two flags, FareType, Status, the invoice fields and
         * Remarks. This differs from the field declaration order, and only the parcel order
         * matters. Booleans come back as readByte() != 0, so IsManual true is written as 1, read
         * as 1 and yields true, while any nonzero byte would also read as true.
         */
        protected FlightItinerary(Parcel in) {
            IssuancePcc = in.readString();
            TripIndicator = in.readInt();
            BookingId = in.readInt();
            ParentBookingId = in.readInt();
            IsManual = in.readByte() != 0;
            PNR = in.readString();
            IsDomestic = in.readByte() != 0;
            Source = in.readInt();
            OriginString =in.readString();
            Destination = in.readString();
            AirlineCode = in.readString();
            LastTicketDate = in.readString();
            ValidatingAirlineCode = in.readString();
            AirlineRemark = in.readString();
            AirlineTollFreeNo = in.readString();
            IsLCC = in.readByte() != 0;
            NonRefundable = in.readByte() != 0;
            FareType = in.readString();
            Status =in.readInt();
            InvoiceAmount= in.readInt();
            InvoiceNo =in.readString();
            InvoiceStatus= in.readInt();
            InvoiceCreatedOn =in.readString();
            Remarks =in.readString();
        }

        /**
         * Public static factory the platform looks up by name; it only delegates to the Parcel
         * constructor.
         */
        public static final Creator<FlightItinerary> CREATOR = new Creator<FlightItinerary>() {
            @Override
            public FlightItinerary createFromParcel(Parcel in) {
                return new FlightItinerary(in);
            }

            @Override
            public FlightItinerary[] newArray(int size) {
                return new FlightItinerary[size];
            }
        };

        public String getLastTicketDate() {
            return LastTicketDate;
        }

        public String getValidatingAirlineCode() {
            return ValidatingAirlineCode;
        }

        public void setValidatingAirlineCode(String ValidatingAirlineCode) {
            this.ValidatingAirlineCode = ValidatingAirlineCode;
        }

        /**
         * Returns the stored list reference, null when nothing was set or when this itinerary came
         * from a parcel.
         */
        public List<Passenger> getPassenger() {
            return Passenger;
        }

        public void setPassenger(List<Passenger> Passenger) {
            this.Passenger = Passenger;
        }

        public String getAirlineCode() {
            return AirlineCode;
        }

        public boolean isNonRefundable() {
            return NonRefundable;
        }

        public void setNonRefundable(boolean nonRefundable) {
            NonRefundable = nonRefundable;
        }

        public String getFareType() {
            return FareType;
        }

        public void setFareType(String fareType) {
            FareType = fareType;
        }

        public int getInvoiceAmount() {
            return InvoiceAmount;
        }

        public void setInvoiceAmount(int invoiceAmount) {
            InvoiceAmount = invoiceAmount;
        }

        public String getInvoiceNo() {
            return InvoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            InvoiceNo = invoiceNo;
        }

        public int getInvoiceStatus() {
            return InvoiceStatus;
        }

        public void setInvoiceStatus(int invoiceStatus) {
            InvoiceStatus = invoiceStatus;
        }

        public String getInvoiceCreatedOn() {
            return InvoiceCreatedOn;
        }

        public void setInvoiceCreatedOn(String invoiceCreatedOn) {
            InvoiceCreatedOn = invoiceCreatedOn;
        }

        public String getPNR() {
            return PNR;
        }

        public void setPNR(String PNR) {
            this.PNR = PNR;
        }

        /**
         * Returns the stored list reference; segments are not parcelled, so this is null on a
         * rebuilt itinerary.
         */
        public List<Segments> getSegments() {
            return Segments;
        }

        public String getOriginString() {
            return OriginString;
        }

        public void setOriginString(String originString) {
            OriginString = originString;
        }

        /**
         * Returns Object, so callers must cast after checking the runtime type.
         */
        public Object getCreditNoteNo() {
            return CreditNoteNo;
        }

        public Object getCreditNoteCreatedOn() {
            return CreditNoteCreatedOn;
        }

        public String getRemarks() {
            return Remarks;
        }

        public int getBookingId() {
            return BookingId;
        }

        /**
         * Returns the stored list; fare rules are not parcelled, so this is null on a rebuilt
         * itinerary.
         */
        public List<FareRules> getFareRules() {
            return FareRules;
        }

        public String getAirlineRemark() {
            return AirlineRemark;
        }

        public String getAirlineTollFreeNo() {
            return AirlineTollFreeNo;
        }

        public int getStatus() {
            return Status;
        }

        public int getParentBookingId() {
            return ParentBookingId;
        }

        public int getTripIndicator() {
            return TripIndicator;
        }

        /**
         * Reads the IsManual flag; the doubled "is" comes from the field name.
         */
        public boolean isIsManual() {
            return IsManual;
        }

        public boolean isIsDomestic() {
            return IsDomestic;
        }

        public int getSource() {
            return Source;
        }

        public boolean isIsLCC() {
            return IsLCC;
        }

        public void setIsLCC(boolean IsLCC) {
            this.IsLCC = IsLCC;
        }

        public String getIssuancePcc() {
            return IssuancePcc;
        }

        public void setIssuancePcc(String IssuancePcc) {
            this.IssuancePcc = IssuancePcc;
        }


        /**
         * Null unless set locally, because the parcel form of an itinerary does not include its
         * Fare.
         */
        public Fare getFare() {
            return Fare;
        }


        /**
         * Returns Object; the stored value's type is whatever the last setter call supplied.
         */
        public Object getCancellationCharges() {
            return CancellationCharges;
        }

        /**
         * Stores the caller's list reference without copying.
         */
        public void setSegments(List<Segments> Segments) {
            this.Segments = Segments;
        }

        public void setLastTicketDate(String LastTicketDate) {
            this.LastTicketDate = LastTicketDate;
        }

        public String getDestination() {
            return Destination;
        }

        public void setDestination(String Destination) {
            this.Destination = Destination;
        }

        public void setAirlineCode(String AirlineCode) {
            this.AirlineCode = AirlineCode;
        }

        /**
         * Accepts any Object, so nothing here stops a caller storing a value of an unexpected
         * type.
         */
        public void setCreditNoteNo(Object CreditNoteNo) {
            this.CreditNoteNo = CreditNoteNo;
        }

        public void setCreditNoteCreatedOn(Object CreditNoteCreatedOn) {
            this.CreditNoteCreatedOn = CreditNoteCreatedOn;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public void setBookingId(int BookingId) {
            this.BookingId = BookingId;
        }

        public void setFareRules(List<FareRules> FareRules) {
            this.FareRules = FareRules;
        }

        public void setAirlineRemark(String AirlineRemark) {
            this.AirlineRemark = AirlineRemark;
        }

        public void setAirlineTollFreeNo(String AirlineTollFreeNo) {
            this.AirlineTollFreeNo = AirlineTollFreeNo;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        /**
         * Stores the reference; the Fare is shared with the caller, not copied.
         */
        public void setFare(Fare Fare) {
            this.Fare = Fare;
        }

        /**
         * Accepts any Object with no type check.
         */
        public void setCancellationCharges(Object CancellationCharges) {
            this.CancellationCharges = CancellationCharges;
        }

        public void setParentBookingId(int ParentBookingId) {
            this.ParentBookingId = ParentBookingId;
        }

        public void setTripIndicator(int TripIndicator) {
            this.TripIndicator = TripIndicator;
        }

        public void setIsManual(boolean IsManual) {
            this.IsManual = IsManual;
        }

        public void setIsDomestic(boolean IsDomestic) {
            this.IsDomestic = IsDomestic;
        }

        public void setSource(int Source) {
            this.Source = Source;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0 is the right flag set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order that the Parcel constructor mirrors one to one: four header values, PNR,
            // the domestic flag, Source, the six route and airline strings plus AirlineRemark and
            // AirlineTollFreeNo, two flags, FareType, Status, the four invoice values and Remarks.
            // A new field must be added at the same position here and in the constructor, with
            // matching types (writeInt with readInt, writeByte with readByte, writeString with
            // readString), or every later read is shifted.
            dest.writeString(IssuancePcc);
            dest.writeInt(TripIndicator);
            dest.writeInt(BookingId);
            dest.writeInt(ParentBookingId);
            // Packs the boolean into one byte (true to 1, false to 0) because the reader turns it
            // back with readByte() != 0.
            dest.writeByte((byte) (IsManual ? 1 : 0));
            dest.writeString(PNR);
            dest.writeByte((byte) (IsDomestic ? 1 : 0));
            dest.writeInt(Source);
            dest.writeString(OriginString);
            dest.writeString(Destination);
            dest.writeString(AirlineCode);
            dest.writeString(LastTicketDate);
            dest.writeString(ValidatingAirlineCode);
            dest.writeString(AirlineRemark);
            dest.writeString(AirlineTollFreeNo);
            dest.writeByte((byte) (IsLCC ? 1 : 0));
            dest.writeByte((byte) (NonRefundable ? 1 : 0));
            dest.writeString(FareType);
            dest.writeInt(Status);
            dest.writeInt(InvoiceAmount);
            dest.writeString(InvoiceNo);
            dest.writeInt(InvoiceStatus);
            dest.writeString(InvoiceCreatedOn);
            dest.writeString(Remarks);
        }

        /**
         * Fare rule for one leg: six strings, all carried by the parcel. Parcel order is Origin,
         * Destination, Airline, FareBasisCode, FareRuleDetail, FareRestriction, which is not the
         * order the fields are declared in.
         */
        public static class FareRules implements Parcelable {

            private String Destination;

            private String FareBasisCode;

            private String FareRuleDetail;

            private String FareRestriction;

            private String Origin;

            private String Airline;

            /**
             * Reads the six strings in the order writeToParcel writes them; each may be null if
             * null was written.
             */
            protected FareRules(Parcel in) {
                Origin = in.readString();
                Destination = in.readString();
                Airline = in.readString();
                FareBasisCode = in.readString();
                FareRuleDetail = in.readString();
                FareRestriction = in.readString();
            }

            /**
             * Factory found by name when a FareRules is unparceled; it only calls the Parcel
             * constructor.
             */
            public static final Creator<FareRules> CREATOR = new Creator<FareRules>() {
                @Override
                public FareRules createFromParcel(Parcel in) {
                    return new FareRules(in);
                }

                @Override
                public FareRules[] newArray(int size) {
                    return new FareRules[size];
                }
            };

            public String getDestination() {
                return Destination;
            }

            public String getFareBasisCode() {
                return FareBasisCode;
            }

            public String getFareRuleDetail() {
                return FareRuleDetail;
            }

            public String getFareRestriction() {
                return FareRestriction;
            }

            public String getOrigin() {
                return Origin;
            }

            public String getAirline() {
                return Airline;
            }

            public void setDestination(String Destination) {
                this.Destination = Destination;
            }

            public void setFareBasisCode(String FareBasisCode) {
                this.FareBasisCode = FareBasisCode;
            }

            public void setFareRuleDetail(String FareRuleDetail) {
                this.FareRuleDetail = FareRuleDetail;
            }

            public void setFareRestriction(String FareRestriction) {
                this.FareRestriction = FareRestriction;
            }

            public void setOrigin(String Origin) {
                this.Origin = Origin;
            }

            public void setAirline(String Airline) {
                this.Airline = Airline;
            }

            @Override
            public int describeContents() {
                // Only strings are written, so there are no file descriptors to flag.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must stay in step with the Parcel constructor: Origin first and FareRestriction
                // last.
                dest.writeString(Origin);
                dest.writeString(Destination);
                dest.writeString(Airline);
                dest.writeString(FareBasisCode);
                dest.writeString(FareRuleDetail);
                dest.writeString(FareRestriction);
            }
        }

        /**
         * One flight segment, holding counters and flags plus nested Airline, Origin and
         * Destination objects. The parcel carries 13 of its primitive and String fields; the
         * nested objects, the two Object-typed stop-point times, Remark, CabinBaggage, Baggage and
         * airlineImage are left out and come back as null or 0.
         */
        public static class Segments implements Parcelable {

            private int TripIndicator;

            private String AirlinePNR;

            /**
             * Object of unfixed type; not parcelled.
             */
            private Object Remark;

            /**
             * Plain nested holder, not Parcelable, so it is not written and is null after a round
             * trip.
             */
            private Airline Airline;

            /**
             * Int kept separately from the string flightduration; the two are set independently
             * and nothing keeps them consistent.
             */
            private int Duration;

            private boolean IsETicketEligible;

            /**
             * Not parcelled, so a rebuilt segment reports 0 here whatever the sender held.
             */
            private int CabinBaggage;

            private int SegmentIndicator;

            /**
             * Nested holder of an AirportX and an arrival time string; not parcelled.
             */
            private Destination Destination;

            private int Mile;

            /**
             * Not parcelled; reads 0 on a rebuilt segment.
             */
            private int Baggage;

            /**
             * Nested holder of an Airport and a departure time string; not parcelled.
             */
            private Origin Origin;

            private String Craft;

            private boolean StopOver;

            private int GroundTime;

            private String Status;

            /**
             * Object of unfixed type; not parcelled, so null after a round trip.
             */
            private Object StopPointArrivalTime;

            /**
             * Object of unfixed type; not parcelled.
             */
            private Object StopPointDepartureTime;

            private String StopPoint;

            /**
             * Lower-case field that the parcel does not carry; a rebuilt segment has it null, so
             * any image reference must be set again after unparceling.
             */
            private String airlineImage;

            private String FlightStatus;

            /**
             * String form of a duration, distinct from the int Duration; it is parcelled last.
             */
            private String flightduration;


            /**
             * Reads 13 values in writer order: TripIndicator, SegmentIndicator, AirlinePNR,
             * Duration, GroundTime, Mile, StopOver, StopPoint, Craft, IsETicketEligible,
             * FlightStatus, Status, flightduration. Both booleans come back through readByte() !=
             * 0.
             */
            protected Segments(Parcel in) {
                TripIndicator = in.readInt();
                SegmentIndicator = in.readInt();
                AirlinePNR = in.readString();
                Duration = in.readInt();
                GroundTime = in.readInt();
                Mile = in.readInt();
                StopOver = in.readByte() != 0;
                StopPoint = in.readString();
                Craft = in.readString();
                IsETicketEligible = in.readByte() != 0;
                FlightStatus = in.readString();
                Status =in.readString();
                flightduration = in.readString();
            }

            /**
             * Factory the platform finds by name; it delegates to the Parcel constructor.
             */
            public static final Creator<Segments> CREATOR = new Creator<Segments>() {
                @Override
                public Segments createFromParcel(Parcel in) {
                    return new Segments(in);
                }

                @Override
                public Segments[] newArray(int size) {
                    return new Segments[size];
                }
            };

            /**
             * Returns the string duration as stored, with no formatting or link to the int
             * Duration.
             */
            public String getFlightduration() {
                return flightduration;
            }

            public void setFlightduration(String flightduration) {
                this.flightduration = flightduration;
            }

            public int getTripIndicator() {
                return TripIndicator;
            }

            public String getAirlinePNR() {
                return AirlinePNR;
            }

            /**
             * Returns Object; callers must check its runtime type.
             */
            public Object getRemark() {
                return Remark;
            }


            /**
             * Null after a parcel round trip, because Airline is not parcelled.
             */
            public Airline getAirline() {
                return Airline;
            }


            public int getDuration() {
                return Duration;
            }

            public boolean isIsETicketEligible() {
                return IsETicketEligible;
            }

            public int getCabinBaggage() {
                return CabinBaggage;
            }

            public int getSegmentIndicator() {
                return SegmentIndicator;
            }


            /**
             * Null after a parcel round trip, because the Destination holder is not parcelled.
             */
            public Destination getDestination() {
                return Destination;
            }

            public int getMile() {
                return Mile;
            }

            public int getBaggage() {
                return Baggage;
            }

            /**
             * Null after a parcel round trip, because the Origin holder is not parcelled.
             */
            public Origin getOrigin() {
                return Origin;
            }

            public String getCraft() {
                return Craft;
            }

            public boolean isStopOver() {
                return StopOver;
            }

            public int getGroundTime() {
                return GroundTime;
            }

            public String getStatus() {
                return Status;
            }

            /**
             * Returns whatever Object was set; not parcelled.
             */
            public Object getStopPointArrivalTime() {
                return StopPointArrivalTime;
            }

            public Object getStopPointDepartureTime() {
                return StopPointDepartureTime;
            }

            public String getStopPoint() {
                return StopPoint;
            }

            public void setTripIndicator(int TripIndicator) {
                this.TripIndicator = TripIndicator;
            }

            public void setAirlinePNR(String AirlinePNR) {
                this.AirlinePNR = AirlinePNR;
            }

            public void setRemark(Object Remark) {
                this.Remark = Remark;
            }

            public void setAirline(Airline Airline) {
                this.Airline = Airline;
            }

            public void setDuration(int Duration) {
                this.Duration = Duration;
            }

            public void setIsETicketEligible(boolean IsETicketEligible) {
                this.IsETicketEligible = IsETicketEligible;
            }

            public void setCabinBaggage(int CabinBaggage) {
                this.CabinBaggage = CabinBaggage;
            }

            public void setSegmentIndicator(int SegmentIndicator) {
                this.SegmentIndicator = SegmentIndicator;
            }

            public void setDestination(Destination Destination) {
                this.Destination = Destination;
            }

            public void setMile(int Mile) {
                this.Mile = Mile;
            }

            public void setBaggage(int Baggage) {
                this.Baggage = Baggage;
            }

            public void setOrigin(Origin Origin) {
                this.Origin = Origin;
            }

            public void setCraft(String Craft) {
                this.Craft = Craft;
            }

            public void setStopOver(boolean StopOver) {
                this.StopOver = StopOver;
            }

            public void setGroundTime(int GroundTime) {
                this.GroundTime = GroundTime;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public void setStopPointArrivalTime(Object StopPointArrivalTime) {
                this.StopPointArrivalTime = StopPointArrivalTime;
            }

            public void setStopPointDepartureTime(Object StopPointDepartureTime) {
                this.StopPointDepartureTime = StopPointDepartureTime;
            }

            public void setStopPoint(String StopPoint) {
                this.StopPoint = StopPoint;
            }

            public String getAirlineImage() {
                return airlineImage;
            }

            public void setAirlineImage(String airlineImage) {
                this.airlineImage = airlineImage;
            }

            public String getFlightStatus() {
                return FlightStatus;
            }

            public void setFlightStatus(String flightStatus) {
                FlightStatus = flightStatus;
            }

            @Override
            public int describeContents() {
                // Only ints, strings and bytes are written, so no file descriptors are flagged.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Mirrors the Parcel constructor exactly, ints, strings and flag bytes in the same
                // sequence; CabinBaggage, Baggage and airlineImage are deliberately absent from
                // both sides, so adding one means adding it at the same position in both.
                dest.writeInt(TripIndicator);
                dest.writeInt(SegmentIndicator);
                dest.writeString(AirlinePNR);
                dest.writeInt(Duration);
                dest.writeInt(GroundTime);
                dest.writeInt(Mile);
                // Stores true as 1 and false as 0 to match the reader's != 0 test.
                dest.writeByte((byte) (StopOver ? 1 : 0));
                dest.writeString(StopPoint);
                dest.writeString(Craft);
                dest.writeByte((byte) (IsETicketEligible ? 1 : 0));
                dest.writeString(FlightStatus);
                dest.writeString(Status);
                dest.writeString(flightduration);
            }

            /**
             * Carrier details for a segment as five strings; not Parcelable and has no
             * constructor, so it relies on the default no-argument one and the setters.
             */
            public static class Airline {

                private String FareClass;

                private String AirlineName;

                private String FlightNumber;

                private String OperatingCarrier;

                private String AirlineCode;

                public String getFareClass() {
                    return FareClass;
                }

                public String getAirlineName() {
                    return AirlineName;
                }

                public String getFlightNumber() {
                    return FlightNumber;
                }

                public String getOperatingCarrier() {
                    return OperatingCarrier;
                }

                public String getAirlineCode() {
                    return AirlineCode;
                }

                public void setFareClass(String FareClass) {
                    this.FareClass = FareClass;
                }

                public void setAirlineName(String AirlineName) {
                    this.AirlineName = AirlineName;
                }

                public void setFlightNumber(String FlightNumber) {
                    this.FlightNumber = FlightNumber;
                }

                public void setOperatingCarrier(String OperatingCarrier) {
                    this.OperatingCarrier = OperatingCarrier;
                }

                public void setAirlineCode(String AirlineCode) {
                    this.AirlineCode = AirlineCode;
                }
            }

            /**
             * Arrival end of a segment: an AirportX and the arrival time kept as an unparsed
             * string.
             */
            public static class Destination {

                private AirportX Airport;

                private String ArrTime;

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
                 * Seven airport strings. It has the same fields as Origin.Airport but is a
                 * separate type, so a value of one cannot be assigned where the other is expected;
                 * code that treats both ends alike must copy field by field.
                 */
                public static class AirportX {

                    private String CountryCode;

                    private String CityName;

                    private String Terminal;

                    private String CountryName;

                    private String AirportName;

                    private String AirportCode;

                    private String CityCode;

                    public String getCountryCode() {
                        return CountryCode;
                    }

                    public String getCityName() {
                        return CityName;
                    }

                    public String getTerminal() {
                        return Terminal;
                    }

                    public String getCountryName() {
                        return CountryName;
                    }

                    public String getAirportName() {
                        return AirportName;
                    }

                    public String getAirportCode() {
                        return AirportCode;
                    }

                    public String getCityCode() {
                        return CityCode;
                    }

                    public void setCountryCode(String CountryCode) {
                        this.CountryCode = CountryCode;
                    }

                    public void setCityName(String CityName) {
                        this.CityName = CityName;
                    }

                    public void setTerminal(String Terminal) {
                        this.Terminal = Terminal;
                    }

                    public void setCountryName(String CountryName) {
                        this.CountryName = CountryName;
                    }

                    public void setAirportName(String AirportName) {
                        this.AirportName = AirportName;
                    }

                    public void setAirportCode(String AirportCode) {
                        this.AirportCode = AirportCode;
                    }

                    public void setCityCode(String CityCode) {
                        this.CityCode = CityCode;
                    }
                }
            }

            /**
             * Departure end of a segment: an Airport and the departure time kept as an unparsed
             * string.
             */
            public static class Origin {

                private Airport Airport;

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
                 * Same seven strings as Destination.AirportX, declared as its own type; see the
                 * note there about the two being unrelated.
                 */
                public static class Airport {

                    private String CountryCode;

                    private String CityName;

                    private String Terminal;

                    private String CountryName;

                    private String AirportName;

                    private String AirportCode;

                    private String CityCode;

                    public String getCountryCode() {
                        return CountryCode;
                    }

                    public String getCityName() {
                        return CityName;
                    }

                    public String getTerminal() {
                        return Terminal;
                    }

                    public String getCountryName() {
                        return CountryName;
                    }

                    public String getAirportName() {
                        return AirportName;
                    }

                    public String getAirportCode() {
                        return AirportCode;
                    }

                    public String getCityCode() {
                        return CityCode;
                    }

                    public void setCountryCode(String CountryCode) {
                        this.CountryCode = CountryCode;
                    }

                    public void setCityName(String CityName) {
                        this.CityName = CityName;
                    }

                    public void setTerminal(String Terminal) {
                        this.Terminal = Terminal;
                    }

                    public void setCountryName(String CountryName) {
                        this.CountryName = CountryName;
                    }

                    public void setAirportName(String AirportName) {
                        this.AirportName = AirportName;
                    }

                    public void setAirportCode(String AirportCode) {
                        this.AirportCode = AirportCode;
                    }

                    public void setCityCode(String CityCode) {
                        this.CityCode = CityCode;
                    }
                }
            }
        }

        /**
         * One traveller on an itinerary. The parcel carries the 15 primitive and String fields:
         * identity, contact, passport and the lead flag. Fare, Ticket, Ssr, the frequent-flyer
         * Objects and SegmentAdditionalInfo are not parcelled and come back null.
         */
        public static class Passenger implements Parcelable{

            /**
             * Object of unfixed type; not parcelled.
             */
            private Object FFAirlineCode;

            /**
             * Uses FareX, a non-Parcelable copy of Fare's fields, so it cannot cross the parcel
             * and is null after a round trip.
             */
            private FareX Fare;

            private String Title;

            private String DateOfBirth;

            private String Nationality;

            private boolean IsLeadPax;

            /**
             * Int code with no range check here; 0 when unset.
             */
            private int PaxType;
            /**
             * Wildcard list, so elements come out as Object and need a cast; not parcelled.
             */
            private List<?> Ssr;
            /**
             * Object of unfixed type; not parcelled.
             */
            private Object FFNumber;
            /**
             * Int code with no range check here; it crosses the parcel as an int.
             */
            private int Gender;
            private String Email;
            private String AddressLine1;
            private String City;
            private String ContactNo;
            private String CountryCode;
            private String PassportNo;
            /**
             * Not Parcelable and not written, so null after a round trip.
             */
            private Ticket Ticket;
            private int PaxId;
            private String LastName;
            private String FirstName;
            /**
             * Not parcelled; null after a round trip.
             */
            private List<SegmentAdditionalInfo> SegmentAdditionalInfo;

            /**
             * Reads in writer order: PaxId, Title, FirstName, LastName, PaxType, DateOfBirth,
             * Gender, PassportNo, AddressLine1, City, CountryCode, Nationality, ContactNo, Email,
             * then the lead flag as a byte where any nonzero value means true.
             */
            protected Passenger(Parcel in) {
                PaxId = in.readInt();
                Title = in.readString();
                FirstName =in.readString();
                LastName = in.readString();
                PaxType =in.readInt();
                DateOfBirth = in.readString();
                Gender = in.readInt();
                PassportNo = in.readString();
                AddressLine1 = in.readString();
                City = in.readString();
                CountryCode =  in.readString();
                Nationality =  in.readString();
                ContactNo =  in.readString();
                Email = in.readString();
                IsLeadPax = in.readByte() != 0;

            }

            /**
             * Factory the platform finds by name; it delegates to the Parcel constructor.
             */
            public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
                @Override
                public Passenger createFromParcel(Parcel in) {
                    return new Passenger(in);
                }

                @Override
                public Passenger[] newArray(int size) {
                    return new Passenger[size];
                }
            };

            public Object getFFAirlineCode() {
                return FFAirlineCode;
            }

            public FareX getFare() {
                return Fare;
            }

            public String getTitle() {
                return Title;
            }

            public String getDateOfBirth() {
                return DateOfBirth;
            }

            public String getNationality() {
                return Nationality;
            }

            public boolean isIsLeadPax() {
                return IsLeadPax;
            }

            public int getPaxType() {
                return PaxType;
            }

            /**
             * Returns the wildcard list as stored; callers get Object elements.
             */
            public List<?> getSsr() {
                return Ssr;
            }

            public Object getFFNumber() {
                return FFNumber;
            }

            public int getGender() {
                return Gender;
            }

            public String getEmail() {
                return Email;
            }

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

            public String getPassportNo() {
                return PassportNo;
            }

            public Ticket getTicket() {
                return Ticket;
            }

            public int getPaxId() {
                return PaxId;
            }

            public String getLastName() {
                return LastName;
            }

            public String getFirstName() {
                return FirstName;
            }

            /**
             * The fully qualified return type names the same nested SegmentAdditionalInfo class as
             * the field, so callers may use the short name.
             */
            public List<com.renvidex.model.flightModel.FlightConfirmPassengerDetailsModel.FlightItinerary.Passenger.SegmentAdditionalInfo> getSegmentAdditionalInfo() {
                return SegmentAdditionalInfo;
            }

            public void setFFAirlineCode(Object FFAirlineCode) {
                this.FFAirlineCode = FFAirlineCode;
            }

            public void setFare(FareX Fare) {
                this.Fare = Fare;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setDateOfBirth(String DateOfBirth) {
                this.DateOfBirth = DateOfBirth;
            }

            public void setNationality(String Nationality) {
                this.Nationality = Nationality;
            }

            public void setIsLeadPax(boolean IsLeadPax) {
                this.IsLeadPax = IsLeadPax;
            }

            public void setPaxType(int PaxType) {
                this.PaxType = PaxType;
            }

            public void setSsr(List<?> Ssr) {
                this.Ssr = Ssr;
            }

            public void setFFNumber(Object FFNumber) {
                this.FFNumber = FFNumber;
            }

            public void setGender(int Gender) {
                this.Gender = Gender;
            }

            public void setEmail(String Email) {
                this.Email = Email;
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

            public void setPassportNo(String PassportNo) {
                this.PassportNo = PassportNo;
            }

            public void setTicket(Ticket Ticket) {
                this.Ticket = Ticket;
            }

            public void setPaxId(int PaxId) {
                this.PaxId = PaxId;
            }

            public void setLastName(String LastName) {
                this.LastName = LastName;
            }

            public void setFirstName(String FirstName) {
                this.FirstName = FirstName;
            }

            public void setSegmentAdditionalInfo(List<SegmentAdditionalInfo> SegmentAdditionalInfo) {
                this.SegmentAdditionalInfo = SegmentAdditionalInfo;
            }

            public int describeContents() {
                // Only ints, strings and a byte are written, so there are no file descriptors to
                // report.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write sequence the Parcel constructor mirrors; a new field must go in at the
                // same spot on both sides with matching read and write methods.
                dest.writeInt(PaxId);
                dest.writeString(Title);
                dest.writeString(FirstName);
                dest.writeString(LastName);
                dest.writeInt(PaxType);
                dest.writeString(DateOfBirth);
                dest.writeInt(Gender);
                dest.writeString(PassportNo);
                dest.writeString(AddressLine1);
                dest.writeString(City);
                dest.writeString(CountryCode);
                dest.writeString(Nationality);
                dest.writeString(ContactNo);
                dest.writeString(Email);
                // Lead flag as one byte, 1 or 0, read back with != 0.
                dest.writeByte((byte) (IsLeadPax ? 1 : 0));

            }

            /**
             * Ticket details for one passenger as eight strings and an int id; not Parcelable, so
             * it never crosses a parcel with its Passenger.
             */
            public static class Ticket {
                private String Remarks;
                private int TicketId;
                private String IssueDate;
                private String ServiceFeeDisplayType;
                private String TicketNumber;
                private String ValidatingAirline;
                private String ConjunctionNumber;
                private String TicketType;
                private String Status;

                public String getRemarks() {
                    return Remarks;
                }

                public int getTicketId() {
                    return TicketId;
                }

                public String getIssueDate() {
                    return IssueDate;
                }

                public String getServiceFeeDisplayType() {
                    return ServiceFeeDisplayType;
                }

                public String getTicketNumber() {
                    return TicketNumber;
                }

                public String getValidatingAirline() {
                    return ValidatingAirline;
                }

                public String getConjunctionNumber() {
                    return ConjunctionNumber;
                }

                public String getTicketType() {
                    return TicketType;
                }

                public String getStatus() {
                    return Status;
                }

                public void setRemarks(String Remarks) {
                    this.Remarks = Remarks;
                }

                public void setTicketId(int TicketId) {
                    this.TicketId = TicketId;
                }

                public void setIssueDate(String IssueDate) {
                    this.IssueDate = IssueDate;
                }

                public void setServiceFeeDisplayType(String ServiceFeeDisplayType) {
                    this.ServiceFeeDisplayType = ServiceFeeDisplayType;
                }

                public void setTicketNumber(String TicketNumber) {
                    this.TicketNumber = TicketNumber;
                }

                public void setValidatingAirline(String ValidatingAirline) {
                    this.ValidatingAirline = ValidatingAirline;
                }

                public void setConjunctionNumber(String ConjunctionNumber) {
                    this.ConjunctionNumber = ConjunctionNumber;
                }

                public void setTicketType(String TicketType) {
                    this.TicketType = TicketType;
                }

                public void setStatus(String Status) {
                    this.Status = Status;
                }
            }

            /**
             * Seven per-segment strings for a passenger, including baggage, meal and seat, all
             * kept as raw text with no parsing; not Parcelable.
             */
            public static class SegmentAdditionalInfo {

                private String NVB;

                private String Baggage;

                private String NVA;

                private String Meal;

                private String FareBasis;

                private String SpecialService;

                private String Seat;

                public String getNVB() {
                    return NVB;
                }

                public String getBaggage() {
                    return Baggage;
                }

                public String getNVA() {
                    return NVA;
                }

                public String getMeal() {
                    return Meal;
                }

                public String getFareBasis() {
                    return FareBasis;
                }

                public String getSpecialService() {
                    return SpecialService;
                }

                public String getSeat() {
                    return Seat;
                }

                public void setNVB(String NVB) {
                    this.NVB = NVB;
                }

                public void setBaggage(String Baggage) {
                    this.Baggage = Baggage;
                }

                public void setNVA(String NVA) {
                    this.NVA = NVA;
                }

                public void setMeal(String Meal) {
                    this.Meal = Meal;
                }

                public void setFareBasis(String FareBasis) {
                    this.FareBasis = FareBasis;
                }

                public void setSpecialService(String SpecialService) {
                    this.SpecialService = SpecialService;
                }

                public void setSeat(String Seat) {
                    this.Seat = Seat;
                }
            }

            /**
             * Per-passenger fare. It has the same 24 field names and types as Fare, but its lists
             * hold ChargeBUX and TaxBreakupX instead of ChargeBU and TaxBreakup, and it is not
             * Parcelable. Converting between the two kinds means copying field by field.
             */
            public static class FareX {


                /**
                 * Money fields here mix int, float and double. An int setter needs a caller-side
                 * cast that drops the fraction, so (int) 250.6 stores 250, while float keeps about
                 * 7 significant digits and double about 15.
                 */
                private double CommissionEarned;

                private int PGCharge;

                /**
                 * Float, so large values round: 1234567.89f is held as 1234567.875.
                 */
                private float OtherCharges;

                private String Currency;

                private int TotalSeatCharges;

                private int AdditionalTxnFeeOfrd;

                private int TotalBaggageCharges;

                private double TdsOnCommission;

                private int ServiceFee;

                private int Tax;

                private int YQTax;

                /**
                 * Element type differs from Fare.ChargeBU; not interchangeable without copying.
                 */
                private List<ChargeBUX> ChargeBU;

                private double PLBEarned;

                /**
                 * Element type differs from Fare.TaxBreakup, whose value is a float, while here it
                 * is an int.
                 */
                private List<TaxBreakupX> TaxBreakup;

                private int BaseFare;

                private int AdditionalTxnFeePub;

                private int Discount;

                private double TdsOnPLB;

                private double IncentiveEarned;

                private double OfferedFare;

                private double TdsOnIncentive;

                private int TotalMealCharges;

                /**
                 * Float, like OtherCharges, and unlike OfferedFare, which is a double; mixing them
                 * in arithmetic widens the float to double without regaining lost digits.
                 */
                private float PublishedFare;

                private int TotalSpecialServiceCharges;

                public double getCommissionEarned() {
                    return CommissionEarned;
                }

                public int getPGCharge() {
                    return PGCharge;
                }

                public float getOtherCharges() {
                    return OtherCharges;
                }

                public String getCurrency() {
                    return Currency;
                }

                public int getTotalSeatCharges() {
                    return TotalSeatCharges;
                }

                public int getAdditionalTxnFeeOfrd() {
                    return AdditionalTxnFeeOfrd;
                }

                public int getTotalBaggageCharges() {
                    return TotalBaggageCharges;
                }

                public double getTdsOnCommission() {
                    return TdsOnCommission;
                }

                public int getServiceFee() {
                    return ServiceFee;
                }

                public int getTax() {
                    return Tax;
                }

                public int getYQTax() {
                    return YQTax;
                }

                public List<ChargeBUX> getChargeBU() {
                    return ChargeBU;
                }

                public double getPLBEarned() {
                    return PLBEarned;
                }

                public List<TaxBreakupX> getTaxBreakup() {
                    return TaxBreakup;
                }

                public int getBaseFare() {
                    return BaseFare;
                }

                public int getAdditionalTxnFeePub() {
                    return AdditionalTxnFeePub;
                }

                public int getDiscount() {
                    return Discount;
                }

                public double getTdsOnPLB() {
                    return TdsOnPLB;
                }

                public double getIncentiveEarned() {
                    return IncentiveEarned;
                }

                public double getOfferedFare() {
                    return OfferedFare;
                }

                public double getTdsOnIncentive() {
                    return TdsOnIncentive;
                }

                public int getTotalMealCharges() {
                    return TotalMealCharges;
                }

                public float getPublishedFare() {
                    return PublishedFare;
                }

                public int getTotalSpecialServiceCharges() {
                    return TotalSpecialServiceCharges;
                }

                public void setCommissionEarned(double CommissionEarned) {
                    this.CommissionEarned = CommissionEarned;
                }

                public void setPGCharge(int PGCharge) {
                    this.PGCharge = PGCharge;
                }

                public void setOtherCharges(float OtherCharges) {
                    this.OtherCharges = OtherCharges;
                }

                public void setCurrency(String Currency) {
                    this.Currency = Currency;
                }

                public void setTotalSeatCharges(int TotalSeatCharges) {
                    this.TotalSeatCharges = TotalSeatCharges;
                }

                public void setAdditionalTxnFeeOfrd(int AdditionalTxnFeeOfrd) {
                    this.AdditionalTxnFeeOfrd = AdditionalTxnFeeOfrd;
                }

                public void setTotalBaggageCharges(int TotalBaggageCharges) {
                    this.TotalBaggageCharges = TotalBaggageCharges;
                }

                public void setTdsOnCommission(double TdsOnCommission) {
                    this.TdsOnCommission = TdsOnCommission;
                }

                public void setServiceFee(int ServiceFee) {
                    this.ServiceFee = ServiceFee;
                }

                public void setTax(int Tax) {
                    this.Tax = Tax;
                }

                public void setYQTax(int YQTax) {
                    this.YQTax = YQTax;
                }

                public void setChargeBU(List<ChargeBUX> ChargeBU) {
                    this.ChargeBU = ChargeBU;
                }

                public void setPLBEarned(double PLBEarned) {
                    this.PLBEarned = PLBEarned;
                }

                public void setTaxBreakup(List<TaxBreakupX> TaxBreakup) {
                    this.TaxBreakup = TaxBreakup;
                }

                public void setBaseFare(int BaseFare) {
                    this.BaseFare = BaseFare;
                }

                public void setAdditionalTxnFeePub(int AdditionalTxnFeePub) {
                    this.AdditionalTxnFeePub = AdditionalTxnFeePub;
                }

                public void setDiscount(int Discount) {
                    this.Discount = Discount;
                }

                public void setTdsOnPLB(double TdsOnPLB) {
                    this.TdsOnPLB = TdsOnPLB;
                }

                public void setIncentiveEarned(double IncentiveEarned) {
                    this.IncentiveEarned = IncentiveEarned;
                }

                public void setOfferedFare(double OfferedFare) {
                    this.OfferedFare = OfferedFare;
                }

                public void setTdsOnIncentive(double TdsOnIncentive) {
                    this.TdsOnIncentive = TdsOnIncentive;
                }

                public void setTotalMealCharges(int TotalMealCharges) {
                    this.TotalMealCharges = TotalMealCharges;
                }

                public void setPublishedFare(float PublishedFare) {
                    this.PublishedFare = PublishedFare;
                }

                public void setTotalSpecialServiceCharges(int TotalSpecialServiceCharges) {
                    this.TotalSpecialServiceCharges = TotalSpecialServiceCharges;
                }

                /**
                 * Key/value pair whose value field is a float but whose setter takes an int, which
                 * Java widens on assignment. Whole values up to 16,777,216 are kept exactly; above
                 * that some round, for example 16,777,217 is stored as 16,777,216.
                 */
                public static class ChargeBUX {

                    private float value;

                    private String key;

                    public float getValue() {
                        return value;
                    }

                    public String getKey() {
                        return key;
                    }

                    /**
                     * Takes int, so fractional amounts must be truncated by the caller's cast
                     * before they can be stored here.
                     */
                    public void setValue(int value) {
                        this.value = value;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }
                }

                /**
                 * Key/value pair with an int value, unlike Fare.TaxBreakup, which stores a float.
                 */
                public static class TaxBreakupX {

                    private int value;

                    private String key;

                    public int getValue() {
                        return value;
                    }

                    public String getKey() {
                        return key;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }
                }
            }
        }

        /**
         * Itinerary-level fare. Its 22 primitive and String fields cross the parcel, but the
         * ChargeBU and TaxBreakup lists do not. Within this file, FlightItinerary never writes its
         * Fare into its own parcel, so a Fare crosses only when written on its own.
         */
        public static class Fare implements Parcelable {


            private int AdditionalTxnFeeOfrd;

            private double IncentiveEarned;

            /**
             * Not parcelled; null after CREATOR rebuilds the fare.
             */
            private List<ChargeBU> ChargeBU;

            private int ServiceFee;

            /**
             * Not parcelled; null after CREATOR rebuilds the fare.
             */
            private List<TaxBreakup> TaxBreakup;

            private int BaseFare;

            private int PGCharge;

            private int AdditionalTxnFeePub;

            private int TotalMealCharges;

            private int Discount;

            private float PublishedFare;

            private double TdsOnPLB;

            private float OtherCharges;

            private double PLBEarned;

            private int TotalSpecialServiceCharges;

            private double TdsOnIncentive;

            private int Tax;

            private int TotalBaggageCharges;

            private double CommissionEarned;

            private String Currency;

            private double TdsOnCommission;

            private double OfferedFare;

            private int TotalSeatCharges;

            private int YQTax;

            /**
             * Reads 22 values in writer order, each with the reader that matches its writer:
             * readString for Currency, readInt for whole amounts, readFloat for OtherCharges and
             * PublishedFare, readDouble for the seven earned, offered and Tds values. Using a
             * different read type for any one value would misplace every value after it.
             */
            protected Fare(Parcel in) {
                Currency = in.readString();
                BaseFare = in.readInt();
                Tax = in.readInt();
                YQTax = in.readInt();
                AdditionalTxnFeeOfrd =in.readInt();
                AdditionalTxnFeePub = in.readInt();
                PGCharge = in.readInt();
                // Float read to match writeFloat; readInt here would shift all later fields.
                OtherCharges =in.readFloat();
                Discount = in.readInt();
                PublishedFare = in.readFloat();
                // Seven doubles follow in a fixed run: CommissionEarned, PLBEarned,
                // IncentiveEarned, OfferedFare, TdsOnCommission, TdsOnPLB, TdsOnIncentive.
                CommissionEarned = in.readDouble();
                PLBEarned = in.readDouble();
                IncentiveEarned = in.readDouble();
                OfferedFare =in.readDouble();
                TdsOnCommission = in.readDouble();
                TdsOnPLB =in.readDouble();
                TdsOnIncentive =in.readDouble();
                ServiceFee = in.readInt();
                TotalBaggageCharges =in.readInt();
                TotalMealCharges =in.readInt();
                TotalSeatCharges =in.readInt();
                TotalSpecialServiceCharges =in.readInt();
            }

            /**
             * Factory the platform finds by name; it delegates to the Parcel constructor.
             */
            public static final Creator<Fare> CREATOR = new Creator<Fare>() {
                @Override
                public Fare createFromParcel(Parcel in) {
                    return new Fare(in);
                }

                @Override
                public Fare[] newArray(int size) {
                    return new Fare[size];
                }
            };

            public int getAdditionalTxnFeeOfrd() {
                return AdditionalTxnFeeOfrd;
            }

            public double getIncentiveEarned() {
                return IncentiveEarned;
            }

            /**
             * Returns the stored list, null after a parcel round trip.
             */
            public List<ChargeBU> getChargeBU() {
                return ChargeBU;
            }

            public int getServiceFee() {
                return ServiceFee;
            }

            public List<TaxBreakup> getTaxBreakup() {
                return TaxBreakup;
            }

            public int getBaseFare() {
                return BaseFare;
            }

            public int getPGCharge() {
                return PGCharge;
            }

            public int getAdditionalTxnFeePub() {
                return AdditionalTxnFeePub;
            }

            public int getTotalMealCharges() {
                return TotalMealCharges;
            }

            public int getDiscount() {
                return Discount;
            }

            /**
             * Float value; see the rounding note on OtherCharges in FareX.
             */
            public float getPublishedFare() {
                return PublishedFare;
            }

            public double getTdsOnPLB() {
                return TdsOnPLB;
            }

            public float getOtherCharges() {
                return OtherCharges;
            }

            public double getPLBEarned() {
                return PLBEarned;
            }

            public int getTotalSpecialServiceCharges() {
                return TotalSpecialServiceCharges;
            }

            public double getTdsOnIncentive() {
                return TdsOnIncentive;
            }

            public int getTax() {
                return Tax;
            }

            public int getTotalBaggageCharges() {
                return TotalBaggageCharges;
            }

            public double getCommissionEarned() {
                return CommissionEarned;
            }

            public String getCurrency() {
                return Currency;
            }

            public double getTdsOnCommission() {
                return TdsOnCommission;
            }

            public double getOfferedFare() {
                return OfferedFare;
            }

            public int getTotalSeatCharges() {
                return TotalSeatCharges;
            }

            public int getYQTax() {
                return YQTax;
            }

            public void setAdditionalTxnFeeOfrd(int AdditionalTxnFeeOfrd) {
                this.AdditionalTxnFeeOfrd = AdditionalTxnFeeOfrd;
            }

            public void setIncentiveEarned(double IncentiveEarned) {
                this.IncentiveEarned = IncentiveEarned;
            }

            public void setChargeBU(List<ChargeBU> ChargeBU) {
                this.ChargeBU = ChargeBU;
            }

            public void setServiceFee(int ServiceFee) {
                this.ServiceFee = ServiceFee;
            }

            public void setTaxBreakup(List<TaxBreakup> TaxBreakup) {
                this.TaxBreakup = TaxBreakup;
            }

            public void setBaseFare(int BaseFare) {
                this.BaseFare = BaseFare;
            }

            public void setPGCharge(int PGCharge) {
                this.PGCharge = PGCharge;
            }

            public void setAdditionalTxnFeePub(int AdditionalTxnFeePub) {
                this.AdditionalTxnFeePub = AdditionalTxnFeePub;
            }

            public void setTotalMealCharges(int TotalMealCharges) {
                this.TotalMealCharges = TotalMealCharges;
            }

            public void setDiscount(int Discount) {
                this.Discount = Discount;
            }

            public void setPublishedFare(float PublishedFare) {
                this.PublishedFare = PublishedFare;
            }

            public void setTdsOnPLB(double TdsOnPLB) {
                this.TdsOnPLB = TdsOnPLB;
            }

            public void setOtherCharges(float OtherCharges) {
                this.OtherCharges = OtherCharges;
            }

            public void setPLBEarned(double PLBEarned) {
                this.PLBEarned = PLBEarned;
            }

            public void setTotalSpecialServiceCharges(int TotalSpecialServiceCharges) {
                this.TotalSpecialServiceCharges = TotalSpecialServiceCharges;
            }

            public void setTdsOnIncentive(double TdsOnIncentive) {
                this.TdsOnIncentive = TdsOnIncentive;
            }

            public void setTax(int Tax) {
                this.Tax = Tax;
            }

            public void setTotalBaggageCharges(int TotalBaggageCharges) {
                this.TotalBaggageCharges = TotalBaggageCharges;
            }

            public void setCommissionEarned(double CommissionEarned) {
                this.CommissionEarned = CommissionEarned;
            }

            public void setCurrency(String Currency) {
                this.Currency = Currency;
            }

            public void setTdsOnCommission(double TdsOnCommission) {
                this.TdsOnCommission = TdsOnCommission;
            }

            public void setOfferedFare(double OfferedFare) {
                this.OfferedFare = OfferedFare;
            }

            public void setTotalSeatCharges(int TotalSeatCharges) {
                this.TotalSeatCharges = TotalSeatCharges;
            }

            public void setYQTax(int YQTax) {
                this.YQTax = YQTax;
            }

            @Override
            public int describeContents() {
                // Only primitives and a string are written, so no file descriptors are flagged.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Mirror of the Parcel constructor: Currency, then the int amounts and fees, two
                // floats separated by Discount, the seven doubles, and the four int totals.
                // Reordering or retyping any line here needs the same change in the constructor.
                dest.writeString(Currency);
                dest.writeInt(BaseFare);
                dest.writeInt(Tax);
                dest.writeInt(YQTax);
                dest.writeInt(AdditionalTxnFeeOfrd);
                dest.writeInt(AdditionalTxnFeePub);
                dest.writeInt(PGCharge);
                dest.writeFloat(OtherCharges);
                dest.writeInt(Discount);
                dest.writeFloat(PublishedFare);
                dest.writeDouble(CommissionEarned);
                dest.writeDouble(PLBEarned);
                dest.writeDouble(IncentiveEarned);
                dest.writeDouble(OfferedFare);
                dest.writeDouble(TdsOnCommission);
                dest.writeDouble(TdsOnPLB);
                dest.writeDouble(TdsOnIncentive);
                dest.writeInt(ServiceFee);
                dest.writeInt(TotalBaggageCharges);
                dest.writeInt(TotalMealCharges);
                dest.writeInt(TotalSeatCharges);
                dest.writeInt(TotalSpecialServiceCharges);

            }

            /**
             * Key/value pair with a float value and a float setter, unlike FareX.ChargeBUX, whose
             * setter takes an int.
             */
            public static class ChargeBU {

                private float value;

                private String key;

                public float getValue() {
                    return value;
                }

                public String getKey() {
                    return key;
                }

                public void setValue(float value) {
                    this.value = value;
                }

                public void setKey(String key) {
                    this.key = key;
                }
            }

            /**
             * Key/value pair with a float value, where FareX.TaxBreakupX uses an int, so the same
             * amount can be held with a fraction here but not there.
             */
            public static class TaxBreakup {

                private float value;

                private String key;

                public float getValue() {
                    return value;
                }

                public String getKey() {
                    return key;
                }

                public void setValue(float value) {
                    this.value = value;
                }

                public void setKey(String key) {
                    this.key = key;
                }
            }
        }
    }
}
