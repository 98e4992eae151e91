/*
 * Holds one private label string; no method here reads or writes it.
 */
package com.renvidex.model.destinationsModel.profileModel;

public class ProfileModel {

    private String label;
}
