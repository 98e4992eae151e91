/*
 * Connects the fields of an EventDetailsFrag to the views of an already inflated layout, and later
 * disconnects them. The constructor looks up each view by resource id under a source view, checks
 * its type, and writes it straight into the target's fields. The layout must therefore contain
 * every listed id before this object is built. unbind drops the stored target first and then sets
 * each bound field back to null, so one binding object serves a single bind/unbind cycle. Because
 * the fields are written from this class, they must stay at least package-visible and keep types
 * that match the casts.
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
 * Implements the library's Unbinder contract, so the owner can keep the instance and call unbind
 * once its views are gone.
 */
public class EventDetailsFrag_ViewBinding implements Unbinder {
  /**
   * Holds the bound target until unbind; null afterwards, which is what marks the binding as
   * spent.
   */
  private EventDetailsFrag target;

  /**
   * Every lookup here is a required one: if an id is absent under source, or the found view is not
   * of the requested class, the library throws an IllegalStateException that names the field from
   * the quoted description string. Binding therefore fails at the first bad entry, and any fields
   * after it stay unassigned.
   */
  public EventDetailsFrag_ViewBinding(EventDetailsFrag target, View source) {
    // Stored before any lookup so unbind can reach the target later; a failed lookup below still
    // leaves this reference set.
    this.target = target;

    // Both mainLayout and bottom_sheet_mainLayout are CoordinatorLayouts, so each needs its own
    // distinct id in the layout.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", CoordinatorLayout.class);
    target.bottom_sheet_mainLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_mainLayout, "field 'bottom_sheet_mainLayout'", CoordinatorLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Several field names differ from their ids, for example container is found by msv_container
    // and ref by swipe_container. Renaming a field does not change which view it gets, and layout
    // changes must be made by id.
    target.container = Utils.findRequiredViewAsType(source, R.id.msv_container, "field 'container'", MultiStateView.class);
    target.ref = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'ref'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.nested_scrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nested_scrollview'", NestedScrollView.class);
    // Both image fields here are SquareImageView, so the views with these ids must be that custom
    // class or a subclass, or the type check fails.
    target.parallaxImage = Utils.findRequiredViewAsType(source, R.id.parallaximage, "field 'parallaxImage'", SquareImageView.class);
    target.event_img_blur = Utils.findRequiredViewAsType(source, R.id.event_img_blur, "field 'event_img_blur'", SquareImageView.class);
    target.img_organiser = Utils.findRequiredViewAsType(source, R.id.event_organiser_image, "field 'img_organiser'", CircleImageView.class);
    target.fab_link = Utils.findRequiredViewAsType(source, R.id.fab_link, "field 'fab_link'", FloatingActionButton.class);
    // bottomLayout is bound to the buy_layout id, not an id named after the field.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.share_link_layout = Utils.findRequiredViewAsType(source, R.id.share_link_layout, "field 'share_link_layout'", RelativeLayout.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", RelativeLayout.class);
    target.views_layout = Utils.findRequiredViewAsType(source, R.id.views_layout, "field 'views_layout'", RelativeLayout.class);
    target.organiser_layout = Utils.findRequiredViewAsType(source, R.id.organiser_layout, "field 'organiser_layout'", RelativeLayout.class);
    target.location_layout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'location_layout'", RelativeLayout.class);
    target.tax_n_amt_layout = Utils.findRequiredViewAsType(source, R.id.tax_n_amt_layout, "field 'tax_n_amt_layout'", RelativeLayout.class);
    // The overview text area is a WebView, found and cast like the other views.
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
    // The bottom_sheet_ fields come from views that sit inside the bottomSheet card in the same
    // layout. All are looked up from the same source root, so their nesting does not matter here.
    target.bottom_sheet_tvEventPrice = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_tvEventPrice, "field 'bottom_sheet_tvEventPrice'", TextView.class);
    target.bottom_sheet_tvShowDetails = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_tvShowDetails, "field 'bottom_sheet_tvShowDetails'", TextView.class);
    target.bottom_sheet_tv_hav_discount = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_tv_hav_discount, "field 'bottom_sheet_tv_hav_discount'", TextView.class);
    target.event_videos_cardview = Utils.findRequiredViewAsType(source, R.id.event_videos_cardview, "field 'event_videos_cardview'", CardView.class);
    target.event_photos_cardview = Utils.findRequiredViewAsType(source, R.id.event_photos_cardview, "field 'event_photos_cardview'", CardView.class);
    target.event_location = Utils.findRequiredViewAsType(source, R.id.event_location, "field 'event_location'", LinearLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", CardView.class);
    target.top_layout_card_view = Utils.findRequiredViewAsType(source, R.id.top_layout_card_view, "field 'top_layout_card_view'", CardView.class);
    target.custom_tabs_layout = Utils.findRequiredViewAsType(source, R.id.custom_tabs_layout, "field 'custom_tabs_layout'", LinearLayout.class);
    target.schedule_main_layout = Utils.findRequiredViewAsType(source, R.id.schedule_main_layout, "field 'schedule_main_layout'", LinearLayout.class);
    target.ticket_main_layout = Utils.findRequiredViewAsType(source, R.id.ticket_main_layout, "field 'ticket_main_layout'", LinearLayout.class);
    target.ticket_sub_layout = Utils.findRequiredViewAsType(source, R.id.ticket_sub_layout, "field 'ticket_sub_layout'", LinearLayout.class);
    // sub_main_layout reads the schedule_sub_layout id, and the next field hsvsublayout reads
    // hzsclinearlayout, so search by id when tracing these views.
    target.sub_main_layout = Utils.findRequiredViewAsType(source, R.id.schedule_sub_layout, "field 'sub_main_layout'", LinearLayout.class);
    target.hsvsublayout = Utils.findRequiredViewAsType(source, R.id.hzsclinearlayout, "field 'hsvsublayout'", LinearLayout.class);
    target.hzsc_video_layout = Utils.findRequiredViewAsType(source, R.id.hzsc_video_layout, "field 'hzsc_video_layout'", LinearLayout.class);
    // buy_tickets is the btn_buy button, separate from bottom_sheet_btn_buy on the next line; both
    // must exist in the layout.
    target.buy_tickets = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'buy_tickets'", Button.class);
    target.bottom_sheet_btn_buy = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_btn_buy, "field 'bottom_sheet_btn_buy'", Button.class);
    // These four use the untyped lookup, so any View subclass with the id is accepted and no cast
    // can fail; only a missing id throws.
    target.schedule_main_view = Utils.findRequiredView(source, R.id.schedule_main_view, "field 'schedule_main_view'");
    target.overview_view = Utils.findRequiredView(source, R.id.overview_view, "field 'overview_view'");
    target.need_help_view = Utils.findRequiredView(source, R.id.need_help_view, "field 'need_help_view'");
    target.location_above_view = Utils.findRequiredView(source, R.id.location_above_view, "field 'location_above_view'");
    // Last binding; the RecyclerView comes from rv_event_details and is the final field that
    // unbind clears.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_event_details, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Must be called at most once per instance; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the view fields are reset.
    EventDetailsFrag target = this.target;
    // A null target means unbind already ran, so repeated teardown is reported as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if the owner keeps this object, it no longer keeps the target
    // reachable.
    this.target = null;

    // From here every field assigned in the constructor is set to null in the same order, so the
    // target holds no view references after teardown. Any field added to the constructor needs a
    // matching line here.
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
    target.top_layout_card_view = null;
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
    // Final reset; after this, touching any of these fields on the target yields null until a new
    // binding is created.
    target.mRecyclerView = null;
  }
}
