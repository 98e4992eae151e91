/*
 * Sign-in screen offering e-mail/password, Google and Facebook login. E-mail login validates both
 * fields and posts the credentials. The social paths take an account from the provider and pass it
 * to saveUserAndNavigate, which writes the e-mail, name and provider into the SearchFilterState
 * singleton and then sends a GET request. onObjectResponse interprets the server's loginsuccess
 * object for both kinds; it uses that shared state to tell a social login (non-empty returnDate)
 * from a direct one, and to find fallback e-mail and name values. On success it saves the user
 * through SessionUtils and logs a Firebase Analytics login or sign-up event unless one is already
 * recorded. It then either returns to the caller named by the "from" argument or restarts
 * MainActivity as a fresh task.
 */
package com.renvidex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.renvidex.home.Renvidex;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.network.StringCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the JSON and string callback for the ApiClient requests it
 * creates with this.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, JsonCallback, StringCallback {

    /**
     * Created in onCreate, so onCreate must run before onCreateView registers it; onActivityResult
     * feeds it every result that is not the Google request code.
     */
    private CallbackManager callbackManager;
    /**
     * Both trackers are built with this fragment, started in onCreate and stopped in onDestroy.
     */
    private com.facebook.AccessTokenTracker accessTokenTracker;
    ProfileTracker profileTracker;
    private GoogleSignInClient googleSignInClient;
    /**
     * Only this code is routed to the Google handler in onActivityResult.
     */
    private static final int GOOGLE_SIGN_IN_REQ_CODE = 9001;
    /**
     * Set only when the "from" argument is non-empty; null makes both skip and a successful login
     * restart MainActivity instead of going back.
     */
    private String fromScreen;
    private CoordinatorLayout coordinatorLayout;
    private TextInputLayout emailLayout, passwordLayout;
    /**
     * Shown when the Google intent is launched and dismissed in handleGoogleSignIn; its message is
     * set once in onCreate.
     */
    private ProgressDialog progressDialog;
    private FirebaseAnalytics firebaseAnalytics;

    private TextInputEditText emailInput, passwordInput;
    private Button loginButton;
    private ImageView eyeIcon;

    /**
     * Filled from the server reply in onObjectResponse, saved through SessionUtils and passed to
     * the analytics events.
     */
    private String userId = "";
    private String userName = "";
    private String userEmail = "";
    private String userMobile = "";
    private String userAvatar = "";
    /**
     * Takes the reply's msg only when that is non-empty; "banned" stops the login, and "signup"
     * makes analytics log a sign-up instead of a login.
     */
    private String loginMessage = "";
    /**
     * Package-private and never assigned in this class; a direct login passes whatever it holds to
     * SessionUtils.setPendingUser, or null if nothing has set it.
     */
    String pendingUser;

    @Override
    public void onCreate(Bundle savedInstanceStates) {
        super.onCreate(savedInstanceStates);
        // All setup shares one try, so an exception in any step skips the steps after it and
        // leaves their fields null.
        try {
            initGoogleSignIn();
            com.facebook.appevents.AppEventsLogger.activateApp(Renvidex.getInstance());
            firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            callbackManager = CallbackManager.Factory.create();
            accessTokenTracker = new com.renvidex.NoOpAccessTokenTracker(this);
            profileTracker = new com.renvidex.NoOpProfileTracker(this);
            accessTokenTracker.startTracking();
            profileTracker.startTracking();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Signing in....");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater; the false flag uses container only for layout
        // parameters and does not attach the view.
        View root = getActivity().getLayoutInflater().inflate(R.layout.login_layout_new, container, false);
        coordinatorLayout = (CoordinatorLayout) root.findViewById(R.id.main_view);

        Button fbLogin = (Button) root.findViewById(R.id.btn_fb);
        Button googleLogin = (Button) root.findViewById(R.id.btn_google);
        loginButton = (Button) root.findViewById(R.id.btn_login);
        TextView txtForgot = (TextView) root.findViewById(R.id.tv_forgot);

        emailInput = (TextInputEditText) root.findViewById(R.id.et_email);
        passwordInput = (TextInputEditText) root.findViewById(R.id.et_password);
        emailLayout = root.findViewById(R.id.loginEmailLayout);
        passwordLayout = root.findViewById(R.id.loginPassLayout);

        // Each field revalidates after every edit, so its error appears and clears as the user
        // types.
        emailInput.addTextChangedListener(new FieldTextWatcher(emailInput));
        passwordInput.addTextChangedListener(new FieldTextWatcher(passwordInput));

        // The password starts masked, which matches eye tag 1 set below.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        eyeIcon = root.findViewById(R.id.img_eye);
        TextView txtTerms = (TextView) root.findViewById(R.id.tv_terms);
        TextView skipBtn = (TextView) root.findViewById(R.id.tv_skip);

        // The tag records visibility: 1 means masked and 2 means shown; onClick flips it.
        eyeIcon.setTag(1);

        fbLogin.setOnClickListener(this);
        googleLogin.setOnClickListener(this);

        loginButton.setOnClickListener(this);
        txtForgot.setOnClickListener(this);
        skipBtn.setOnClickListener(this);
        eyeIcon.setOnClickListener(this);

        // Needs callbackManager from onCreate; facebookCallback is already set when the fragment
        // is constructed.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        // An empty "from" value is ignored, so it behaves the same as no caller.
        if (getArguments() != null && getArguments().getString("from") != null && getArguments().getString("from").toString().length() > 0) {
            fromScreen = getArguments().getString("from");
        }

        // Builds the terms line from three string resources; setTermsLinks works out the clickable
        // ranges.
        setTermsLinks(txtTerms, getActivity().getResources().getString(R.string.accept_term), getActivity().getResources().getString(R.string.terms_use), getActivity().getResources().getString(R.string.privacy));

        return root;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_fb:   // facebook login button clicked

                // The result comes back through onActivityResult and callbackManager to
                // facebookCallback; the requested permissions are the public profile and e-mail.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                break;

            case R.id.btn_google:   // google login button clicked
                startGoogleSignIn();
                break;

            case R.id.btn_login:    // login button clicked
                // The instance id is fetched asynchronously, and the login starts at once without
                // waiting for it.
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new com.renvidex.InstanceIdListener(this));
                attemptLogin();
                break;

            case R.id.tv_forgot:    // txtForgotPassword clicked

                // The host activity must be IntroScreens, or the cast throws outside any try.
                ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
                ((IntroScreens) getActivity()).addFragment(R.id.login_main_container, forgotPasswordFragment, ForgotPasswordFragment.class.getSimpleName(), 1);
                break;

            case R.id.tv_skip: // skip button clicked
                try {
                    // With a caller, skipping only goes back to it. Otherwise the intro is marked
                    // complete and MainActivity starts in a new, cleared task, so back cannot
                    // return here.
                    if (fromScreen != null && fromScreen.trim().length() > 0) {
                        getActivity().onBackPressed();
                    } else {

                        SessionUtils.setIntroCompleted(true);
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.img_eye:
                // Tag 1 (masked) switches to plain text and the open-eye image; the cursor is put
                // back at the end after the input type changes.
                if ((int) v.getTag() == 1) {
                    eyeIcon.setTag(2);
                    eyeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.visibility));
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    passwordInput.setSelection(passwordInput.getText().length());
                } else {
                    // Restores masking, setting the transformation method again along with the
                    // input type.
                    eyeIcon.setTag(1);
                    eyeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.no_visibility));
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().length());
                }
                break;
        }
    }

    /**
     * Uses the window token of the activity's currently focused view; with nothing focused,
     * getCurrentFocus returns null and the resulting NullPointerException is caught.
     */
    private void hideKeyboard(View view) {

        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (NullPointerException n) {
            n.printStackTrace();
        }

    }

    /**
     * Shows the progress dialog, then launches Google's sign-in intent from the host activity
     * under GOOGLE_SIGN_IN_REQ_CODE; handleGoogleSignIn closes the dialog.
     */
    private void startGoogleSignIn() {
        try {

            progressDialog.show();
            Intent signInIntent = googleSignInClient.getSignInIntent();
            getActivity().startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQ_CODE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the Google code is matched here; every other request code, Facebook's included,
            // goes to callbackManager.
            if (requestCode == GOOGLE_SIGN_IN_REQ_CODE)   // result of the Google sign-in intent
            {
                Task<GoogleSignInAccount> result = GoogleSignIn.getSignedInAccountFromIntent(data);

                handleGoogleSignIn(result);
            } else    // facebook result
            {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGoogleSignIn(Task<GoogleSignInAccount> result) {

        try {
            // Dismissed first so the dialog closes whether sign-in worked or not; getResult throws
            // ApiException when the task failed, which leads to the error snackbar.
            progressDialog.dismiss();

            GoogleSignInAccount acct = result.getResult(ApiException.class);
            String accountEmail = acct.getEmail();
            String displayName = acct.getDisplayName();
            String accountId = acct.getId();
            String photoUrl = "";
            // A missing photo URL becomes an empty string, so the avatar is never sent as the text
            // null.
            if (acct.getPhotoUrl() != null)
                photoUrl = acct.getPhotoUrl().toString();

            String provider = "google";
            // Hands the account to the shared social path with the provider "google"; the reply is
            // handled in onObjectResponse.
            saveUserAndNavigate(accountEmail, displayName, accountId, photoUrl, provider);
        } catch (ApiException e) {
            e.printStackTrace();
            showSnackbar("Error in google sign-in");
        }
    }

    /**
     * Signs out asynchronously; the completion listener is tied to the activity's lifecycle and
     * receives this fragment.
     */
    public void signOutGoogle() {
        try {
            googleSignInClient.signOut()
                    .addOnCompleteListener(getActivity(), new VoidCompletionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the e-mail and name kept in SearchFilterState and ends both provider sessions; the
     * provider in returnDate is left as it is.
     */
    private void clearSession() {

        SearchFilterState.getInstance().setFromCity("");
        SearchFilterState.getInstance().setToCity("");

        LoginManager.getInstance().logOut();

        signOutGoogle();
    }

    @Override
    public void onSuccess(String response) {
        // Logs the raw reply, then parses it as JSON; a body that is not JSON only prints the
        // exception.
        Log.e("token response :", response);

        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.length() > 0) {

                jsonObj.optString("status");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onError2(String error) {

    }

    @Override
    public void onObjectResponse(JSONObject jsonObj) {

        try {
            // Expects {"loginsuccess": {...}}; a missing or empty object is reported as bad
            // credentials.
            JSONObject login_success = jsonObj.optJSONObject("loginsuccess");
            if (login_success != null && login_success.length() > 0) {

                // auth is compared as text ignoring case, so "true", "TRUE" or a JSON boolean true
                // all pass.
                if (login_success.optString("auth").equalsIgnoreCase("true")) {

                    if (!login_success.optString("msg").isEmpty() && login_success.optString("msg") != null && login_success.optString("msg").length() > 0)
                        loginMessage = login_success.optString("msg");

                    // A banned account gets a message, and nothing is saved and no navigation
                    // happens.
                    if (!loginMessage.isEmpty() && loginMessage.equalsIgnoreCase("banned")) {
                        showSnackbar("email-id is banned. Contact us at support@ticketing.example");

                    } else {

                        // A non-empty userid marks success; without it the reply counts as a
                        // failed login even when auth is true.
                        if (!login_success.optString("userid").isEmpty() && login_success.optString("userid") != null && login_success.optString("userid").length() > 0) // success get USER_ID
                        {
                            userId = login_success.optString("userid");

                            // Social path, since saveUserAndNavigate sets returnDate to the
                            // provider and loginWithEmail empties it. Reply fields win, with
                            // fallbacks from fromCity for e-mail and toCity for name. For example,
                            // on a google login whose reply has an empty name, userName becomes
                            // the account name stored in toCity.
                            if (SearchFilterState.getInstance().getReturnDate() != null &&
                                    !SearchFilterState.getInstance().getReturnDate().isEmpty() && SearchFilterState.getInstance().getReturnDate().length() > 0) {
                                // social login
                                if (!login_success.optString("email").isEmpty() && login_success.optString("email") != null && login_success.optString("email").length() > 0)
                                    userEmail = login_success.optString("email");
                                else if (!SearchFilterState.getInstance().getFromCity().isEmpty() && SearchFilterState.getInstance().getFromCity().length() > 0)
                                    userEmail = SearchFilterState.getInstance().getFromCity();
                                else
                                    userEmail = "";

                                if (!login_success.optString("name").isEmpty() && login_success.optString("name") != null && login_success.optString("name").length() > 0)
                                    userName = login_success.optString("name");
                                else if (!SearchFilterState.getInstance().getToCity().isEmpty() && SearchFilterState.getInstance().getToCity().length() > 0)
                                    userName = SearchFilterState.getInstance().getToCity();
                                else
                                    userName = "";

                                // For Facebook the avatar comes from departDate first; otherwise,
                                // or when departDate is empty, the reply's imagePatah is used, and
                                // failing that an empty string.
                                if (SearchFilterState.getInstance().getReturnDate().equalsIgnoreCase("facebook") && !SearchFilterState.getInstance().getDepartDate().isEmpty() && SearchFilterState.getInstance().getDepartDate().length() > 0) // facbook login
                                    userAvatar = SearchFilterState.getInstance().getDepartDate();
                                else if (!login_success.optString("imagePatah").isEmpty() && login_success.optString("imagePatah").length() > 0)
                                    userAvatar = login_success.optString("imagePatah");
                                else
                                    userAvatar = "";

                                if (!login_success.optString("mobile").isEmpty() && login_success.optString("mobile") != null && login_success.optString("mobile").length() > 0)
                                    userMobile = login_success.optString("mobile");
                                else
                                    userMobile = "";

                                // Details are saved before clearSession runs, because clearSession
                                // wipes the fromCity and toCity values used above.
                                SessionUtils.saveUserDetails(userId, userName, userEmail, userMobile, userAvatar);

                                // Logged only when SessionUtils reports no login event yet; the
                                // provider name becomes the via text, for example "google Login".
                                if (!SessionUtils.isLoginEventLogged())
                                    logLoginOrSignup(userId, userEmail, userName, userMobile, loginMessage, SearchFilterState.getInstance().getReturnDate());

                                // Provider sessions end once the app's own session is saved.
                                clearSession();

                            } else {
                                // Direct path: fields come only from the reply, and each is empty
                                // when missing.
                                if (!login_success.optString("name").isEmpty() && login_success.optString("name") != null && login_success.optString("name").length() > 0)
                                    userName = login_success.optString("name");
                                else
                                    userName = "";

                                if (!login_success.optString("email").isEmpty() && login_success.optString("email") != null && login_success.optString("email").length() > 0)
                                    userEmail = login_success.optString("email");
                                else
                                    userEmail = "";

                                if (!login_success.optString("imagePatah").isEmpty() && login_success.optString("imagePatah") != null && login_success.optString("imagePatah").length() > 0)
                                    userAvatar = login_success.optString("imagePatah");
                                else
                                    userAvatar = "";
                                if (!login_success.optString("mobile").isEmpty() && login_success.optString("mobile") != null && login_success.optString("mobile").length() > 0)
                                    userMobile = login_success.optString("mobile");
                                else
                                    userMobile = "";

                                // Only the direct path stores pendingUser.
                                SessionUtils.setPendingUser(pendingUser);

                                SessionUtils.saveUserDetails(userId, userName, userEmail, userMobile, userAvatar);
                                if (!SessionUtils.isLoginEventLogged())
                                    logLoginOrSignup(userId, userEmail, userName, userMobile, loginMessage, "Direct");
                            }

                            // Callers search, favourite and Dashboard (in any case) get
                            // setBooked(true) and a back press, so they resume where login was
                            // opened.
                            if (fromScreen != null && fromScreen.length() > 0 && (fromScreen.equalsIgnoreCase("search") || fromScreen.equalsIgnoreCase("favourite") || fromScreen.equalsIgnoreCase("Dashboard"))) {
                                SearchFilterState.getInstance().setBooked(true);
                                getActivity().onBackPressed();
                            } else if (fromScreen != null && fromScreen.length() > 0 && fromScreen.equalsIgnoreCase("orderForm")) {
                                SearchFilterState.getInstance().setBooked(true);
                                SearchFilterState.getInstance().setSoldOut(true);
                                getActivity().onBackPressed();
                            } else {
                                // With no caller or an unknown one, this acts like skip: it marks
                                // the intro done and restarts MainActivity in a cleared task.
                                SessionUtils.setIntroCompleted(true);
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                getActivity().startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            }
                        } else { // auth succeeded without a user id
                            // Logs a failed event with the current field values; a "signup"
                            // message picks the sign-up event.
                            if (loginMessage != null && loginMessage.equalsIgnoreCase("signup"))
                                logSignUpEvent(userId, userEmail, userName, userMobile, "auth true but USER_ID is null", false);
                            else
                                logLoginEvent(userId, userEmail, userName, userMobile, "auth true but USER_ID is null", false);

                            showSnackbar("These credentials do not match our records.");
                        }
                    }

                } else {    // login failed
                    // auth not true: on the social path this is shown as a server error and
                    // provider sessions are ended, while the direct path reports wrong
                    // credentials.
                    if (SearchFilterState.getInstance().getReturnDate() != null && SearchFilterState.getInstance().getReturnDate().length() > 0) { // social login
                        showSnackbar("Internal error occurs. Please try again later");
                        clearSession();
                    } else
                        showSnackbar("These credentials do not match our records.");
                }

            } else {
                showSnackbar("These credentials do not match our records.");
            }
        } catch (Exception e) {
            // Any exception, for example getActivity() returning null after detach, is printed and
            // the reply is dropped.
            e.printStackTrace();
        }
    }

    /**
     * Picks the event from loginMessage: "signup" logs sign_up with via such as "Direct SignUp",
     * anything else logs login with "Direct Login"; both mark success true.
     */
    private void logLoginOrSignup(String userId, String userEmail, String userName, String userMobile, String loginMessage, String loginFrom) {
        try {
            if (loginMessage != null && loginMessage.equalsIgnoreCase("signup"))
                logSignUpEvent(userId, userEmail, userName, userMobile, loginFrom + " SignUp", true);
            else
                logLoginEvent(userId, userEmail, userName, userMobile, loginFrom + " Login", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(JSONArray jsonObj) {

    }

    /**
     * Default sign-in options plus the e-mail scope; getActivity() is non-null here because
     * onCreate calls this.
     */
    private void initGoogleSignIn() {

        try {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            builder.requestEmail();
            GoogleSignInOptions gso = builder.build();
            // Build a GoogleSignInClient with the options specified by gso.
            googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginWithEmail() {
        try {

            SearchFilterState.getInstance().setReturnDate(""); // e-mail login: no social provider
            hideKeyboard(loginButton);

            // The client reports back to this fragment's callbacks; nothing is sent when
            // checkInternetConnection returns false.
            ApiClient apiClient = new ApiClient(this, getActivity(), coordinatorLayout);
            if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
                HashMap<String, String> params = new HashMap<>();
                // Values are sent exactly as typed; validateEmail trims only for its own check.
                params.put("email", emailInput.getText().toString());
                params.put("password", passwordInput.getText().toString());
                apiClient.postStringRequest("https://www.ticketing.example/ajaxauthnticateapi?requestfrom=android", params, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates in order and stops at the first failure, so only that field gets focus; a bad
     * e-mail leaves the password unchecked.
     */
    private void attemptLogin() {

        if (!validateEmail()) {
            return;
        }

        if (!validatePassword()) {
            return;
        }

        loginWithEmail();
    }

    /**
     * Validating form
     */
    private boolean validateEmail() {
        // Checks a trimmed copy; an empty value or one that fails the pattern sets the layout
        // error, focuses the field and asks for the keyboard.
        String email = emailInput.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            emailLayout.setError(getActivity().getResources().getString(R.string.err_msg_email));
            focusView(emailInput);
            return false;
        } else {
            // Removes the error line once the value is valid.
            emailLayout.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatePassword() {
        // Only blankness is checked: a single space fails, while " a" passes.
        if (passwordInput.getText().toString().trim().isEmpty()) {
            passwordLayout.setError(getActivity().getResources().getString(R.string.err_pass));
            focusView(passwordInput);
            return false;
        } else {
            passwordLayout.setErrorEnabled(false);
        }

        return true;
    }

    private boolean isValidEmail(String email) {
        // Empty check first, then Android's built-in e-mail pattern must match the whole string.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Identifies its field by view id and runs that field's validator after each edit; other ids
     * do nothing.
     */
    private class FieldTextWatcher implements TextWatcher {
        private View view;

        private FieldTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.et_email:
                    validateEmail();
                    break;
                case R.id.et_password:
                    validatePassword();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops the trackers started in onCreate; if onCreate failed before creating them, the
            // resulting NullPointerException is caught.
            accessTokenTracker.stopTracking();
            profileTracker.stopTracking();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showSnackbar(String message) {
        Snackbar snackbar;
        View view;
        try {
            // Needs coordinatorLayout from onCreateView and an attached activity; any failure,
            // such as a call before the view exists, is caught and nothing is shown.
            snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
            view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.date_layout));
            // Finds the Material library's snackbar_text view so the message can be coloured
            // white.
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with this fragment at construction and registered with LoginManager in onCreateView.
     */
    private FacebookCallback<LoginResult> facebookCallback = new LoginCallback(this);

    void handleFacebookProfile(final Profile currentProfile) {
        // A null profile is ignored. E-mail and avatar are read from fromCity and departDate in
        // SearchFilterState, so they must be stored before this runs; the profile gives only the
        // id and name.
        if (currentProfile != null) {
            try {

                String profileId = currentProfile.getId();
                String accountName = currentProfile.getName();
                String accountAvatar = SearchFilterState.getInstance().getDepartDate();
                String provider = "facebook";

                saveUserAndNavigate(SearchFilterState.getInstance().getFromCity(), accountName, profileId, accountAvatar, provider);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void focusView(View view) {
        // Asks for the soft keyboard only if the view actually took focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void setTermsLinks(TextView about, String str, String str2, String str3) {
        try {
            // The text is str, a space, str2, " & ", then str3, and each range is offset by what
            // comes before it. For example, a 10-char str and a 5-char str2 give the terms range
            // 11 to 16 and a privacy range starting at 19, after the 3-char separator.
            String next = str + " " + str2 + " & " + str3;
            SpannableString spannableString = new SpannableString(next);
            TermsSpan termsSpan = new TermsSpan(this);
            PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);
            // Each link range gets a click span, a colour span and a style span with the same
            // start and end.
            spannableString.setSpan(termsSpan, str.length() + 1, str.length() + 1 + str2.length(), 33);
            spannableString.setSpan(privacyPolicySpan, str.length() + 1 + str2.length() + 3, str.length() + 1 + str2.length() + 3 + str3.length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), str.length() + 1, str.length() + 1 + str2.length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), str.length() + 1 + str2.length() + 3, str.length() + 1 + str2.length() + 3 + str3.length(), 33);
            spannableString.setSpan(new StyleSpan(1), str.length() + 1, str.length() + 1 + str2.length(), 33);
            spannableString.setSpan(new StyleSpan(1), str.length() + 1 + str2.length() + 3, str.length() + 1 + str2.length() + 3 + str3.length(), 33);
            about.setText(spannableString);
            about.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveUserAndNavigate(String email, String name, String id, String loc, String provider) {
        try {

            // Stored first so onObjectResponse takes the social branch and can fall back to these
            // values; navigation happens only there, after the reply.
            SearchFilterState.getInstance().setFromCity(email); // set email
            SearchFilterState.getInstance().setToCity(name); // set name
            SearchFilterState.getInstance().setReturnDate(provider); // set provider


            // URLEncoder uses form encoding, which turns a space into +, so each + is replaced
            // with %20: "a b" becomes a%20b, while a literal + is already %2B. String.valueOf
            // sends a null argument as the text null.
            ApiClient apiClient = new ApiClient(this, getActivity(), coordinatorLayout);
            // Each value is encoded on its own; encoding the whole query also encoded its '=' and '&'.
            String encodedUrl = "email=" + URLEncoder.encode(String.valueOf(email), "UTF-8").replace("+", "%20") + "&name=" + URLEncoder.encode(String.valueOf(name), "UTF-8").replace("+", "%20") + "&id=" + URLEncoder.encode(String.valueOf(id), "UTF-8").replace("+", "%20") + "&avatar=" + URLEncoder.encode(String.valueOf(loc), "UTF-8").replace("+", "%20") + "&provider=" + URLEncoder.encode(String.valueOf(provider), "UTF-8").replace("+", "%20");
            // No request is sent when offline.
            if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
                apiClient.getJsonRefreshRequest("https://www.ticketing.example/api/user/sociallogin?" + encodedUrl, true, null, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logSignUpEvent(String userId, String userEmail, String userName, String userMob, String via, boolean isFirst) {
        try {
            Bundle bundle = new Bundle();
            // Only non-empty user values are added to the bundle.
            if (userName != null && userName.length() > 0)
                bundle.putString("UserName", userName);
            if (userEmail != null && userEmail.length() > 0)
                bundle.putString("UserEmail", userEmail);
            if (userMob != null && userMob.length() > 0)
                bundle.putString("UserMob", userMob);
            if (userId != null && userId.length() > 0)
                bundle.putString("UserId", userId);

            // The boolean is stored as text with a trailing space, for example "true ".
            bundle.putString("isSignUpSuccess", isFirst + " ");
            bundle.putString("SignUpVia", via);

            // via carries the source, for example "google SignUp", or the failure text for the
            // auth-without-userid case.
            firebaseAnalytics.logEvent("sign_up", bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logLoginEvent(String userId, String userEmail, String userName, String userMob, String msg, boolean isLoginSuccess) {
        try {
            Bundle bundle = new Bundle();
            if (userName != null && userName.length() > 0)
                bundle.putString("UserName", userName);
            if (userEmail != null && userEmail.length() > 0)
                bundle.putString("UserEmail", userEmail);
            if (userMob != null && userMob.length() > 0)
                bundle.putString("UserMob", userMob);
            if (userId != null && userId.length() > 0)
                bundle.putString("UserId", userId);
            // Same pattern as logSignUpEvent, but via is optional and success goes under
            // isLoginSuccess, for example "false " on a failure.
            if (msg != null && msg.length() > 0)
                bundle.putString("Via", msg);

            bundle.putString("isLoginSuccess", isLoginSuccess + " ");
            firebaseAnalytics.logEvent("login", bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
