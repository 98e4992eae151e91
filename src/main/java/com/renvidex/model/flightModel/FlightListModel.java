/*
 * Holds one flight search result as mutable state. It keeps the inbound and outbound result lists,
 * the option lists for the airline, stop and departure-time filters, a list of outbound indexes,
 * and text fields for the message, status, fare bounds, non-stop count and an id. It has no logic
 * of its own: the building code fills it through setters and readers take values through getters.
 * Every field stays null until its setter runs.
 */
package com.renvidex.model.flightModel;

import java.util.ArrayList;

public class FlightListModel{

	private ArrayList<InBoundDataModel> inBoundArrayList;
	private ArrayList<OutBoundDataModel> outBoundArrayList;
	/**
	 * The fare bounds and the non-stop count are kept as text, so a caller that compares or sorts
	 * them must parse them first. Nothing here checks that they hold numbers.
	 */
	private String flightSearchType, message, minFare, maxFare, status, totalNonStop, searchUniqueId;
	private ArrayList<AirlinesFilterModel> airlinesFilterArrayList;
	private ArrayList<StopsFilterModel> stopFilterArrayList;
	private ArrayList<DepartureTimeFilterModel> departureTimeFilterArrayList;
	private ArrayList<Integer> outBoundAllIndexes;


	/**
	 * Returns the stored list itself, not a copy, so adding or removing items through this
	 * reference changes what every other holder of this model sees.
	 */
	public ArrayList<InBoundDataModel> getInBoundArrayList() {
		return inBoundArrayList;
	}

	public ArrayList<OutBoundDataModel> getOutBoundArrayList() {
		return outBoundArrayList;
	}

	public String getFlightSearchType() {
		return flightSearchType;
	}

	public String getMessage() {
		return message;
	}

	public String getMinFare() {
		return minFare;
	}

	public String getMaxFare() {
		return maxFare;
	}

	public String getStatus() {
		return status;
	}

	public String getTotalNonStop() {
		return totalNonStop;
	}

	public ArrayList<AirlinesFilterModel> getAirlinesFilterArrayList() {
		return airlinesFilterArrayList;
	}

	public ArrayList<StopsFilterModel> getStopFilterArrayList() {
		return stopFilterArrayList;
	}

	public ArrayList<DepartureTimeFilterModel> getDepartureTimeFilterArrayList() {
		return departureTimeFilterArrayList;
	}

	public ArrayList<Integer> getOutBoundAllIndexes() {
		return outBoundAllIndexes;
	}

	public String getSearchUniqueId() {
		return searchUniqueId;
	}

	/**
	 * Keeps the caller's list reference as it is, so later changes the caller makes to that list
	 * show up here too. Passing null leaves the field null.
	 */
	public void setInBoundArrayList(ArrayList<InBoundDataModel> inBoundArrayList) {
		this.inBoundArrayList = inBoundArrayList;
	}

	public void setOutBoundArrayList(ArrayList<OutBoundDataModel> outBoundArrayList) {
		this.outBoundArrayList = outBoundArrayList;
	}

	public void setFlightSearchType(String flightSearchType) {
		this.flightSearchType = flightSearchType;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMinFare(String minFare) {
		this.minFare = minFare;
	}

	public void setMaxFare(String maxFare) {
		this.maxFare = maxFare;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalNonStop(String totalNonStop) {
		this.totalNonStop = totalNonStop;
	}

	public void setAirlinesFilterArrayList(ArrayList<AirlinesFilterModel> airlinesFilterArrayList) {
		this.airlinesFilterArrayList = airlinesFilterArrayList;
	}

	public void setStopFilterArrayList(ArrayList<StopsFilterModel> stopFilterArrayList) {
		this.stopFilterArrayList = stopFilterArrayList;
	}

	public void setDepartureTimeFilterArrayList(ArrayList<DepartureTimeFilterModel> departureTimeFilterArrayList) {
		this.departureTimeFilterArrayList = departureTimeFilterArrayList;
	}

	/**
	 * Stores the index list by reference with no check that its values fall within the bounds of
	 * the outbound list.
	 */
	public void setOutBoundAllIndexes(ArrayList<Integer> outBoundAllIndexes) {
		this.outBoundAllIndexes = outBoundAllIndexes;
	}

	public void setSearchUniqueId(String searchUniqueId) {
		this.searchUniqueId = searchUniqueId;
	}
}
