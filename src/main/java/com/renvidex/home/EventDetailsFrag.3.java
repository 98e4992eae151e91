package com.renvidex.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.adapters.DateAdapter;
import com.renvidex.adapters.HomeEventsAdapter;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventListItem;
import com.renvidex.model.EventTab;
import com.renvidex.model.MediaItem;
import com.renvidex.model.MediaItem2;
import com.renvidex.network.ApiCallback;
import com.renvidex.network.ApiClient;
import com.renvidex.search.SearchEvents;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.SquareImageView;
import com.renvidex.views.SvgLoadTask;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Renders the details of an event.
 */
public class EventDetailsFrag extends androidx.fragment.app.i_2 implements View.OnClickListener,
		com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3, SwipeRefreshLayout.b_2,
		ApiCallback, AppBarLayout.c_2, com.google.android.gms.maps.e_2,
		com.wdullaer.materialdatetimepicker.date.d_2.b_2, TextWatcher, TextView.OnEditorActionListener,
		com.google.android.gms.maps.c_2.a_2, ItemSelectionListener, View.OnFocusChangeListener {
	
	BottomSheetBehavior bottomSheetBehavior;
	private RequestType requestType;
	Context context;
	private HomeEventsAdapter adapter;
	private ApiClient apiRequest;
	private com.google.android.gms.maps.c_2 map;
	RelativeLayout bottomLayout;
	TextView bottom_sheet_tvEventPrice;
	TextView bottom_sheet_tvShowDetails;
	MultiStateView container;
	SquareImageView event_img_blur;
	CoordinatorLayout mainLayout;
	SquareImageView parallaxImage;
	SwipeRefreshLayout ref;
	private LinearLayout chargesLayout;
	private LinearLayout discountLayout;
	private LinearLayout footerLayout;
	private TextView chargesView;
	private TextView dateView;
	private TextView discountPriceText;
	private DateAdapter categoryAdapter;
	private int selectedCategory = -1;
	private String eventId;
	private String eventUrl;
	private String loginId = "";
	private String selectedDate2 = "";
	private String queryText = "";
	ArrayList<EventInfo> eventList = new ArrayList<EventInfo>();
	private ArrayList<MediaItem2> imageList = new ArrayList<MediaItem2>();
	private ArrayList<MediaItem> showDates = new ArrayList<MediaItem>();
	private ArrayList<EventTab> relatedEvents = new ArrayList<EventTab>();
	private ArrayList<String> dateList = new ArrayList<String>();
	ArrayList<String> categoryKeys = new ArrayList<String>();
	private ArrayList<EventListItem> listingItems = new ArrayList<EventListItem>();
	
	int categoryIndex = 0;
	private int listMode = 0;
	private int pageCount = 0;
	boolean hasMorePages = false;
	String pendingEventId = "";
	
	
	enum RequestType {EVENT_DETAILS, EVENTS_LISTING, EVENT_VIEW_COUNTER, CAL_AMOUNT, GET_SHOWS_LIST, EVENT_TICKET_TYPE
		,GOOGLE_SHARE_COUNT, FACEBOOK_SHARE_COUNT, PINTEREST_SHARE_COUNT, LINKEDIN_SHARE_COUNT}
	
	public void showDetailViews() {
		
		chargesLayout.setVisibility(View.VISIBLE);
		
		// Discount and charges appear only when their text is non-empty. footerLayout, hidden in
		// hideDetailViews, is not shown again here.
		if (discountPriceText.getText().toString().length() > 0) {
			discountLayout.setVisibility(View.VISIBLE);
		}
		if (chargesView.getText().toString().length() > 0) {
			chargesView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Wraps the HTML in a page that links styles.css.
	 */
	private String wrapHtml(String html) {
		// The stylesheet href is relative, so it resolves against whatever base URL the page is
		// loaded with.
		String wrapper = "<html><head>" +
				"<link rel=\"stylesheet\" href=\"styles.css\" type=\"text/css\" />" +
				"</head><body>"+ html + "</body></html>";
		
		return wrapper;
	}

	private void loadCategory(String tag) {
		
		if (AppUtils.checkInternetConnection(context, true,
				mainLayout)) {
			// Tags matching no case send nothing and leave requestType unchanged. The first three
			// cases read eventList.get(0), so event details must already be loaded.
			switch (tag){
			
			case "Organiser Events":
				requestType = RequestType.EVENTS_LISTING;
				apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?"
						+ "requestfrom=android" + "&page="
						+ "1"+"&userid="+eventList.get(0).getUserId()+"&idnotin="+eventList.get(0).getId()
						, false, null, null);
				break;
			
			case "Trending Category":
				requestType = RequestType.EVENTS_LISTING;
				apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?"
						+ "requestfrom=android" + "&page="
						+ "1" + "&cityname="
						+ URLEncoder.encode(eventList.get(0).getCityName())+"&android_login_id="+loginId+"&sortby=trending"
						+ "&category="
						+ URLEncoder.encode(eventList.get(0).getCategory())+"&eventdates="
						,
						false, null, null);
				break;
			
			case "Recently Added Category":
				requestType = RequestType.EVENTS_LISTING;
				apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?"
						+ "requestfrom=android" + "&page="
						+ "1" + "&cityname="
						+ URLEncoder.encode(eventList.get(0).getCityName())+"&android_login_id="+loginId+"&sortby=recently-added"
						+ "&category="
						+ URLEncoder.encode(eventList.get(0).getCategory())+"&eventdates="
						,
						false, null, null);
				break;
			
			case "Upcoming Events":
				requestType = RequestType.EVENTS_LISTING;
				hasMorePages = false;
				// listMode doubles as the page number: the first call requests page 1, the second
				// page 2. Any nonzero value also stops appendEventPage from chaining further
				// categories.
				listMode+=1;
				apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?"
						+ "requestfrom=android" + "&page="
						+ listMode + "&cityname="
						+ URLEncoder.encode(SessionUtils.getSelectedCity())+"&android_login_id="+loginId+"&sortby=upcoming"
						+ "&category="
						+ ""+"&eventdates="
						, false,null, null);
				break;
			
			}
		}
		
	}
	
	public void loadTicketList() {
		
		try {
			
			ApiClient apiRequest = new ApiClient(this,context, mainLayout);
			
			if (AppUtils.checkInternetConnection(context, true,
					mainLayout)) {
				// requestType is a single field, so it records only the most recently issued call.
				requestType = RequestType.EVENT_TICKET_TYPE;
				// The create type maps to eventcreatetype 1 for "multipledates" and 2 for
				// "multiplace", where pendingEventId is also sent as slotid. Any other value sends
				// it empty. Matching ignores case.
				if (eventList.get(0).getEventCreateType().equalsIgnoreCase("multipledates")){
					
					apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/ticketlist?"
									+ "requestfrom=android" + "&id="
									+ eventList.get(0).getId()
									+ "&showid="
									+ queryText + "&showdate=" + selectedDate2+"&eventcreatetype=1"+"&timezonename="
									+eventList.get(0).getTimezoneName(),
							true, container,null);
					
				}
				else if(eventList.get(0).getEventCreateType().equalsIgnoreCase("multiplace"))
				{
					
					apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/ticketlist?"
									+ "requestfrom=android" + "&id="
									+ eventList.get(0).getId()
									+ "&showid="
									+ queryText + "&showdate=" + selectedDate2+"&eventcreatetype=2&slotid="+pendingEventId+"&timezonename="+eventList.get(0).getTimezoneName(),
							true, container,null);
				}
				else {
					
					apiRequest.getJsonRefreshRequest(
							"https://www.eventportal.example/api/event/ticketlist?"
									+ "requestfrom=android" + "&id="
									+ eventList.get(0).getId()
									+ "&showid="
									+ queryText + "&showdate=" + selectedDate2
									+"&eventcreatetype=&timezonename="+eventList.get(0).getTimezoneName(),
									true, container,null);
				}
				
				
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}
	
	public void hideDetailViews(){
		
		chargesLayout.setVisibility(View.GONE);
		discountLayout.setVisibility(View.GONE);
		chargesView.setVisibility(View.GONE);
		footerLayout.setVisibility(View.GONE);
	}

	public void loadEventDetails(boolean tag) {
		
		try {
			
			bottomLayout.setVisibility(View.GONE);
			
			ApiClient apiRequest = new ApiClient(this, context,
					mainLayout);
			if (AppUtils.checkInternetConnection(context, true,
					mainLayout)) {
				// Call event details API
				requestType = RequestType.EVENT_DETAILS;
				
				// A false tag shows the loading state and stops the refresh indicator. A true tag
				// leaves both to the request, which receives ref.
				if (!tag) {
					
					container.setState(ViewState.LOADING);
					ref.setRefreshing(false);
					
				}
				
				// Collapse an expanded bottom sheet and reset its price
				if (bottomSheetBehavior != null) {
					if (bottomSheetBehavior.b() == BottomSheetBehavior.STATE_EXPANDED){
						if (bottom_sheet_tvEventPrice != null){
							bottom_sheet_tvEventPrice.setText("0");
						}
						bottom_sheet_tvShowDetails.setVisibility(View.GONE);
						bottomSheetBehavior.d(BottomSheetBehavior.STATE_COLLAPSED);
					}
				}
				
				
				apiRequest.getJsonRefreshRequest(
						"https://www.eventportal.example/api/event/eventdetailAndroid?" + "eventid=" + eventId +"&eventurl="+eventUrl, false,
						container, ref);
			} else {
				
				ref.setRefreshing(false);
				container.setState(ViewState.ERROR_NETWORK);
				// The same collapse runs offline, so an expanded sheet never keeps a stale price
				// in either branch.
				if (bottomSheetBehavior != null) {
					if (bottomSheetBehavior.b() == BottomSheetBehavior.STATE_EXPANDED){
						if (bottom_sheet_tvEventPrice != null){
							bottom_sheet_tvEventPrice.setText("0");
						}
						bottom_sheet_tvShowDetails.setVisibility(View.GONE);
						bottomSheetBehavior.d(BottomSheetBehavior.STATE_COLLAPSED);
					}
				}
				
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
	}
	
	private void showHeaderImage(String s) {
		ArrayList<MediaItem2> arrayList = new ArrayList<MediaItem2>();
		arrayList.clear();
		MediaItem2 zatKrishna = new MediaItem2();
		zatKrishna.setTitle("");
		zatKrishna.setCaption("");
		zatKrishna.setImageUrl(s);
		arrayList.add(zatKrishna);
		
		try {
			
			// The suffix check is case-sensitive, so ".SVG" goes through the bitmap path.
			if (s.endsWith(".svg")){
				new SvgLoadTask(context, parallaxImage).execute(s);
				
			}
			else {
				
				String titleText = s.trim();
				
				final d.d.a.J request2 = d.d.a.C
						.a(context).a(s);
				
				request2.a(d.d.a.C.e_2.HIGH);
				
				request2.a(ImageUtils.loaderFor(parallaxImage));
				request2.a(R.drawable.event_default_bg);
				
				request2.a(parallaxImage, new ImageLoadCallback(this, titleText, s));
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			
			// The fallback sizes the image to the full display width and a fixed height of 320.
			DisplayMetrics displaymetrics = new DisplayMetrics();
			
			d()
					.getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			int width = displaymetrics.widthPixels;
			
			d.d.a.J request1 = d.d.a.C
					.a(context).a(s);
			request1.b(AppUtils.randomDefaultBackground());
			request1.a(R.drawable.event_default_bg);
			request1.a(width, 320);
			request1.b();
			request1.a(parallaxImage);
		}
		
		
		// The click listeners are attached whether or not the image loaded, and they receive the
		// single-item list built above.
		parallaxImage.setOnClickListener(new EventDetailsPhotoClickListener(this, arrayList));
		event_img_blur.setOnClickListener(new PhotoGalleryClickListener(this, arrayList));
	}
	
	private void selectCategory(String category) {
		
		try {
			
            // Only a date present in dateList changes the selection. indexOf picks the first match
            // if there are duplicates.
            if (dateList.contains(category)) {
                selectedCategory = dateList.indexOf(category);
                categoryAdapter.setSelectedPosition(selectedCategory);
            }
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
	}
	
	// Shows the loaded page and, until the upcoming list has started, requests the next category section
	private void appendEventPage(boolean tag) {
		
		if (listingItems == null || listingItems.isEmpty()) {
		
			// An empty page leaves hasMorePages unchanged but still advances to the next category,
			// so empty sections do not stall the chain.
			if (categoryIndex<4 && listMode == 0) {
				SearchFilterState.getInstance().setLimited(true);
				adapter.notifyItemChanged(listingItems.size()+1);
				categoryIndex = ++categoryIndex;
				loadCategory(categoryKeys.get(categoryIndex));
				
			}
			
		}
		else {
			
			if (tag) {
				
				hasMorePages = true;
			}
			else {
				hasMorePages = false;
			}
			
			SearchFilterState.getInstance().setLimited(true);

			// Adapter positions run one ahead of listingItems indexes. With pageCount 0 and 10
			// items, the range starts at position 1 and pageCount becomes 10.
			adapter.notifyItemRangeInserted(pageCount + 1, listingItems.size());
			pageCount = listingItems.size();
			
			// Each finished page requests the next category key while listMode is 0; loading
			// "Upcoming Events" raises listMode and ends the chain. With categoryIndex at 3 the
			// key at index 4 is loaded, so categoryKeys needs at least five entries.
			if (categoryIndex<4 && listMode == 0){
				categoryIndex = ++categoryIndex;
				loadCategory(categoryKeys.get(categoryIndex));
			}

		}
		
	}
	
	@Override
	public void l(boolean isVisibleToUser) {
		
		super.l(isVisibleToUser);
		
		// Details are reloaded each time the page becomes visible, but only when N() also holds.
		if (isVisibleToUser) {
			
			if (N()) {
					loadEventDetails(false);
				
			}
		}
		
		
		
	}
	
	public void loadShowList(String localdate) {
		
		try {
			
			selectedDate2 = localdate;
			ApiClient apiRequest = new ApiClient(this, context, mainLayout);
			
			if (AppUtils.checkInternetConnection(context, true, mainLayout)) {
				
				requestType = RequestType.GET_SHOWS_LIST;
				apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/getshowlist?" + "id="
						+ eventList.get(0).getId()
						+ "&showdate=" + localdate + "&timezonename="+eventList.get(0).getTimezone(), true, container, null);
				
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	private void addMapMarker(String startLat, String startLng,
			String placeName){
		
		com.google.android.gms.maps.model.d_2 clusterItem = new com.google.android.gms.maps.model.d_2();
		clusterItem.a(placeName);
		// A malformed coordinate string throws NumberFormatException here, before anything is
		// added to the map.
		double lat2 = Double.parseDouble(startLat);
		double lng2 = Double.parseDouble(startLng);
		LatLng position = new LatLng(lat2, lng2);
		clusterItem.a(position);
		clusterItem.a(com.google.android.gms.maps.model.b_2.a(0.0f));
		clusterItem.b(true);
		clusterItem.a(false);
		map.a(clusterItem);
		map.a(com.google.android.gms.maps.b_2
				.a(position, 11.0f));
		
	}
	
	
	@Override
	public boolean b(MenuItem item) {
		
		switch (item.getItemId()) {
		case R.id.share_menu:
			shareEvent();
			return true;
		case R.id.search:
			context.startActivity(new Intent(context, SearchEvents.class));
			d().overridePendingTransition(
					R.anim.pull_in_right,
					R.anim.push_out_left);
			return true;
		case R.id.search_home_menu:
			((EventDetailsViewPager) context).setBackToHome(true);
			d().onBackPressed();
			return true;
		
		}
		
		return super.b(item);
		
	}
	
	 private void animateViewIn(View view) {
		 try {
			 
			 // A failed animation load is only logged and the view stays unanimated.
			 Animation myAnimation = AnimationUtils.loadAnimation(context,
			         R.anim.up_from_bottom);
			 view.startAnimation(myAnimation);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	     
	 }

}
