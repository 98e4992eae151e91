package com.renvidex.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo tile of an organiser's photo list: the OrganiserImageView, sized from its image.
 */
public class EventsImageView extends OrganiserImageView {

    public EventsImageView(Context context) {
        super(context);
    }

    public EventsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
