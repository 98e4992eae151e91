/*
 * Drives the account screens end to end against the stub backend: the profile page reached from
 * the main screen, ChangePassword opened both directly and from a reset link, and
 * UserCategoryInterest. Each test stores a session user through SessionUtils or requests a reset
 * token, then clicks and types through real views. It checks the outcome two ways: on screen, and
 * in the stub server's user records, read back with user(). GalleryProvider stands in for the
 * gallery app so that the photo-upload path has a file to read.
 */
package com.renvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.stubserver.Json;
import com.renvidex.stubserver.StubServer;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.chipLayout.ChipCloud;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Profile view and edit with photo upload, change password (also from the reset link), interests. */
public class AccountTest extends HomeAreaTest {

    /**
     * Reads the user record the stub server holds for the email, so assertions check what reached
     * the backend rather than only what the screen shows.
     */
    private static Map<String, Object> user(String email) {
        return StubServer.store().userByEmail(email);
    }

    /**
     * Settles the looper first so that pending layout or edit-mode changes have been applied. The
     * field is then focused both on the view and as the shadow activity's current focus before its
     * text is set.
     */
    private static void type(Activity a, int id, String text) {
        settle();
        TextView field = a.findViewById(id);
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field);
        field.setText(text);
    }

    /**
     * String.valueOf turns a missing error into the text "null", so an absent error fails the
     * comparison with an expected message instead of throwing.
     */
    private static String error(Activity a, int layoutId) {
        return String.valueOf(((TextInputLayout) a.findViewById(layoutId)).getError());
    }

    /** What the gallery app answers for a picked photo: a MediaStore row whose DATA column names the file. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Set by the test before the provider is registered; every query answers with this one
         * path.
         */
        static String file;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection and selection, and returns a single-row cursor with only the
         * DATA column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{file});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    @Test
    public void profileShowsTheUserAndSavesEditsAndAPhoto() throws Exception {
        // The session is stored before the activity is built so that the profile loads this user;
        // id "1" is the prefix the upload path is checked against below.
        SessionUtils.saveUserDetails("1", "Asha Rao", "asha@example.com", "9820011111", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.action_profile).performClick();
        settle();
        main.findViewById(R.id.profile_header_layout).performClick();
        settle();
        TextView name = main.findViewById(R.id.et_name);
        waitUntil(() -> "Asha Rao".contentEquals(name.getText()));
        assertEquals("asha@example.com", ((TextView) main.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("9820011111", ((TextView) main.findViewById(R.id.et_mobile)).getText().toString());
        // getNextStartedActivity consumes the intent, so each assertion sees only the activity
        // started by the click just before it.
        main.findViewById(R.id.change_password_card).performClick();
        assertEquals(ChangePassword.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.personalize_card).performClick();
        assertEquals(UserCategoryInterest.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View edit = main.findViewById(R.id.edit_profile);
        // As exercised here, the first click puts the profile into edit mode, and each later click
        // validates the fields and saves.
        edit.performClick();
        type(main, R.id.et_name, "");
        edit.performClick();
        assertEquals(main.getString(R.string.err_msg_name), error(main, R.id.nameLayout));
        type(main, R.id.et_name, "Asha R. Rao");
        // A five-digit mobile fails validation. The next assertion shows that the valid new name
        // was not sent either, so one bad field blocks the whole save.
        type(main, R.id.et_mobile, "98200");
        edit.performClick();
        assertEquals(main.getString(R.string.err_msg_mob), error(main, R.id.mobLayout));
        assertEquals("Asha Rao", user("asha@example.com").get("name"));
        type(main, R.id.et_mobile, "9820099999");
        edit.performClick();
        waitUntil(() -> texts(main).contains("Profile updated successfully"));
        assertEquals("Asha R. Rao", user("asha@example.com").get("name"));
        assertEquals("9820099999", user("asha@example.com").get("mobile"));

        // photo: the edit button opens the source sheet; the gallery answers with a picked photo
        File photo = File.createTempFile("pick", ".png");
        // A real 40x30 image is written as PNG so that the screen can decode the picked file
        // before uploading it.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GalleryProvider.file = photo.getPath();
        // Registered under the "media" authority, which is the authority of the URI delivered at
        // the result below, so the screen's lookup of that URI is answered by GalleryProvider.
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        main.findViewById(R.id.edit_profile).performClick();
        main.findViewById(R.id.img_edit_profile).performClick();
        settle();
        assertTrue(dialogTexts(), dialogTexts().contains("Choose from gallery"));
        Fragment screen = main.getSupportFragmentManager().findFragmentByTag("edit_profile_frag");
        // The result goes straight to the fragment found by its tag, with 1500 passed as the
        // request code and a content URI as the picked data.
        screen.onActivityResult(1500, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The stored image path must start with the upload prefix for user id 1.
        waitUntil(() -> Json.str(user("asha@example.com"), "profile_image").startsWith("/uploads/1-profile_image-"));
        photo.delete();
    }

    @Test
    public void changePasswordChecksTheFieldsAndSetsIt() {
        SessionUtils.saveUserDetails("1", "Asha Rao", "asha@example.com", "9820011111", "");
        // The email field is filled from the saved session.
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        assertEquals("asha@example.com", ((TextView) screen.findViewById(R.id.et_email)).getText().toString());
        // Each click checks one more rule: first an empty new password, then an empty
        // confirmation, then a mismatch.
        screen.findViewById(R.id.btn_set_pass).performClick();
        assertEquals(screen.getString(R.string.err_pass_new), error(screen, R.id.InpLayoutPass));
        type(screen, R.id.et_pass, "newpass123");
        screen.findViewById(R.id.btn_set_pass).performClick();
        assertEquals(screen.getString(R.string.err_pass_cnfrm_new), error(screen, R.id.InpLayoutConfirm));
        type(screen, R.id.et_confirm, "newpass124");
        screen.findViewById(R.id.btn_set_pass).performClick();
        assertEquals(screen.getString(R.string.err_cnfrm), error(screen, R.id.InpLayoutConfirm));
        // The looper is drained after the mismatch so that any request it had queued would have
        // reached the store; the stored password must still be the original one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("secret123", user("asha@example.com").get("password"));
        type(screen, R.id.et_confirm, "newpass123");
        screen.findViewById(R.id.btn_set_pass).performClick();
        waitUntil(() -> texts(screen).contains("Password reset successfully"));
        assertEquals("newpass123", user("asha@example.com").get("password"));
    }

    @Test
    public void resetLinkFillsTheEmailSetsThePasswordAndSignsIn() throws Exception {
        // Calls the reset endpoint directly so that the stub server issues a token for the
        // account, which is then read back from the store.
        HttpURLConnection mail = (HttpURLConnection) new URL(backend + "/resetandroidpassword?email=meera@bluefrog.example").openConnection();
        assertEquals(200, mail.getResponseCode());
        mail.disconnect();
        String token = StubServer.store().resetTokenFor("meera@bluefrog.example");
        // The token is the last path segment of the VIEW link that opens ChangePassword.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ticketdesk.example/password/reset/" + token));
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class, link).setup().get();
        TextView email = screen.findViewById(R.id.et_email);
        // The email is not known locally; it appears only once the token has been resolved.
        waitUntil(() -> "meera@bluefrog.example".contentEquals(email.getText()));
        type(screen, R.id.et_pass, "fresh-start");
        type(screen, R.id.et_confirm, "fresh-start");
        java.util.List<String> sent = requestUrls();
        screen.findViewById(R.id.btn_set_pass).performClick();
        // A user id of "3" in the session shows that setting the password was followed by a
        // sign-in.
        waitUntil(() -> "3".equals(SessionUtils.getUserId()));
        // The second recorded request must be the authentication call, and the new password must
        // not appear in its URL.
        assertTrue(sent.toString(), sent.get(1).contains("ajaxauthnticateapi") && !sent.get(1).contains("fresh-start")); // the password goes in the body
        assertEquals("fresh-start", user("meera@bluefrog.example").get("password"));
        assertEquals("Meera Iyer", SessionUtils.getUserName());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void interestCategoriesShowAsChipsAndAPickShowsSave() {
        UserCategoryInterest screen = Robolectric.buildActivity(UserCategoryInterest.class).setup().get();
        ChipCloud chips = screen.findViewById(R.id.chip_cloud);
        waitUntil(() -> chips.getChildCount() > 0);
        assertTrue(visibleTexts(chips).containsAll(java.util.Arrays.asList("Music", "Comedy", "Sports", "Theatre")));
        // Save stays hidden until at least one chip is picked.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_save).getVisibility());
        findText(chips, "Comedy").performClick();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void aResetLinkWithAnUnknownTokenShowsTheServerError() {
        // An unknown token puts the container in the server-error state and leaves the email
        // empty.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ticketdesk.example/password/reset/not-a-token"));
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class, link).setup().get();
        MultiStateView state = screen.findViewById(R.id.msv_container);
        waitUntil(() -> state.getState() == ViewState.ERROR_SERVER);
        assertEquals("", ((TextView) screen.findViewById(R.id.et_email)).getText().toString());
    }

    @Test
    public void aProfileSaveThatCannotReachTheServerSaysSo() {
        SessionUtils.saveUserDetails("1", "Asha Rao", "asha@example.com", "9820011111", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.action_profile).performClick();
        settle();
        main.findViewById(R.id.profile_header_layout).performClick();
        settle();
        waitUntil(() -> "Asha Rao".contentEquals(((TextView) main.findViewById(R.id.et_name)).getText()));
        // The server is stopped only after the profile has loaded, so only the save fails.
        StubServer.stop();
        main.findViewById(R.id.edit_profile).performClick();
        type(main, R.id.et_name, "Asha R. Rao");
        main.findViewById(R.id.edit_profile).performClick();
        waitUntil(() -> texts(main).contains("Sorry! something wrong with Acme server, please try again later"));
        // The session name is unchanged, so the failed save did not alter local user details.
        assertEquals("Asha Rao", SessionUtils.getUserName());
    }
}
