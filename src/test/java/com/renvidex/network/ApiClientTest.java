/*
 * Sends ApiClient refresh requests to the StubServer backend and checks what reaches a recording
 * callback and which state the supplied MultiStateView ends in. Each test gets a fresh activity,
 * state view and recorder, because JUnit builds a new test instance for every test method.
 */
package com.renvidex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.renvidex.AppTest;
import com.renvidex.stubserver.StubServer;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A request made through ApiClient reaches the backend named by the setting, and its errors show. */
public class ApiClientTest extends AppTest {

    /**
     * Keeps the latest object response and error message and ignores array responses, so a request
     * answered only with an array would never end the wait in get.
     */
    static class Recorder implements JsonCallback {
        JSONObject object;
        String error;

        @Override
        public void onObjectResponse(JSONObject response) {
            object = response;
        }

        @Override
        public void onArrayResponse(JSONArray response) {
        }

        @Override
        public void onError(String error) {
            this.error = error;
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MultiStateView state = new MultiStateView(activity);
    private final Recorder callback = new Recorder();

    /**
     * Returns only once the recorder holds either an object or an error, so each test's assertions
     * read settled fields.
     */
    private void get(String url) {
        new ApiClient(callback, activity, new FrameLayout(activity)).getJsonRefreshRequest(url, false, state, null);
        waitUntil(() -> callback.object != null || callback.error != null);
    }

    @Test
    public void answerOfTheBackendReachesTheCallback() throws Exception {
        get("https://www.eventportal.example/api/event/eventlist?requestfrom=android&cityname=Mumbai&page=1");
        assertNull(callback.error);
        // The first page of this city's event list on the backend holds ten events.
        assertEquals(10, callback.object.getJSONArray("eventlist").length());
    }

    @Test
    public void serverErrorShowsTheServerErrorState() {
        get("https://www.eventportal.example/api/no/such/path");
        // An unknown path delivers no object and leaves the view in the server-error state.
        assertNull(callback.object);
        assertEquals(ViewState.ERROR_SERVER, state.getState());
    }

    @Test
    public void unreachableBackendShowsTheNoConnectionState() {
        // With StubServer stopped the host is unreachable, and ApiClient reports this with a fixed
        // message and the network-error state.
        StubServer.stop();
        get("https://www.eventportal.example/api/event/eventlist?requestfrom=android&cityname=Mumbai&page=1");
        assertEquals("No Internet Connection", callback.error);
        assertEquals(ViewState.ERROR_NETWORK, state.getState());
    }
}
