/*
 * Holds an itinerary response as a tree of plain objects. The outer object carries order-level
 * values (an id, a status string, passenger counts and int flags), a Farearray summary, a list of
 * ResultIndex entries and a list of lists of FareruleIndex entries. Each ResultIndex holds a Fare
 * with ChargeBU and TaxBreakup key/value lists, FareBreakdown rows, FareRules and a list of lists
 * of Segments. Each Segments links to Origin, Destination and Airline objects. Every method only
 * returns or assigns a field, so no total, count or flag is derived or checked here, and no call
 * order is required.
 */
package com.renvidex.model.flightModel;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every int at 0 and every
 * reference at null. A reader cannot tell a count that was never set from an explicit 0.
 */
public class FlightItineraryResponseModel {

    /**
     * This is an int, so an order number above 2147483647 cannot be held. Widening it to long
     * would change the getter and setter signatures as well.
     */
    private int orderid;
    private String status;
    /**
     * This flag is kept as an int rather than a boolean, and nothing here limits it to 0 or 1, so
     * code that reads it must decide how to treat any other value. The same holds for
     * show_passport and isgstrequired.
     */
    private int ispricechanged;
    /**
     * Under JavaBeans naming, getTrace_id and setTrace_id define a property called trace_id,
     * underscore included. Renaming only the field leaves that property name unchanged, while
     * renaming the accessors changes it.
     */
    private String trace_id;
    /**
     * The child, infant and adult counts are independent values. No code ties them to
     * farearray.base_fare or to the PassengerCount of FareBreakdown rows, so whoever fills the
     * model must keep them consistent.
     */
    private int child;
    private int infant;
    private int adult;
    private int show_passport;
    /**
     * Because of the wildcard type, elements come back as Object, and nothing except null can be
     * added through this reference. Callers must check each element's type before casting;
     * country_array has the same shape.
     */
    private List<?> airport_codes;
    private List<?> country_array;
    /**
     * This is a list of lists: getFarerule_index().get(1).get(0) is the first FareruleIndex of the
     * second inner list. Either level can be null or empty, since nothing here fills or checks it.
     */
    private List<List<FareruleIndex>> farerule_index;
    private Farearray farearray;
    /**
     * This list is null until setResult_index is called, so iteration needs a null check first. An
     * empty list and a missing one are different states here.
     */
    private List<ResultIndex> result_index;
    /**
     * This int flag is kept apart from the boolean GSTAllowed and IsGSTMandatory on each
     * ResultIndex, and no code keeps the two levels in agreement.
     */
    private int isgstrequired;

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIspricechanged() {
        return ispricechanged;
    }

