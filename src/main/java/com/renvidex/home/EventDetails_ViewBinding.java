/*
 * Wires the views of an event details screen into the fields of an EventDetails object, and later
 * lets them go. The constructor finds each view by resource id under a given root View, casts it
 * to the field's declared type and stores it on the target. unbind sets each of those fields back
 * to null and drops the binding's own reference to the target. The calls must run in that order,
 * and unbind works only once, because a second call finds the stored target already null and
 * throws.
 */
package com.renvidex.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.renvidex.views.SquareImageView;
import com.renvidex.views.multiStateView.MultiStateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Butter Knife's Unbinder, so the screen can keep this object and call unbind when its
 * views should no longer be held. Every field it writes must be visible from this package, since
 * it assigns them directly on the target.
 */
public class EventDetails_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled. It is non-null from construction until the first unbind,
   * and unbind uses that null state to tell whether the bindings are still live.
   */
  private EventDetails target;

  /**
   * Binding happens eagerly and in source order. Each lookup searches the hierarchy under source
   * for the id, so source must already hold the inflated layout. If an id is missing, or the view
   * found is not of the requested class, the Butter Knife helper throws IllegalStateException. For
   * example, a layout without tv_date2 would fail at that step. Fields assigned before it would
   * already hold views, and every field after it would be left untouched.
   */
  public EventDetails_ViewBinding(EventDetails target, View source) {
    this.target = target;

    // The quoted string is only the label Butter Knife puts in its error message when the lookup
    // or cast fails. It does not affect which view is found, so it must be kept in step with the
    // field name by hand.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", CoordinatorLayout.class);
    target.bottom_sheet_mainLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_mainLayout, "field 'bottom_sheet_mainLayout'", CoordinatorLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.msv_container, "field 'container'", MultiStateView.class);
    // Here and in several later lines, the field name and the layout id differ; ref is bound to
    // swipe_container, for example. Renaming either the field or the id means editing this line
    // and the matching line in unbind.
    target.ref = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'ref'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.nested_scrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nested_scrollview'", NestedScrollView.class);
    target.parallaxImage = Utils.findRequiredViewAsType(source, R.id.parallaximage, "field 'parallaxImage'", SquareImageView.class);
    target.event_img_blur = Utils.findRequiredViewAsType(source, R.id.event_img_blur, "field 'event_img_blur'", SquareImageView.class);
    target.img_organiser = Utils.findRequiredViewAsType(source, R.id.event_organiser_image, "field 'img_organiser'", CircleImageView.class);
    target.fab_link = Utils.findRequiredViewAsType(source, R.id.fab_link, "field 'fab_link'", FloatingActionButton.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.share_link_layout = Utils.findRequiredViewAsType(source, R.id.share_link_layout, "field 'share_link_layout'", RelativeLayout.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", RelativeLayout.class);
    target.views_layout = Utils.findRequiredViewAsType(source, R.id.views_layout, "field 'views_layout'", RelativeLayout.class);
    target.organiser_layout = Utils.findRequiredViewAsType(source, R.id.organiser_layout, "field 'organiser_layout'", RelativeLayout.class);
    target.location_layout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'location_layout'", RelativeLayout.class);
    target.tax_n_amt_layout = Utils.findRequiredViewAsType(source, R.id.tax_n_amt_layout, "field 'tax_n_amt_layout'", RelativeLayout.class);
    // The WebView is held as a plain field like the others. Clearing the field in unbind only
    // removes this reference; it does not stop or release the WebView itself.
    target.overview_webView = Utils.findRequiredViewAsType(source, R.id.overview_webView, "field 'overview_webView'", WebView.class);
    target.tv_overview_name = Utils.findRequiredViewAsType(source, R.id.tv_overview_name, "field 'tv_overview_name'", TextView.class);
    target.tv_txt_select_date = Utils.findRequiredViewAsType(source, R.id.tv_txt_select_date, "field 'tv_txt_select_date'", TextView.class);
    target.tv_view_cal = Utils.findRequiredViewAsType(source, R.id.tv_view_cal, "field 'tv_view_cal'", TextView.class);
    target.tv_click_overview = Utils.findRequiredViewAsType(source, R.id.tv_click_overview, "field 'tv_click_overview'", TextView.class);
    target.tv_need_help = Utils.findRequiredViewAsType(source, R.id.tv_need_help, "field 'tv_need_help'", TextView.class);
    target.tv_event_ended = Utils.findRequiredViewAsType(source, R.id.tv_event_ended, "field 'tv_event_ended'", TextView.class);
    target.tv_event_location = Utils.findRequiredViewAsType(source, R.id.tv_event_location, "field 'tv_event_location'", TextView.class);
    target.tv_event_id = Utils.findRequiredViewAsType(source, R.id.tv_event_id, "field 'tv_event_id'", TextView.class);
    target.tv_event_venue = Utils.findRequiredViewAsType(source, R.id.tv_event_venue, "field 'tv_event_venue'", TextView.class);
    target.tv_event_address = Utils.findRequiredViewAsType(source, R.id.tv_event_address, "field 'tv_event_address'", TextView.class);
    target.tv_event_city = Utils.findRequiredViewAsType(source, R.id.tv_event_city, "field 'tv_event_city'", TextView.class);
    target.tv_date1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tv_date1'", TextView.class);
    target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_event_share = Utils.findRequiredViewAsType(source, R.id.tv_event_share, "field 'tv_event_share'", TextView.class);
    target.tv_txt_share = Utils.findRequiredViewAsType(source, R.id.tv_txt_share, "field 'tv_txt_share'", TextView.class);
    target.tv_event_views = Utils.findRequiredViewAsType(source, R.id.tv_event_views, "field 'tv_event_views'", TextView.class);
    target.tv_text_views = Utils.findRequiredViewAsType(source, R.id.tv_text_views, "field 'tv_text_views'", TextView.class);
    target.tv_event_organiser = Utils.findRequiredViewAsType(source, R.id.tv_event_organiser, "field 'tv_event_organiser'", TextView.class);
    target.tv_event_title_org = Utils.findRequiredViewAsType(source, R.id.tv_event_title_org, "field 'tv_event_title_org'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bottom_sheet_tvEventPrice = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_tvEventPrice, "field 'bottom_sheet_tvEventPrice'", TextView.class);
    target.bottom_sheet_tvShowDetails = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_tvShowDetails, "field 'bottom_sheet_tvShowDetails'", TextView.class);
    target.bottom_sheet_tv_hav_discount = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_tv_hav_discount, "field 'bottom_sheet_tv_hav_discount'", TextView.class);
    target.event_videos_cardview = Utils.findRequiredViewAsType(source, R.id.event_videos_cardview, "field 'event_videos_cardview'", CardView.class);
    target.event_photos_cardview = Utils.findRequiredViewAsType(source, R.id.event_photos_cardview, "field 'event_photos_cardview'", CardView.class);
    target.event_location = Utils.findRequiredViewAsType(source, R.id.event_location, "field 'event_location'", LinearLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", CardView.class);
    target.custom_tabs_layout = Utils.findRequiredViewAsType(source, R.id.custom_tabs_layout, "field 'custom_tabs_layout'", LinearLayout.class);
    target.schedule_main_layout = Utils.findRequiredViewAsType(source, R.id.schedule_main_layout, "field 'schedule_main_layout'", LinearLayout.class);
    target.ticket_main_layout = Utils.findRequiredViewAsType(source, R.id.ticket_main_layout, "field 'ticket_main_layout'", LinearLayout.class);
    target.ticket_sub_layout = Utils.findRequiredViewAsType(source, R.id.ticket_sub_layout, "field 'ticket_sub_layout'", LinearLayout.class);
    target.sub_main_layout = Utils.findRequiredViewAsType(source, R.id.schedule_sub_layout, "field 'sub_main_layout'", LinearLayout.class);
    // The field hsvsublayout takes the view with id hzsclinearlayout, and the next line follows a
    // similar prefix pattern. Check the id, not the field name, when tracing which view in the
    // layout this is.
    target.hsvsublayout = Utils.findRequiredViewAsType(source, R.id.hzsclinearlayout, "field 'hsvsublayout'", LinearLayout.class);
    target.hzsc_video_layout = Utils.findRequiredViewAsType(source, R.id.hzsc_video_layout, "field 'hzsc_video_layout'", LinearLayout.class);
    target.buy_tickets = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'buy_tickets'", Button.class);
    target.bottom_sheet_btn_buy = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_btn_buy, "field 'bottom_sheet_btn_buy'", Button.class);
    // These four use findRequiredView rather than the typed variant, so the fields receive a plain
    // View with no cast. The lookup can still fail for a missing id, but never for a wrong view
    // class.
    target.schedule_main_view = Utils.findRequiredView(source, R.id.schedule_main_view, "field 'schedule_main_view'");
    target.overview_view = Utils.findRequiredView(source, R.id.overview_view, "field 'overview_view'");
    target.need_help_view = Utils.findRequiredView(source, R.id.need_help_view, "field 'need_help_view'");
    target.location_above_view = Utils.findRequiredView(source, R.id.location_above_view, "field 'location_above_view'");
    // The RecyclerView is bound last, so a missing rv_event_details id fails only after every
    // other field has been set.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_event_details, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Must be called at most once per binding. It releases the views so the target stops referencing
   * the old hierarchy. A second call throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared just below, yet the target is still
    // needed to null out its view fields.
    EventDetails target = this.target;
    // A null target means unbind already ran. The exception makes a double release visible to the
    // caller rather than hiding a lifecycle mix-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that, even if a later step failed, this binding would
    // already count as released and could not be unbound again.
    this.target = null;

    // From here to the end, every field that the constructor assigned is set to null, in the same
    // order. A field added to the constructor needs a matching line here, or the target would keep
    // that view after unbind.
    target.mainLayout = null;
    target.bottom_sheet_mainLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.container = null;
    target.ref = null;
    target.appBarLayout = null;
    target.nested_scrollview = null;
    target.parallaxImage = null;
    target.event_img_blur = null;
    target.img_organiser = null;
    target.fab_link = null;
    target.bottomLayout = null;
    target.share_link_layout = null;
    target.share_layout = null;
    target.views_layout = null;
    target.organiser_layout = null;
    target.location_layout = null;
    target.tax_n_amt_layout = null;
    target.overview_webView = null;
    target.tv_overview_name = null;
    target.tv_txt_select_date = null;
    target.tv_view_cal = null;
    target.tv_click_overview = null;
    target.tv_need_help = null;
    target.tv_event_ended = null;
    target.tv_event_location = null;
    target.tv_event_id = null;
    target.tv_event_venue = null;
    target.tv_event_address = null;
    target.tv_event_city = null;
    target.tv_date1 = null;
    target.tv_date2 = null;
    target.tv_event_share = null;
    target.tv_txt_share = null;
    target.tv_event_views = null;
    target.tv_text_views = null;
    target.tv_event_organiser = null;
    target.tv_event_title_org = null;
    target.title = null;
    target.bottom_sheet_tvEventPrice = null;
    target.bottom_sheet_tvShowDetails = null;
    target.bottom_sheet_tv_hav_discount = null;
    target.event_videos_cardview = null;
    target.event_photos_cardview = null;
    target.event_location = null;
    target.bottomSheet = null;
    target.custom_tabs_layout = null;
    target.schedule_main_layout = null;
    target.ticket_main_layout = null;
    target.ticket_sub_layout = null;
    target.sub_main_layout = null;
    target.hsvsublayout = null;
    target.hzsc_video_layout = null;
    target.buy_tickets = null;
    target.bottom_sheet_btn_buy = null;
    target.schedule_main_view = null;
    target.overview_view = null;
    target.need_help_view = null;
    target.location_above_view = null;
    // After this line the target holds no view from this binding. Any code on the screen that
    // still reads these fields will see null.
    target.mRecyclerView = null;
  }
}
