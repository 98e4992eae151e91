/*
 * Exercises IntroScreens' login fragment against StubServer: field validation, the password eye,
 * e-mail sign-in, Google and Facebook sign-in, skip, the terms links and the forgot-password flow.
 * Each test starts IntroScreens through startIntro, with an optional "from" extra, and types
 * through type() so focus moves as it would for a user. Checks read started intents, visible
 * texts, or what SessionUtils and StubServer.store() hold afterwards. Social sign-in is driven by
 * feeding the answers the outside SDKs would give: an activity result for Google and, for
 * Facebook, the app's Graph callback classes reached by reflection.
 */
package com.renvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvidex.ForgotPasswordFragment;
import com.renvidex.IntroScreens;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.stubserver.StubServer;
import com.renvidex.utils.SessionUtils;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.renvidex.LoginFragment;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Map;
import org.robolectric.Robolectric;

/** Sign-in screen (LoginFragment in IntroScreens): e-mail sign-in, skip, terms, password reset. */
public class SignInTest extends HomeAreaTest {

    /**
     * Set by startIntro; type and error look their views up in it, so startIntro must run first.
     */
    private IntroScreens intro;

    private IntroScreens startIntro(String from) {
        Intent i = new Intent();
        // With null no "from" extra is added, which the skip test shows leads to MainActivity; a
        // value such as "favourite" makes skip finish instead.
        if (from != null) i.putExtra("from", from);
        intro = Robolectric.buildActivity(IntroScreens.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return intro;
    }

    private void type(int id, String text) {
        // settle first, so a pending fragment switch such as the forgot-password pane has finished
        // before the field is looked up.
        settle();
        TextView field = intro.findViewById(id);
        field.requestFocus();
        shadowOf(intro).setCurrentFocus(field); // Robolectric keeps the activity's focus apart from the views'
        field.setText(text);
    }

    private CharSequence error(int layoutId) {
        // Returns null when the layout shows no error; callers wrap it in String.valueOf, so a
        // missing error fails as "null" instead of throwing.
        return ((TextInputLayout) intro.findViewById(layoutId)).getError();
    }

    @Test
    public void emailSignInSavesTheUserAndOpensMain() {
        startIntro(null);
        type(R.id.et_email, "asha@example.com");
        type(R.id.et_password, "secret123");
        // The list is taken before the click and read after it, so it holds the requests the click
        // sent.
        java.util.List<String> sent = requestUrls();
        intro.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> nextStarted(intro) != null);
        assertEquals(MainActivity.class.getName(), nextStarted(intro));
        assertTrue(sent.toString(), sent.get(0).contains("ajaxauthnticateapi") && !sent.get(0).contains("secret123")); // the password goes in the body
        // The session is filled from the server's reply: id, name, e-mail and profile image path.
        assertEquals("1", SessionUtils.getUserId());
        assertEquals("Asha Rao", SessionUtils.getUserName());
        assertEquals("asha@example.com", SessionUtils.getEmail());
        assertTrue(SessionUtils.getProfileImage().endsWith("/images/users/asha.png"));
    }

