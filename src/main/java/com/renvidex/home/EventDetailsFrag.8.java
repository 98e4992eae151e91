package com.renvidex.home;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventListItem;
import com.renvidex.model.EventTab;
import com.renvidex.model.FilterItem;
import com.renvidex.model.KeyValueHolder;
import com.renvidex.model.ShowItem;
import com.renvidex.model.TicketItem;
import com.renvidex.model.TicketType;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.CircularProgressView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EventDetailsFrag extends Fragment implements
        View.OnClickListener, com.google.android.gms.maps.c_2.b_2,
        com.google.android.gms.maps.c_2.c_3, SwipeRefreshLayout.b_2, JsonCallback, AppBarLayout.c_2,
        com.google.android.gms.maps.e_2,
        DatePickerDialog.OnDateSetListener, TextWatcher,
        TextView.OnEditorActionListener, com.google.android.gms.maps.c_2.a_2, ItemSelectionListener,
        View.OnFocusChangeListener {
    Context context;
    TextInputEditText donateEditText;
    CoordinatorLayout mainLayout;
    private FirebaseAnalytics firebaseAnalytics;
    //bottom btn
    Button bookButton;
    private Button applyCouponButton;
    RelativeLayout bottomLayout;
    View schedule_main_view;
    NestedScrollView nested_scrollview;

    //Linear layout
    LinearLayout ticket_main_layout,couponCodeLayout;

    private TextView totalAmountView, chargesView, dateView,amountPayableLabel,totalText,selectTicketsText, selectShowsText;
    TextView couponTitle, showDetailsText;

    WebView overview_webView;
    TextView tv_overview_name, tv_click_overview, donateAmountView;
    private CircularProgressView couponProgress;
    private View ticketView,shareCountView,showListDivider;
    private RecyclerView dateRecyclerView;
    private LinearLayout ticketHeaderLayout;
    private EventDetailsFrag.RequestType requestType;
    private int bottomLayoutPadding,bottomPaddingNoBar;
    private boolean couponApplied = false;
    private String selectedDate2 = "", queryText = "";
    EditText couponEditText;
    ArrayList<String> categoryKeys = new ArrayList<>();
    ArrayList<Integer> selectedIndexes = new ArrayList<>();
    ArrayList<Spinner> quantitySpinners = new ArrayList<>();
    ArrayList<EventInfo> eventList = new ArrayList<>();
    private ArrayList<FilterItem> selectedTickets = new ArrayList<>();
    private ArrayList<KeyValueHolder> donationSelections = new ArrayList<>();
    private ArrayList<TicketType> scheduleItems = new ArrayList<>();
    private ArrayList<EventListItem> listingItems = new ArrayList<>();
    private int listMode = 0, pageCount = 0;
    int selectedShowIndex = 0;

    enum RequestType{
        EVENT_DETAILS, EVENTS_LISTING, EVENT_VIEW_COUNTER, CAL_AMOUNT, GET_SHOWS_LIST,
        EVENT_TICKET_TYPE, GOOGLE_SHARE_COUNT, FACEBOOK_SHARE_COUNT, PINTEREST_SHARE_COUNT,
        LINKEDIN_SHARE_COUNT
    }

    private void showDonateDialog(final int index, final TextView donateView, final int quantity) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
            dialog.getWindow().setBackgroundDrawable(dialogColor);
            LayoutInflater inflator = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflator
                    .inflate(R.layout.donate_dialog_layout, null);
            dialog.setContentView(dialogView);
            donateAmountView = donateView;
            Button confirm = (Button) dialog.findViewById(R.id.btn_donate_ok);
            donateEditText = (TextInputEditText) dialog.findViewById(R.id.et_donate);
            TextInputLayout loginLayout = (TextInputLayout) dialog.findViewById(R.id.loginDonateLayout);
            boolean isAmount = false;
            if(!donateView.getText().toString().isEmpty()) {
                donateEditText.setText(donateView.getText().toString());
                donateEditText.setSelection(donateView.getText().toString().length());
                isAmount = true;
            }
            confirm.setOnClickListener(new DialogConfirmClick(this, isAmount, loginLayout, index, dialog));

            dialog.setOnDismissListener(new DialogDismissListener2(this));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(String date, int position) {
        dateRecyclerView.getLayoutManager().i(position);
        loadShowList(date);
    }

    @SuppressLint("InflateParams")
    public void populateShowList(final ArrayList<ShowItem> showItems, View ticketView) {
        try {
            final HorizontalScrollView hsView = (HorizontalScrollView)
                    ticketView.findViewById(R.id.hzscrollview);
            final LinearLayout showListLayout = (LinearLayout)
                    ticketView.findViewById(R.id.hzsc_show_list);
            showListLayout.setVisibility(View.VISIBLE);
            final ArrayList<TextView> nameViewList = new ArrayList<>();
            final ArrayList<TextView> timeViewList = new ArrayList<>();
            final ArrayList<RelativeLayout> layoutList = new ArrayList<>();
            if (showListLayout.getChildCount() > 0) showListLayout.removeAllViews();
            if(showItems != null && showItems.size() > 0) {
                selectShowsText.setVisibility(View.VISIBLE);
                showListDivider.setVisibility(View.VISIBLE);
                hsView.setVisibility(View.VISIBLE);
                View showItem = null;
                for(int i = 0; i < showItems.size(); i++) {
                    showItem = ((LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                                    R.layout.show_list_layout, null, false);
                    TextView showName = (TextView) showItem.findViewById(R.id.tv_show_list_name);
                    TextView showTime = (TextView) showItem.findViewById(R.id.tv_show_list_time);
                    final RelativeLayout showRootLayout = (RelativeLayout)
                            showItem.findViewById(R.id.childLayout);
                    showName.setText(showItems.get(i).getName());
                    showTime.setText(showItems.get(i).getStartTime() + " - "
                            + showItems.get(i).getEndTime());
                    nameViewList.add(showName);
                    timeViewList.add(showTime);
                    layoutList.add(showRootLayout);
                    showItem.setTag(i);
                    showItem.setOnClickListener(new TabCenterClickListener(
                            this, showItem, hsView, nameViewList,
                            timeViewList, layoutList, showItems));
                    showListLayout.addView(showItem, i);
                }
                showListLayout.setLayoutTransition(new LayoutTransition());
                if (selectShowsText.getVisibility() == View.VISIBLE  &&
                        selectTicketsText.getVisibility() == View.VISIBLE) {
                    // Centre the last show item in the horizontal scroller and select the first show
                    Display display = d().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    int scrollPos = showItem.getLeft() - (width/2) + (showItem.getWidth()/2);
                    hsView.smoothScrollTo(scrollPos, 0);
                    highlightShow(0, nameViewList, timeViewList, layoutList, showItems);
                }
            }  else {
                showListLayout.removeAllViews();
                hsView.setVisibility(View.GONE);
                selectShowsText.setVisibility(View.GONE);
                showListDivider.setVisibility(View.GONE);
                queryText = "";
                loadTicketList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void highlightShow(int position, ArrayList<TextView> nameViewList,
                               ArrayList<TextView> timeViewList,
                               ArrayList<RelativeLayout> layoutList,
                               ArrayList<ShowItem> showItems) {
        try {
            for(int i = 0; i < nameViewList.size(); i++) {
                if(position == i) {
                    nameViewList.get(i).setTextColor(ContextCompat.getColor(context,
                            R.color.date_list_select_color));
                    timeViewList.get(i).setTextColor(ContextCompat.getColor(context,
                            R.color.date_list_select_color));
                    queryText = showItems.get(i).getId();
                    if (Build.VERSION.SDK_INT < 16) {
                        layoutList.get(i).setBackgroundDrawable(ContextCompat.getDrawable(
                                context, R.drawable.shows_list_selected_bg)
                        );
                    } else {
                        layoutList.get(i).setBackground(ContextCompat.getDrawable(
                                context, R.drawable.shows_list_selected_bg)
                        );
                    }
                    loadTicketList();
                } else {
                    nameViewList.get(i).setTextColor(ContextCompat.getColor(context,
                            R.color.edit_text_color));
                    timeViewList.get(i).setTextColor(ContextCompat.getColor(context,
                            R.color.edit_text_color));
                    if (Build.VERSION.SDK_INT < 16) {
                        layoutList.get(i).setBackgroundDrawable(ContextCompat.getDrawable(
                                context, R.drawable.shows_list_bg)
                        );
                    } else {
                        layoutList.get(i).setBackground(ContextCompat.getDrawable(
                                context, R.drawable.shows_list_bg)
                        );
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void populateTicketTypes(String eventAction, String availTitle,
                                           String tillTitle, String remData, String isAllow,
                                           ArrayList<TicketItem> ticketItems,
                                     boolean isRefresh) {
        try {
            if (ticketItems != null && ticketItems.size() > 0) {
                ticket_main_layout.setVisibility(View.VISIBLE);
                schedule_main_view.setVisibility(View.VISIBLE);
                if (ticketView != null) {
                    if (isRefresh) {
                        selectTicketsText.setVisibility(View.GONE);
                        shareCountView.setVisibility(View.GONE);
                    } else {
                        selectTicketsText.setVisibility(View.VISIBLE);
                        shareCountView.setVisibility(View.VISIBLE);
                        if (eventAction.equalsIgnoreCase("buy tickets") ||
                                eventAction.equalsIgnoreCase("buy ticket") ||
                                eventAction.equalsIgnoreCase("buy now")) {
                            selectTicketsText.setText("Select Tickets");
                        } else if (eventAction.equalsIgnoreCase("register")) {
                            selectTicketsText.setText("Select Registration Type");
                        } else if (eventAction.equalsIgnoreCase("donation")) {
                            selectTicketsText.setText("Select Donation Type");
                        }
                    }
                    ticketHeaderLayout.setVisibility(View.VISIBLE);
                    couponTitle = (TextView) ticketView.findViewById(R.id.tv_hav_discount);

                    LinearLayout ticketListLayout = (LinearLayout) ticketView.findViewById(R.id.ticket_list_layout);
                    if (ticketListLayout.getChildCount() > 0) ticketListLayout.removeAllViews();
                    View itemView;
                    Map<Integer, Integer> map = new HashMap<>();
                    selectedIndexes.clear();
                    quantitySpinners.clear();
                    selectedTickets.clear();
                    donationSelections.clear();
                    if (ticketItems != null && ticketItems.size() > 0) {
                        for (int i = 0; i < ticketItems.size(); i++) {
                            itemView =
                                    ((LayoutInflater) context
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                            .inflate(R.layout.event_ticket_type_list_items, null);
                            itemView.setTag(i);
                            ticketListLayout.addView(itemView, i);
                            ticketListLayout.setLayoutTransition(new LayoutTransition());
                            TextView tvTypeName =
                                    (TextView) itemView.findViewById(R.id.tvTypeName);
                            TextView priceDesc =
                                    (TextView) itemView.findViewById(R.id.tv_event_desc);
                            TextView tvTypePrice =
                                    (TextView) itemView.findViewById(R.id.tvTypePrice);
                            TextView tvQty =
                                    (TextView) itemView.findViewById(R.id.tvQty);
                            TextView tvTypeRemaining =
                                    (TextView) itemView.findViewById(R.id.tvTypeRem);
                            TextView tvTypeDate =
                                    (TextView) itemView.findViewById(R.id.tvTypeTill);
                            Spinner spQuantity = (Spinner) itemView.findViewById(R.id.sp_quantity);
                            EditText etDonation = (EditText) itemView.findViewById(R.id.et_donation);
                            TextView tv_donation = (TextView) itemView.findViewById(R.id.tv_donation);
                            View view_donate = itemView.findViewById(R.id.view_donate);
                            // A "null" currency marks a donation ticket
                            if (ticketItems.get(i).getCurrency().equalsIgnoreCase("null")) {
                                tv_donation.setVisibility(View.VISIBLE);
                                view_donate.setVisibility(View.VISIBLE);
                                tvQty.setVisibility(View.VISIBLE);
                                tvTypePrice.setVisibility(View.GONE);
                                spQuantity.setVisibility(View.GONE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tvQty.setText(Html.fromHtml("Qty 1<br><br><b>" +
                                            ticketItems.get(i).getPrice() + "</b>", Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    tvQty.setText(Html.fromHtml("Qty 1<br><br><b>" +
                                            ticketItems.get(i).getPrice() + "</b>"));
                                }
                            } else {
                                tv_donation.setVisibility(View.GONE);
                                view_donate.setVisibility(View.GONE);
                                spQuantity.setVisibility(View.VISIBLE);
                                tvQty.setVisibility(View.INVISIBLE);
                                tvTypePrice.setVisibility(View.VISIBLE);
                                tvTypePrice.setText(AppUtils.priceSpannable(context,
                                        ticketItems.get(i).getPrice() + " " + ticketItems.get(i).getCurrency()));
                            }

                            if (!ticketItems.get(i).getAvailability().equalsIgnoreCase("avilable")) {
                                tvQty.setVisibility(View.VISIBLE);
                                if (ticketItems.get(i).getAvailability()
                                        .equalsIgnoreCase("Ticket Booking Closed")) {
                                    tvQty.setText(AppUtils.errorText(context, "Closed"));
                                } else {
                                    tvQty.setText(AppUtils.errorText(context, ticketItems.get(i).getAvailability()));
                                }
                                tv_donation.setVisibility(View.GONE);
                                view_donate.setVisibility(View.GONE);
                                spQuantity.setVisibility(View.GONE);
                            }
                            tvTypeDate.setText(tillTitle + "  ");
                            if (ticketItems.get(i).getTillDate() != null &&
                                    ticketItems.get(i).getTillDate().length() > 0 &&
                                    tv_donation.getVisibility() == View.GONE) {
                                tvTypeDate.append(ticketItems.get(i).getTillDate());
                                tvTypeDate.setVisibility(View.VISIBLE);
                            } else {
                                tvTypeDate.setVisibility(View.GONE);
                            }

                            if (ticketItems.get(i).getDescription() != null &&
                                    ticketItems.get(i).getDescription().length() > 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    priceDesc.setText(Html.fromHtml(
                                            ticketItems.get(i).getDescription(), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    priceDesc.setText(Html.fromHtml(ticketItems.get(i).getDescription()));
                                }
                                priceDesc.setVisibility(View.VISIBLE);
                            } else {
                                priceDesc.setVisibility(View.GONE);
                            }

                            tvTypeName.setText(ticketItems.get(i).getTypeName());
                            tvTypeRemaining.setText("Remaining  ");
                            tvTypeRemaining.append(ticketItems.get(i).getRemaining() + "");
                            if(eventList.get(0).getShowRemaining() != null &&
                                    eventList.get(0).getShowRemaining().length() > 0 &&
                                    eventList.get(0).getShowRemaining().equalsIgnoreCase("1")) {
                                tvTypeRemaining.setVisibility(View.VISIBLE);
                            } else {
                                tvTypeRemaining.setVisibility(View.GONE);
                            }

                            ArrayList<String> spinnerArray = new ArrayList<>();
                            for (int j = 0; j <= ticketItems.get(i).getMaxQuantity(); j++) {
                                spinnerArray.add(String.valueOf(j));
                            }
                            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                                    context,
                                    android.R.layout.simple_spinner_dropdown_item,
                                    spinnerArray
                            );
                            spQuantity.setAdapter(spinnerAdapter);
                            spQuantity.setTag(i);
                            quantitySpinners.add(spQuantity);
                            if (map.containsKey(i)) {
                                spQuantity.setSelection(map.get(i), false);
                                spQuantity.setEnabled(true);
                            }
                            spQuantity.setOnTouchListener(new CurrencyTouchListener3(this, ticketItems, spQuantity));
                            spQuantity.setOnItemSelectedListener(
                                    new SpinnerItemSelectedListener(this, map, ticketItems, spQuantity)
                            );

                            tv_donation.setTag(i);
                            tv_donation.setOnClickListener(new CurrencyClickListener(this, ticketItems, tv_donation));
                        }

                        bookButton.setText(eventAction);
                        totalAmountView.setText("0");
                        totalText.setText("0");
                        showDetailsText.setText("Show Details");
                        showDetailsText.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.show_details, 0, 0, 0);
                        showDetailsText.setVisibility(View.GONE);
                        hideDetailViews();
                        couponCodeLayout.setVisibility(View.GONE);
                        if (isAllow.equalsIgnoreCase("Yes")) {
                            couponTitle.setVisibility(View.VISIBLE);
                        } else {
                            couponTitle.setVisibility(View.GONE);
                        }
                        couponTitle.setOnClickListener(new EditToggleListener(this));
                        if(!eventList.get(0).getBookable().equalsIgnoreCase("no")) {
                            bookButton.setVisibility(View.GONE);
                            nested_scrollview.setPadding(0, 0, 0, bottomLayoutPadding);
                            updateTicketHeader(false, eventAction);
                        } else {
                            bookButton.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                            nested_scrollview.setPadding(0, 0, 0, bottomPaddingNoBar);
                        }
                    }
                }
            }
            updateBottomSheet(null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String formatYear = year + "-" +
                (monthOfYear + 1) + "-" + dayOfMonth;
        try {
            SimpleDateFormat sdf =
                    new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            selectedDate2 = sdf
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            .parse(formatYear));
            selectCategory(selectedDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //Calculate Amount...........................
    private void requestAmount(ArrayList<FilterItem> selectedTickets,
                               ArrayList<KeyValueHolder> donationSelections, boolean isBooking) {
        try {
            ApiClient apiClient = new ApiClient(this, context, mainLayout);
            requestType = RequestType.CAL_AMOUNT;
            Map<String, String> map = new HashMap<>();
            map.put("eventId", eventList.get(0).getEventId());
            map.put("eventdate", selectedDate2);
            map.put("eventshowid", queryText);
            if (eventList.get(0).getEventType().equalsIgnoreCase("multipledates"))
                map.put("eventcreatetype", "1");
            else if (eventList.get(0).getEventType().equalsIgnoreCase("multiplace"))
                map.put("eventcreatetype", "2");
            else map.put("eventcreatetype", "");
            map.put("bookfrom", "2");
            if (isBooking) {
                map.put("book", "1");
            } else map.put("book", "");
            if (!couponEditText.getText().toString().isEmpty()) {
                map.put("coupencode", couponEditText.getText().toString());
            } else map.put("coupencode", "");
            if (selectedTickets.size() > 0) {
                for (int i = 0; i < selectedTickets.size(); i++) {
                    map.put("ticketArray[" + selectedTickets.get(i).getTicketId() + "]",
                            selectedTickets.get(i).getQuantity());
                }
            }
            if (donationSelections.size() > 0) {
                for (int i = 0; i < donationSelections.size(); i++) {
                    map.put("donateTicketArray[" + donationSelections.get(i).getKey() + "]",
                            donationSelections.get(i).getValue());
                }
            }
            Log.e("map", map.toString());
            if (AppUtils.checkInternetConnection(context, true, mainLayout)) {
                if(couponApplied) {
                    if(!couponEditText.getText().toString().isEmpty()) {
                        applyCouponButton.setVisibility(View.INVISIBLE);
                        couponProgress.setVisibility(View.VISIBLE);
                        amountPayableLabel.setText("Calculating...");
                    } else couponProgress.setVisibility(View.GONE);
                }
                if(isBooking || couponApplied)
                    apiClient.postStringRequest("https://www.tickets.example/api/event/calculateAmount", map, false);
                else {
                    apiClient.postStringRequest("https://www.tickets.example/api/event/calculateAmount", map, true);
                    amountPayableLabel.setText("Calculating...");
                }
            } else {
                if(couponProgress.getVisibility() == View.VISIBLE) {
                    applyCouponButton.setVisibility(View.VISIBLE);
                    couponProgress.setVisibility(View.GONE);
                    applyCouponButton.setText("Apply");
                    applyCouponButton.setEnabled(true);
                    applyCouponButton.setBackgroundResource(R.drawable.button_couponcode_bg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void displayOverview(ArrayList<EventTab> eventTabs) {
        tv_overview_name.setText(eventTabs.get(0).getTitle().trim());
        overview_webView.getSettings().setJavaScriptEnabled(true);
        overview_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        overview_webView.getSettings().setAllowFileAccess(false);
        overview_webView.getSettings().setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            overview_webView.getSettings().setAllowFileAccessFromFileURLs(false);
            overview_webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        overview_webView.loadDataWithBaseURL("file:///android_asset/styles.css",
                wrapHtml(eventTabs.get(0).getContent()), "text/html", "UTF-8", null);
        overview_webView.setWebViewClient(new EventDetailsWebClient(this));
        tv_click_overview.setOnClickListener(new EventTabsClickListener(this, eventTabs));
    }
}
