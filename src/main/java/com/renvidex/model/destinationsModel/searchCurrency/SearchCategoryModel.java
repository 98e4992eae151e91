/*
 * Holds one category entry as plain fields with a getter and setter for each. No field is derived
 * from another and none is checked on set, so unset ints read as 0 and unset strings as null.
 */
package com.renvidex.model.destinationsModel.searchCurrency;

public class SearchCategoryModel {

    private String thumbnailHiResURL;
    private String thumbnailURL;
    private int destinationId;
    /**
     * UrlName is declared int, so getUrlName and setUrlName carry a number, not text.
     */
    private int UrlName;
    private int categoryId;
    private int subcategoryId;
    private int sortOrder;
    /**
     * Name starts with a capital letter, which keeps it distinct from the lowercase setter
     * parameter, so setName can assign without this.
     */
    private String Name;
    private int id;
    /**
     * productCount is stored as given; nothing here counts products or keeps it in step with the
     * other fields.
     */
    private int productCount;
    private int parentId;

    public int getCategoryId() {
        return categoryId;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getSubcategoryId() {
        return subcategoryId;
    }

    public String getThumbnailHiResURL() {
        return thumbnailHiResURL;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public int getUrlName() {
        return UrlName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSubcategoryId(int subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public void setThumbnailHiResURL(String thumbnailHiResURL) {
        this.thumbnailHiResURL = thumbnailHiResURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public void setUrlName(int urlName) {
        UrlName = urlName;
    }
}
