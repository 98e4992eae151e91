/*
 * Lets a user set a new password, either for the signed-in account or after opening a reset link.
 * When launched by an ACTION_VIEW link, it takes a token from the link path, asks the server for
 * the matching email and fills the read-only email field; otherwise it fills the email from the
 * session unless the user is a guest. Submitting checks the email, the password and the
 * confirmation in that order, then posts the new password, adding the token when the screen came
 * from a link. Each request sets requestType before it is sent, so the single onObjectResponse
 * callback knows how to read the reply. A successful link reset is followed by a fresh login,
 * whose details are saved to the session.
 */
package com.renvidex.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the two eye icons and the submit button, and as the
 * JsonCallback for every ApiClient request it makes.
 */
public class ChangePassword extends AppCompatActivity implements View.OnClickListener, JsonCallback {
    private CoordinatorLayout rootLayout;
    private MultiStateView stateView;
    private Button setPassButton;
    private TextInputLayout emailLayout, passwordLayout, confirmLayout;
    private TextInputEditText emailInput, passwordInput, confirmInput;
    private ImageView passwordEyeButton, confirmEyeButton;
    /**
     * Set just before each request is sent; onObjectResponse switches on it, so a reply is always
     * read as the request sent last.
     */
    private RequestType requestType;
    /**
     * True after a reset-link launch, or when the toolbar home item forces it. It adds the token
     * to the reset request, triggers the follow-up login and makes back restart MainActivity.
     */
    private boolean fromLink = false;
    /**
     * Third path segment of the reset link; it stays null when the screen was not opened from a
     * link.
     */
    String token;
    /**
     * Filled from the login reply before being saved to the session; any value the reply lacks
     * becomes an empty string.
     */
    private String userId = "", userName = "", userEmail = "", userMobile = "", userImage = "";
    /**
     * Created only by showProgress, so it stays null until the follow-up login starts.
     */
    ProgressDialog progressDialog;
    private View.OnClickListener retryListener = new ChangePasswordClickListener(ChangePassword.this);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        try {
            // After a link launch, back finishes this screen and starts MainActivity with
            // NEW_TASK, CLEAR_TOP and CLEAR_TASK, so the current task is replaced rather than
            // simply popped.
            if (fromLink) {
                // Reset before finishing, so any later call takes the normal branch.
                fromLink = false;
                finish();
                Intent i = new Intent(ChangePassword.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Each eye icon keeps its state in its view tag: 1 or 3 means hidden, and 2 or 4 means
        // visible. A tap flips the tag, the icon and the field's input type.
        switch (view.getId()) {
            case R.id.img_eye_pass:
                // Tag 1 means the password is hidden, so this branch shows it as plain text.
                if ((Integer) view.getTag() == 1) {
                    passwordEyeButton.setTag(2);
                    passwordEyeButton.setImageDrawable(ContextCompat.getDrawable(ChangePassword.this, R.drawable.visibility));
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    passwordInput.setSelection(passwordInput.getText().length());
                } else {
                    passwordEyeButton.setTag(1);
                    passwordEyeButton.setImageDrawable(ContextCompat.getDrawable(ChangePassword.this, R.drawable.no_visibility));
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // The transformation method is set again alongside the password input type, so
                    // the characters show as dots once more.
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().length());
                }
                break;
            case R.id.img_eye_cnfrm:
                // The confirm field uses the same toggle with tags 3 and 4, so the two icons'
                // values never overlap.
                if ((Integer) view.getTag() == 3) {
                    confirmEyeButton.setTag(4);
                    confirmEyeButton.setImageDrawable(ContextCompat.getDrawable(ChangePassword.this, R.drawable.visibility));
                    confirmInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    confirmInput.setSelection(confirmInput.getText().length());
                } else {
                    confirmEyeButton.setTag(3);
                    confirmEyeButton.setImageDrawable(ContextCompat.getDrawable(ChangePassword.this, R.drawable.no_visibility));
                    confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmInput.setSelection(confirmInput.getText().length());
                }
                break;
            case R.id.btn_set_pass:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure while binding views is caught and printed, which can leave the screen only
        // partly set up instead of crashing it.
        try {
            setContentView(R.layout.change_password);
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            rootLayout = findViewById(R.id.main_layout);
            stateView = findViewById(R.id.msv_container);
            stateView.setOnTapToRetryClickListener(retryListener);
            setPassButton = findViewById(R.id.btn_set_pass);
            emailInput = findViewById(R.id.et_email);
            passwordInput = findViewById(R.id.et_pass);
            confirmInput = findViewById(R.id.et_confirm);
            passwordEyeButton = findViewById(R.id.img_eye_pass);
            confirmEyeButton = findViewById(R.id.img_eye_cnfrm);
            emailLayout = findViewById(R.id.InpLayoutEmail);
            passwordLayout = findViewById(R.id.InpLayoutPass);
            confirmLayout = findViewById(R.id.InpLayoutConfirm);
            // Both password fields start hidden, and the tags 1 and 3 set below must match this
            // hidden state for the eye toggle to work.
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Only the new-password field gets a watcher, so only its error updates while typing;
            // the confirm field is checked on submit.
            passwordInput.addTextChangedListener(new ChangePassword.FieldWatcher(passwordInput));
            confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEyeButton.setOnClickListener(this);
            confirmEyeButton.setOnClickListener(this);
            // The user cannot type the email; it comes from the session or from the reset-link
            // lookup.
            emailInput.setEnabled(false);
            passwordEyeButton.setTag(1);
            confirmEyeButton.setTag(3);
            setPassButton.setOnClickListener(this);
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                // Opened from a reset link: the third path segment is the reset token.
                fromLink = true;
                List<String> pathSegments = getIntent().getData().getPathSegments();
                if (pathSegments.get(2) != null) {
                    token = pathSegments.get(2);
                    // The email field is filled later, when the lookup reply reaches
                    // onObjectResponse.
                    fetchEmail(token);
                }
            } else {
                fromLink = false;
                // For a guest the field stays empty, so validateEmail stops any submit.
                if (!SessionUtils.isGuest()) {
                    emailInput.setText(SessionUtils.getEmail().trim());
                }
            }
            // Clearing focus from every input and giving it to the root layout leaves no field
            // focused when the screen opens.
            emailInput.clearFocus();
            passwordInput.clearFocus();
            confirmInput.clearFocus();
            rootLayout.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home menu item forces the link path, so back clears the task and restarts
            // MainActivity even after a normal launch.
            case R.id.home_menu:
                fromLink = true;
                onBackPressed();
                return true;
            // android.R.id.home is the toolbar up arrow, which onStart enables.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The action bar exists only after setSupportActionBar in onCreate, so it is
            // null-checked here.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("Change Password");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in order and stop at the first failure, so each tap shows at most one error
     * and focuses one field. resetPassword runs only when all three checks pass.
     */
    private void submit() {
        // hideKeyboard works on whichever view has focus, not on the button passed in.
        hideKeyboard(setPassButton);
        if (!validateEmail()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        if (!validateConfirm()) {
            return;
        }
        resetPassword(fromLink);
    }

    /**
     * Sends the request only when a connection is present. The state view shows loading until
     * onObjectResponse switches it to content or to a server error.
     */
    void fetchEmail(String id) {
        ApiClient client = new ApiClient(ChangePassword.this, ChangePassword.this, rootLayout);
        if (AppUtils.checkInternetConnection(ChangePassword.this, true, rootLayout)) {
            stateView.setState(ViewState.LOADING);
            // Must be set before the request goes out, so the reply is parsed as the email lookup.
            requestType = RequestType.GET_EMAIL;
            String baseUrl = "https://www.ticketdesk.example/api/user/resetpwd/";
            String url = baseUrl + id;
            client.getJsonRefreshRequest(url, false, stateView, null);
        }
    }

    private boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Trims the email before checking it. On failure it shows an error on the layout and focuses
     * the field; on success setErrorEnabled(false) removes the error.
     */
    private boolean validateEmail() {
        String email = emailInput.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            this.emailLayout.setError(getResources().getString(R.string.err_msg_email));
            focusView(emailInput);
            return false;
        } else {
            this.emailLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Whitespace-only input counts as empty because the text is trimmed first.
     */
    private boolean validatePassword() {
        if (passwordInput.getText().toString().trim().isEmpty()) {
            passwordLayout.setError(getResources().getString(R.string.err_pass_new));
            focusView(passwordInput);
            return false;
        } else {
            passwordLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * The soft keyboard is asked to show only if the view actually took focus.
     */
    private void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * The empty check comes first, so an empty confirmation gets its own message. Both fields are
     * compared after trimming, so "abc " and "abc" count as a match.
     */
    private boolean validateConfirm() {
        if (confirmInput.getText().toString().trim().isEmpty()) {
            confirmLayout.setError(getResources().getString(R.string.err_pass_cnfrm_new));
            focusView(confirmInput);
            return false;
        } else if (!confirmInput.getText().toString().trim().equals(passwordInput.getText().toString().trim())) {
            this.confirmLayout.setError(getResources().getString(R.string.err_cnfrm));
            focusView(confirmInput);
            return false;
        } else {
            this.confirmLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Does nothing until showProgress has created a dialog.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a new, non-cancelable dialog only when none is showing, so repeated calls never stack
     * dialogs.
     */
    public void showProgress() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(ChangePassword.this);
            progressDialog.setMessage("Logging in...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * If no view has focus, the NullPointerException is caught and printed, and the keyboard is
     * left as it is.
     */
    private void hideKeyboard(View v) {
        try {
            View focus = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs in with the email and the new password just set, so a link reset ends with the user
     * logged in. The reply arrives as LOGIN_USER_AGAIN.
     */
    private void loginAgain() {
        ApiClient client = new ApiClient(ChangePassword.this, ChangePassword.this, rootLayout);
        if (AppUtils.checkInternetConnection(ChangePassword.this, true, rootLayout)) {
            requestType = RequestType.LOGIN_USER_AGAIN;
            showProgress();
            HashMap<String, String> loginParams = new HashMap<>();
            loginParams.put("email", emailInput.getText().toString());
            loginParams.put("password", passwordInput.getText().toString().trim());
            client.postStringRequest("https://www.ticketdesk.example/ajaxauthnticateapi?requestfrom=android", loginParams, false);
        }
    }

    /**
     * Colors the snackbar background and makes its text white, reaching the text view through the
     * Material snackbar_text id.
     */
    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.date_layout));
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }

    /**
     * Before sending, both fields are masked again and the eye icons reset to tags 1 and 3. This
     * returns the screen to its hidden state whatever the user toggled.
     */
    private void resetPassword(final boolean isFromMailLink) {
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordEyeButton.setTag(1);
        passwordEyeButton.setImageDrawable(ContextCompat.getDrawable(ChangePassword.this, R.drawable.no_visibility));
        confirmEyeButton.setTag(3);
        confirmEyeButton.setImageDrawable(ContextCompat.getDrawable(ChangePassword.this, R.drawable.no_visibility));
        ApiClient client = new ApiClient(ChangePassword.this, ChangePassword.this, rootLayout);
        if (AppUtils.checkInternetConnection(ChangePassword.this, true, rootLayout)) {
            requestType = RequestType.SET_NEW_PASSWORD;
            HashMap<String, String> params = new HashMap<>();
            params.put("email", emailInput.getText().toString().trim());
            params.put("password", passwordInput.getText().toString().trim());
            // The token is sent only for a link launch with a non-empty token; otherwise the
            // server gets just the email and password.
            if (isFromMailLink) {
                if (token != null && token.length() > 0) {
                    params.put("token", token);
                }
            }

            client.postStringRequest("https://www.ticketdesk.example/api/user/androidchnagepassword", params, true);
        }
    }

    /**
     * Every reply arrives here, and requestType, set by the last request sent, decides how the
     * JSON is read.
     */
    @Override
    public void onObjectResponse(JSONObject response) {
        switch (requestType) {
            case GET_EMAIL:
                JSONObject userData = response.optJSONObject("userdata");
                // A missing or empty userdata object is shown as a server error. The email field
                // then stays empty, so submit cannot pass validation.
                if (userData == null || userData.length() <= 0) {
                    stateView.setState(ViewState.ERROR_SERVER);
                } else {
                    String email = userData.optString("email");
                    emailInput.setText(email.trim());
                    emailInput.setSelection(email.length());
                    stateView.setState(ViewState.CONTENT);
                }
                break;
            case SET_NEW_PASSWORD:
                String status = response.optString("status");
                // The status is compared ignoring case, so "SUCCESS" and "success" both count.
                if (status.equalsIgnoreCase("success")) {
                    try {
                        AppUtils.showSuccessSnackbar("Password reset successfully", rootLayout, ChangePassword.this);

                        // Only a link reset logs in again; a signed-in user stays on this screen
                        // after the success message.
                        if (fromLink)
                            loginAgain();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showAndDismissSnackbar("Server error!!..Please try again", rootLayout, this);
                }
                break;
            case LOGIN_USER_AGAIN:
                try {
                    // Closes the progress dialog opened by loginAgain before the reply is read.
                    hideProgress();
                    JSONObject mRoot = response.optJSONObject("loginsuccess");
                    // Login succeeds only when loginsuccess is non-empty, its auth value is "true"
                    // in any case, and userid is non-empty. Every other case shows the same
                    // credentials message.
                    if (mRoot != null && mRoot.length() > 0) {
                        String auth_val = mRoot.optString("auth");
                        if (auth_val.equalsIgnoreCase("true")) {
                            if (mRoot.optString("userid") != null && mRoot.optString("userid").length() > 0) {
                                userId = mRoot.optString("userid");
                                if (mRoot.optString("name") != null && mRoot.optString("name").length() > 0)
                                    userName = mRoot.optString("name");
                                else
                                    userName = "";
                                if (mRoot.optString("email") != null && mRoot.optString("email").length() > 0)
                                    userEmail = mRoot.optString("email");
                                else
                                    userEmail = "";
                                if (mRoot.optString("imagePatah") != null && mRoot.optString("imagePatah").length() > 0)
                                    userImage = mRoot.optString("imagePatah");
                                else
                                    userImage = "";
                                if (mRoot.optString("mobile") != null && mRoot.optString("mobile").length() > 0)
                                    userMobile = mRoot.optString("mobile");
                                else
                                    userMobile = "";

                                // The details are saved and the session marked logged in before
                                // leaving. fromLink is still true here, so onBackPressed restarts
                                // MainActivity.
                                SessionUtils.saveUserDetails(userId, userName, userEmail, userMobile, userImage);

                                SessionUtils.setLoggedIn(true);

                                onBackPressed();
                            } else {
                                showSnackbar("These credentials do not match our records.");
                            }
                        } else {
                            showSnackbar("These credentials do not match our records.");
                        }
                    } else {
                        showSnackbar("These credentials do not match our records.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        hideProgress();
                    }
                }
                break;
        }
    }

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    @Override
    public void onError(String message) {

    }

    /**
     * One value per kind of request; requestType holds the one waiting for a reply.
     */
    enum RequestType {
        GET_EMAIL,
        SET_NEW_PASSWORD,
        LOGIN_USER_AGAIN
    }

    /**
     * After each edit, runs the validator that matches the watched view's id. onCreate attaches it
     * only to the new-password field, so only that branch runs.
     */
    private class FieldWatcher implements TextWatcher {
        private View targetView;

        private FieldWatcher(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int i = targetView.getId();
            if (i == R.id.et_email) {
                validateEmail();

            } else if (i == R.id.et_pass) {
                validatePassword();

            } else if (i == R.id.et_confirm) {
                validateConfirm();
            }
        }
    }
}
