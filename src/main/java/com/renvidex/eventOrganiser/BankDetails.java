/*
 * Activity for viewing and editing the signed-in user's bank account details. On creation it
 * fetches the stored account and fills the form; on submit it validates the fields and posts them
 * back. Both requests go through ApiClient with this activity as the JsonCallback, so their
 * replies arrive in onObjectResponse or onError. The requestType field, set just before each post,
 * tells onObjectResponse which reply it is handling. onClick keeps each pair of radio buttons
 * exclusive by setting both buttons explicitly, and the GST choice also shows or hides the GST
 * number field.
 */
package com.renvidex.eventOrganiser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankDetails extends AppCompatActivity implements JsonCallback, View.OnClickListener {

    EditText BenificiaryName;
    EditText BankName;
    EditText IfscCode;
    EditText BranchAddress;
    EditText AccountNumber;
    EditText GstNumer;
    Toolbar mToolbar;
    Button Submit;
    private ProgressDialog progressDialog;
    /**
     * Set right before each post and read when the reply arrives. Because both requests share this
     * one field, a reply is interpreted as whichever request was started last.
     */
    private BankRequestType requestType;
    RadioButton SavingAccount;
    RadioButton CurrentAccount;
    RadioButton GstRegistered;
    RadioButton GstNotRegistered;
    private ConstraintLayout rootLayout;
    private String statusText = "";


    /**
     * Fetches the saved account for the current user. The dialog is built even when offline, but
     * it is shown only once a request is actually posted, so no spinner is left up after the
     * offline toast.
     */
    private void loadBankList(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        HashMap<String, String> params  = new HashMap<>();
        params.put("user_id", SessionUtils.getUserId());
        ApiClient ApiCall = new ApiClient(this, getApplicationContext(), rootLayout);
        if (AppUtils.checkInternetConnection(this, true, rootLayout)){
            progressDialog.show();
            requestType = BankRequestType.GET_BANK_DETAILS;
            ApiCall.postStringRequest("https://www.events-portal.example/api/bank/banklist", params, false); }
        else { android.widget.Toast.makeText(this, "Please Check Yor Internet Connection", android.widget.Toast.LENGTH_SHORT).show(); }
    }

    /**
     * Validates in a fixed order (GST number, beneficiary name, bank name, account number, IFSC,
     * branch address) and stops at the first failure, marking only that field. For example, with
     * GST registered and its field blank, only the GST field gets an error, even if every other
     * field is empty as well.
     */
    final void submitBankDetails(){
        if (isGstNumberValid()) { if (isBeneficiaryNameFilled()) {if(isBankNameFilled()) {if (isAccountNumberFilled()) {if (isIfscCodeFilled()) {if (isBranchAddressFilled()) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account_name", BenificiaryName.getText().toString());
        map.put("bank_name", BankName.getText().toString());
        map.put("account_number", AccountNumber.getText().toString());
        map.put("user_id", SessionUtils.getUserId());
        map.put("ifsc", IfscCode.getText().toString());
        // Type 1 means saving and 2 means current; if neither radio is checked, the type key is
        // left out of the request altogether.
        if (SavingAccount.isChecked()) { map.put("type", "1");}
        else if (CurrentAccount.isChecked()){ map.put("type", "2"); }
        map.put("branch_address", BranchAddress.getText().toString());
        // The GST number is sent only for a registered account; choosing not registered omits the
        // key rather than sending an empty value.
        if (GstRegistered.isChecked()){ map.put("gst_number", GstNumer.getText().toString()); }

        ApiClient apiCall = new ApiClient(this, getApplicationContext(), rootLayout);
        if (AppUtils.checkInternetConnection(this, true, rootLayout)){
            // No progress dialog is shown for the submit, although onObjectResponse still cancels
            // the dialog if the earlier load left it showing.
            requestType = BankRequestType.SUBMIT_BANK_DETAILS;
            apiCall.postStringRequest("https://www.events-portal.example/api/bank/adddetails", map, false); }
        else { android.widget.Toast.makeText(this, "Please Check Yor Internet Connection", android.widget.Toast.LENGTH_SHORT).show(); }
            } else { BranchAddress.setError("Please fill valid Address"); } } else { IfscCode.setError("Please fill valid IFSC Code"); } } else {
                AccountNumber.setError("Please fill valid Account Number"); } } else { BankName.setError("Please fill valid Bank Name"); } } else {
                    BenificiaryName.setError("Please fill valid Benificiary Name"); } } else {
                        GstNumer.setError("Please fill valid Gst Number"); } }

    /**
     * Each of these checks trims first, so a field holding only spaces counts as empty.
     */
    private boolean isAccountNumberFilled() {  return (!AccountNumber.getText().toString().trim().isEmpty()); }
    private boolean isIfscCodeFilled() { return (!IfscCode.getText().toString().trim().isEmpty()); }
    private boolean isBankNameFilled() { return (!BankName.getText().toString().trim().isEmpty());  }
    private boolean isBranchAddressFilled() { return !BranchAddress.getText().toString().trim().isEmpty(); }
    /**
     * The GST field is required only while registered is checked; otherwise any content, even
     * blank, passes.
     */
    private boolean isGstNumberValid() {
        if (GstRegistered.isChecked()){ return !GstNumer.getText().toString().trim().isEmpty(); }
        return true;
    }
    private boolean isBeneficiaryNameFilled() { return !BenificiaryName.getText().toString().trim().isEmpty(); }
    @Override
    public void onBackPressed() { super.onBackPressed(); overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);}

    /**
     * Checking one radio of a pair unchecks the other, so each pair acts as a single choice. The
     * GST pair also toggles whether the GST number field is visible.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.radio_saving_account:
                SavingAccount.setChecked(true);
                CurrentAccount.setChecked(false);
                break;
            case R.id.radio_current_account:
                CurrentAccount.setChecked(true);
                SavingAccount.setChecked(false);
                break;
            case R.id.radio_registered:
                GstNumer.setVisibility(View.VISIBLE);
                GstRegistered.setChecked(true);
                GstNotRegistered.setChecked(false);
                break;
            case R.id.radio_not_registered:
                GstNumer.setVisibility(View.GONE);
                GstRegistered.setChecked(false);
                GstNotRegistered.setChecked(true);
                break;
        }
    }

    /**
     * Binding must run before any field is used. ButterKnife.bind fills the view fields through
     * the generated BankDetails_ViewBinding, and until then they are null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        SavingAccount.setOnClickListener(this);
        CurrentAccount.setOnClickListener(this);
        GstRegistered.setOnClickListener(this);
        GstNotRegistered.setOnClickListener(this);
        loadBankList();
        Submit.setOnClickListener(new RetryClickListener3(this));

    }

    @Override
    public void onError(String error) {
        Log.d("error :", error);
        progressDialog.cancel();
        Toast.makeText(this, "Something went wrong", android.widget.Toast.LENGTH_SHORT).show();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The up arrow reports RESULT_CANCELED to the caller before leaving through the
                // same slide animation as the back key.
                setResult(Activity.RESULT_CANCELED, new Intent());
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() { super.onStart(); if (getSupportActionBar() != null) {getSupportActionBar().setDisplayHomeAsUpEnabled(true);}}
    /**
     * Any status other than success (compared without case) shows No Data Found for either request
     * type. A missing status, or a missing required key in the account object, raises
     * JSONException, which is caught and turned into a generic toast.
     */
    @Override
    public void onObjectResponse(JSONObject jsonObject) {
        if (progressDialog != null && progressDialog.isShowing()){ progressDialog.cancel(); }
        try { if (jsonObject.getString("status").equalsIgnoreCase("success")){
            switch (requestType){
                case GET_BANK_DETAILS:
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // A missing or non-array data key, or an empty array, leaves the form
                    // untouched without any message. Only the first element is read; any further
                    // accounts are ignored.
                    if (jsonArray == null) { break; }
                    Log.e("data", jsonArray.toString());
                    JSONObject object = jsonArray.optJSONObject(0);
                    if (object == null) { break; }
                    BenificiaryName.setText(object.getString("account_name"));
                    BankName.setText(object.getString("bank_name"));
                    AccountNumber.setText(object.getString("account_number"));
                    IfscCode.setText(object.getString("ifsc"));
                    BranchAddress.setText(object.getString("branch_address"));
                    // A type other than 1 or 2 leaves both account-type radios as they were.
                    if (object.getInt("type") == 1){SavingAccount.setChecked(true); CurrentAccount.setChecked(false);}
                    else if (object.getInt("type") == 2){ CurrentAccount.setChecked(true); SavingAccount.setChecked(false);}
                    break;
                case SUBMIT_BANK_DETAILS:
                    // The server's message is shown as it is; the form is not cleared or reloaded
                    // after a successful submit.
                    Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    break;
            }
        }else{ Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show(); } } catch (JSONException e) { e.printStackTrace(); Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show(); } }
    @Override
    public void onArrayResponse(JSONArray jsonArray) { Log.d("jsonArray :", jsonArray.toString()); }

    enum BankRequestType { SUBMIT_BANK_DETAILS, GET_BANK_DETAILS }
}
