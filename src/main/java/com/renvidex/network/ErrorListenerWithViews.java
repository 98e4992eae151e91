package com.renvidex.network;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import d.a.a.t.a_2;
import d.a.a.y;

/**
 * Error handler for requests tied to a swipe-refresh layout and a state view. Either may be null
 * and is then skipped.
 */
class ErrorListenerWithViews implements a_2 {

    final boolean showProgress;
    final SwipeRefreshLayout refreshLayout;
    final ApiClient owner;
    final MultiStateView stateView;

    ErrorListenerWithViews(ApiClient owner, boolean showProgress, SwipeRefreshLayout refreshLayout, MultiStateView stateView) {
        this.owner = owner;
        this.showProgress = showProgress;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
    }

    @Override
    public void onErrorResponse(y error) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
        // The message text picks the state. Only a case-insensitive match of "No connection error"
        // gives the network-error state; any other message gives the server-error state.
        // Exceptions here are only logged.
        try {
            this.owner.jsonCallback.onError(VolleyErrors.getErrorMessage(error, this.owner.context));
            if (VolleyErrors.getErrorMessage(error, this.owner.context).equalsIgnoreCase("No connection error")) {
                if (this.stateView != null) {
                    this.stateView.setState(ViewState.ERROR_NETWORK);
                }
            } else if (this.stateView != null) {
                this.stateView.setState(ViewState.ERROR_SERVER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
