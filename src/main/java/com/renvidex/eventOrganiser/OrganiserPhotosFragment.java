/*
 * Shows an organiser's photos in a two-column staggered grid, first from a list passed in the
 * fragment arguments and, on retry, from the media list endpoint. onCreateView reads the photo
 * list, the user id and the id of the activity's CoordinatorLayout from the arguments and binds
 * the initial list. loadPhotos, called from the tap-to-retry listener, sends a request whose JSON
 * reply comes back through onObjectResponse, which rebuilds the list with a new adapter. The
 * MultiStateView moves between loading, content, empty and network-error states along the way.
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
import com.renvidex.adapters.OrganiserPhotosAdapter;
import com.renvidex.model.ThreeFieldInfo;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrganiserPhotosFragment extends Fragment implements JsonCallback {

    private MultiStateView stateView;
    private RecyclerView recyclerView;
    private CoordinatorLayout coordinatorLayout;
    private String userId;
    private StaggeredGridLayoutManager gridLayoutManager;
    private ArrayList<ThreeFieldInfo> photos = new ArrayList<>();
    /**
     * Built at field initialisation with a reference to this fragment; onCreateView attaches it to
     * the state view's retry tap.
     */
    private View.OnClickListener retryListener = new PhotosRetryClickListener(this);

    final void loadPhotos() {
        ApiClient apiRequest = new ApiClient(this, this.getActivity(), this.coordinatorLayout);
        // With no connection no request is sent and the state view shows the network error instead
        // of the loading spinner.
        if (AppUtils.checkInternetConnection(this.getActivity(), true, this.coordinatorLayout)) {
            stateView.setState(ViewState.LOADING);
            // This fragment is the ApiClient's callback, so the reply is handled in
            // onObjectResponse; userId is null unless the arguments supplied a non-empty "id".
            apiRequest.getJsonRefreshRequest("https://api.example/api/event/medialistuser?userid=" + userId, false, stateView, null);
        } else {
            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.organiser_photos_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_organiser_photos);
        stateView = (MultiStateView) view.findViewById(R.id.org_photo_container);
        stateView.setOnTapToRetryClickListener(retryListener);
        // The argument list only replaces the initial empty list when it is present and non-empty.
        if (getArguments() != null && getArguments().<ThreeFieldInfo>getParcelableArrayList("photoList") != null && getArguments().getParcelableArrayList("photoList").size() > 0) {
            photos = getArguments().<ThreeFieldInfo>getParcelableArrayList("photoList");
        }
        if (getArguments().getString("id") != null && getArguments().getString("id").length() > 0) {
            userId = getArguments().getString("id");
        }
        // The argument "mainLayout" holds a view id looked up in the host activity, and that
        // CoordinatorLayout is where connection messages are shown.
        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(getArguments().getInt("mainLayout"));
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so the layout manager does not move items between columns to
        // close gaps.
        gridLayoutManager.setGapStrategy(0);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Offline, no adapter is set at all, so the grid stays empty behind the network-error
        // state until a retry succeeds.
        if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
            recyclerView.setAdapter(new OrganiserPhotosAdapter(getActivity(), this.photos));
        } else {
            stateView.setState(ViewState.ERROR_NETWORK);
        }
        // Removing the item animator stops change animations when the adapter is replaced after a
        // reload.
        recyclerView.setItemAnimator(null);
        return view;
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            JSONObject photoListJsonObject = response.optJSONObject("imageslist");
            // "imageslist" is a JSON object keyed by photo id; a missing or empty object leads to
            // the EMPTY state below.
            if (photoListJsonObject != null && photoListJsonObject.length() > 0) {
                // Cleared only once data is known to be present, so the list from the arguments is
                // replaced rather than extended.
                this.photos.clear();
                Iterator<String> iterator = photoListJsonObject.keys();
                while (iterator.hasNext()) {
                    ThreeFieldInfo photoInfo = new ThreeFieldInfo();
                    String key = iterator.next();
                    Object value = photoListJsonObject.get(key);
                    // Each value is turned back into a JSONObject from its string form; e.g. key
                    // "12" with {"imgtext":"Stage","imgpath":"a.jpg"} becomes first "12", second
                    // "Stage", third "a.jpg".
                    JSONObject singlePhotoJsonObject = new JSONObject(value.toString());
                    photoInfo.setFirst(key);
                    photoInfo.setSecond(singlePhotoJsonObject.optString("imgtext"));
                    photoInfo.setThird(singlePhotoJsonObject.optString("imgpath"));
                    this.photos.add(photoInfo);
                }
                OrganiserPhotosAdapter galleryAdapter = new OrganiserPhotosAdapter(getActivity(), this.photos);
                this.recyclerView.setAdapter(galleryAdapter);
                this.stateView.setState(ViewState.CONTENT);
                return;
            }
            this.stateView.setState(ViewState.EMPTY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(JSONArray response) {
    }

    @Override
    public void onError(String message) {
    }
}
