/*
 * Volley error listener for screens with pull-to-refresh: it closes the owner's dialog when
 * progress was shown, stops the refresh spinner, passes the translated message to the JSON
 * callback and sets an optional state view. It shows no snackbar.
 */
package com.renvidex.network;

import com.renvidex.R;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ErrorListenerWithViews implements ErrorListener {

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
    public void onErrorResponse(VolleyError error) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        // The spinner is stopped even when showProgress is false, and before the callback runs, so
        // it stops even if the callback throws.
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
        // The message text picks the state. Only a case-insensitive match of the no_connection string
        // gives the network-error state; any other message gives the server-error state.
        // Exceptions here are only logged.
        try {
            this.owner.jsonCallback.onError(VolleyErrors.getErrorMessage(error, this.owner.context));
            if (VolleyErrors.getErrorMessage(error, this.owner.context).equalsIgnoreCase(this.owner.context.getString(R.string.no_connection))) {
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
