/*
 * Pairs plain contact values for a form (names, company, phone, email, address, city, zip code)
 * with references to the widgets that show one form field: a label, spinner, radio group, Material
 * input layout and edit text, and a list of check boxes. Callers fill it through setters and read
 * it back through getters. Nothing links a widget to a value; each field is independent. company
 * and address can only be set.
 */
package com.renvidex.model;

import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class FormHolder {

    private String lastName;

    private String firstName;

    private String company;

    private String phone;

    private String email;

    private String address;
    private String city;
    private String zipCode;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * The widget fields hold the view objects themselves, not copies of their contents, so reading
     * inputField's text through the getter gives whatever the view shows at that moment.
     */
    private TextView label;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public TextInputEditText getInputField() {
        return inputField;
    }

    public TextInputLayout getInputLayout() {
        return inputLayout;
    }

    private Spinner spinner;

    private RadioGroup optionGroup;

    private TextInputLayout inputLayout;

    private TextInputEditText inputField;

    /**
     * Stored exactly as passed to setCheckBoxes, so later changes to the caller's list show
     * through getCheckBoxes. It stays null until that setter is called.
     */
    private ArrayList<CheckBox> checkBoxes;

     /**
      * Every field starts null. No setter checks or trims its argument.
      */
     public FormHolder() {

    }

    public String getCity() {
        return city;
    }

    public TextView getLabel() {
        return label;
    }

     public void setInputLayout(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
    public RadioGroup getOptionGroup() {
        return optionGroup;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void setInputField(TextInputEditText inputField) {
        this.inputField = inputField;
    }

    public void setSpinner(Spinner spinner) {
        this.spinner = spinner;
    }

    public void setLabel(TextView label) {
        this.label = label;
    }

    public void setOptionGroup(RadioGroup optionGroup) {
        this.optionGroup = optionGroup;
    }
    public ArrayList<CheckBox> getCheckBoxes() {
        return checkBoxes;
    }

    public void setCheckBoxes(ArrayList<CheckBox> checkBoxes) {
        this.checkBoxes = checkBoxes;
    }

}
