/*
 * Mutable pair of a key string and a value string. Both are null until set, and there is no parcel
 * support and no checking.
 */
package com.renvidex.model;

public class KeyValueHolder {

    private String value;

    public String getValue() {
        return value;
    }

    private String key;

    public String getKey() {
        return key;
    }

    public KeyValueHolder() {

     }


    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }


}
