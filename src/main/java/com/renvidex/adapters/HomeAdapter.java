/*
 * Feeds a vertical RecyclerView in which each Trip in the list is one home-screen section, plus
 * one extra row at the end that shows a loading footer. getItemViewType turns each item's getId()
 * text into a view-type number, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder passes the holder to a bind method for that type. Most bind methods set a
 * heading and attach a new nested adapter built over one of the Trip's lists. The banner section
 * also schedules auto-scrolling through a Handler and task kept on the adapter, so only one scroll
 * task is pending at a time. Binding the footer reports through a ToggleListener whether loading
 * should be shown.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvidex.R;
import com.renvidex.home.BannerFragment;
import com.renvidex.model.Banner;
import com.renvidex.model.Trip;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.utils.ToggleListener;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.FixedDurationScroller;
import com.renvidex.views.SvgLoadTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Positions 0 to items.size()-1 are sections and position items.size() is the footer. Each
 * section's kind comes only from its getId() text, so an item whose id changes between
 * notifications can be given a different holder type.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Page counter for banner auto-scrolling. It starts at 1, and startAutoScroll sets it back to
     * 1 each time it replaces an earlier scroll task.
     */
    int currentPage = 1;
    /**
     * Number of banners in the last bound "Banner Events" section. bindBannerHolder sets it and
     * uses it to choose the starting page and whether to auto-scroll.
     */
    int bannerCount = 0;
    Activity activity;
    ArrayList<Trip> items;
    /**
     * Handler and task of the pending banner auto-scroll. Both stay null until the first
     * startAutoScroll call, which then uses them to cancel the old post before scheduling a new
     * one.
     */
    Handler handler;
    Runnable autoScrollTask;
    /**
     * Passed on to several nested adapters built during binding.
     */
    private CoordinatorLayout coordinatorLayout;
    /**
     * Told by bindProgressHolder whether the footer's progress view is shown.
     */
    private ToggleListener loadingCallback;
    /**
     * Given to every BannerPagerAdapter this adapter creates.
     */
    private FragmentManager fragmentManager;

    /**
     * Keeps the caller's list by reference. getItemCount and every bind method read it at call
     * time, so after the caller changes the list and notifies the adapter, the new content is what
     * gets shown.
     */
    public HomeAdapter(Activity activity, ArrayList<Trip> items, FragmentManager fragmentManager, CoordinatorLayout coordinatorLayout, ToggleListener loadingCallback) {
        this.activity = activity;
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingCallback = loadingCallback;
    }

    /**
     * One row per Trip plus one footer row. With an empty list the count is 1, and position 0 is
     * the footer.
     */
    @Override
    public int getItemCount() {
        //return progress footer
        return items.size() + 1;
    }

    /**
     * Returns a type number from the item's id text, compared without regard to case. Two ids
     * share type 6, and any id not listed also falls back to 6. For example, an id of "featured
     * events" gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            // getTitleAt scans the list again on every call, and each branch may call it twice, so
            // one lookup can run many scans. The isEmpty test fails on an empty id, which makes
            // that item skip every named branch.
            if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Banner Events")) {
                return 0;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Featured Events")) {
                return 1;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Experiences")) {
                return 2;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Offers")) {
                return 3;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Public Offers")) {
                return 4;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Categories")) {
                return 5;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Trending Events")) {
                return 6;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Organisers")) {
                // "Recently Added Events" uses the same layout and binding as "Trending Events".
                return 7;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Recently Added Events")) {
                return 6;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("NearBy")) {
                return 8;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Top Destinations")) {
                return 9;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Events All List")) {
                return 10;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Experiences All List")) {
                return 11;
            } else if (!getTitleAt(position).isEmpty() && getTitleAt(position).equalsIgnoreCase("Sponsored All List")) {
                // The sponsored list gets 13 because 12 is the footer type in onCreateViewHolder.
                return 13;
            } else {
                // getTitleAt returns "" for position items.size(), so the footer always reaches
                // this branch. Items with an empty or unrecognised id also end here. Example with
                // 3 items: position 3 gives 12, and position 1 with id "Deals" gives 6.
                if (isFooterPosition(position)) {
                    return 12;
                } else {
                    return 6;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a NullPointerException when getId() returns null, is printed
            // and replaced by an IndexOutOfBoundsException carrying the fixed message.
            e.printStackTrace();
            throw new IndexOutOfBoundsException(
                    "Inconsistency detected. Recylerview.tryGetViewHolderForPositionByDeadline");
        }
    }

    /**
     * Dispatches on the holder's own type rather than recomputing it from the position. The cast
     * in each case is correct only because onCreateViewHolder built that holder class for the same
     * number.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                BannerViewHolder bannerViewHolder0 = (BannerViewHolder) holder;
                bindBannerHolder(bannerViewHolder0, position);
                break;
            case 1:
                FeaturedViewHolder featuredViewHolder = (FeaturedViewHolder) holder;
                bindFeaturedHolder(featuredViewHolder, position);
                break;
            case 2:
                ExperiencesViewHolder experiencesViewHolder2 = (ExperiencesViewHolder) holder;
                bindExperiencesHolder(experiencesViewHolder2, position);
                break;
            case 3:
                OffersViewHolder offersViewHolder3 = (OffersViewHolder) holder;
                bindOffersHolder(offersViewHolder3, position);
                break;
            case 4:
                PublicOffersViewHolder publicOffersViewHolder = (PublicOffersViewHolder) holder;
                bindPublicOffersHolder(publicOffersViewHolder, position);
                break;
            case 5:
                PopularCategoryViewHolder popularCategoryViewHolder = (PopularCategoryViewHolder) holder;
                bindCategoriesHolder(popularCategoryViewHolder, position);
                break;
            case 6:
                TrendingViewHolder trendingViewHolder = (TrendingViewHolder) holder;
                bindTrendingHolder(trendingViewHolder, position);
                break;
            case 7:
                OrganisersViewHolder organisersViewHolder7 = (OrganisersViewHolder) holder;
                bindOrganisersHolder(organisersViewHolder7, position);
                break;
            case 8:
                VenuesViewHolder venuesViewHolder = (VenuesViewHolder) holder;
                bindVenuesHolder(venuesViewHolder, position);
                break;
            case 9:
                AttractionsViewHolder attractionsViewHolder27 = (AttractionsViewHolder) holder;
                bindAttractionsHolder(attractionsViewHolder27, position);
                break;
            case 10:
                UpcomingEventViewHolder eventViewHolder8 = (UpcomingEventViewHolder) holder;
                bindUpcomingHolder(eventViewHolder8, position);
                break;
            // Types 11 and 13 get a holder from onCreateViewHolder but no binding here, so their
            // inflated layout is shown as it stands.
            case 11:
                break;
            case 13:
                break;
            case 12:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                bindProgressHolder(progressViewHolder);
                break;
            // Only reached for a number that getItemViewType never returns.
            default:
                throw new RuntimeException(
                        "there is no type that matches the " + holder.getItemViewType());
        }
    }

    /**
     * Inflates one layout per view type with the parent for layout parameters, without attaching
     * it, as RecyclerView requires. The numbers here must stay in step with getItemViewType and
     * onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View viewBanner = inflater.inflate(R.layout.home_viewpager_header, parent, false);
                holder = new BannerViewHolder(viewBanner);
                break;
            case 1:
                View viewFeatured = inflater.inflate(R.layout.home_featured_layout, parent, false);
                holder = new FeaturedViewHolder(viewFeatured);
                break;
            case 2:
                View viewExperiences = inflater.inflate(R.layout.home_experiences_layout, parent, false);
                holder = new ExperiencesViewHolder(viewExperiences);
                break;
            case 3:
                View viewOffers = inflater.inflate(R.layout.home_offers_layout, parent, false);
                holder = new OffersViewHolder(viewOffers);
                break;
            case 4:
                View viewPublicOffers = inflater.inflate(R.layout.home_public_offers_layout, parent, false);
                holder = new PublicOffersViewHolder(viewPublicOffers);
                break;
            case 5:
                View viewPopularCategory = inflater.inflate(R.layout.home_popular_category_layout, parent, false);
                holder = new PopularCategoryViewHolder(viewPopularCategory);
                break;
            case 6:
                View viewTrending = inflater.inflate(R.layout.home_screen_items_layout, parent, false);
                holder = new TrendingViewHolder(viewTrending);
                break;
            case 7:
                View viewOrganiser = inflater.inflate(R.layout.home_popular_organiser_layout, parent, false);
                holder = new OrganisersViewHolder(viewOrganiser);
                break;
            case 8:
                View viewVenues = inflater.inflate(R.layout.home_popular_venues_layout, parent, false);
                holder = new VenuesViewHolder(viewVenues);
                break;
            case 9:
                View viewAttractions = inflater.inflate(R.layout.home_attractions_layout, parent, false);
                holder = new AttractionsViewHolder(viewAttractions);
                break;
            case 10:
                View viewEventUpcoming = inflater.inflate(R.layout.home_all_events_layout, parent, false);
                holder = new UpcomingEventViewHolder(viewEventUpcoming);
                break;
            // Type 11 uses the all-experiences layout with AttractionCardViewHolder.
            case 11:
                View viewAttraction = inflater.inflate(R.layout.home_all_experiences_layout, parent, false);
                holder = new AttractionCardViewHolder(viewAttraction);
                break;
            case 12:
                View viewProgress = inflater.inflate(R.layout.home_progress_view_category_footer, parent, false);
                holder = new ProgressViewHolder(viewProgress);
                break;
            // Type 13 uses the sponsored layout with SponsoredViewHolder.
            case 13:
                View viewSponsored = inflater.inflate(R.layout.home_sponsored_layout, parent, false);
                holder = new SponsoredViewHolder(viewSponsored);
                break;
            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    /**
     * True only for the extra row added by getItemCount. Example: with 5 items, the footer is at
     * position 5.
     */
    private boolean isFooterPosition(int position) {
        // the footer sits right after the last item
        return position == items.size();
    }

    /**
     * Returns the id of the item at position, or "" when position is outside the list. The footer
     * position is outside the list, so it gets "".
     */
    private String getTitleAt(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                return items.get(i).getId();
            }
        }
        return "";
    }

    /**
     * Shows the banner pager only for a "Banner Events" item that has at least one banner.
     * Otherwise it hides the pager and the white view above it. A new pager adapter is built on
     * every bind.
     */
    private void bindBannerHolder(BannerViewHolder holder, int position) {
        try {
            // A null or empty banner list hides the section, so the pager never gets an adapter
            // with no pages.
            if (items.get(position).getHotels() == null || items.get(position).getHotels().isEmpty() || items.get(position).getHotels().size() <= 0) {
                holder.viewPager.setVisibility(View.GONE);
                holder.whiteView.setVisibility(View.GONE);
            } else {
                if (!items.get(position).getId().equalsIgnoreCase("Banner Events")) {
                    holder.viewPager.setVisibility(View.GONE);
                    holder.whiteView.setVisibility(View.GONE);
                } else {
                    // Records the banner count before the pager is set up, because the branch
                    // below uses it to choose the starting page.
                    bannerCount = items.get(position).getHotels().size();
                    holder.viewPager.setVisibility(View.VISIBLE);
                    holder.whiteView.setVisibility(View.VISIBLE);

                    // With clip-to-padding off and 35-pixel side padding, parts of the
                    // neighbouring pages show beside the current one. Page margin and padding are
                    // in pixels. Up to 3 pages on each side stay alive off screen.
                    holder.viewPager.setClipToPadding(false);
                    holder.viewPager.setClipChildren(false);
                    holder.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    holder.viewPager.setOffscreenPageLimit(3);
                    holder.viewPager.setPageMargin(15);
                    holder.viewPager.setPadding(35, 15, 35, 0);

                    // Arguments go in the order (manager, name, banners, id), so the item's name
                    // becomes cityName and its id becomes categoryName in each fragment.
                    holder.adapter = new BannerPagerAdapter(this.fragmentManager, items.get(position).getName(), items.get(position).getHotels(), items.get(position).getId());
                    holder.viewPager.setAdapter(holder.adapter);
                    // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild
                    // every page fragment.
                    holder.adapter.notifyDataSetChanged();

                    // With two or more banners the pager opens on the second page and auto-scroll
                    // is scheduled. With exactly one banner it stays on page 0 and nothing is
                    // scheduled. Example: 4 banners start at page 1 with scrolling on.
                    if (bannerCount > 1) {
                        holder.viewPager.setCurrentItem(1);
                        startAutoScroll(holder.viewPager);
                    } else {
                        if (bannerCount > 2) {
                            holder.viewPager.setCurrentItem(1);
                            startAutoScroll(holder.viewPager);
                        } else {
                            holder.viewPager.setCurrentItem(0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is printed, and the holder keeps whatever visibility and adapter were
            // set before the exception.
            e.printStackTrace();
        }
    }

    /**
     * Holds the banner pager and a white view. Both start hidden, and bindBannerHolder reveals
     * them only for a non-empty banner section.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {

        private ViewPager viewPager;
        private View whiteView;
        private BannerPagerAdapter adapter;

        private BannerViewHolder(View itemView) {
            super(itemView);

            viewPager = (ViewPager) itemView.findViewById(R.id.home_view_pager);
            whiteView = (View) itemView.findViewById(R.id.home_screen_top_white_view);

            // Hidden until binding decides the section has banners, so a holder that is never
            // fully bound shows nothing.
            viewPager.setVisibility(View.GONE);
            whiteView.setVisibility(View.GONE);

            // Sets the pager's field named "mScroller" to a FixedDurationScroller with an accelerating
            // interpolator. The field is found by its private name through reflection. If it is
            // absent or of another type, the exception is only printed and the pager keeps its own
            // behaviour.
            try {
                //set custom duration scroller
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext(), new AccelerateInterpolator());
                mScroller.set(viewPager, scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels any earlier scroll task posted on the old handler, then schedules a new
     * BannerAutoScrollTask for the given pager after 2500 ms. Only the latest pager passed in gets
     * a scheduled task. currentPage is reset only when an earlier handler exists; on the first
     * call it keeps its starting value of 1.
     */
    private void startAutoScroll(ViewPager viewPager) {
        if (handler != null) {
            currentPage = 1;
            handler.removeCallbacks(autoScrollTask);
        }
        // A Handler made with no arguments uses the calling thread's Looper. Binding runs on the
        // main thread, so the task also runs there and can touch the pager.
        handler = new Handler();
        autoScrollTask = new BannerAutoScrollTask(this, viewPager);
        handler.postDelayed(autoScrollTask, 2500L);
    }

    /**
     * Builds one BannerFragment per banner. Every fragment receives the whole banner list and its
     * own index, so the fragment picks its banner by position.
     */
    public class BannerPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Banner> banners;
        private String cityName;
        private String categoryName;

        private BannerPagerAdapter(FragmentManager fm, String cityName, ArrayList<Banner> banners, String categoryName) {
            super(fm);
            this.banners = banners;
            this.categoryName = categoryName;
            this.cityName = cityName;
        }

        /**
         * Creates a new fragment on each call. The arguments bundle is the only way the data
         * reaches the fragment.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new BannerFragment();
            Bundle bundle = new Bundle();

            bundle.putInt("position", position);
            bundle.putParcelableArrayList("bannerList", banners);
            bundle.putString("categoryName", categoryName);
            bundle.putString("cityName", cityName);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return banners == null ? 0 : banners.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Treats every existing fragment as gone whenever the data set changes. The pager then
            // builds fresh pages after notifyDataSetChanged instead of reusing stale ones.
            return POSITION_NONE;
        }
    }

    /**
     * Shows the item's id as the heading and attaches a FeaturedEventsAdapter over its events. The
     * "more" view gets a listener that carries this row's position.
     */
    private void bindFeaturedHolder(FeaturedViewHolder holder, int position) {
        try {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(items.get(position).getId());
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            holder.moreView.setOnClickListener(new CategoryClickListener(this, position));

            // A new nested adapter is set on each bind, so a recycled holder never keeps the
            // previous section's data.
            FeaturedEventsAdapter adapter = new FeaturedEventsAdapter(activity, coordinatorLayout, items.get(position).getName(), items.get(position).getEvents(), items.get(position).getId());
            holder.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The horizontal layout manager is made once per holder and kept across binds. Only the nested
     * adapter changes on each bind.
     */
    class FeaturedViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView moreView;
        private RecyclerView recyclerView;
        private RelativeLayout container;
        private LinearLayoutManager layoutManager;

        private FeaturedViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_category_name);
            moreView = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.home_hz_featured_rv);
            container = itemView.findViewById(R.id.home_screen_items_main_layout);
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Uses a fixed string heading instead of the item's id. Sets "View all" and a navigation
     * listener, then lists the item's trips through AttractionAdapter.
     */
    private void bindExperiencesHolder(ExperiencesViewHolder holder, int position) {
        try {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(R.string.experiences_activities);
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            holder.moreView.setText("View all");
            holder.moreView.setVisibility(View.VISIBLE);
            // This listener gets no position, so it does not depend on which row was bound.
            holder.moreView.setOnClickListener(new TravelsNavigationClickListener(this));

            AttractionAdapter adapter = new AttractionAdapter(activity, coordinatorLayout, items.get(position).getName(), items.get(position).getTrips(), items.get(position).getId());
            holder.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ExperiencesViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView moreView;
        private RecyclerView recyclerView;
        private RelativeLayout container;
        private LinearLayoutManager layoutManager;

        private ExperiencesViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_experience_name);
            moreView = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.home_experience_hz_rv);
            container = itemView.findViewById(R.id.home_screen_experience_main_layout);
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Builds the heading from a string resource followed by a space and the current city. Example:
     * a resource "Offers in" and city "Paris" give "Offers in Paris". The item's flights feed a
     * DiscountAdapter.
     */
    private void bindOffersHolder(OffersViewHolder holder, int position) {
        try {
            String offerTitle = activity.getString(R.string.offers_discounts) + " " + SessionUtils.getCurrentCity();

            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(offerTitle);
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            DiscountAdapter adapter = new DiscountAdapter(activity, items.get(position).getFlights(), items.get(position).getId());
            holder.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no "more" view; only the heading and the horizontal list are bound.
     */
    private class OffersViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView recyclerView;
        private RelativeLayout container;
        private LinearLayoutManager layoutManager;

        private OffersViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_category_name);
            recyclerView = itemView.findViewById(R.id.home_hz_discount_rv);
            container = itemView.findViewById(R.id.home_screen_discount_main_layout);
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Decides whether this row shows its own heading by looking at the row just before it, then
     * lists the item's tours.
     */
    private void bindPublicOffersHolder(PublicOffersViewHolder holder, int position) {

        try {
            // Position 0 short-circuits the check, so items.get(-1) is never reached. The heading
            // and red marker show unless the previous item's id is "Offers". Example: ids [Banner
            // Events, Offers, Public Offers] at position 2 hide the heading.
            if (position == 0 || (items.get(position - 1) == null
                    || items.get(position - 1).getId().isEmpty()) || !items.get(position - 1).getId().equalsIgnoreCase("Offers")) {
                holder.whiteView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.redView.setVisibility(View.VISIBLE);
                holder.titleView.setText(R.string.offers_discounts);
            } else {
                holder.titleView.setVisibility(View.GONE);
                holder.redView.setVisibility(View.GONE);
                holder.whiteView.setVisibility(View.VISIBLE);
            }

            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            // The item's name is passed as the last argument here, not its id as in most other
            // sections.
            PublicOffersAdapter adapter = new PublicOffersAdapter(activity, coordinatorLayout, items.get(position).getTours(), items.get(position).getName());
            holder.recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class PublicOffersViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView recyclerView;
        private View whiteView;
        private View redView;
        private RelativeLayout container;
        private LinearLayoutManager layoutManager;

        private PublicOffersViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_category_name);
            recyclerView = itemView.findViewById(R.id.home_hz_public_rv);
            whiteView = itemView.findViewById(R.id.home_screen_white_view);
            redView = itemView.findViewById(R.id.red_color_view);
            container = itemView.findViewById(R.id.home_screen_public_main_layout);
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Sets a fixed heading and lists the item's transfers through PopularCategoryAdapter.
     */
    private void bindCategoriesHolder(PopularCategoryViewHolder holder, int position) {
        try {
            holder.titleView.setText(R.string.popular_categories);
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            PopularCategoryAdapter adapter = new PopularCategoryAdapter(activity, items.get(position).getTransfers(), items.get(position).getId());
            holder.recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class PopularCategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView recyclerView;
        private LinearLayout container;
        private LinearLayoutManager layoutManager;

        private PopularCategoryViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.home_hz_category_rv);
            titleView = itemView.findViewById(R.id.tv_popular_category);
            container = itemView.findViewById(R.id.home_screen_category_main_layout);
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Binds every type-6 row, which covers "Trending Events", "Recently Added Events" and every
     * unknown id. The heading is the item's id, with a "View all" link tied to this position.
     */
    private void bindTrendingHolder(TrendingViewHolder holder, int position) {
        try {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(items.get(position).getId());
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            holder.moreView.setText("View all");
            holder.moreView.setVisibility(View.VISIBLE);
            holder.moreView.setOnClickListener(new CategoryItemClickListener(this, position));

            UpcomingEventsAdapter2 adapter = new UpcomingEventsAdapter2(activity, coordinatorLayout, items.get(position).getName(), items.get(position).getEvents(), items.get(position).getId());
            holder.recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other section holders, its nested list is vertical.
     */
    class TrendingViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView moreView;
        private RecyclerView recyclerView;
        private RelativeLayout container;
        private LinearLayoutManager layoutManager;

        private TrendingViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_category_name);
            moreView = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.home_hz_rv);
            container = itemView.findViewById(R.id.home_screen_items_main_layout);
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Sets a fixed heading and lists the item's meals through OrganisersAdapter.
     */
    private void bindOrganisersHolder(OrganisersViewHolder holder, int position) {
        try {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(R.string.popular_organisers);
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            OrganisersAdapter adapter = new OrganisersAdapter(activity, items.get(position).getMeals(), items.get(position).getId());
            holder.recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class OrganisersViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private LinearLayout container;

        private OrganisersViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.home_hz_organiser_rv);
            titleView = itemView.findViewById(R.id.tv_organiser_category_name);
            container = itemView.findViewById(R.id.home_organiser_main_layout);
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Sets a fixed heading and lists the item's activities through PopularVenuesAdapter, passing
     * the item's name.
     */
    private void bindVenuesHolder(VenuesViewHolder holder, int position) {
        try {
            holder.titleView.setText(R.string.near_by_cities);
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            PopularVenuesAdapter adapter = new PopularVenuesAdapter(activity, items.get(position).getActivities(), items.get(position).getName());
            holder.recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class VenuesViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private LinearLayout container;

        private VenuesViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.home_hz_venues_rv);
            titleView = itemView.findViewById(R.id.tv_popular_venues);
            container = itemView.findViewById(R.id.home_screen_venues_main_layout);
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Uses the item's id as the heading and lists its attractions.
     */
    private void bindAttractionsHolder(AttractionsViewHolder holder, int position) {
        try {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(items.get(position).getId());
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            holder.moreView.setText("View all");
            // The text and listener are set, but the view is GONE, so it takes no space and cannot
            // be tapped.
            holder.moreView.setVisibility(View.GONE);
            holder.moreView.setOnClickListener(new DestinationNavigationClickListener(this));

            AttractionsAdapter adapter = new AttractionsAdapter(activity, coordinatorLayout, items.get(position).getName(), items.get(position).getAttractions(), items.get(position).getId());
            holder.recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same view ids as the trending layout but has a horizontal layout manager.
     */
    class AttractionsViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView moreView;
        private RecyclerView recyclerView;
        private RelativeLayout container;
        private LinearLayoutManager layoutManager;

        private AttractionsViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_category_name);
            moreView = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.home_hz_rv);
            container = itemView.findViewById(R.id.home_screen_items_main_layout);
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Created for type 13. onBindViewHolder does not bind that type, so no adapter is attached to
     * its list here.
     */
    private class SponsoredViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private TextView titleView;

        private SponsoredViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.home_sponsored_list_rv);
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            titleView = itemView.findViewById(R.id.tv_category_name);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Fills one event card from a single Trip. Any exception stops the rest of the binding, and
     * the recycled holder keeps the values left from its previous row for every view not yet set.
     */
    private void bindUpcomingHolder(UpcomingEventViewHolder holder, int position) {
        try {
            // Favourite rows carry a heading with the current city and a red marker. Other rows
            // hide both.
            if (items.get(position).isFavorite()) {
                holder.categoryName.setVisibility(View.VISIBLE);
                holder.categoryName.setText("Most Popular Events in " + SessionUtils.getCurrentCity());
                holder.redView.setVisibility(View.VISIBLE);
            } else {
                holder.categoryName.setVisibility(View.GONE);
                holder.redView.setVisibility(View.GONE);
            }

            // An empty date value leaves the date view blank, and no parsing is tried.
            if (items.get(position).getLongitude().isEmpty() || items.get(position).getLongitude().length() <= 0) {
                holder.date.setText("");
            } else {
                // The value from getLongitude() is read as the event date in "yyyy-MM-dd hh:mm"
                // form. A string that does not match makes parse throw, and the date is left
                // empty.
                String dateFormat = "";
                try {
                    SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());
                    Date newDate = spf.parse(items.get(position).getLongitude());
                    SimpleDateFormat sdf = new SimpleDateFormat("E, MMM d yyyy", Locale.getDefault());
                    dateFormat = sdf.format(newDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // An empty result here means parsing failed, so the date view is cleared instead
                // of keeping text from an earlier row.
                if (dateFormat.isEmpty()) {
                    holder.date.setText("");
                } else {
                    // The output pattern gives four space-separated tokens: weekday with a
                    // trailing comma, month, day and year. The loop reads all four in one pass and
                    // keeps month and day. If a locale yields fewer tokens, nextElement throws and
                    // the outer catch ends the binding.
                    StringTokenizer st = new StringTokenizer(dateFormat, " ");
                    String day = "";
                    String month = "";

                    while (st.hasMoreElements()) {
                        String day_of_week = st.nextElement().toString();
                        month = st.nextElement().toString();
                        day = st.nextElement().toString();
                        String year = st.nextElement().toString();
                    }

                    // Shows the day followed by the month, for example "9 Mar". The weekday and
                    // the year are not shown.
                    holder.date.setText(day);
                    holder.date.append(" ");
                    holder.date.append(month);
                }
            }

            holder.title.setText(items.get(position).getThumbnail());
            holder.location.setTag(position);
            holder.date.setVisibility(View.VISIBLE);
            holder.location.setVisibility(View.VISIBLE);
            // The date view is filled from the parsed value first, and these website values
            // override it. "1" shows "Multiple Dates". "3" shows "Multiple Venues" and hides the
            // location while keeping its space.
            if (items.get(position).getWebsite().equalsIgnoreCase("1")) {
                holder.date.setText("Multiple Dates");
            } else {
                if (items.get(position).getWebsite().equalsIgnoreCase("3")) {
                    holder.date.setText("Multiple Venues");
                    holder.location.setVisibility(View.INVISIBLE);
                }
            }
            // Rows with website value "3" keep an empty location. Every other row gets the
            // clickable location text built below.
            if (items.get(position).getWebsite().equalsIgnoreCase("3")) {
            } else {
                setLocationSpan(holder.location, items.get(position).getCategory(), AppUtils.firstDistinctToken(items.get(position).getTagline().trim()), items.get(position).getPhone());
            }

            holder.imageName.setText(items.get(position).getThumbnail());
            holder.imageName.setVisibility(View.VISIBLE);

            // With no banner URL, any Picasso load still running into this recycled ImageView is
            // cancelled, so it cannot land later and replace the default background set below.
            if (items.get(position).getBannerUrl() == null || items.get(position).getBannerUrl().length() <= 0) {
                holder.imageName.setVisibility(View.GONE);
                Picasso.with(activity).cancelRequest(holder.image);
                holder.image.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
            } else {
                // Only spaces are encoded. Example: "img/a b.jpg" becomes "img/a%20b.jpg".
                String upcomingBg = items.get(position).getBannerUrl().trim().replaceAll(" ", "%20");
                loadImage(holder.image, upcomingBg, holder.imageName, holder.screenWidth);
            }

            // The price shows only when both the start date and the description are non-empty, as
            // "description startDate". INVISIBLE keeps its layout space when hidden.
            if (items.get(position).getStartDate().isEmpty() || items.get(position).getStartDate().length() <= 0 || items.get(position).getDescription().isEmpty() || items.get(position).getDescription().length() <= 0) {
                holder.price.setVisibility(View.INVISIBLE);
            } else {
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText(items.get(position).getDescription() + " " + items.get(position).getStartDate());
            }
            holder.category.setVisibility(View.GONE);
            holder.cardView.setTag(position);
            // The listener is given this position; the same number is also stored as the card's
            // tag.
            holder.cardView.setOnClickListener(new EventDetailsClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "tag, subject", or just "subject" when tag is null or empty. Only the subject part
     * gets the clickable EventLocationSpan, and the colour span runs from the subject's start to
     * the end of the text.
     */
    private void setLocationSpan(TextView view, String tag, String subject, String agenda) {
        SpannableString spannableString;
        if (tag == null || tag.isEmpty()) {
            spannableString = new SpannableString(subject);
        } else {
            spannableString = new SpannableString(tag + ", " + subject);
        }

        EventLocationSpan myClickableSpan = new EventLocationSpan(this, subject);

        if (tag == null || tag.isEmpty()) {
            spannableString.setSpan(myClickableSpan, 0, subject.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)),
                    0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The offset tag.length()+2 skips the ", " separator. Example: tag "Hall A" and
            // subject "Downtown" give "Hall A, Downtown", with both spans covering indices 8 to
            // 16.
            spannableString.setSpan(myClickableSpan, tag.length() + 2, tag.length() + 2 + subject.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)),
                    tag.length() + 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // When subject is empty, the text ends in ", ". Here the trimmed plain string minus its
        // last character is set instead. Example: "Hall A, " becomes "Hall A". That plain text
        // carries no spans, so it has no link and no colour.
        if (spannableString.toString().trim().endsWith(",")) {
            view.setText(spannableString.toString().substring(0, spannableString.toString().trim().length() - 1));
        } else {
            view.setText(spannableString);
        }
        // LinkMovementMethod routes touches on the view to any clickable spans in its text.
        // Without it, taps on the location would do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Holds the views of one event card. It reads the screen width once when created, and every
     * later image load for this holder resizes to that width.
     */
    class UpcomingEventViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView categoryName;
        private TextView date;
        private TextView location;
        private TextView category;
        private TextView price;
        private TextView title;
        private TextView imageName;
        private View redView;
        private CardView cardView;
        private int screenWidth;

        private UpcomingEventViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img_upcoming_event);
            categoryName = itemView.findViewById(R.id.tv_category_name);
            date = itemView.findViewById(R.id.tv_event_date);
            location = itemView.findViewById(R.id.tv_event_location);
            category = itemView.findViewById(R.id.tv_category);
            price = itemView.findViewById(R.id.tv_event_price);
            title = itemView.findViewById(R.id.tv_upcoming_event);
            imageName = itemView.findViewById(R.id.tv_img_name);
            redView = itemView.findViewById(R.id.red_color_view);
            cardView = (CardView) itemView.findViewById(R.id.events_all_list_card_view);
            // The width is in pixels, and loadImage uses it to resize downloaded images.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            screenWidth = displaymetrics.widthPixels;
        }
    }

    /**
     * Loads a URL ending in ".svg" with SvgLoadTask and hides the name overlay. Other URLs go
     * through Picasso with a random placeholder and ImageLoadCallback2, which receives the overlay
     * and the image view. The ".svg" check is case-sensitive, so ".SVG" goes to Picasso.
     */
    private void loadImage(ImageView imageView, String url, TextView textView, int width) {
        try {
            if (url.endsWith(".svg")) {
                new SvgLoadTask(activity, imageView).execute(url);
                textView.setVisibility(View.GONE);
            } else {
                RequestCreator imageRequest = Picasso.with(activity).load(url);
                imageRequest.placeholder(AppUtils.randomDefaultBackground());
                // A height of 0 makes Picasso scale the height to keep the image's aspect ratio at
                // the given width.
                imageRequest.resize(width, 0);
                imageRequest.into(imageView, new ImageLoadCallback2(this, textView, imageView));
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the footer is bound, so loadingCallback hears the current state on every
     * bind. The progress view is hidden, and false reported, when the seasonal flag is off or the
     * list holds exactly one item. Example: seasonal on with 5 items shows it and reports true.
     */
    private void bindProgressHolder(ProgressViewHolder holder) {
        // The isEmpty test adds nothing beyond size()==1. With an empty list and the seasonal flag
        // on, the spinner shows.
        if (!SearchFilterState.getInstance().getSeasonal() || (!items.isEmpty() && items.size() == 1)) {
            holder.progressView.setVisibility(View.GONE);
            loadingCallback.onToggle(false);
        } else {
            holder.progressView.setVisibility(View.VISIBLE);
            loadingCallback.onToggle(true);
        }
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        private CircularProgressView progressView;

        private ProgressViewHolder(View itemView) {
            super(itemView);

            progressView = itemView.findViewById(R.id.progress_view);
        }
    }

    /**
     * Holder for type 11. It finds its views in the all-experiences layout and reads the screen
     * width in pixels once when it is created.
     */
    private class AttractionCardViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryName;
        private ImageView image;
        private TextView name;
        private TextView location;
        private TextView price;
        private TextView date;
        private View redView;
        private View screenView;
        private CardView cardView;
        private int screenWidth = 0;

        private AttractionCardViewHolder(View itemView) {
            super(itemView);

            categoryName = itemView.findViewById(R.id.tv_category_name);
            image = itemView.findViewById(R.id.img_attraction);
            name = itemView.findViewById(R.id.tv_attraction_name);
            location = itemView.findViewById(R.id.tv_attraction_location);
            price = itemView.findViewById(R.id.tv_attraction_price);
            date = itemView.findViewById(R.id.tv_attraction_date);
            redView = itemView.findViewById(R.id.red_color_view);
            screenView = itemView.findViewById(R.id.home_exp_screen_view);
            cardView = (CardView) itemView.findViewById(R.id.image_frame_layout);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            screenWidth = displaymetrics.widthPixels;
        }
    }
}
