/*
 * Retry button handler that reloads the profile through the fragment and logs any exception
 * instead of letting it escape the click.
 */
package com.renvidex.home;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener{
    final ProfileEditFragment fragment;

    RetryClickListener2(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try{
            fragment.loadProfile();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
