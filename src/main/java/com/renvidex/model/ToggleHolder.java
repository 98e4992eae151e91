/*
 * Mutable pair of a text label and an on/off flag. enabled defaults to false, and label stays null
 * until its setter runs.
 */
package com.renvidex.model;

public class ToggleHolder {

    private String label;

    public String getLabel() {
        return label;
    }

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public ToggleHolder() {
     }

     public void setLabel(String label) {
        this.label = label;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


}