    @Test
    public void emptyOrBadFieldsShowTheCodesMessagesAndSendNothing() {
        startIntro(null);
        // With both fields empty only the e-mail error is checked; the password error appears only
        // once the e-mail is valid.
        intro.findViewById(R.id.btn_login).performClick();
        assertEquals(intro.getString(R.string.err_msg_email), String.valueOf(error(R.id.loginEmailLayout)));
        type(R.id.et_email, "asha@example");
        // An address without a dot in its domain is rejected with the same message.
        assertEquals(intro.getString(R.string.err_msg_email), String.valueOf(error(R.id.loginEmailLayout)));
        type(R.id.et_email, "asha@example.com");
        // The error clears on valid input with no click, so validation also runs as the text
        // changes.
        assertNull(error(R.id.loginEmailLayout));
        intro.findViewById(R.id.btn_login).performClick();
        assertEquals(intro.getString(R.string.err_pass), String.valueOf(error(R.id.loginPassLayout)));
        // Idling flushes anything queued; nothing may have started and the session must stay
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(intro));
        assertEquals("", SessionUtils.getUserId());
    }

    @Test
    public void theEyeShowsAndHidesThePassword() {
        startIntro(null);
        TextView password = intro.findViewById(R.id.et_password);
        type(R.id.et_password, "secret123");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        intro.findViewById(R.id.img_eye).performClick();
        // Showing the password switches to the plain text input class and removes masking; a
        // second click restores masking, and the typed text survives both.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        intro.findViewById(R.id.img_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("secret123", password.getText().toString());
    }

    @Test
    public void wrongPasswordAndBannedUserGetTheirMessages() {
        startIntro(null);
        type(R.id.et_email, "asha@example.com");
        type(R.id.et_password, "wrong");
        intro.findViewById(R.id.btn_login).performClick();
        // The server's error messages arrive asynchronously and are shown verbatim, so each one is
        // polled for.
        waitUntil(() -> texts(intro).contains("These credentials do not match our records."));
        type(R.id.et_email, "vikram@example.com");
        type(R.id.et_password, "vikram!pass");
        intro.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> texts(intro).contains("email-id is banned. Contact us at support@ticketing.example"));
        assertNull(nextStarted(intro));
        assertEquals("", SessionUtils.getUserId());
    }

    @Test
    public void skipOpensMainOrGoesBackToTheCaller() {
        startIntro(null);
        intro.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        startIntro("favourite");
        intro.findViewById(R.id.tv_skip).performClick();
        // With "favourite" as origin, skip finishes the screen and starts nothing, returning to
        // the caller.
        assertTrue(intro.isFinishing());
        assertNull(nextStarted(intro));
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        startIntro(null);
        TextView terms = intro.findViewById(R.id.tv_terms);
        ClickableSpan[] spans = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        // The terms text holds two clickable spans: the first opens the terms page and the second
        // the privacy page, each as an ACTION_VIEW intent.
        assertEquals(2, spans.length);
        spans[0].onClick(terms);
        Intent page = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.ticketsite.example/terms?from_android=", page.getDataString());
        spans[1].onClick(terms);
        assertEquals("https://www.ticketsite.example/privacy-policy?from_android=", shadowOf(intro).getNextStartedActivity().getDataString());
    }

    @Test
    public void forgotPasswordSendsTheResetLink() {
        startIntro(null);
        intro.findViewById(R.id.tv_forgot).performClick();
        // drawFrames lets the forgot-password pane appear before its button is looked up.
        drawFrames(intro);
        intro.findViewById(R.id.btn_forgot).performClick();
        // An empty field gets the same e-mail error, shown on forgotInpLayout.
        assertEquals(intro.getString(R.string.err_msg_email), String.valueOf(error(R.id.forgotInpLayout)));
        type(R.id.et_forgot, "nobody@example.com");
        intro.findViewById(R.id.btn_forgot).performClick();
        waitUntil(() -> texts(intro).contains("Whoops!  • We can't find a user with that e-mail address."));
        // The address is padded with spaces; the test still expects it to reach the account and
        // leave a reset token for the bare address.
        type(R.id.et_forgot, " asha@example.com ");
        intro.findViewById(R.id.btn_forgot).performClick();
        waitUntil(() -> texts(intro).contains("We have e-mailed your password reset link!"));
        assertTrue(StubServer.store().resetTokenFor("asha@example.com") != null);
        intro.findViewById(R.id.tv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After back, the forgot-password fragment is either gone or no longer visible.
        assertFalse(intro.getSupportFragmentManager().findFragmentByTag(ForgotPasswordFragment.class.getSimpleName()) != null
                && intro.getSupportFragmentManager().findFragmentByTag(ForgotPasswordFragment.class.getSimpleName()).isVisible());
    }

    @Test
    public void googleSignInAnswerSignsUpThroughSocialLogin() {
        startIntro(null);
        intro.findViewById(R.id.btn_google).performClick();
        Intent signIn = shadowOf(intro).getNextStartedActivityForResult().intent;
        // The same intent sits in both the for-result queue and the plain started queue; each read
        // removes it from one of them.
        assertEquals(signIn, shadowOf(intro).getNextStartedActivity()); // Google's sign-in screen
        // what Google's sign-in activity answers
        Intent answer = new Intent()
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa("g-4471", null, "ravi@mail.example", "Ravi Das",
                        "Ravi", "Das", Uri.parse("https://lh3.example/ravi.png"), 4_000_000_000L, "g-4471", new HashSet<>()));
        // receiveResult delivers the answer to the fragment's result handling as if it came from
        // Google's screen.
        shadowOf(intro).receiveResult(signIn, Activity.RESULT_OK, answer);
        waitUntil(() -> nextStarted(intro) != null);
        assertEquals(MainActivity.class.getName(), nextStarted(intro));
        // Social login creates a user carrying google_id, and the session id must equal that
        // user's id in the store.
        Map<String, Object> user = StubServer.store().userByEmail("ravi@mail.example");
        assertEquals("g-4471", user.get("google_id"));
        assertEquals(String.valueOf(user.get("id")), SessionUtils.getUserId());
        assertEquals("Ravi Das", SessionUtils.getUserName());
        assertEquals("https://lh3.example/ravi.png", SessionUtils.getProfileImage());
    }

    @Test
    public void facebookAnswerSignsInTheUserOfThatEmail() throws Exception {
        startIntro(null);
        Fragment login = intro.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        // what the Facebook SDK answers after its own sign-in: the current profile and the Graph "me" reply
        Profile.setCurrentProfile(new Profile("fb-9001", "Neha", null, "Kapoor", "Neha Kapoor", null));
        JSONObject me = new JSONObject("{\"email\":\"neha@capitalevents.example\",\"picture\":{\"data\":{\"url\":\"https://graph.example/neha.jpg\"}}}");
        // LoginCallback is built from the LoginFragment, and ProfileFetchCallback from a
        // LoginCallback; setAccessible lets the constructors be called whatever their access.
        Constructor<?> loginCallback = Class.forName("com.renvidex.LoginCallback").getDeclaredConstructor(LoginFragment.class);
        Constructor<?> profileFetch = Class.forName("com.renvidex.ProfileFetchCallback").getDeclaredConstructor(loginCallback.getDeclaringClass());
        loginCallback.setAccessible(true);
        profileFetch.setAccessible(true);
        GraphRequest.GraphJSONObjectCallback graphCallback = (GraphRequest.GraphJSONObjectCallback) profileFetch.newInstance(loginCallback.newInstance(login));
        // A null response with this JSON runs the path of a successful Graph reply; the name and
        // id come from the current Profile set above.
        graphCallback.onCompleted(me, null);
        waitUntil(() -> nextStarted(intro) != null);
        // The e-mail matches the stored user with id "5", so that account is signed in and gets
        // the facebook_id attached.
        assertEquals("5", SessionUtils.getUserId());
        assertEquals("Neha Kapoor", SessionUtils.getUserName());
        assertEquals("https://graph.example/neha.jpg", SessionUtils.getProfileImage());
        assertEquals("fb-9001", StubServer.store().userById("5").get("facebook_id"));
    }

    @Test
    public void aFacebookAnswerWithoutPictureShowsTheCodesMessage() throws Exception {
        startIntro(null);
        Fragment login = intro.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        Constructor<?> loginCallback = Class.forName("com.renvidex.LoginCallback").getDeclaredConstructor(LoginFragment.class);
        Constructor<?> profileFetch = Class.forName("com.renvidex.ProfileFetchCallback").getDeclaredConstructor(loginCallback.getDeclaringClass());
        loginCallback.setAccessible(true);
        profileFetch.setAccessible(true);
        ((GraphRequest.GraphJSONObjectCallback) profileFetch.newInstance(loginCallback.newInstance(login))).onCompleted(new JSONObject(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(intro), texts(intro).contains("Something went wrong. Try again..!!"));
        assertEquals("", SessionUtils.getUserId());
    }
}
