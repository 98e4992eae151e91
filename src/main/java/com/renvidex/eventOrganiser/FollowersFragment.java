/*
 * Lists followers in a two-column staggered grid inside a MultiStateView. onCreateView reads the
 * initial list, user id and host layout id from the arguments and, when online, shows that list
 * through OrganiserFollowerAdapter. loadFollowers, triggered by RetryClickListener2, requests
 * follow data for userId through ApiClient with this fragment as the JsonCallback.
 * onObjectResponse parses "followData" into ItemInfo entries, swaps in a FollowerAdapter and
 * switches the view state. onCreateView must run before loadFollowers, because it sets the views
 * and userId those calls use.
 */
package com.renvidex.eventOrganiser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renvidex.R;
import com.renvidex.adapters.FollowerAdapter;
import com.renvidex.adapters.OrganiserFollowerAdapter;
import com.renvidex.model.ItemInfo;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowersFragment extends Fragment implements JsonCallback {

    /**
     * Set only from a non-empty "id" argument; otherwise it stays null and is appended to the
     * request URL as "null".
     */
    private String userId;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Replaced by the "followList" argument only when that list is non-empty; cleared and refilled
     * by each non-empty server response.
     */
    private ArrayList<ItemInfo> followList=new ArrayList<>();

    private View.OnClickListener retryListener = new RetryClickListener2(this);

    /**
     * This method leaves the view state as it was.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onObjectResponse(JSONObject response) {

        try {
        // Expected shape: an object keyed by follower code, each value an object with name,
        // imageLink, is_follow and profileurl; a missing or empty object shows the EMPTY state.
        JSONObject jsonObject = response.optJSONObject("followData");
            if (jsonObject != null && jsonObject.length() > 0) {
                followList.clear();
                Iterator<String> items=jsonObject.keys();
                while(items.hasNext()){
                    ItemInfo model = new ItemInfo();
                    String key=items.next();
                    Object value = jsonObject.get(key);
                    // Each value is re-parsed from its string form, so a value that is not JSON
                    // object text throws. The catch then stops the loop, leaving followList
                    // cleared or partly filled, with the adapter and state unchanged.
                    JSONObject object = new JSONObject(value.toString());
                    // optString gives an empty string for any missing field, so a follower entry
                    // is still added.
                    model.setCode(key);
                    model.setTitle(object.optString("name"));
                    model.setLabel(object.optString("imageLink"));
                    model.setDetail(object.optString("is_follow"));
                    model.setNote(object.optString("profileurl"));
                    followList.add(model);
                }
                // A new FollowerAdapter replaces the OrganiserFollowerAdapter set in onCreateView.
                recyclerView.setAdapter(new FollowerAdapter(getActivity(),followList,coordinatorLayout));
                multiStateView.setState(ViewState.CONTENT);
            } else {
                multiStateView.setState(ViewState.EMPTY);
            }
    } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    /**
     * load followers of organiser
     */
    final void loadFollowers() {
        ApiClient client = new ApiClient(this, getActivity(), coordinatorLayout);
        // When offline no request is made and ERROR_NETWORK is shown directly.
        if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
            multiStateView.setState(ViewState.LOADING);
            // The response arrives in onObjectResponse on this fragment.
            client.getJsonRefreshRequest(
                    "https://www.ticketing.example/api/user/userfollowdata?userid=" + userId,
                    false, multiStateView, null);
        } else {
            multiStateView.setState(ViewState.ERROR_NETWORK);
        }

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = getActivity().getLayoutInflater().inflate(R.layout.organiser_like_layout,
                container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_organiser_photos);
        multiStateView = (MultiStateView) v.findViewById(R.id.org_photo_container);
        multiStateView.setOnTapToRetryClickListener(retryListener);
        // Only this line null-checks getArguments; the following lines read "id" and "mainLayout"
        // directly, so arguments are required.
        if (getArguments() != null && getArguments().getParcelableArrayList("followList") != null && getArguments().getParcelableArrayList("followList").size() > 0) {
            followList = getArguments().getParcelableArrayList("followList");
        }
        if (getArguments().getString("id") != null && getArguments().getString("id").length() > 0) {
            userId = getArguments().getString("id");
        }
        // "mainLayout" is a view id looked up in the host activity, not in this fragment's layout;
        // the result goes to AppUtils and ApiClient for their messages.
        coordinatorLayout = getActivity().findViewById(getArguments().getInt("mainLayout"));
        layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so the grid does not move items to fill gaps.
        layoutManager.setGapStrategy(0);
        recyclerView.setLayoutManager(layoutManager);
        // When online, the argument list is shown without changing the view state; the server is
        // contacted only through loadFollowers.
        if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
            OrganiserFollowerAdapter adapter = new OrganiserFollowerAdapter(getActivity(), followList);
            recyclerView.setAdapter(adapter);
        } else {
            multiStateView.setState(ViewState.ERROR_NETWORK);
        }
        return v;
    }
}
