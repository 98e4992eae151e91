package com.renvidex.home;

import com.renvidex.utils.SessionUtils;

class ImageLoadListener extends d.b.a.r.a_2
{
    final ProfileEditFragment activity;

    ImageLoadListener( ProfileEditFragment activity )
    {
        this.activity = activity;
    }

    @Override
    public void a( d.b.a.r view )
    {
        super.a( view );
    }

    @Override
    public void c( d.b.a.r view )
    {
        super.c( view );
        // Both this and the two-argument a mark the session as logged in.
        SessionUtils.setLoggedIn( true );
    }

    @Override
    public void a( d.b.a.r view, boolean userInitiated )
    {
        SessionUtils.setLoggedIn( true );
    }
}
