/*
 * Robolectric tests that open the organiser page activity through the OrganiserScreens helpers,
 * let the stub backend answer, then check what the page shows and what it starts on taps. They
 * cover the header and tab titles, the view and share counts, the external links, following and
 * unfollowing, favourites on the older organiser screen, the share dialog and deep links. Follow
 * and favourite results are checked both on screen and in the StubServer store. Tests that follow
 * or favourite first save a session with signIn; without one, the follow tap opens the sign-in
 * screen instead.
 */
package com.renvidex.organiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvidex.IntroScreens;
import com.renvidex.R;
import com.renvidex.eventOrganiser.EventOrganiser;
import com.renvidex.eventOrganiser.EventOrganiserNew;
import com.renvidex.share.FacebookShare;
import com.renvidex.stubserver.StubServer;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Organiser page (EventOrganiserNew, old EventOrganiser): header, links, follow, favourite, share, counts. */
public class OrganiserPageTest extends OrganiserScreens {

    /**
     * The declared return type makes the generic findViewById cast its result to TextView, so
     * callers can read getText directly.
     */
    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * True when the stub store's follows table has a row from the given user id to the given
     * followed id. Both ids are turned into strings and ".0" is removed, so a number held as the
     * double 3.0 matches "3", and a plain integer 3 already prints as "3".
     */
    private static boolean follows(String user, String followed) {
        for (Map<String, Object> f : StubServer.store().table("follows")) {
            if (String.valueOf(f.get("user_id")).replace(".0", "").equals(user)
                    && String.valueOf(f.get("followed_user_id")).replace(".0", "").equals(followed)) return true;
        }
        // No matching row, which includes an empty table, means the user does not follow.
        return false;
    }

