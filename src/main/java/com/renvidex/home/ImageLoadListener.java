/*
 * TapTargetView listener for the profile editing screen. A tap on the target and any dismissal set
 * the same session flag, so the user's choice does not change the outcome.
 */
package com.renvidex.home;

import com.getkeepsafe.taptargetview.TapTargetView;

import com.renvidex.utils.SessionUtils;

class ImageLoadListener extends TapTargetView.Listener
{
    final ProfileEditFragment activity;

    ImageLoadListener( ProfileEditFragment activity )
    {
        this.activity = activity;
    }

    @Override
    public void onOuterCircleClick(TapTargetView view)
    {
        // Keeps the library's default behaviour and leaves the session flag untouched.
        super.onOuterCircleClick(view);
    }

    @Override
    public void onTargetClick(TapTargetView view)
    {
        super.onTargetClick(view);
        // Both this and onTargetDismissed mark the profile hint as shown (read back as isProfileTutorialShown).
        SessionUtils.setLoggedIn( true );
    }

    @Override
    public void onTargetDismissed(TapTargetView view, boolean userInitiated)
    {
        SessionUtils.setLoggedIn( true );
    }
}
