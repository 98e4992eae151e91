/*
 * Error listener for getJsonRefreshRequest: it hides the dialog, stops refreshLayout, reports the
 * VolleyErrors message to jsonCallback.onError, and sets stateView to a network or server error
 * state.
 */
package com.renvidex.network;

import com.renvidex.R;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

class RefreshJsonErrorListener implements com.android.volley.Response.ErrorListener
{
    final boolean showLoader; final ApiClient client; final SwipeRefreshLayout refreshLayout;
    final MultiStateView stateView;

    RefreshJsonErrorListener(ApiClient apiClient, boolean showLoader, SwipeRefreshLayout refreshLayout, MultiStateView stateView) {
        this.client = apiClient;
        this.showLoader = showLoader;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
       // These steps run outside the try, so the dialog and refresh spinner are cleared even if
       // the callback later throws.
       if(showLoader) client.dismissDialog();
        if(refreshLayout != null) refreshLayout.setRefreshing(false);
        try {
            // Reads jsonCallback, so the client must come from the constructor taking a
            // JsonCallback.
            client.jsonCallback.onError(VolleyErrors.getErrorMessage(error,client.context));
            // The network state depends only on the message text equalling the no_connection string,
            // ignoring case. Every other message sets ERROR_SERVER.
            if(VolleyErrors.getErrorMessage(error,client.context).equalsIgnoreCase(client.context.getString(R.string.no_connection)))
            {
                if(stateView != null) stateView.setState(ViewState.ERROR_NETWORK);
            }
            else
            {
                if(stateView != null) stateView.setState(ViewState.ERROR_SERVER);
            }
        }
        catch (Exception e) {
            // If onError or the state update throws, onError is called a second time with the
            // fixed text invalid json. An exception from that second call is not caught here.
            e.printStackTrace();
            client.jsonCallback.onError("invalid json");
        }
    }}
