/*
 * Shows a user's videos in a two-column staggered grid inside a MultiStateView that switches
 * between loading, content, empty and network-error states. onCreateView takes the initial list,
 * the user id and a host layout id from the arguments, and it shows the list at once when online.
 * loadMedia requests the user's media list through ApiClient. onObjectResponse rebuilds the grid
 * from the "videolink" object in the reply.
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
import com.renvidex.adapters.VideosAdapter;
import com.renvidex.model.ThreeFieldInfo;
import com.renvidex.model.VideoInfo;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrganiserVideoFragment extends Fragment implements JsonCallback {

    private StaggeredGridLayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private ArrayList<ThreeFieldInfo> videos = new ArrayList<>();
    private MultiStateView stateView;
    private String userId;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Built with the fragment and attached to the state view's tap-to-retry in onCreateView.
     */
    private View.OnClickListener retryListener = new ProgressRetryClickListener(this);
    final void loadMedia(){
        ApiClient client = new ApiClient(this,getActivity(),coordinatorLayout);
        // With no id argument, userId is still null and the query ends in the text null.
        final String URL = "https://www.eventsite.example/api/event/medialistuser?userid="+userId;

        if (AppUtils.checkInternetConnection(getActivity(), true,coordinatorLayout)) {
            // LOADING is set before sending; when offline, ERROR_NETWORK is shown and no request
            // is made.
            stateView.setState(ViewState.LOADING);
            client.getJsonRefreshRequest(URL,false,stateView,null);
        } else {
            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.organiser_video_layout,container,false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_organiser_videos);
        stateView = (MultiStateView) view.findViewById(R.id.org_video_container);
        stateView.setOnTapToRetryClickListener(retryListener);
        if (getArguments()!= null && getArguments().getParcelableArrayList("videoList")!= null && getArguments().getParcelableArrayList("videoList").size()>0){
            videos = getArguments().getParcelableArrayList("videoList");
        }

        if (getArguments().getString("id")!= null  && getArguments().getString("id").length()>0){
            userId = getArguments().getString("id");
        }
        // mainLayout is a view id in the host activity; the CoordinatorLayout found there is
        // passed to the connectivity checks and to ApiClient.
        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(getArguments().getInt("mainLayout"));

        mLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so the layout manager does not move items to close gaps that
        // appear while scrolling.
        mLayoutManager.setGapStrategy(0);
        recyclerView.setLayoutManager(mLayoutManager);
        // When offline, no adapter is set here and only the network error shows.
        if (AppUtils.checkInternetConnection(getActivity(),true,coordinatorLayout)){
            recyclerView.setAdapter(new VideosAdapter(getActivity(),videos,stateView));
        }else {
            stateView.setState(ViewState.ERROR_NETWORK);
        }
       // A null item animator turns off item change animations.
       recyclerView.setItemAnimator(null);
        return view;
    }

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
        // optJSONObject gives null when "videolink" is absent or not an object, which leads to the
        // EMPTY state.
        JSONObject video = response.optJSONObject("videolink");
            if (video!= null && video.length()>0){
                // The list is cleared only once a non-empty result arrives; an empty reply leaves
                // the old entries in the list.
                videos.clear();
                // Each key becomes the first field and its string value the second. Example:
                // {"Intro":"u1"} yields one VideoInfo (Intro, u1).
                Iterator<String> it = video.keys();
                while (it.hasNext()){
                    VideoInfo ra = new VideoInfo();
                    String data = it.next();
                    ra.setFirst(data);
                    ra.setSecond(video.optString(data));
                    videos.add(ra);
                }
                recyclerView.setAdapter(new VideosAdapter(getActivity(),videos,stateView));
                stateView.setState(ViewState.CONTENT);
            }else{
                stateView.setState(ViewState.EMPTY);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {

    }



}
