/*
 * Shows a list of attraction trips followed by one extra footer row holding a progress view.
 * getItemViewType maps trip rows to type 0 and the final row to type 1, and onCreateViewHolder
 * inflates a matching layout for each. A trip row shows its title, location, price, duration and a
 * thumbnail. The thumbnail is loaded by SvgLoadTask for .svg URLs and by Picasso otherwise. Rows
 * past the first three slide in once as the list scrolls down. A click on a trip row reports its
 * layout position to the OnAttractionClickListener set through setAttractionClickListener.
 */
package com.renvidex.adapters.tours;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.destinationsModel.AttractionListModel;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SvgLoadTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class AttractionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity activity;
    private List<AttractionListModel.TripsalistBean> trips;
    private CoordinatorLayout coordinatorLayout;

    private OnAttractionClickListener attractionClickListener;

    /**
     * Highest position that has already been animated. It starts at -1 so the first eligible row
     * qualifies, and it only grows, so scrolling back up never replays an animation.
     */
    private int lastAnimatedPosition = -1;

    public AttractionListAdapter(FragmentActivity activity, List<AttractionListModel.TripsalistBean> trips, CoordinatorLayout coordinatorLayout) {
        this.activity = activity;
        this.trips = trips;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public int getItemCount() {
        // one extra row for the footer
        return trips.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index trips.size(); with 5 trips, positions 0 to 4 are type 0 and
        // position 5 is type 1.
        return isFooterPosition(position) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof AttractionViewHolder) {
                AttractionViewHolder attractionViewHolder = (AttractionViewHolder) holder;

                attractionViewHolder.name.setText(trips.get(position).getShortTitle());
                attractionViewHolder.location.setText(trips.get(position).getLocation());

                // The currency symbol comes from the session, not from the trip, followed by one
                // space and the trip's price.
                attractionViewHolder.price.setText(SessionUtils.getCurrencySymbol() + " " + trips.get(position).getPrice());
                attractionViewHolder.date.setText("Duration " + trips.get(position).getDuration());

                if (trips.get(position).getThumbnailHiResURL() != null && !trips.get(position).getThumbnailHiResURL().isEmpty()) {
                    // The URL is trimmed and inner spaces become %20, so " a b.jpg" loads as
                    // "a%20b.jpg"; the holder's screen width sets the Picasso resize.
                    loadImage(attractionViewHolder.image, trips.get(position).getThumbnailHiResURL().trim().replace(" ", "%20"), attractionViewHolder.screenWidth);
                } else
                    attractionViewHolder.image.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));

                // Positions 0 to 2 are never animated, so the rows visible when the list first
                // appears stay still.
                if (position > 2)
                    animateItem(holder.itemView, position);
            }else if(holder instanceof FooterViewHolder){
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

                // The footer spinner shows only when the curated flag is set and the list does not
                // hold exactly one trip; otherwise the footer is present but empty.
                if (SearchFilterState.getInstance().getCurated() && !(trips != null && trips.size() == 1))
                    footerViewHolder.progressView.setVisibility(View.VISIBLE);
                else footerViewHolder.progressView.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            // Any failure while binding is printed and leaves the row with whatever was already
            // set, which on a recycled view can be the previous trip's content.
            ex.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.destinations_list_item, parent, false);
            return new AttractionViewHolder(v);
        }else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view_category_footer, parent, false);
            return new FooterViewHolder(v);
        }

        // Only types 0 and 1 come from getItemViewType, so any other value is treated as a
        // programming error.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing the animation on detach stops a running slide-in from continuing when the view
        // is recycled for another position.
        holder.itemView.clearAnimation();
    }

    private boolean isFooterPosition(int position) {
        return position == trips.size();
    }

    public interface OnAttractionClickListener {
        void onAttractionClick(int position, View v);
    }

    /**
     * Until this is called, a tap reaches onClick with a null listener, and the resulting
     * exception is only printed.
     */
    public void setAttractionClickListener(OnAttractionClickListener attractionClickListener) {
        this.attractionClickListener = attractionClickListener;
    }


    private void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.up_from_bottom));
            lastAnimatedPosition = position;
        }
    }

    private void loadImage(ImageView attractionImage, String imgUrl, int width) {
        // The check is a plain suffix match, so ".SVG" or a URL with a query after ".svg" goes to
        // Picasso. Picasso shows a random default background while loading and event_default_bg on
        // error. resize(width, 0) scales to the given width and keeps the aspect ratio.
        if (imgUrl.endsWith(".svg")) {
            SvgLoadTask svgLoadTask = new SvgLoadTask(activity, attractionImage);
            svgLoadTask.execute(imgUrl);
        } else {
            RequestCreator request = Picasso.with(activity).load(imgUrl);
            request.placeholder(AppUtils.randomDefaultBackground());
            request.resize(width, 0);
            request.error(R.drawable.event_default_bg);
            request.into(attractionImage);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        private CircularProgressView progressView;

        public FooterViewHolder(View itemView) {
            super(itemView);

            progressView = (CircularProgressView) itemView.findViewById(R.id.progress_view);
        }
    }


    /**
     * Holds one trip row's views and forwards taps on the whole row to the adapter's click
     * listener.
     */
    public class AttractionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, location, price, date;
        private ImageView image;

        /**
         * Display width in pixels, read once when the holder is created and reused for every image
         * it loads.
         */
        private int screenWidth = 0;

        public AttractionViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.img_attraction);
            name = (TextView) itemView.findViewById(R.id.tv_attraction_name);
            location = (TextView) itemView.findViewById(R.id.tv_attraction_location);
            price = (TextView) itemView.findViewById(R.id.tv_attraction_price);
            date = (TextView) itemView.findViewById(R.id.tv_attraction_date);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.screenWidth = displayMetrics.widthPixels;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // getLayoutPosition gives the row's index in the current layout, which matches the
                // index into trips for trip rows.
                attractionClickListener.onAttractionClick(getLayoutPosition(), v);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
