/*
 * Fragment that shows a user's follow entries in a two-column staggered grid. It starts from any
 * list passed in its arguments and can reload the list from the server for the user id also passed
 * in. loadFollowData, which the retry tap calls, sends the request through an ApiClient that is
 * given this fragment as its JsonCallback. onObjectResponse then rebuilds followList from the
 * reply and installs a fresh FollowerAdapter. A MultiStateView shows the loading, network-error,
 * empty or content state along the way.
 */
package com.renvidex.eventOrganiser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renvidex.R;
import com.renvidex.adapters.FollowerAdapter;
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

public class OrganiserFollowFragment extends Fragment implements JsonCallback {
    private RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private CoordinatorLayout coordinatorLayout;
    private ArrayList<ItemInfo> followList = new ArrayList<>();
    private MultiStateView stateView;
    private String userId;
    private View.OnClickListener retryListener = new OrganiserFollowRetryListener(this);

    final void loadFollowData() {
        String url;
        ApiClient client = new ApiClient(this, getActivity(), coordinatorLayout);
        // With no connection, no request is sent and the network-error state is shown instead.
        if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
            stateView.setState(ViewState.LOADING);
            url = "https://www.ticketing.example/api/user/userfollowdata?userid=" + userId;
            client.getJsonRefreshRequest(url, false, stateView, null);
        } else {
            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.organiser_like_layout, viewGroup, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_organiser_photos);
        stateView = (MultiStateView) view.findViewById(R.id.org_photo_container);
        stateView.setOnTapToRetryClickListener(retryListener);
        // The passed list replaces the empty default only when it is present and non-empty;
        // otherwise followList stays an empty list.
        if (getArguments() != null && getArguments().getParcelableArrayList("followList") != null && getArguments().getParcelableArrayList("followList").size() > 0) {
            followList = getArguments().getParcelableArrayList("followList");
        }

        // userId is set only from a non-empty id argument.
        if (getArguments().getString("id") != null && getArguments().getString("id").length() > 0) {
            userId = getArguments().getString("id");
        }

        // The coordinator layout is found in the host activity by the resource id passed as
        // mainLayout. It is then given to the connectivity check, ApiClient and FollowerAdapter.
        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(getArguments().getInt("mainLayout"));
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling, the layout manager does not move items between the two columns to
        // close gaps after changes.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setLayoutManager(layoutManager);

        // When offline, the grid gets no adapter and only the network-error state is shown.
        if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
            FollowerAdapter adapter = new FollowerAdapter(getActivity(), followList, coordinatorLayout);
            recyclerView.setAdapter(adapter);
        } else {
            stateView.setState(ViewState.ERROR_NETWORK);
        }
        return view;
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            // optJSONObject returns null when followData is missing or is not an object; that
            // case, like an empty object, leads to the empty state.
            JSONObject followDataObject = response.optJSONObject("followData");

            if(followDataObject != null && followDataObject.length() > 0){
                // The list is cleared before it is filled, so a reload replaces entries instead of
                // adding duplicates.
                followList.clear();
                Iterator<String> follow = followDataObject.keys();
                while (follow.hasNext()){
                    ItemInfo info = new ItemInfo();
                    String followKey = follow.next();
                    // Each key becomes the entry's code, and its value is re-parsed from text into
                    // a JSONObject. A value that is not an object makes the JSONObject constructor
                    // throw, so the catch is reached with followList partly filled and the state
                    // view unchanged.
                    Object eachObject =  followDataObject.get(followKey);

                    JSONObject jsonObject = new JSONObject(eachObject.toString());

                    info.setCode(followKey);
                    // optString returns an empty string for any missing field, so a missing name,
                    // imageLink, is_follow or profileurl gives blank text rather than an error.
                    info.setTitle(jsonObject.optString("name"));
                    info.setLabel(jsonObject.optString("imageLink"));
                    info.setDetail(jsonObject.optString("is_follow"));
                    info.setNote(jsonObject.optString("profileurl"));
                    followList.add(info);
                }

                // A new adapter is built over the refilled list instead of notifying the one set
                // in onCreateView.
                FollowerAdapter adapter = new FollowerAdapter(getActivity(), followList, coordinatorLayout);
                recyclerView.setAdapter(adapter);
                stateView.setState(ViewState.CONTENT);
            }else
                stateView.setState(ViewState.EMPTY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    @Override
    public void onError(String error) {

    }
}
