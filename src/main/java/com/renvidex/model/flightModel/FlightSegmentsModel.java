/*
 * Carries the details of one flight segment: carrier code, name, flight number and fare class,
 * origin and destination airport data, departure and arrival times, durations, status text,
 * baggage allowances, a PNR and two integer indicators. It is a plain bean with one getter and one
 * setter per field and no checks or derived values, so it holds exactly what the filling code put
 * in. Unlike InBoundDataModel and ItineraryResponseModel in this package, it implements neither
 * Parcelable nor Serializable, so it cannot be written to a Parcel as a whole object the way those
 * two can.
 */
package com.renvidex.model.flightModel;

public class FlightSegmentsModel {

	/**
	 * Both indicators are primitive ints, so a segment whose setters were never called reports 0
	 * rather than null. Code reading them cannot tell an unset value from an explicit 0.
	 */
	private int SegmentIndicator,TripIndicatior;
	/**
	 * Baggage allowances and the PNR are free text, and no unit or format is enforced here.
	 */
	private String CabinBaggage, Baggage, AirlinePNR;

	private String Airline_AirlineCode, Airline_AirlineName, Airline_FlightNumber, Airline_FareClass;
	/**
	 * The origin and destination groups mirror each other field for field: airport code, name,
	 * terminal, city code and name, country code and name, followed by one time each. Times, both
	 * duration fields and both status fields are strings stored as received, so any date parsing
	 * or duration arithmetic has to happen in the caller.
	 */
	private String Airline_Origin_Airport_AirportCode, Airline_Origin_Airport_AirportName,
			Airline_Origin_Airport_Terminal, Airline_Origin_Airport_CityCode,
			Airline_Origin_Airport_CityName, Airline_Origin_Airport_CountryCode,
			Airline_Origin_Airport_CountryName, Airline_Origin_DepTime,
			Airline_Destination_Airport_AirportCode, Airline_Destination_Airport_AirportName,
			Airline_Destination_Airport_Terminal, Airline_Destination_Airport_CityCode,
			Airline_Destination_Airport_CityName, Airline_Destination_Airport_CountryCode,
			Airline_Destination_Airport_CountryName, Airline_Destination_ArrTime,
			Airline_Destination_duration, Airline_OperatingCarrier,
			Airline_destination_flightduration, Airline_Destination_FlightStatus,
			Airline_Destination_Status;

	public String getAirlinePNR() {
		return AirlinePNR;
	}

	public String getAirline_AirlineCode() {
		return Airline_AirlineCode;
	}

	public String getAirline_AirlineName() {
		return Airline_AirlineName;
	}

	/**
	 * Destination getters return the stored string unchanged, or null if the matching setter has
	 * not run.
	 */
	public String getAirline_Destination_Airport_AirportCode() {
		return Airline_Destination_Airport_AirportCode;
	}

	public String getAirline_Destination_Airport_AirportName() {
		return Airline_Destination_Airport_AirportName;
	}

	public String getAirline_Destination_Airport_CityCode() {
		return Airline_Destination_Airport_CityCode;
	}

	public String getAirline_Destination_Airport_CityName() {
		return Airline_Destination_Airport_CityName;
	}

	public String getAirline_Destination_Airport_CountryCode() {
		return Airline_Destination_Airport_CountryCode;
	}

	public String getAirline_Destination_Airport_CountryName() {
		return Airline_Destination_Airport_CountryName;
	}

	public String getAirline_Destination_Airport_Terminal() {
		return Airline_Destination_Airport_Terminal;
	}

	/**
	 * Arrival time is not computed from departure time plus duration. The values are stored
	 * independently and can disagree if the source data does.
	 */
	public String getAirline_Destination_ArrTime() {
		return Airline_Destination_ArrTime;
	}

	public String getAirline_Destination_FlightStatus() {
		return Airline_Destination_FlightStatus;
	}

	public String getAirline_Destination_Status() {
		return Airline_Destination_Status;
	}

	/**
	 * This getter and getAirline_destination_flightduration read two separate fields, and nothing
	 * in this class relates one to the other.
	 */
	public String getAirline_Destination_duration() {
		return Airline_Destination_duration;
	}

	public String getAirline_FareClass() {
		return Airline_FareClass;
	}

	public String getAirline_FlightNumber() {
		return Airline_FlightNumber;
	}

	public String getAirline_OperatingCarrier() {
		return Airline_OperatingCarrier;
	}

	public String getAirline_Origin_Airport_AirportCode() {
		return Airline_Origin_Airport_AirportCode;
	}

	public String getAirline_Origin_Airport_AirportName() {
		return Airline_Origin_Airport_AirportName;
	}

	public String getAirline_Origin_Airport_CityCode() {
		return Airline_Origin_Airport_CityCode;
	}

	public String getAirline_Origin_Airport_CityName() {
		return Airline_Origin_Airport_CityName;
	}

	public String getAirline_Origin_Airport_CountryCode() {
		return Airline_Origin_Airport_CountryCode;
	}

	public String getAirline_Origin_Airport_CountryName() {
		return Airline_Origin_Airport_CountryName;
	}

	public String getAirline_Origin_Airport_Terminal() {
		return Airline_Origin_Airport_Terminal;
	}

	public String getAirline_Origin_DepTime() {
		return Airline_Origin_DepTime;
	}

	/**
	 * Differs from getAirline_Destination_duration only in the field it reads; callers must pick
	 * the one their data source actually fills.
	 */
	public String getAirline_destination_flightduration() {
		return Airline_destination_flightduration;
	}

	public String getBaggage() {
		return Baggage;
	}

