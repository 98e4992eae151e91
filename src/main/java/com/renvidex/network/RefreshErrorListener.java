/*
 * Error listener for getGsonStringRequest: it clears the loading indicators, passes the
 * VolleyErrors message to stringCallback.onError2, then switches stateView to a network or server
 * error state.
 */
package com.renvidex.network;

import com.renvidex.R;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

class RefreshErrorListener implements com.android.volley.Response.ErrorListener
{

    final boolean showLoader; final ApiClient client; final SwipeRefreshLayout refreshLayout;
    final MultiStateView stateView;

    RefreshErrorListener(ApiClient client, boolean showLoader, SwipeRefreshLayout refreshLayout, MultiStateView stateView) {
        this.client = client;
        this.showLoader = showLoader;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
    }


    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        // Everything sits inside the try. If onError2 throws, stateView keeps its previous state
        // and the exception is only printed.
        try {
            if(showLoader) client.dismissDialog();
            // refreshLayout and stateView may each be null; every use of them is guarded.
            if(refreshLayout!=null)refreshLayout.setRefreshing(false);
            // The message is computed again below for the state check from the same error and
            // context, so both uses see the same text.
            client.stringCallback.onError2(VolleyErrors.getErrorMessage(error,client.context));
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
            e.printStackTrace();
        }
    }
}
