package com.renvidex.home;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.model.DonateTicket;
import com.renvidex.model.Event;
import com.renvidex.model.EventInfo;
import com.renvidex.model.FilterItem;
import com.renvidex.model.Item;
import com.renvidex.model.Itinerary;
import com.renvidex.model.KeyValueHolder;
import com.renvidex.model.MediaItem2;
import com.renvidex.model.Plan;
import com.renvidex.model.Selection;
import com.renvidex.model.ShowItem;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SquareImageView;
import com.google.android.material.appbar.AppBarLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EventDetailsFrag extends Fragment implements View.OnClickListener,
        com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3,
        SwipeRefreshLayout.b_2, JsonCallback, AppBarLayout.c_2,
        com.google.android.gms.maps.e_2, com.wdullaer.materialdatetimepicker.date.d_2.b_2, TextWatcher, TextView.OnEditorActionListener,
        com.google.android.gms.maps.c_2.a_2, ItemSelectionListener, View.OnFocusChangeListener {


    boolean mShouldRefresh = false;

    private ArrayList<Event> eventsList = new ArrayList<>();
    private ArrayList<ShowItem> showList = new ArrayList<>();
    private ArrayList<String> dateList = new ArrayList<>();

    LinearLayoutManager layoutManager;

    enum RequestType {
        EVENT_DETAILS,
        EVENTS_LISTING,
        EVENT_VIEW_COUNTER,
        CAL_AMOUNT,
        GET_SHOWS_LIST,
        EVENT_TICKET_TYPE,
        GOOGLE_SHARE_COUNT,
        FACEBOOK_SHARE_COUNT,
        PINTEREST_SHARE_COUNT,
        LINKEDIN_SHARE_COUNT
    }

    private TextView selectTicketsText;

    AppBarLayout appBarLayout;
    Context context;


    private LinearLayout discountLayout;

    TextView tv_txt_select_date;
    LinearLayout sub_main_layout, ticket_main_layout, hsvsublayout;
    View schedule_main_view;
    CoordinatorLayout mainLayout;

    SquareImageView event_img_blur;

    ArrayList<Spinner> quantitySpinners = new ArrayList<>();

    private View ticketView, ticketPlaceholderView;
    private LinearLayout ticketHeaderLayout;

    private ArrayList<FilterItem> selectedTickets = new ArrayList<>();
    int selectedPosition = 0;
    private ArrayList<KeyValueHolder> donationSelections = new ArrayList<>();

    private ArrayList<Itinerary> chargeList = new ArrayList<>();

    private ArrayList<DonateTicket> donateTicketList = new ArrayList<>();
    ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();


    public void populateHorizontalImages(final ArrayList<MediaItem2> mediaItemList) {
        try {
            if (hsvsublayout.getChildCount() > 0) {
                hsvsublayout.removeAllViews();
            }
            // This sorts the caller's list in place. Each view tag is the index after sorting, and
            // the click listener receives the same sorted list, so the tags match its positions.
            Collections.sort(mediaItemList, new TitleComparator(this));

            for (int i = 0; i < mediaItemList.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View sublayout = inflater.inflate(R.layout.horizontal_sv_sublayout, null);
                ImageView place_img = (ImageView) sublayout.findViewById(R.id.place_image);
                sublayout.setTag(i);
                hsvsublayout.addView(sublayout);


                try {
                    d.d.a.J imageRequest = d.d.a.C.a(context).a(mediaItemList.get(i).getImageUrl());
                    imageRequest.a(300, 200);
                    imageRequest.e();
                    imageRequest.a();
                    imageRequest.a(d.d.a.C.e_2.LOW);
                    imageRequest.b(AppUtils.randomDefaultBackground());
                    imageRequest.a(R.drawable.event_default_bg);
                    imageRequest.a(place_img, new ImagePaletteCallback(this, place_img));
                } catch (Exception e) {
                    e.printStackTrace();

                    d.d.a.J imageRequest = d.d.a.C.a(context).a(mediaItemList.get(i).getImageUrl());
                    imageRequest.b(AppUtils.randomDefaultBackground());
                    imageRequest.a(R.drawable.event_default_bg);
                    imageRequest.a(300, 200);
                    imageRequest.a();
                    imageRequest.a(place_img);

                }

                sublayout.setOnClickListener(new EventPhotoClickListener(this, place_img, mediaItemList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void scrollAppBar(int dy) {
        try {
            // A null appBarLayout is caught below. Layout params that are not
            // CoordinatorLayout.LayoutParams are not caught.
            AppBarLayout.Behavior behaviour = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout
                    .getLayoutParams()).getBehavior();

            if (behaviour != null) {
                // Feeds dy to the behaviour as a touch pre-scroll, which moves the app bar without
                // a real gesture. The consumed offsets are discarded.
                behaviour.onNestedPreScroll(mainLayout, appBarLayout, null, 0, dy, new int[]{0, 0}, ViewCompat.TYPE_TOUCH);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method used for scheduling
     **/
    private void populateSchedule(final ArrayList<Plan> planList) {
        try {
            if (sub_main_layout.getChildCount() > 0) {
                sub_main_layout.removeAllViews();
            }

            // One list is shared by every plan and group, and every slot listener holds it. Once
            // this method finishes, each listener sees all the slots that parsed.
            final ArrayList<Selection> selectionList = new ArrayList<>();

            for (int a = 0; a < planList.size(); a++) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View sublayout = inflater.inflate(R.layout.schedule_layout, null);
                TextView city = (TextView) sublayout.findViewById(R.id.tv_city_name);
                View scheduleView = (View) sublayout.findViewById(R.id.schedule_view);
                city.setText(planList.get(a).getTitle());
                // Only the first plan hides its schedule_view.
                if (a == 0) {
                    scheduleView.setVisibility(View.GONE);
                }
                LinearLayout main_layout = (LinearLayout) sublayout.findViewById(R.id.sub_layout);
                sub_main_layout.addView(sublayout);
                if (main_layout.getChildCount() > 0) {
                    main_layout.removeAllViews();
                }
                for (int i = 0; i < planList.get(a).getGroups().size(); i++) {
                    LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child_layout = inflater1.inflate(R.layout.schedule_city_layout, null);
                    TextView tv_schedule_venue = (TextView) child_layout.findViewById(R.id.tv_schedule_venue);
                    TextView schedule_name = (TextView) child_layout.findViewById(R.id.tv_schedule_name);
                    LinearLayout schedule_name_layout = (LinearLayout) child_layout.findViewById(R.id.schedule_name_layout);
                    HorizontalScrollView hz_schedule_name = (HorizontalScrollView) child_layout.findViewById(R.id.hz_schedule_name);
                    main_layout.addView(child_layout);
                    final String name = planList.get(a).getGroups().get(i).getName();
                    String type = planList.get(a).getGroups().get(i).getImage();
                    String category = planList.get(a).getGroups().get(i).getDescription();
                    String time = planList.get(a).getGroups().get(i).getTime();
                    String artist = planList.get(a).getGroups().get(i).getType();
                    String country = planList.get(a).getGroups().get(i).getCode();
                    final ArrayList<Item> itemsList = planList.get(a).getGroups().get(i).getItems();
                    schedule_name.setText(name);
                    schedule_name.setTag(i);
                    schedule_name.setSelected(true);
                    StringBuilder textBuilder = new StringBuilder();
                    if (type != null && type.length() > 0) {
                        textBuilder.append(type + ", ");
                    }
                    if (category != null && category.length() > 0) {
                        textBuilder.append(category + ", ");
                    }
                    if (time != null && time.length() > 0) {
                        textBuilder.append(time + ", ");
                    }
                    if (artist != null && artist.length() > 0) {
                        textBuilder.append(artist + ", ");
                    }
                    if (country != null && country.length() > 0) {
                        textBuilder.append(country + ", ");
                    }
                    if (textBuilder.length() > 0) {
                        // Each non-empty part was added with a trailing ", ", so the last two
                        // characters are cut. For example, "Music, 7 PM, " becomes "Music, 7 PM".
                        tv_schedule_venue.setText(textBuilder.substring(0, textBuilder.length() - 2).trim());
                    }
                    if (schedule_name_layout.getChildCount() > 0) {
                        schedule_name_layout.removeAllViews();
                    }
                    for (int j = 0; j < itemsList.size(); j++) {
                        LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View schedule_child_layout = inflater2.inflate(R.layout.schedule_slot_layout, null);
                        final RadioButton rbt_slot = (RadioButton) schedule_child_layout.findViewById(R.id.rbt_slot);
                        rbt_slot.setTag(j);
                        // The slot title must be an integer string because it becomes the button
                        // id. Otherwise the NumberFormatException reaches the outer catch and the
                        // rest of the schedule is never built.
                        rbt_slot.setId(Integer.parseInt(itemsList.get(j).getTitle()));
                        schedule_name_layout.addView(schedule_child_layout);

                        String start_date = null, end_date = null;
                        String start_time = null, end_time = null;

                        try {

                            SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy");
                            start_date = format1.format(new SimpleDateFormat("yyyy-MM-dd").parse((String) itemsList.get(j).getUrl()));


                            end_date = format1.format(new SimpleDateFormat("yyyy-MM-dd").parse(itemsList.get(j).getNote()));

                            SimpleDateFormat format2 = new SimpleDateFormat("hh:mm a");
                            // Url and note must both begin with "yyyy-MM-dd HH:mm". The date-only
                            // parses above read just the leading date and ignore the time. If any
                            // parse fails, that slot is left without text and is not added to
                            // selectionList, but it still gets its listener below.
                            start_time = format2.format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(itemsList.get(j).getUrl()));
                            end_time = format2.format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(itemsList.get(j).getNote()));
                            // The fromHtml overload with flags exists only from API 24 (N), so
                            // older devices use the deprecated single-argument form.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                rbt_slot.setText(Html.fromHtml(start_date + " - " + end_date + "<br>"));
                                rbt_slot.append(AppUtils.editTextSpannable(context, start_time + " - " + end_time));
                            } else {
                                rbt_slot.setText(Html.fromHtml(start_date + " - " + end_date + "<br>", Html.FROM_HTML_MODE_LEGACY));
                                rbt_slot.append(AppUtils.editTextSpannable(context, start_time + " - " + end_time));
                            }
                            Selection selection = new Selection();
                            selection.setRadioButton(rbt_slot);
                            selection.setKey(itemsList.get(j).getTitle());
                            selection.setValue(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd")
                                    .parse((String) itemsList.get(j).getUrl())));
                            selection.setHint(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd")
                                    .parse((String) itemsList.get(j).getNote())));

                            selectionList.add(selection);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        rbt_slot.setOnCheckedChangeListener(new CurrencyCheckListener(this, schedule_child_layout, hz_schedule_name, selectionList));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void scheduleTicketButtonUpdate(final boolean key, final String value) {

        Handler handler = new Handler();

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. The update runs 500 ms later.
        handler.postDelayed(new TicketButtonUpdater(this, key, value), 500);// 500 milliseconds

    }

    private void applyPaletteColor(b.p.a.e_2 palette, ImageView image) {
        try {
            // Skips colouring when the fragment has no context.
            if (null != context) {
                int defaultColor = ContextCompat.getColor(context, R.color.colorPrimary);
                if (null != image) {
                    image.setBackgroundColor(palette.b(defaultColor));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void loadBlurImage(ImageView imageView, String url) {
        try {
            // Images taller than 600 px skip the blur and collapse the app bar by the excess. For
            // example, a height of 900 scrolls it by 300.
            if (imageView.getHeight() > 600) {
                event_img_blur.setVisibility(View.GONE);
                scrollAppBar(imageView.getHeight() - 600);
            } else {
                event_img_blur.setVisibility(View.VISIBLE);
                d.d.a.J imageRequest = d.d.a.C.a(context).a(url);
                imageRequest.a(ImageUtils.loaderFor(context));
                imageRequest.a(event_img_blur, new BackgroundColorImageCallback(this, imageView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Method used to setup the tickets list for booking
     * */

    private void setupTicketList(final EventInfo eventsInfo) {


        ticketHeaderLayout.setVisibility(View.VISIBLE);
        selectTicketsText.setVisibility(View.GONE);

        ticketPlaceholderView.setVisibility(View.GONE);

        // Button texts other than these leave the label unchanged.
        if (eventsInfo.getButtonText().equalsIgnoreCase("buy tickets") || eventsInfo.getButtonText().equalsIgnoreCase("buy ticket") || eventsInfo.getButtonText().equalsIgnoreCase("buy now")) {
            tv_txt_select_date.setText("Select Tickets");
        } else if (eventsInfo.getButtonText().equalsIgnoreCase("register")) {
            tv_txt_select_date.setText("Select Registration Type");
        } else if (eventsInfo.getButtonText().equalsIgnoreCase("donation")) {
            tv_txt_select_date.setText("Select Donation Type");
        }

        LinearLayout ticketLayout = (LinearLayout) ticketView.findViewById(R.id.ticket_list_layout);
        if (ticketLayout.getChildCount() > 0) {
            ticketLayout.removeAllViews();
        }
        // This starts empty on every rebuild. It is filled only through the select listeners
        // created below.
        Map<Integer, Integer> indexMap = new HashMap<>();
        // Selection state is rebuilt together with the rows, so that spinner positions and
        // selections never refer to a previous ticket list. quantitySpinners ends up in the same
        // order as getTickets().
        selectedIndexes.clear();
        quantitySpinners.clear();
        selectedTickets.clear();
        donationSelections.clear();

        if (eventsInfo.getTickets() != null && eventsInfo.getTickets().size() > 0) {
            for (int i = 0; i < eventsInfo.getTickets().size(); i++) {
                LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child_layout = inflater1.inflate(R.layout.event_ticket_type_list_items, null);
                child_layout.setTag(i);
                ticketLayout.addView(child_layout);
                TextView tvTypeName = (TextView) child_layout.findViewById(R.id.tvTypeName);
                TextView tvTypeDesc = (TextView) child_layout.findViewById(R.id.tv_event_desc);
                TextView tvTypePrice = (TextView) child_layout.findViewById(R.id.tvTypePrice);
                TextView tvQty = (TextView) child_layout.findViewById(R.id.tvQty);
                TextView tvTypeRem = (TextView) child_layout.findViewById(R.id.tvTypeRem);
                TextView tvTypeTill = (TextView) child_layout.findViewById(R.id.tvTypeTill);
                Spinner qtySpinner = (Spinner) child_layout.findViewById(R.id.sp_quantity);

                EditText etDonation = (EditText) child_layout.findViewById(R.id.et_donation);
                TextView tv_donation = (TextView) child_layout.findViewById(R.id.tv_donation);
                View donateView = (View) child_layout.findViewById(R.id.view_donate);


                // The literal string "null" as the currency marks a donation row. Such a row shows
                // a fixed quantity of 1 and the price instead of a quantity spinner.
                if (eventsInfo.getTickets().get(i).getCurrency().equalsIgnoreCase("null")) {
                    tv_donation.setVisibility(View.VISIBLE);
                    donateView.setVisibility(View.VISIBLE);
                    tvQty.setVisibility(View.VISIBLE);
                    tvTypePrice.setVisibility(View.GONE);
                    qtySpinner.setVisibility(View.GONE);

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        tvQty.setText(Html.fromHtml("Qty 1<br><br><b>" + eventsInfo.getTickets().get(i).getPrice() + "</b>"));

                    } else
                        tvQty.setText(Html.fromHtml("Qty 1<br><br><b>" + eventsInfo.getTickets().get(i).getPrice() + "</b>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_donation.setVisibility(View.GONE);
                    donateView.setVisibility(View.GONE);

                    qtySpinner.setVisibility(View.VISIBLE);
                    tvQty.setVisibility(View.INVISIBLE);
                    tvTypePrice.setVisibility(View.VISIBLE);
                    tvTypePrice.setText(AppUtils.priceSpannable(context, (eventsInfo.getTickets().get(i).getPrice() + " " + eventsInfo.getTickets().get(i).getCurrency())));
                }

                // Status is checked after the currency branch so that it overrides it: any status
                // other than "avilable" hides every input and shows the status as an error.
                if (!eventsInfo.getTickets().get(i).getStatus().equalsIgnoreCase("avilable")) {
                    tvQty.setVisibility(View.VISIBLE);
                    // Only this exact status, ignoring case, is shortened to "Closed". Any other
                    // status is shown as it is.
                    if (eventsInfo.getTickets().get(i).getStatus().toString().equalsIgnoreCase("Ticket Booking Closed")) {
                        tvQty.setText(AppUtils.errorText(context, "Closed"));
                    } else
                        tvQty.setText(AppUtils.errorText(context, eventsInfo.getTickets().get(i).getStatus().toString()));

                    tv_donation.setVisibility(View.GONE);
                    donateView.setVisibility(View.GONE);
                    qtySpinner.setVisibility(View.GONE);

                }

                tvTypeTill.setText(eventsInfo.getTicketLabel() + " : ");
                // This depends on tv_donation's visibility as set above, so it must stay after
                // both status blocks. Donation rows never show the valid-till line.
                if (eventsInfo.getTickets().get(i).getValidTill() != null && eventsInfo.getTickets().get(i).getValidTill().length() > 0 && tv_donation.getVisibility() == View.GONE) {
                    tvTypeTill.append(eventsInfo.getTickets().get(i).getValidTill());
                    tvTypeTill.setVisibility(View.VISIBLE);
                } else {
                    tvTypeTill.setVisibility(View.GONE);
                }
                if (eventsInfo.getTickets().get(i).getDescription() != null && eventsInfo.getTickets().get(i).getDescription().toString().length() > 0) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        tvTypeDesc.setText(Html.fromHtml(eventsInfo.getTickets().get(i).getDescription()));
                    } else
                        tvTypeDesc.setText(Html.fromHtml(eventsInfo.getTickets().get(i).getDescription(), Html.FROM_HTML_MODE_LEGACY));
                    tvTypeDesc.setVisibility(View.VISIBLE);
                } else {
                    tvTypeDesc.setVisibility(View.GONE);
                }
                tvTypeName.setText(eventsInfo.getTickets().get(i).getName());

                tvTypeRem.setText("Remaining  ");
                tvTypeRem.append("" + eventsInfo.getTickets().get(i).getRemaining());


                // Remaining counts are shown only when showRemaining is exactly "1".
                if (eventsInfo.getShowRemaining() != null && eventsInfo.getShowRemaining().length() > 0 && eventsInfo.getShowRemaining().equalsIgnoreCase("1")) {
                    tvTypeRem.setVisibility(View.VISIBLE);
                } else {
                    tvTypeRem.setVisibility(View.GONE);
                }

                ArrayList<String> qtyList = new ArrayList<>();
                // Entries run from 0 to maxQuantity inclusive, so the spinner position equals the
                // quantity. For example, a maximum of 4 gives "0" through "4", which is five
                // entries.
                for (int j = 0; j <= eventsInfo.getTickets().get(i).getMaxQuantity(); j++) {
                    qtyList.add(String.valueOf(j));
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, qtyList);

                qtySpinner.setAdapter(adapter);
                qtySpinner.setTag(i);
                quantitySpinners.add(qtySpinner);

                if (indexMap.containsKey(i)) {
                    qtySpinner.setSelection(indexMap.get(i), false);
                    qtySpinner.setEnabled(true);
                }
                // Each spinner's tag is its ticket index, and the listeners use it to map a
                // selection back to the ticket.
                qtySpinner.setOnTouchListener(new CurrencySpinnerTouchListener(this, eventsInfo, qtySpinner));
                qtySpinner.setOnItemSelectedListener(new CurrencySelectListener(this, indexMap, eventsInfo, qtySpinner));

                tv_donation.setTag(i);
                tv_donation.setOnClickListener(new TicketItemClick(this, eventsInfo, tv_donation));
            }
        } else {
            // With no tickets, both the ticket and schedule sections are hidden.
            ticket_main_layout.setVisibility(View.GONE);
            schedule_main_view.setVisibility(View.GONE);
        }

    }

    /**
     * Methos used to select/deselect the filters.
     **/
    private void updateSelectedFilters(final String key, final String value) {
        boolean isTicketContains = false;
        if (selectedTickets.size() > 0) {
            // Walks backwards so that removing an entry does not shift the indexes still to be
            // visited. A value of "0" drops every entry whose key matches, ignoring case.
            for (int i = selectedTickets.size() - 1; i >= 0; i--) {
                if (selectedTickets.get(i).getKey().equalsIgnoreCase(key) && value.equalsIgnoreCase("0")) {
                    isTicketContains = true;
                    selectedTickets.remove(i);
                }
            }
        }

        // Any non-zero value is appended as a new entry. Entries already held under the same key
        // are kept.
        if (!isTicketContains && !value.equalsIgnoreCase("0")) {
            FilterItem item = new FilterItem();
            item.setKey(key);
            item.setValue(value);
            selectedTickets.add(item);
        }
        // The amount is also requested after the last ticket is removed, so the total is
        // recalculated with an empty selection.
        if (selectedTickets.size() > 0 || isTicketContains) {
            requestAmount(selectedTickets, donationSelections, false);
        }
    }

    private void updateDonationSelection(final String key, final String value, final TextView textView) {
        textView.setText(value.trim());
        boolean isDonationContains = false;
        if (donationSelections.size() > 0) {
            for (int i = donationSelections.size() - 1; i >= 0; i--) {
                // Only an exactly empty value removes entries for the key, which is matched
                // ignoring case. The stored value is not trimmed, although the shown text is.
                if (donationSelections.get(i).getKey().equalsIgnoreCase(key) && value.isEmpty()) {
                    isDonationContains = true;
                    donationSelections.remove(i);
                }
            }
        }

        if (!isDonationContains) {
            KeyValueHolder entity = new KeyValueHolder();
            entity.setKey(key);
            entity.setValue(value);
            donationSelections.add(entity);
        }
        // Unlike ticket changes, every donation edit requests the amount, even when both lists are
        // empty.
        requestAmount(selectedTickets, donationSelections, false);
    }




}