	public String getCabinBaggage() {
		return CabinBaggage;
	}

	/**
	 * Returns 0 until setSegmentIndicator is called.
	 */
	public int getSegmentIndicator() {
		return SegmentIndicator;
	}

	/**
	 * Returns the int given to setTripIndicatior, or 0 if that setter was never called.
	 */
	public int getTripIndicatior() {
		return TripIndicatior;
	}

	/**
	 * Setters assign the field directly with no null, empty or format check, so any value is
	 * stored exactly as given.
	 */
	public void setAirlinePNR(String airlinePNR) {
		AirlinePNR = airlinePNR;
	}

	public void setAirline_AirlineCode(String airline_AirlineCode) {
		Airline_AirlineCode = airline_AirlineCode;
	}

	public void setAirline_AirlineName(String airline_AirlineName) {
		Airline_AirlineName = airline_AirlineName;
	}

	/**
	 * The parameter list wraps onto a second line only for length; the method takes one string
	 * like the other setters.
	 */
	public void setAirline_Destination_Airport_AirportCode(
			String airline_Destination_Airport_AirportCode) {
		Airline_Destination_Airport_AirportCode = airline_Destination_Airport_AirportCode;
	}

	public void setAirline_Destination_Airport_AirportName(
			String airline_Destination_Airport_AirportName) {
		Airline_Destination_Airport_AirportName = airline_Destination_Airport_AirportName;
	}

	public void setAirline_Destination_Airport_CityCode(String airline_Destination_Airport_CityCode) {
		Airline_Destination_Airport_CityCode = airline_Destination_Airport_CityCode;
	}

	public void setAirline_Destination_Airport_CityName(String airline_Destination_Airport_CityName) {
		Airline_Destination_Airport_CityName = airline_Destination_Airport_CityName;
	}

	public void setAirline_Destination_Airport_CountryCode(
			String airline_Destination_Airport_CountryCode) {
		Airline_Destination_Airport_CountryCode = airline_Destination_Airport_CountryCode;
	}

	public void setAirline_Destination_Airport_CountryName(
			String airline_Destination_Airport_CountryName) {
		Airline_Destination_Airport_CountryName = airline_Destination_Airport_CountryName;
	}

	public void setAirline_Destination_Airport_Terminal(String airline_Destination_Airport_Terminal) {
		Airline_Destination_Airport_Terminal = airline_Destination_Airport_Terminal;
	}

	public void setAirline_Destination_ArrTime(String airline_Destination_ArrTime) {
		Airline_Destination_ArrTime = airline_Destination_ArrTime;
	}

	public void setAirline_Destination_FlightStatus(String airline_Destination_FlightStatus) {
		Airline_Destination_FlightStatus = airline_Destination_FlightStatus;
	}

	public void setAirline_Destination_Status(String airline_Destination_Status) {
		Airline_Destination_Status = airline_Destination_Status;
	}

	public void setAirline_Destination_duration(String airline_Destination_duration) {
		Airline_Destination_duration = airline_Destination_duration;
	}

	public void setAirline_FareClass(String airline_FareClass) {
		Airline_FareClass = airline_FareClass;
	}

	public void setAirline_FlightNumber(String airline_FlightNumber) {
		Airline_FlightNumber = airline_FlightNumber;
	}

	public void setAirline_OperatingCarrier(String airline_OperatingCarrier) {
		Airline_OperatingCarrier = airline_OperatingCarrier;
	}

	public void setAirline_Origin_Airport_AirportCode(String airline_Origin_Airport_AirportCode) {
		Airline_Origin_Airport_AirportCode = airline_Origin_Airport_AirportCode;
	}

	public void setAirline_Origin_Airport_AirportName(String airline_Origin_Airport_AirportName) {
		Airline_Origin_Airport_AirportName = airline_Origin_Airport_AirportName;
	}

	public void setAirline_Origin_Airport_CityCode(String airline_Origin_Airport_CityCode) {
		Airline_Origin_Airport_CityCode = airline_Origin_Airport_CityCode;
	}

	public void setAirline_Origin_Airport_CityName(String airline_Origin_Airport_CityName) {
		Airline_Origin_Airport_CityName = airline_Origin_Airport_CityName;
	}

	public void setAirline_Origin_Airport_CountryCode(String airline_Origin_Airport_CountryCode) {
		Airline_Origin_Airport_CountryCode = airline_Origin_Airport_CountryCode;
	}

	public void setAirline_Origin_Airport_CountryName(String airline_Origin_Airport_CountryName) {
		Airline_Origin_Airport_CountryName = airline_Origin_Airport_CountryName;
	}

	public void setAirline_Origin_Airport_Terminal(String airline_Origin_Airport_Terminal) {
		Airline_Origin_Airport_Terminal = airline_Origin_Airport_Terminal;
	}

	public void setAirline_Origin_DepTime(String airline_Origin_DepTime) {
		Airline_Origin_DepTime = airline_Origin_DepTime;
	}

	public void setAirline_destination_flightduration(String airline_destination_flightduration) {
		Airline_destination_flightduration = airline_destination_flightduration;
	}

	public void setBaggage(String baggage) {
		Baggage = baggage;
	}

	public void setCabinBaggage(String cabinBaggage) {
		CabinBaggage = cabinBaggage;
	}

	/**
	 * Accepts any int, including negative values, because no range is enforced.
	 */
	public void setSegmentIndicator(int segmentIndicator) {
		SegmentIndicator = segmentIndicator;
	}

	public void setTripIndicatior(int tripIndicatior) {
		TripIndicatior = tripIndicatior;
	}
}
