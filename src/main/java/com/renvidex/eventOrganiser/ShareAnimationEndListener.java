/*
 * Runs after a closing animation ends. It dismisses the share dialog, hides the animated view and,
 * depending on the type string, starts one of four share activities filled from the organiser's
 * details. Each branch sets "from" to "Organiser" and adds the fields that its share screen takes.
 */
package com.renvidex.eventOrganiser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.FacebookShare;
import com.renvidex.share.GooglePlusShare;
import com.renvidex.share.PinterestShare;
import com.renvidex.share.TwitterShare;

class ShareAnimationEndListener extends AnimatorListenerAdapter{
    final EventOrganiserNew organiser;
    final Dialog dialog;
    final View view;

    /**
     * Selects the share screen, compared ignoring case; null or any other value only closes the
     * dialog.
     */
    final String type;

    ShareAnimationEndListener(EventOrganiserNew organiser,Dialog dialog ,View view , String type) {
        this.organiser = organiser;

        this.dialog = dialog;
        this.view = view;
        this.type  = type;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The dialog is closed in every case before any share screen opens.
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);

        // The null check comes first because equalsIgnoreCase is called on type itself.
        if (type!= null && type.equalsIgnoreCase("facebook")) {
            Intent facebookShare = new Intent(organiser, FacebookShare.class);
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString("from", "Organiser");
            facebookBundle.putString("name", organiser.organiser.getName());
            facebookBundle.putString("image", organiser.organiser.getImageUrl());
            // The description is left empty, so only the name, the image and the link describe the
            // organiser.
            facebookBundle.putString("desc", "");
            facebookBundle.putString("contentUri", "http://eventsite.example/"+organiser.organiserName);
            facebookShare.putExtras(facebookBundle);
            organiser.startActivity(facebookShare);
        }else if (type!= null && type.equalsIgnoreCase("twitter")){
            Intent twitterShare = new Intent(organiser, TwitterShare.class);
            Bundle twitterBundle = new Bundle();
            twitterBundle.putString("from", "Organiser");
            // The twitter branch sends only the page link, as both text and url, with no name or
            // image.
            twitterBundle.putString("text", "http://eventsite.example/"+organiser.organiserName);
            twitterBundle.putString("url", "http://eventsite.example/"+organiser.organiserName);
            twitterShare.putExtras(twitterBundle);
            organiser.startActivity(twitterShare);
        }else if (type!= null && type.equalsIgnoreCase("pinterest")){
            Intent pinterestShare = new Intent(organiser, PinterestShare.class);
            Bundle pinterestBundle = new Bundle();
            pinterestBundle.putString("from", "Organiser");
            // Example: name "Jazz Night" gives text "Jazz Night", a newline, the page link and a
            // newline, while link holds only the page link.
            pinterestBundle.putString("text", organiser.organiser.getName() + "\nhttp://eventsite.example/"+organiser.organiserName + "\n");
            pinterestBundle.putString("link", "http://eventsite.example/"+organiser.organiserName);
            pinterestBundle.putString("imageUrl", organiser.organiser.getImageUrl());
            pinterestShare.putExtras(pinterestBundle);
            organiser.startActivity(pinterestShare);
        }else if (type!= null && type.equalsIgnoreCase("google")){
            Intent googleShare = new Intent(organiser, GooglePlusShare.class);
            Bundle googleBundle = new Bundle();
            googleBundle.putString("from", "Organiser");
            googleBundle.putString("text", organiser.organiser.getName() + "\nhttp://eventsite.example/"+organiser.organiserName + "\n");
            // The image URL goes in as contentUri, so the page link appears only inside the text.
            googleBundle.putString("contentUri", organiser.organiser.getImageUrl());
            googleShare.putExtras(googleBundle);
            organiser.startActivity(googleShare);
        }
    }
}
