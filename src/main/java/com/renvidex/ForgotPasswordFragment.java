/*
 * Collects an email address, checks it as the user types and on submit, and asks the server to
 * send a password-reset link. onCreateView binds the views and registers this fragment as the
 * click handler for the submit button and the back text. It also attaches an EmailTextWatcher that
 * reruns validateEmail after every edit. A submit click runs submitIfValid, then validateEmail,
 * then sendResetLink, which issues a GET through ApiClient with this fragment as its JsonCallback.
 * The reply arrives in onObjectResponse, which turns the "status" field into a snackbar; every
 * method reads the view fields, so onCreateView must have run first.
 */
package com.renvidex;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Forgot password fragment.
 */
public class ForgotPasswordFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, JsonCallback {
    private CoordinatorLayout forgotCoordinatorLayout;
    private Button forgot_password;
    private TextInputEditText forgot_password_et;
    private TextInputLayout forgot_password_inp_layout;
    private TextView tv_back;

    /**
     * Closes the soft keyboard using the window token of the activity's currently focused view.
     */
    private void hideKeyboard(View view) {
        View focused = getActivity().getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    /**
     * Hides nothing and shows the keyboard only when the focus request succeeds; validateEmail
     * uses it so the user lands back in the invalid field.
     */
    private void focusAndShowKeyboard(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            );
        }
    }


    private boolean isValidEmail(String email) {
        return !(TextUtils.isEmpty(email)) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Sends the trimmed address from the edit text; when AppUtils.checkInternetConnection returns
     * false, no request is made.
     */
    private void sendResetLink() {
        hideKeyboard(forgot_password);
        ApiClient apiClient = new ApiClient(this, getActivity(), forgotCoordinatorLayout);
        if (AppUtils.checkInternetConnection(getActivity(), true, forgotCoordinatorLayout)) {
            // The address is encoded so that characters such as '+' survive the query string
            apiClient.getJsonRefreshRequest("https://www.ticketsite.example/resetandroidpassword?email=" + Uri.encode(forgot_password_et.getText().toString().trim()),
                    true,null, null);
        }
    }

    /**
     * The request goes out only after validateEmail returns true; otherwise the error stays on the
     * field and focus returns to it.
     */
    private void submitIfValid() {
        if (!validateEmail()) {
            return;
        } else {
            sendResetLink();
        }
    }

    private boolean validateEmail() {
        String email = forgot_password_et.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            forgot_password_inp_layout.setError(getActivity().getResources().getString(R.string.err_msg_email));
            focusAndShowKeyboard(forgot_password_et);
            return false;
        } else {
            forgot_password_inp_layout.setErrorEnabled(false);
        }

        return true;
    }


    @Override
    public void onClick(View v) {
        // Tells the two shared-listener views apart by id: the submit button validates and sends,
        // and the back text hands off to the activity's back handling.
        switch (v.getId()) {
            case R.id.btn_forgot:
                submitIfValid();
                break;

            case R.id.tv_back:
                getActivity().onBackPressed();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.forgot_layout, container, false);

        forgotCoordinatorLayout = rootView.findViewById(R.id.forgot_main_view);

        forgot_password = rootView.findViewById(R.id.btn_forgot);
        forgot_password_et = rootView.findViewById(R.id.et_forgot);
        forgot_password_inp_layout = rootView.findViewById(R.id.forgotInpLayout);
        // The watcher is given this edit text so that its id check matches et_forgot.
        forgot_password_et.addTextChangedListener(new EmailTextWatcher(forgot_password_et));
        tv_back = rootView.findViewById(R.id.tv_back);

        forgot_password.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        return rootView;
    }

    /**
     * Array replies cause no change in this fragment.
     */
    @Override
    public void onArrayResponse(JSONArray response) {
    }

    /**
     * Matches "status" case-insensitively: "passwords.sent" shows the success snackbar and
     * "notfound" shows the unknown-address message. Any other value is shown with the retry
     * suffix. A reply without "status" makes getString throw, which is caught here and shows no
     * snackbar.
     */
    @Override
    public void onObjectResponse(JSONObject jsonObject) {

        try {
            String successMsg = jsonObject.getString("status");
            if (successMsg.equalsIgnoreCase("passwords.sent")) {
                AppUtils.showSuccessSnackbar("We have e-mailed your password reset link!", forgotCoordinatorLayout, getActivity());
            } else if (successMsg.equalsIgnoreCase("notfound")) {
                AppUtils.showAndDismissSnackbar("Whoops!  • We can't find a user with that e-mail address.", forgotCoordinatorLayout, getActivity());
            } else {
                AppUtils.showAndDismissSnackbar(successMsg + "Try Again..!!", forgotCoordinatorLayout, getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors reported through this callback show nothing in this fragment.
     */
    @Override
    public void onError(String error) {
    }


    /**
     * Revalidates the watched field after each edit, so the error appears or clears while the user
     * types.
     */
    private class EmailTextWatcher implements TextWatcher {
        private View view;

        private EmailTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the et_forgot field triggers validation; any other view id returns without
            // action.
            switch (this.view.getId()) {
                case R.id.et_forgot:
                    validateEmail();
                    return;
                default:
                    return;
            }
        }
    }
}