    @Test
    public void profileShowsHeaderTabsCountsAndOpensLinks() {
        EventOrganiserNew page = openOrganiser("bluefrog-live");
        // The header fills in after the backend answers, so each test first waits for the
        // organiser name before checking anything else on the page.
        waitUntil(() -> "Bluefrog Live".equals(text(page, R.id.tv_org_name).getText().toString()));
        assertEquals("3 Followers", text(page, R.id.tv_org_follower).getText().toString());
        List<String> texts = texts(page);
        // Tab titles are matched against every visible text, ignoring case, so a tab passes
        // whatever capitalisation the tab strip gives it.
        for (String tab : new String[]{"UpComing Events", "OrganiserPhotos", "Videos", "About", "Follower", "FAQ"}) {
            // The failure message lists all the texts that were found, which shows what the page
            // did render when a tab is missing.
            assertTrue(tab + " in " + texts, texts.stream().anyMatch(t -> t.equalsIgnoreCase(tab)));
        }
        // view counter answered; the outside share-count services are unreachable: shares stay 0
        waitUntil(() -> text(page, R.id.tv_views).getText().toString().equals("1  Views"));
        assertEquals("0  Shares", text(page, R.id.tv_share).getText().toString());
        // CONTENT confirms that the multi-state container left its loading state once the data
        // arrived.
        assertEquals(ViewState.CONTENT, ((MultiStateView) page.findViewById(R.id.org_container)).getState());

        // Each link starts an activity. getNextStartedActivity takes the oldest queued intent, so
        // every click is followed by exactly one read, in the same order as the clicks.
        page.findViewById(R.id.social_link1).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://bluefrog-live.example", web.getDataString());
        page.findViewById(R.id.social_link2).performClick();
        // The second link is a facewebmodal deep link that wraps the page's web address, not the
        // plain address itself.
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/bluefrog-live", shadowOf(page).getNextStartedActivity().getDataString());
        page.findViewById(R.id.social_link3).performClick();
        assertEquals("https://twitter.com/bluefroglive", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownOrganiserShowsEmptyAndOfflineShowsNetworkError() {
        // A slug the store does not know leads to the EMPTY state. That state is only set once the
        // answer arrives, so the test waits for it.
        EventOrganiserNew page = openOrganiser("nobody-here");
        MultiStateView state = page.findViewById(R.id.org_container);
        waitUntil(() -> state.getState() == ViewState.EMPTY);

        // offline() clears the active network info before the page is created.
        offline();
        EventOrganiserNew offlinePage = openOrganiser("bluefrog-live");
        // There is no wait here: the network-error state is already set by the time setup()
        // returns.
        assertEquals(ViewState.ERROR_NETWORK, ((MultiStateView) offlinePage.findViewById(R.id.org_container)).getState());
    }

    @Test
    public void followThenUnfollowIsKeptForTheUser() {
        // signIn saves a session for user 7, and the stored follows rows are then keyed on that
        // id.
        signIn("7", "Priya Nair", "priya.nair@example.com");
        EventOrganiserNew page = openOrganiser("bluefrog-live");
        Button follow = page.findViewById(R.id.btn_follow);
        // The follow button stays hidden until the page data arrives, so the test waits for it to
        // become visible.
        waitUntil(() -> follow.getVisibility() == android.view.View.VISIBLE);
        assertEquals("+ Follow", follow.getText().toString());

        // The first tap follows. The confirmation text, the new button label and a stored row from
        // 7 to 3 must all agree.
        follow.performClick();
        waitUntil(() -> texts(page).contains("Follow successfully"));
        assertEquals("UnFollow", follow.getText().toString());
        assertTrue(follows("7", "3"));

        // A second tap on the same button unfollows, and the stored row must be gone again.
        follow.performClick();
        waitUntil(() -> texts(page).contains("UnFollow successfully"));
        assertEquals("+ Follow", follow.getText().toString());
        assertFalse(follows("7", "3"));
    }

    @Test
    public void followAndAMessageSentAsTheDetailsShowEachGetTheirOwnAnswer() {
        signIn("7", "Priya Nair", "priya.nair@example.com");
        EventOrganiserNew page = openOrganiser("bluefrog-live");
        waitUntil(() -> "Bluefrog Live".equals(text(page, R.id.tv_org_name).getText().toString()));
        // in the same step, while the view count is on its way: follow, then message the organiser
        Button follow = page.findViewById(R.id.btn_follow);
        // Follow and send-message are fired in one step, while the view count is still pending.
        // That leaves three requests outstanding at once, and each answer must reach its own
        // handler.
        follow.performClick();
        // The first contact link opens a message dialog, which lastDialog picks up as the most
        // recently shown dialog.
        page.findViewById(R.id.contact_link1).performClick();
        Dialog d = lastDialog();
        ((EditText) d.findViewById(R.id.input_subject)).setText("Group booking");
        ((EditText) d.findViewById(R.id.input_msg)).setText("Do you have seats for 12?");
        // Sending shows the dialog's progress indicator, which is set to GONE once its answer
        // arrives.
        d.findViewById(R.id.btn_send_msg).performClick();

        // All three outcomes are awaited together because the answers can come back in any order.
        waitUntil(() -> "UnFollow".equals(follow.getText().toString())
                && text(page, R.id.tv_views).getText().toString().equals("1  Views")
                && d.findViewById(R.id.msgProgress).getVisibility() == android.view.View.GONE);
        assertTrue(follows("7", "3"));
        // The dialog only closes at the end of an animation, so it is checked as closed after
        // runAnimations.
        runAnimations();
        assertFalse(d.isShowing());
    }

    @Test
    public void guestFollowOpensSignIn() {
        // There is no signIn here, so the page runs as a guest.
        EventOrganiserNew page = openOrganiser("bluefrog-live");
        Button follow = page.findViewById(R.id.btn_follow);
        waitUntil(() -> follow.getVisibility() == android.view.View.VISIBLE);
        follow.performClick();
        // Instead of sending a follow request, the guest's tap starts IntroScreens, and the from
        // extra it carries is "favourite".
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(IntroScreens.class.getName(), next.getComponent().getClassName());
        assertEquals("favourite", next.getStringExtra("from"));
    }

    @Test
    public void favouriteAndFollowOnTheOldOrganiserScreenAreKeptPerUser() {
        signIn("7", "Priya Nair", "priya.nair@example.com");
        // as a follower grid's picture tap opens it (OrganiserClickListener)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventOrganiser.class);
        // These are the same extras openOrganiser sends, but they target the older EventOrganiser
        // activity and carry user id 4, the id the favourite is stored under.
        intent.putExtra("organiserimage", backend + "/images/users/asha.png");
        intent.putExtra("organisername", "laugh-factory-india");
        intent.putExtra("userId", "4");
        EventOrganiser old = Robolectric.buildActivity(EventOrganiser.class, intent).setup().get();
        waitUntil(() -> "Laugh Factory India".equals(text(old, R.id.tv_org_name).getText().toString()));

        ImageView heart = old.findViewById(R.id.img_fav);
        Button follow = old.findViewById(R.id.btn_follow);
        // Follow and favourite are tapped back to back so that both requests are in flight
        // together. The wait needs both the stored favourite and the UnFollow label.
        follow.performClick();
        heart.performClick(); // in the same step: each answer is read as its own request's
        waitUntil(() -> StubServer.store().favouritesOf("7", "user").contains("4") && "UnFollow".equals(follow.getText().toString()));
        runAnimations();
        // The heart's drawable only switches at the end of its animation. The shadow reports the
        // resource the drawable was created from.
        assertEquals(R.drawable.favorite_on, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // The favourite must be filed under the signed-in user 7, not under user 1.
        assertTrue(StubServer.store().favouritesOf("1", "user").isEmpty());
        // a second tap takes the favourite back, and the heart shows it once the animation ends
        heart.performClick();
        // The second tap removes id 4 from user 7's favourites in the store, and only then is the
        // heart checked.
        waitUntil(() -> !StubServer.store().favouritesOf("7", "user").contains("4"));
        runAnimations();
        assertEquals(R.drawable.favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareOpensFacebookShareWithThePageLink() {
        EventOrganiserNew page = openOrganiser("bluefrog-live");
        waitUntil(() -> "Bluefrog Live".equals(text(page, R.id.tv_org_name).getText().toString()));
        // The share icon opens its dialog through an animation, so animations run before the
        // dialog's Facebook row is looked up.
        page.findViewById(R.id.img_share).performClick();
        runAnimations();
        lastDialog().findViewById(R.id.fb_share_layout).performClick();
        runAnimations();
        // Choosing Facebook starts FacebookShare with extras for the source screen, the display
        // name and the page link.
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(FacebookShare.class.getName(), share.getComponent().getClassName());
        assertEquals("Organiser", share.getStringExtra("from"));
        assertEquals("Bluefrog Live", share.getStringExtra("name"));
        // The shared link is the event site's host with the organiser slug as its path.
        assertEquals("http://eventsite.example/bluefrog-live", share.getStringExtra("contentUri"));
        // lastDialog still returns the share dialog after it has closed, and that dialog must no
        // longer be showing.
        assertFalse(lastDialog().isShowing());
    }

    @Test
    public void deepLinkOpensTheNamedOrganiserAndBackGoesHome() {
        // A VIEW intent whose URL path is the slug, shaped like an incoming app link. setClass
        // sends it to the organiser page.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.eventsite.example/bluefrog-live"));
        link.setClass(RuntimeEnvironment.getApplication(), EventOrganiserNew.class);
        EventOrganiserNew page = Robolectric.buildActivity(EventOrganiserNew.class, link).setup().get();
        // No organisername extra is set, so the name that appears must come from the link's path.
        waitUntil(() -> "Bluefrog Live".equals(text(page, R.id.tv_org_name).getText().toString()));
        // Pressing back on a deep-linked page finishes it and starts MainActivity.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(com.renvidex.MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