    public void setIspricechanged(int ispricechanged) {
        this.ispricechanged = ispricechanged;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public int getInfant() {
        return infant;
    }

    public void setInfant(int infant) {
        this.infant = infant;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public int getShow_passport() {
        return show_passport;
    }

    public void setShow_passport(int show_passport) {
        this.show_passport = show_passport;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through the returned list show up
     * in this model and in anything else holding the same list, and the other list getters behave
     * the same way.
     */
    public List<?> getAirport_codes() {
        return airport_codes;
    }

    public void setAirport_codes(List<?> airport_codes) {
        this.airport_codes = airport_codes;
    }

    public List<?> getCountry_array() {
        return country_array;
    }

    public void setCountry_array(List<?> country_array) {
        this.country_array = country_array;
    }

    public List<List<FareruleIndex>> getFarerule_index() {
        return farerule_index;
    }

    public void setFarerule_index(List<List<FareruleIndex>> farerule_index) {
        this.farerule_index = farerule_index;
    }

    public Farearray getFarearray() {
        return farearray;
    }

    public void setFarearray(Farearray farearray) {
        this.farearray = farearray;
    }

    public List<ResultIndex> getResult_index() {
        return result_index;
    }

    public void setResult_index(List<ResultIndex> result_index) {
        this.result_index = result_index;
    }

    public int getIsgstrequired() {
        return isgstrequired;
    }

    public void setIsgstrequired(int isgstrequired) {
        this.isgstrequired = isgstrequired;
    }

    /**
     * The numeric types are mixed: tax is a double, other_charges and total are floats, and
     * base_fare holds ints. total is only stored, never computed from the other parts, so it
     * matches them only if the caller set it that way.
     */
    public static class Farearray {

        private BaseFare base_fare;
        private double tax;
        /**
         * This is stored as a float although getOther_charges returns a double, so the value read
         * back keeps only float precision.
         */
        private float other_charges;
        private float total;

        public BaseFare getBase_fare() {
            return base_fare;
        }

        public void setBase_fare(BaseFare base_fare) {
            this.base_fare = base_fare;
        }

        public double getTax() {
            return tax;
        }

        public void setTax(double tax) {
            this.tax = tax;
        }

        /**
         * Widens the stored float to double: a value set as 0.1f reads back as
         * 0.10000000149011612. Comparing it with the double literal 0.1 therefore gives false.
         */
        public double getOther_charges() {
            return other_charges;
        }

        /**
         * Takes a float, so a caller holding a double amount must cast it first. The cast narrows
         * the value: 0.1 passed as (float)0.1 is stored as the nearest float.
         */
        public void setOther_charges(float other_charges) {
            this.other_charges = other_charges;
        }

        /**
         * Returns a double while setTotal takes a float. As with getOther_charges, a value written
         * and read back differs from the double the caller may have started with.
         */
        public double getTotal() {
            return total;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        /**
         * Holds whole-number amounts only, so a caller must round a fractional fare before storing
         * it. total is not derived from adult, child and infant, and int addition by a caller
         * wraps past 2147483647.
         */
        public static class BaseFare {

            private int adult;
            private int child;
            private int infant;
            private int total;

            public int getAdult() {
                return adult;
            }

            public void setAdult(int adult) {
                this.adult = adult;
            }

            public int getChild() {
                return child;
            }

            public void setChild(int child) {
                this.child = child;
            }

            public int getInfant() {
                return infant;
            }

            public void setInfant(int infant) {
                this.infant = infant;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }

    /**
     * Represents one fare option: an identifying string, airline strings, boolean flags, a Fare,
     * FareBreakdown rows per passenger type, FareRules and nested Segments. Several fields share
     * their type's name (Fare, FareBreakdown, Segments, FareRules). Java tells them apart by
     * context: the name is the type in a declaration and the field in an expression.
     */
    public static class ResultIndex {

        /**
         * This field has the same name as its enclosing class. Inside this class, ResultIndex in
         * an expression is this string, while as a type name it is the class.
         */
        private String ResultIndex;
        private boolean GSTAllowed;
        private boolean IsGSTMandatory;
        private String AirlineCode;
        /**
         * Declared as Object, so it can hold a string, a map or any other value placed here.
         * Callers must test its type before using it.
         */
        private Object AirlineRemark;
        private String TicketAdvisory;
        /**
         * The field and its type share the name Fare; getFare returns this field, whose type is
         * the nested Fare class below.
         */
        private Fare Fare;
        private String ValidatingAirline;
        private boolean IsRefundable;
        private boolean IsLCC;
        private boolean IsHoldAllowed;
        /**
         * Kept as text with no parsing or validation, so any date format, or an empty string,
         * passes through unchanged.
         */
        private String LastTicketDate;
        /**
         * An int with no range check here; any value, including the default 0 when unset, is
         * returned as stored.
         */
        private int Source;
        /**
         * Each row carries its own PassengerType and PassengerCount. Nothing checks that the rows
         * add up to the Fare totals or to the outer passenger counts.
         */
        private List<FareBreakdown> FareBreakdown;
        private List<List<Segments>> Segments;
        private List<FareRules> FareRules;

        public String getResultIndex() {
            return ResultIndex;
        }

        /**
         * The field is assigned without "this.", which works only because the parameter name
         * differs in case. If the parameter were renamed to ResultIndex, this line would assign
         * the parameter to itself and leave the field null. The same pattern appears in
         * setIsGSTMandatory, setAirlineCode, setFare and the other setters here that omit "this.".
         */
        public void setResultIndex(String resultIndex) {
            ResultIndex = resultIndex;
        }

        /**
         * Under JavaBeans naming, isGSTAllowed and setGSTAllowed describe a property called
         * GSTAllowed, because a name whose first two letters are capitals keeps its case.
         */
        public boolean isGSTAllowed() {
            return GSTAllowed;
        }

        public void setGSTAllowed(boolean GSTAllowed) {
            this.GSTAllowed = GSTAllowed;
        }

        /**
         * Under JavaBeans naming, isIsGSTMandatory and setIsGSTMandatory both yield a property
         * named isGSTMandatory, so the getter and setter pair up. isIsRefundable, isIsLCC and
         * isIsHoldAllowed follow the same rule.
         */
        public boolean isIsGSTMandatory() {
            return IsGSTMandatory;
        }

        public void setIsGSTMandatory(boolean isGSTMandatory) {
            IsGSTMandatory = isGSTMandatory;
        }

        public String getAirlineCode() {
            return AirlineCode;
        }

        public void setAirlineCode(String airlineCode) {
            AirlineCode = airlineCode;
        }

        public Object getAirlineRemark() {
            return AirlineRemark;
        }

        public void setAirlineRemark(Object airlineRemark) {
            AirlineRemark = airlineRemark;
        }

        public String getTicketAdvisory() {
            return TicketAdvisory;
        }

        public void setTicketAdvisory(String ticketAdvisory) {
            TicketAdvisory = ticketAdvisory;
        }

        public Fare getFare() {
            return Fare;
        }

        public void setFare(Fare fare) {
            Fare = fare;
        }

        public String getValidatingAirline() {
            return ValidatingAirline;
        }

        public void setValidatingAirline(String validatingAirline) {
            ValidatingAirline = validatingAirline;
        }

        public boolean isIsRefundable() {
            return IsRefundable;
        }

        public void setIsRefundable(boolean isRefundable) {
            IsRefundable = isRefundable;
        }

        public boolean isIsLCC() {
            return IsLCC;
        }

        public void setIsLCC(boolean isLCC) {
            IsLCC = isLCC;
        }

        public boolean isIsHoldAllowed() {
            return IsHoldAllowed;
        }

        public void setIsHoldAllowed(boolean isHoldAllowed) {
            IsHoldAllowed = isHoldAllowed;
        }

        public String getLastTicketDate() {
            return LastTicketDate;
        }

        public void setLastTicketDate(String lastTicketDate) {
            LastTicketDate = lastTicketDate;
        }

        public int getSource() {
            return Source;
        }

        public void setSource(int source) {
            Source = source;
        }

        public List<FareBreakdown> getFareBreakdown() {
            return FareBreakdown;
        }

        public void setFareBreakdown(List<FareBreakdown> FareBreakdown) {
            this.FareBreakdown = FareBreakdown;
        }

        /**
         * Two index steps reach a segment: getSegments().get(0).get(1) is the second Segments of
         * the first inner list. Either level may be null or empty.
         */
        public List<List<Segments>> getSegments() {
            return Segments;
        }

        public void setSegments(List<List<Segments>> Segments) {
            this.Segments = Segments;
        }

        public List<FareRules> getFareRules() {
            return FareRules;
        }

        public void setFareRules(List<FareRules> FareRules) {
            this.FareRules = FareRules;
        }


        /**
         * All money amounts here are floats except Discount, which is an int, and Currency is a
         * plain string with no conversion. No amount is computed from another. A float keeps about
         * seven significant digits, so 123456.78 is stored as 123456.78125.
         */
        public static class Fare {

            private float PublishedFare;
            private float OfferedFare;
            private float BaseFare;
            private float Tax;
            private float YQTax;
            private float AdditionalTxnFeeOfrd;
            private float AdditionalTxnFeePub;
            private float PGCharge;
            private float OtherCharges;
            /**
             * Unlike the float amounts around it, this is an int, so a caller must drop any
             * fractional part of a discount before it can be stored.
             */
            private int Discount;
            private String Currency;
            private float TdsOnCommission;
            private float TdsOnPLB;
            private float TdsOnIncentive;
            private float CommissionEarned;
            private float PLBEarned;
            private float IncentiveEarned;
            private float ServiceFee;
            private float TotalBaggageCharges;
            private float TotalMealCharges;
            private float TotalSeatCharges;
            private float TotalSpecialServiceCharges;
            /**
             * These key/value entries sit in a list, so the same key may appear more than once,
             * and finding one key needs a scan. TaxBreakup below has the same shape.
             */
            private List<ChargeBU> ChargeBU;
            private List<TaxBreakup> TaxBreakup;

            public float getPublishedFare() {
                return PublishedFare;
            }

            public void setPublishedFare(float PublishedFare) {
                this.PublishedFare = PublishedFare;
            }

            public float getOfferedFare() {
                return OfferedFare;
            }

            public void setOfferedFare(float OfferedFare) {
                this.OfferedFare = OfferedFare;
            }

            public float getBaseFare() {
                return BaseFare;
            }

            public void setBaseFare(float BaseFare) {
                this.BaseFare = BaseFare;
            }

            public float getTax() {
                return Tax;
            }

            public void setTax(float Tax) {
                this.Tax = Tax;
            }

            public float getYQTax() {
                return YQTax;
            }

            public void setYQTax(float YQTax) {
                this.YQTax = YQTax;
            }

            public float getAdditionalTxnFeeOfrd() {
                return AdditionalTxnFeeOfrd;
            }

            public void setAdditionalTxnFeeOfrd(float AdditionalTxnFeeOfrd) {
                this.AdditionalTxnFeeOfrd = AdditionalTxnFeeOfrd;
            }

            public float getAdditionalTxnFeePub() {
                return AdditionalTxnFeePub;
            }

            public void setAdditionalTxnFeePub(float AdditionalTxnFeePub) {
                this.AdditionalTxnFeePub = AdditionalTxnFeePub;
            }

            public float getPGCharge() {
                return PGCharge;
            }

            public void setPGCharge(float PGCharge) {
                this.PGCharge = PGCharge;
            }

            public float getOtherCharges() {
                return OtherCharges;
            }

            public void setOtherCharges(float OtherCharges) {
                this.OtherCharges = OtherCharges;
            }

            public int getDiscount() {
                return Discount;
            }

            public void setDiscount(int Discount) {
                this.Discount = Discount;
            }

            public String getCurrency() {
                return Currency;
            }

            public void setCurrency(String Currency) {
                this.Currency = Currency;
            }

            public float getTdsOnCommission() {
                return TdsOnCommission;
            }

            public void setTdsOnCommission(float TdsOnCommission) {
                this.TdsOnCommission = TdsOnCommission;
            }

            public float getTdsOnPLB() {
                return TdsOnPLB;
            }

            public void setTdsOnPLB(float TdsOnPLB) {
                this.TdsOnPLB = TdsOnPLB;
            }

            public float getTdsOnIncentive() {
                return TdsOnIncentive;
            }

            public void setTdsOnIncentive(float TdsOnIncentive) {
                this.TdsOnIncentive = TdsOnIncentive;
            }

            public float getCommissionEarned() {
                return CommissionEarned;
            }

            public void setCommissionEarned(float CommissionEarned) {
                this.CommissionEarned = CommissionEarned;
            }

            public float getPLBEarned() {
                return PLBEarned;
            }

            /**
             * Takes an int, which Java widens to the float field, so only whole amounts can be set
             * through it. Above 16777216 the widening rounds: 16777217 is stored as 16777216.
             */
            public void setPLBEarned(int PLBEarned) {
                this.PLBEarned = PLBEarned;
            }

            public float getIncentiveEarned() {
                return IncentiveEarned;
            }

            public void setIncentiveEarned(float IncentiveEarned) {
                this.IncentiveEarned = IncentiveEarned;
            }

            public float getServiceFee() {
                return ServiceFee;
            }

            public void setServiceFee(float ServiceFee) {
                this.ServiceFee = ServiceFee;
            }

            public float getTotalBaggageCharges() {
                return TotalBaggageCharges;
            }

            public void setTotalBaggageCharges(float TotalBaggageCharges) {
                this.TotalBaggageCharges = TotalBaggageCharges;
            }

            public float getTotalMealCharges() {
                return TotalMealCharges;
            }

            public void setTotalMealCharges(float TotalMealCharges) {
                this.TotalMealCharges = TotalMealCharges;
            }

            public float getTotalSeatCharges() {
                return TotalSeatCharges;
            }

            public void setTotalSeatCharges(float TotalSeatCharges) {
                this.TotalSeatCharges = TotalSeatCharges;
            }

            public float getTotalSpecialServiceCharges() {
                return TotalSpecialServiceCharges;
            }

            public void setTotalSpecialServiceCharges(float TotalSpecialServiceCharges) {
                this.TotalSpecialServiceCharges = TotalSpecialServiceCharges;
            }

            public List<ChargeBU> getChargeBU() {
                return ChargeBU;
            }

            public void setChargeBU(List<ChargeBU> ChargeBU) {
                this.ChargeBU = ChargeBU;
            }

            public List<TaxBreakup> getTaxBreakup() {
                return TaxBreakup;
            }

            public void setTaxBreakup(List<TaxBreakup> TaxBreakup) {
                this.TaxBreakup = TaxBreakup;
            }


            /**
             * Holds one key/value pair with a float value. It is a distinct type from TaxBreakup
             * even though both have the same fields, so one cannot be assigned to the other.
             */
            public static class ChargeBU {

                private String key;
                private float value;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public float getValue() {
                    return value;
                }

                public void setValue(float value) {
                    this.value = value;
                }
            }

            public static class TaxBreakup {

                private String key;
                private float value;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public float getValue() {
                    return value;
                }

                public void setValue(float value) {
                    this.value = value;
                }
            }
        }

        /**
         * Holds amounts for one PassengerType. These floats are independent of the Fare totals on
         * the same ResultIndex, and no code multiplies them by PassengerCount.
         */
        public static class FareBreakdown {

            /**
             * Each row has its own Currency string, and nothing checks that it equals the Currency
             * of the parent Fare.
             */
            private String Currency;
            /**
             * An int code; nothing here maps it to the outer adult, child or infant counts, so its
             * meaning is set only by whoever fills it.
             */
            private int PassengerType;
            /**
             * No check is made on this count, so 0 or a negative value is stored as given.
             */
            private int PassengerCount;
            private float BaseFare;
            private float Tax;
            private float YQTax;
            private float AdditionalTxnFeeOfrd;
            private float AdditionalTxnFeePub;
            private float PGCharge;

            public String getCurrency() {
                return Currency;
            }

            public void setCurrency(String Currency) {
                this.Currency = Currency;
            }

            public int getPassengerType() {
                return PassengerType;
            }

            public void setPassengerType(int PassengerType) {
                this.PassengerType = PassengerType;
            }

            public int getPassengerCount() {
                return PassengerCount;
            }

            public void setPassengerCount(int PassengerCount) {
                this.PassengerCount = PassengerCount;
            }

            public float getBaseFare() {
                return BaseFare;
            }

            public void setBaseFare(float BaseFare) {
                this.BaseFare = BaseFare;
            }

            public float getTax() {
                return Tax;
            }

            public void setTax(float Tax) {
                this.Tax = Tax;
            }

            public float getYQTax() {
                return YQTax;
            }

            public void setYQTax(float YQTax) {
                this.YQTax = YQTax;
            }

            public float getAdditionalTxnFeeOfrd() {
                return AdditionalTxnFeeOfrd;
            }

            public void setAdditionalTxnFeeOfrd(float AdditionalTxnFeeOfrd) {
                this.AdditionalTxnFeeOfrd = AdditionalTxnFeeOfrd;
            }

            public float getAdditionalTxnFeePub() {
                return AdditionalTxnFeePub;
            }

            public void setAdditionalTxnFeePub(float AdditionalTxnFeePub) {
                this.AdditionalTxnFeePub = AdditionalTxnFeePub;
            }

            public float getPGCharge() {
                return PGCharge;
            }

            /**
             * Like setPLBEarned, this takes an int, so a fractional charge cannot be set through
             * it, even though getPGCharge returns the float field.
             */
            public void setPGCharge(int PGCharge) {
                this.PGCharge = PGCharge;
            }
        }

        /**
         * Shares field names with FareruleIndex, but FareRestriction and FareRuleDetail are Object
         * here and String there. The two classes therefore cannot be copied into each other by
         * plain assignment of those fields.
         */
        public static class FareRules {

            private String Origin;
            private String Destination;
            private String Airline;
            private String FareBasisCode;
            /**
             * Typed as Object, so a caller must check its runtime type before casting;
             * FareRuleDetail below is the same.
             */
            private Object FareRestriction;
            private Object FareRuleDetail;

            public String getOrigin() {
                return Origin;
            }

            public void setOrigin(String Origin) {
                this.Origin = Origin;
            }

            public String getDestination() {
                return Destination;
            }

            public void setDestination(String Destination) {
                this.Destination = Destination;
            }

            public String getAirline() {
                return Airline;
            }

            public void setAirline(String Airline) {
                this.Airline = Airline;
            }

            public String getFareBasisCode() {
                return FareBasisCode;
            }

            public void setFareBasisCode(String FareBasisCode) {
                this.FareBasisCode = FareBasisCode;
            }

            public Object getFareRestriction() {
                return FareRestriction;
            }

            public void setFareRestriction(Object FareRestriction) {
                this.FareRestriction = FareRestriction;
            }

            public Object getFareRuleDetail() {
                return FareRuleDetail;
            }

            public void setFareRuleDetail(Object FareRuleDetail) {
                this.FareRuleDetail = FareRuleDetail;
            }
        }

        /**
         * Links an Origin (an Airport and DepTime), a Destination (an AirportX and ArrTime) and an
         * Airline object with scalar segment values. The fields named Origin, Destination and
         * Airline share their type's name and are resolved by context, as in ResultIndex.
         */
        public static class Segments {

            private String Craft;
            private String FlightStatus;
            private Origin Origin;
            private Destination Destination;
            private String StopPoint;
            private String StopPointArrivalTime;
            private String StopPointDepartureTime;
            private boolean IsETicketEligible;
            private boolean StopOver;
            /**
             * Duration and AccumulatedDuration are ints with no unit fixed in this code.
             * AccumulatedDuration is stored, not summed from earlier segments, and the
             * flightduration string below is not kept in step with either.
             */
            private int Duration;
            private int AccumulatedDuration;
            /**
             * These two fields are lowercase, unlike the rest of the class, so getAirlineimage and
             * getFlightduration give bean properties named airlineimage and flightduration.
             */
            private String airlineimage;
            private String flightduration;
            /**
             * SegmentIndicator and TripIndicator are plain ints, and the nesting of the Segments
             * lists is not checked against them.
             */
            private int SegmentIndicator;
            private int TripIndicator;
            private String Baggage;
            /**
             * CabinBaggage is an Object while Baggage is a String, so the two need different
             * handling; Remark is an Object as well.
             */
            private Object CabinBaggage;
            private Airline Airline;
            private int GroundTime;
            private int Mile;
            private Object Remark;
            /**
             * This is separate from FlightStatus above, and no code keeps the two strings in
             * agreement.
             */
            private String Status;

            public String getBaggage() {
                return Baggage;
            }

            public void setBaggage(String Baggage) {
                this.Baggage = Baggage;
            }

            public Object getCabinBaggage() {
                return CabinBaggage;
            }

            public void setCabinBaggage(Object CabinBaggage) {
                this.CabinBaggage = CabinBaggage;
            }

            public String getCraft() {
                return Craft;
            }

            public void setCraft(String Craft) {
                this.Craft = Craft;
            }

            public String getFlightStatus() {
                return FlightStatus;
            }

            public void setFlightStatus(String FlightStatus) {
                this.FlightStatus = FlightStatus;
            }

            public Origin getOrigin() {
                return Origin;
            }

            public void setOrigin(Origin Origin) {
                this.Origin = Origin;
            }

            public Destination getDestination() {
                return Destination;
            }

            public void setDestination(Destination Destination) {
                this.Destination = Destination;
            }

            public Airline getAirline() {
                return Airline;
            }

            public void setAirline(Airline Airline) {
                this.Airline = Airline;
            }

            public int getGroundTime() {
                return GroundTime;
            }

            public void setGroundTime(int GroundTime) {
                this.GroundTime = GroundTime;
            }

            public int getMile() {
                return Mile;
            }

            public void setMile(int Mile) {
                this.Mile = Mile;
            }

            public String getStopPoint() {
                return StopPoint;
            }

            public void setStopPoint(String StopPoint) {
                this.StopPoint = StopPoint;
            }

            public String getStopPointArrivalTime() {
                return StopPointArrivalTime;
            }

            public void setStopPointArrivalTime(String StopPointArrivalTime) {
                this.StopPointArrivalTime = StopPointArrivalTime;
            }

            public String getStopPointDepartureTime() {
                return StopPointDepartureTime;
            }

            public void setStopPointDepartureTime(String StopPointDepartureTime) {
                this.StopPointDepartureTime = StopPointDepartureTime;
            }

            public Object getRemark() {
                return Remark;
            }

            public void setRemark(Object Remark) {
                this.Remark = Remark;
            }

            public boolean isIsETicketEligible() {
                return IsETicketEligible;
            }

            public void setIsETicketEligible(boolean IsETicketEligible) {
                this.IsETicketEligible = IsETicketEligible;
            }

            public String getFlightduration() {
                return flightduration;
            }

            public void setFlightduration(String flightduration) {
                this.flightduration = flightduration;
            }

            /**
             * Under JavaBeans naming, isStopOver and setStopOver give a property named stopOver,
             * whereas isIsETicketEligible gives isETicketEligible.
             */
            public boolean isStopOver() {
                return StopOver;
            }

            public void setStopOver(boolean StopOver) {
                this.StopOver = StopOver;
            }

            public int getDuration() {
                return Duration;
            }

            public void setDuration(int Duration) {
                this.Duration = Duration;
            }

            public int getAccumulatedDuration() {
                return AccumulatedDuration;
            }

            public void setAccumulatedDuration(int AccumulatedDuration) {
                this.AccumulatedDuration = AccumulatedDuration;
            }

            public String getAirlineimage() {
                return airlineimage;
            }

            public void setAirlineimage(String airlineimage) {
                this.airlineimage = airlineimage;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public int getSegmentIndicator() {
                return SegmentIndicator;
            }

            public void setSegmentIndicator(int SegmentIndicator) {
                this.SegmentIndicator = SegmentIndicator;
            }

            public int getTripIndicator() {
                return TripIndicator;
            }

            public void setTripIndicator(int TripIndicator) {
                this.TripIndicator = TripIndicator;
            }

            /**
             * Holds an Airport and a departure time string. DepTime is not parsed, so comparing
             * times across segments requires parsing by the caller.
             */
            public static class Origin {

                private Airport Airport;
                private String DepTime;

                public Airport getAirport() {
                    return Airport;
                }

                public void setAirport(Airport Airport) {
                    this.Airport = Airport;
                }

                public String getDepTime() {
                    return DepTime;
                }

                public void setDepTime(String DepTime) {
                    this.DepTime = DepTime;
                }

                /**
                 * Has the same seven string fields as Destination.AirportX but is a separate type.
                 * An Origin's Airport cannot be passed where an AirportX is expected, so moving
                 * data between them means copying field by field.
                 */
                public static class Airport {

                    private String AirportCode;
                    private String AirportName;
                    private String Terminal;
                    private String CityCode;
                    private String CityName;
                    private String CountryCode;
                    private String CountryName;

                    public String getAirportCode() {
                        return AirportCode;
                    }

                    public void setAirportCode(String AirportCode) {
                        this.AirportCode = AirportCode;
                    }

                    public String getAirportName() {
                        return AirportName;
                    }

                    public void setAirportName(String AirportName) {
                        this.AirportName = AirportName;
                    }

                    public String getTerminal() {
                        return Terminal;
                    }

                    public void setTerminal(String Terminal) {
                        this.Terminal = Terminal;
                    }

                    public String getCityCode() {
                        return CityCode;
                    }

                    public void setCityCode(String CityCode) {
                        this.CityCode = CityCode;
                    }

                    public String getCityName() {
                        return CityName;
                    }

                    public void setCityName(String CityName) {
                        this.CityName = CityName;
                    }

                    public String getCountryCode() {
                        return CountryCode;
                    }

                    public void setCountryCode(String CountryCode) {
                        this.CountryCode = CountryCode;
                    }

                    public String getCountryName() {
                        return CountryName;
                    }

                    public void setCountryName(String CountryName) {
                        this.CountryName = CountryName;
                    }
                }
            }

            public static class Destination {

                /**
                 * The field is named Airport but typed AirportX, so getAirport here returns an
                 * AirportX, not an Origin.Airport.
                 */
                private AirportX Airport;
                private String ArrTime;

                public AirportX getAirport() {
                    return Airport;
                }

                public void setAirport(AirportX Airport) {
                    this.Airport = Airport;
                }

                public String getArrTime() {
                    return ArrTime;
                }

                public void setArrTime(String ArrTime) {
                    this.ArrTime = ArrTime;
                }

                public static class AirportX {

                    private String AirportCode;
                    private String AirportName;
                    private String Terminal;
                    private String CityCode;
                    private String CityName;
                    private String CountryCode;
                    private String CountryName;

                    public String getAirportCode() {
                        return AirportCode;
                    }

                    public void setAirportCode(String AirportCode) {
                        this.AirportCode = AirportCode;
                    }

                    public String getAirportName() {
                        return AirportName;
                    }

                    public void setAirportName(String AirportName) {
                        this.AirportName = AirportName;
                    }

                    public String getTerminal() {
                        return Terminal;
                    }

                    public void setTerminal(String Terminal) {
                        this.Terminal = Terminal;
                    }

                    public String getCityCode() {
                        return CityCode;
                    }

                    public void setCityCode(String CityCode) {
                        this.CityCode = CityCode;
                    }

                    public String getCityName() {
                        return CityName;
                    }

                    public void setCityName(String CityName) {
                        this.CityName = CityName;
                    }

                    public String getCountryCode() {
                        return CountryCode;
                    }

                    public void setCountryCode(String CountryCode) {
                        this.CountryCode = CountryCode;
                    }

                    public String getCountryName() {
                        return CountryName;
                    }

                    public void setCountryName(String CountryName) {
                        this.CountryName = CountryName;
                    }
                }
            }

            /**
             * This nested class is distinct from the String field Airline in FareRules and
             * FareruleIndex. The same name means an object here and a code string there.
             */
            public static class Airline {

                private String AirlineCode;
                private String AirlineName;
                private String FlightNumber;
                private String FareClass;
                private String OperatingCarrier;

                public String getAirlineCode() {
                    return AirlineCode;
                }

                public void setAirlineCode(String AirlineCode) {
                    this.AirlineCode = AirlineCode;
                }

                public String getAirlineName() {
                    return AirlineName;
                }

                public void setAirlineName(String AirlineName) {
                    this.AirlineName = AirlineName;
                }

                public String getFlightNumber() {
                    return FlightNumber;
                }

                public void setFlightNumber(String FlightNumber) {
                    this.FlightNumber = FlightNumber;
                }

                public String getFareClass() {
                    return FareClass;
                }

                public void setFareClass(String FareClass) {
                    this.FareClass = FareClass;
                }

                public String getOperatingCarrier() {
                    return OperatingCarrier;
                }

                public void setOperatingCarrier(String OperatingCarrier) {
                    this.OperatingCarrier = OperatingCarrier;
                }
            }
        }
    }

    /**
     * Entries of this type fill the outer farerule_index lists and are separate from
     * ResultIndex.FareRules. Here every rule field is a String, and FlightId, DepartureTime and
     * ReturnDate are added.
     */
    public static class FareruleIndex {

        private String Origin;
        private String Destination;
        private String Airline;
        private String FareBasisCode;
        private String FareRestriction;
        private String FareRuleDetail;
        /**
         * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing id.
         */
        private int FlightId;
        /**
         * DepartureTime and ReturnDate are stored as text, with no parsing and no check that one
         * comes before the other.
         */
        private String DepartureTime;
        private String ReturnDate;

        public String getOrigin() {
            return Origin;
        }

        public void setOrigin(String Origin) {
            this.Origin = Origin;
        }

        public String getDestination() {
            return Destination;
        }

        public void setDestination(String Destination) {
            this.Destination = Destination;
        }

        public String getAirline() {
            return Airline;
        }

        public void setAirline(String Airline) {
            this.Airline = Airline;
        }

        public String getFareBasisCode() {
            return FareBasisCode;
        }

        public void setFareBasisCode(String FareBasisCode) {
            this.FareBasisCode = FareBasisCode;
        }

        public String getFareRestriction() {
            return FareRestriction;
        }

        public void setFareRestriction(String FareRestriction) {
            this.FareRestriction = FareRestriction;
        }

        public String getFareRuleDetail() {
            return FareRuleDetail;
        }

        public void setFareRuleDetail(String FareRuleDetail) {
            this.FareRuleDetail = FareRuleDetail;
        }

        public int getFlightId() {
            return FlightId;
        }

        public void setFlightId(int FlightId) {
            this.FlightId = FlightId;
        }

        public String getDepartureTime() {
            return DepartureTime;
        }

        public void setDepartureTime(String DepartureTime) {
            this.DepartureTime = DepartureTime;
        }

        public String getReturnDate() {
            return ReturnDate;
        }

        public void setReturnDate(String ReturnDate) {
            this.ReturnDate = ReturnDate;
        }
    }
}
