/*
 * Aggregates the form pieces for one product code: a list of GetTravellersValueModel entries, a
 * list of GetBookingQuesModel entries, and single GetLanguageModel, GetHotelModel and
 * GetSpecialReqModel objects. Each part is stored by reference through its setter and returned
 * unchanged, so every part is null until set, and an empty list and a null list are different
 * states for readers.
 */
package com.renvidex.model.destinationsModel.travellersInfo;

import java.util.ArrayList;

public class TravellersCustomFieldModel {
    /**
     * Plain string set by the caller; nothing here checks that it matches the parts held alongside
     * it.
     */
    private String productCode;
    /**
     * The setter keeps the caller's list, so changes made to it afterwards are visible through the
     * getter.
     */
    private ArrayList<GetTravellersValueModel> getTravellersValueModelList;
    private ArrayList<GetBookingQuesModel> getBookingQuesModelList;
    private GetLanguageModel getLanguageModel;
    private GetHotelModel getHotelModel;
    private GetSpecialReqModel getSpecialReqModel;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public ArrayList<GetTravellersValueModel> getGetTravellersValueModelList() {
        return getTravellersValueModelList;
    }

    public void setGetTravellersValueModelList(ArrayList<GetTravellersValueModel> getTravellersValueModelList) {
        this.getTravellersValueModelList = getTravellersValueModelList;
    }

    public ArrayList<GetBookingQuesModel> getGetBookingQuesModelList() {
        return getBookingQuesModelList;
    }

    public void setGetBookingQuesModelList(ArrayList<GetBookingQuesModel> getBookingQuesModelList) {
        this.getBookingQuesModelList = getBookingQuesModelList;
    }

    public GetLanguageModel getGetLanguageModel() {
        return getLanguageModel;
    }

    public void setGetLanguageModel(GetLanguageModel getLanguageModel) {
        this.getLanguageModel = getLanguageModel;
    }

    public GetHotelModel getGetHotelModel() {
        return getHotelModel;
    }

    public void setGetHotelModel(GetHotelModel getHotelModel) {
        this.getHotelModel = getHotelModel;
    }

    public GetSpecialReqModel getGetSpecialReqModel() {
        return getSpecialReqModel;
    }

    public void setGetSpecialReqModel(GetSpecialReqModel getSpecialReqModel) {
        this.getSpecialReqModel = getSpecialReqModel;
    }


}
