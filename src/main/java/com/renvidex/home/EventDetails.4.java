package com.renvidex.home;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.adapters.DateAdapter;
import com.renvidex.adapters.HomeEventsAdapter;
import com.renvidex.model.DonateTicket;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventListItem;
import com.renvidex.model.FilterItem;
import com.renvidex.model.KeyValueHolder;
import com.renvidex.model.MediaItem;
import com.renvidex.model.MediaItem2;
import com.renvidex.model.Plan;
import com.renvidex.model.TicketItem;
import com.renvidex.model.TicketType;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.VideoThumbnailTask;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventDetails extends AppCompatActivity implements 
View.OnClickListener,
		com.google.android.gms.maps.c_2.b_2,
		com.google.android.gms.maps.c_2.c_3,
	  	SwipeRefreshLayout.OnRefreshListener,
		JsonCallback, 
		AppBarLayout.OnOffsetChangedListener,
		com.google.android.gms.maps.e_2,
		com.wdullaer.materialdatetimepicker.date.d_2.b_2,
		TextWatcher,
		TextView.OnEditorActionListener,
		com.google.android.gms.maps.c_2.a_2,
		ItemSelectionListener,
		View.OnFocusChangeListener 
{
	private SupportMapFragment mapFragment;
	BottomSheetBehavior bottomSheetBehavior;
	private RequestType requestType;
	private HomeEventsAdapter eventListingAdapter;
	private com.google.android.gms.maps.c_2 googleMap;
	Button actionButton;
	private LinearLayout contentLayout;
	LinearLayout couponLayout;
	private LinearLayout discountLayout;
	private CircularProgressView progressView;
	private TextView titleView;
	CoordinatorLayout mainLayout;
	private TextView totalText;
	SwipeRefreshLayout ref;
	private DateAdapter dateAdapter;
	private int selectedIndex2 = -1;
	boolean hasTickets = false;
	ArrayList<EventInfo> events = new ArrayList<EventInfo>();
	ArrayList<TicketItem> ticketList = new ArrayList<>();
	private ArrayList<String> dateStrings = new ArrayList<>();
	private ArrayList<Plan> attributes = new ArrayList<>();
	private ArrayList<FilterItem> selectedTickets = new ArrayList<>();
	private ArrayList<KeyValueHolder> appliedCoupons = new ArrayList<>();
	private ArrayList<DonateTicket> donateTicketList = new ArrayList<>();
	private ArrayList<TicketType> reviews = new ArrayList<>();
	ArrayList<String> tabTitles = new ArrayList<>();
	private ArrayList<EventListItem> eventListings = new ArrayList<>();
	int groupIndex = 0;
	private int pageNumber = 0;
	private int lastInsertedCount = 0;
	boolean canLoadMore = false;

	enum RequestType{
		EVENT_DETAILS,
		EVENTS_LISTING,
		EVENT_VIEW_COUNTER,
		CAL_AMOUNT,
		GET_SHOWS_LIST,
		EVENT_TICKET_TYPE,
		GOOGLE_SHARE_COUNT,
		FACEBOOK_SHARE_COUNT,
		PINTEREST_SHARE_COUNT,
		LINKEDIN_SHARE_COUNT,
	}

	/**
	 * A catgId of "0" removes every entry whose key matches uri, ignoring case. Any other id
	 * always appends a new entry, so one key can be listed more than once.
	 */
	final void toggleFilter(String uri, String catgId) {
		int index;
		FilterItem item;
		boolean toRefresh = false;
		if (selectedTickets.size() > 0) {
			// Walks backwards so that removing an entry does not shift the indices still to be
			// visited.
			for (index = selectedTickets.size() - 1; index >= 0; index--) {
				if (selectedTickets.get(index).getKey().equalsIgnoreCase(uri)) {
					if (catgId.equalsIgnoreCase("0")) {
						selectedTickets.remove(index);
						toRefresh = true;
					}
				}
			}
		}
		// A "0" id that matched nothing changes nothing.
		if (!toRefresh && !catgId.equalsIgnoreCase("0")) {
			item = new FilterItem();
			item.setKey(uri);
			item.setValue(catgId);
			selectedTickets.add(item);
		}
		// toRefresh forces a recalculation even when the last entry was just removed and the list
		// is now empty.
		if (selectedTickets.size() > 0 || toRefresh)
			calculateAmount(selectedTickets, appliedCoupons, false);
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		try {
			// Pull-to-refresh is only enabled while the app bar is fully expanded, so the gesture
			// does not compete with collapsing the toolbar.
			ref.setEnabled(verticalOffset == 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pins the intent to the first resolved activity whose lowercased package name starts with
	 * packagePrefix, so the prefix must be lowercase. If nothing matches, the intent is left
	 * unchanged.
	 */
	public void restrictToPackage(Context context, Intent intent, String packagePrefix) {

		final PackageManager pm = context.getPackageManager();
		final List<ResolveInfo> matches = pm.queryIntentActivities(
				intent, 0);
		for (ResolveInfo info : matches) {
			if (info.activityInfo.packageName.toLowerCase().startsWith(packagePrefix)) {
				intent.setPackage(info.activityInfo.packageName);
				break;
			}
		}
	}

	private void shareOnFacebook() {
		// Needs at least one loaded event.
		String url = "https://www.eventsite.example/event/" + events.get(0).getUrlName() + "/"
				+ events.get(0).getUrlId();
		ApiClient client = new ApiClient(EventDetails.this,
				EventDetails.this, mainLayout);
		// Set before the request so the shared JsonCallback can tell which response arrives.
		requestType = RequestType.FACEBOOK_SHARE_COUNT;
		client.getJsonRefreshRequest("http://graph.facebook.com/?id=" + url, false, null, null);
	}

	private void selectCategory(String date) {
		try {
			// A date not in the list leaves the current selection untouched.
			if (dateStrings.contains(date)) {
				selectedIndex2 = dateStrings.indexOf(date);
				dateAdapter.selectDate(selectedIndex2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean b(com.google.android.gms.maps.model.c_2 marker) {
		if (!marker.a()) {
			marker.b();
		}
		return false;
	}

		// Animation for displaying revel for coupons
		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		private void animateCouponReveal(View layout, boolean show, Dialog dialog) {
			try {
				View myView = layout.findViewById(R.id.toast_coupon_main_layout);
				int w = myView.getWidth();
				int h = myView.getHeight();

				int cy = h / 2;
				int cx = w / 2;

				// Half the diagonal, so a circle centred on the view covers its corners. For
				// example, w=400 and h=300 give sqrt(40000+22500)=250.
				float finalRadius = (float) Math.sqrt(w * w / 4 + h * h / 4);

				if (show) {
					Animator revealAnimator = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
					myView.setVisibility(View.VISIBLE);
					revealAnimator.start();
				} else {
					Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, finalRadius, 0);
					// The listener receives the dialog so it can be closed once the shrinking
					// animation ends.
					anim.addListener(new DismissListener(EventDetails.this, dialog, myView));
					anim.start();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	private void initMap(String name, String lat, String lang) {
		com.google.android.gms.common.e_2 av = com.google.android.gms.common.e_2.a();
		int result = av.c(this);
		// Only a result of 0 requests the map. Any other result shows the library's dialog when
		// one is returned, and a plain message otherwise.
		if (result == 0) {
			if (mapFragment != null)
				mapFragment.a((com.google.android.gms.maps.e_2) this);
		}
		else {
			Dialog dialog = av.a(this, result, 9000);
			if (dialog != null) {
				dialog.show();
			} else {
				AppUtils.showMessage(this, "Google Play Services not available");
			}
		}
	}

	public void showVideos(ArrayList<MediaItem> list) {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hzsc_video_layout);
		// Clears earlier thumbnails so that showing the list again does not append duplicates.
		if (linearLayout.getChildCount() > 0)
			linearLayout.removeAllViews();
		// Sorted before tagging, so each view's tag is its index in the same list the click
		// listener receives.
		Collections.sort(list, new TitleComparator3(EventDetails.this));
		for (int i = 0; i < list.size(); i++) {
			View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.horiz_sv_video_layout, null);
			ImageView iv = (ImageView) view.findViewById(R.id.video_image);
			ImageView bgView = (ImageView) view.findViewById(R.id.img_youtube_bg);
			view.setTag(i);
			linearLayout.addView(view);
			// For type "2", a URL ending in .mp4, .3gp or .flv gets a locally generated thumbnail.
			// Any other URL is treated as a YouTube link.
			if (list.get(i).getType().equalsIgnoreCase("2")) {
				if (list.get(i).getUrl().trim().endsWith(".mp4") || list.get(i).getUrl().trim().endsWith(".3gp") ||
						list.get(i).getUrl().trim().endsWith(".flv")) {
					bgView.setImageDrawable(ContextCompat.getDrawable(EventDetails.this, R.drawable.video_play));
					new VideoThumbnailTask(EventDetails.this, iv).execute(list.get(i).getUrl().trim());
					iv.setBackgroundColor(ContextCompat.getColor(EventDetails.this, R.color.black));
				} else {
					bgView.setImageDrawable(ContextCompat.getDrawable(EventDetails.this, R.drawable.youtube_play_bg));
					String substr = list.get(i).getUrl().trim();
					int l = substr.length();
					// Takes the last 11 characters as the video id, so the URL must be at least
					// that long. For example, "...watch?v=abcdefghijk" gives "abcdefghijk".
					substr = "http://img.youtube.com/vi/" + substr.substring(l - 11) + "/0.jpg";
					System.out.println(substr);
					try {
						d.d.a.J request = d.d.a.C.a(EventDetails.this).a(substr);
						request.a(d.d.a.C.e_2.LOW);
						request.a(iv, new BackgroundColorCallback(EventDetails.this, iv));
					} catch (OutOfMemoryError ex) {
						ex.printStackTrace();
					}
				}
			} else if (list.get(i).getType().equalsIgnoreCase("3")) {
				// For type "3", the URL must contain "videos/". The text after it is used as the
				// picture path, so "…/videos/123/" gives "123/picture?type=large".
				String photo = "https://graph.facebook.com/" + list.get(i).getUrl().split("videos/")[1] + "picture?type=large";
				d.d.a.J request = d.d.a.C.a(EventDetails.this).a(photo);
				request.a(d.d.a.C.e_2.LOW);
				request.a(iv);
				bgView.setImageDrawable(ContextCompat.getDrawable(EventDetails.this, R.drawable.fb_play_icon));
				iv.setBackgroundColor(ContextCompat.getColor(EventDetails.this, R.color.black));
			}
			view.setOnClickListener(new MediaItemClick(EventDetails.this, list));
		}
	}

	public void showPhotos(ArrayList<MediaItem2> list) {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hzsclinearlayout);
		if (linearLayout.getChildCount() > 0)
			linearLayout.removeAllViews();
		Collections.sort(list, new DetailsNameComparator(EventDetails.this));
		for (int i = 0; i < list.size(); i++) {
			View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.horizontal_sv_sublayout, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.place_image);
			view.setTag(i);
			linearLayout.addView(view);
			try {
				d.d.a.J request = d.d.a.C.a(EventDetails.this).a(list.get(i).getImageUrl());
				request.a(300, 200);
				request.e();
				request.a();
				request.a(d.d.a.C.e_2.LOW);
				request.b(AppUtils.getImageTransformation());
				request.a(R.drawable.event_default_bg);
				request.a(imageView, new PhotoPaletteCallback(EventDetails.this, imageView));
			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
				d.d.a.J request = d.d.a.C.a(EventDetails.this).a(list.get(i).getImageUrl());
				request.b(AppUtils.getImageTransformation());
				request.a(R.drawable.event_default_bg);
				request.a(300, 200);
				request.a();
				request.a(imageView);
			}
			view.setOnClickListener(new GalleryOpenClick(EventDetails.this, imageView, list));
		}
	}

	private void loadNextPage(boolean remove) {

		// When the listing is empty and still on the first page, this moves straight on to the
		// next tab group. Groups stop after index 4, so tabTitles needs at least five entries.
		if(eventListings==null ||eventListings.isEmpty()){
			if (groupIndex < 4 && pageNumber == 0) {
				SearchFilterState.getInstance().setLimited(true);
				eventListingAdapter.notifyItemChanged(eventListings.size() + 1);
				String tag = tabTitles.get(++groupIndex);
				loadEventList(tag);
			}

		}else {
			if (remove) {
				canLoadMore = true;
			} else
				canLoadMore = false;
			SearchFilterState.getInstance().setLimited(true);
			// Notifies only the items added since the last call. lastInsertedCount is updated
			// afterwards so the next call starts from there.
			eventListingAdapter.notifyItemRangeInserted(lastInsertedCount + 1, eventListings.size());
			lastInsertedCount = eventListings.size();
			if (groupIndex < 4 && pageNumber == 0) {
				++groupIndex;
				loadEventList(tabTitles.get(groupIndex));
			}
		}
	}

	/**
	 * Same reveal as the coupon animation, except the closing listener also receives tag.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void animateRevealWithTag(View layout, boolean show, Dialog dialog, String tag) {
		try {
			View myView = layout.findViewById(R.id.reveal_layout);
			int w = myView.getWidth();
			int h = myView.getHeight();

			int cy = h / 2;
			int cx = w / 2;

			float finalRadius = (float) Math.sqrt(w * w / 4 + h * h / 4);

			if (show) {
				Animator revealAnimator = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
				myView.setVisibility(View.VISIBLE);
				revealAnimator.start();
			} else {

				Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, finalRadius, 0);
				anim.addListener(new ShareAnimatorListener(EventDetails.this, dialog, myView, tag));
				anim.start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
