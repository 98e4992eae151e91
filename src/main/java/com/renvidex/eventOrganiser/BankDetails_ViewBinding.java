/*
 * Connects BankDetails to its layout. The constructor resolves twelve views by id and writes them
 * into the activity's package-visible fields, and unbind clears the same twelve after dropping its
 * hold on the activity. BankDetails attaches click listeners to these fields right after binding,
 * so every id here must exist in the layout it inflates.
 */
package com.renvidex.eventOrganiser;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class BankDetails_ViewBinding implements Unbinder {
    private BankDetails target;

    /**
     * Each lookup throws, naming the field, if its id is missing or the view has another type, so
     * binding fails at the first mismatch rather than leaving a null field.
     */
    public BankDetails_ViewBinding(BankDetails target, View source) {
        this.target = target;

        target.BenificiaryName = Utils.findRequiredViewAsType(source, R.id.et_benificiary_name, "field 'BenificiaryName'", EditText.class);
        target.BankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'BankName'", EditText.class);
        target.IfscCode = Utils.findRequiredViewAsType(source, R.id.et_ifsc_code, "field 'IfscCode'", EditText.class);
        target.BranchAddress = Utils.findRequiredViewAsType(source, R.id.et_branch_address, "field 'BranchAddress'", EditText.class);
        target.AccountNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_account_number, "field 'AccountNumber'", EditText.class);
        target.GstNumer = Utils.findRequiredViewAsType(source, R.id.et_gst_number, "field 'GstNumer'", EditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.Submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'Submit'", Button.class);
        // These four radio ids are the ones BankDetails.onClick switches on, so its cases match
        // the views bound here.
        target.SavingAccount = Utils.findRequiredViewAsType(source, R.id.radio_saving_account, "field 'SavingAccount'", RadioButton.class);
        target.CurrentAccount = Utils.findRequiredViewAsType(source, R.id.radio_current_account, "field 'CurrentAccount'", RadioButton.class);
        target.GstRegistered = Utils.findRequiredViewAsType(source, R.id.radio_registered, "field 'GstRegistered'", RadioButton.class);
        target.GstNotRegistered = Utils.findRequiredViewAsType(source, R.id.radio_not_registered, "field 'GstNotRegistered'", RadioButton.class);
    }

    @Override
    public void unbind() {
        BankDetails target = this.target;
        // Unbinding twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.BenificiaryName = null;
        target.BankName = null;
        target.IfscCode = null;
        target.BranchAddress = null;
        target.AccountNumber = null;
        target.GstNumer = null;
        target.mToolbar = null;
        target.Submit = null;
        target.SavingAccount = null;
        target.CurrentAccount = null;
        target.GstRegistered = null;
        target.GstNotRegistered = null;
    }
}
