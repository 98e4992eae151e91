/*
 * Drives a flight search form: a one-way or round-trip choice, origin and destination picked in
 * FlightOriginCity screens, dates from DatePickerDialog, and traveller counts and cabin class from
 * dialogs. A search button validates the form and launches FlightListScreen. ButterKnife fills the
 * view fields in onCreateView, and setupViews then registers this fragment on the radio group and
 * on each clickable row. onDestroyView clears the fields again, so they are usable only between
 * those two calls. Most form state lives in the TextViews themselves, with "__ __" marking an
 * unset return date, plus the traveller-count and class fields; the separate listener classes each
 * receive this fragment.
 */
package com.renvidex.flights;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.utils.DateUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as its own listener for clicks, radio-group changes and date picks; onClick tells sources
 * apart by view id, onDateSet by dialog tag.
 */
public class FlightScreenFrag extends Fragment implements View.OnClickListener , RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {


    /**
     * Set in onAttach and used for resources, colors and building dialogs.
     */
    private Context context;
    /**
     * Left package-private rather than private so the FlightScreenFrag_ViewBinding in the same
     * package can assign them; they are null before onCreateView and after onDestroyView.
     */
    RadioGroup mRadioGroup;
    RadioButton mRadioButtonOneWay;
    RadioButton mRadioButtonRoundWay;
    TextView tvFromCode;
    TextView tvFromLoc;
    View departureDateView;
    RelativeLayout returnDateLayout;
    RelativeLayout departureDateLayout;
    RelativeLayout fromLayout;
    RelativeLayout toLayout;
    RelativeLayout travellerLayout;
    RelativeLayout classLayout;
    ImageView imgSwap;
    TextView tvToCode;
    TextView tvToLoc;
    TextView tvDeptDate;
    TextView tvReturnDate;
    TextView tvTravellers;
    TextView tvClass;
    TextView tvDateErr;
    TextView tvDestErr;
    Button btnSearchFlight;
    Unbinder binding;

    /**
     * Replaced with the flight_category_array resource in setupViews; the empty array covers only
     * the time before that.
     */
    String[] categories = new String[]{};
    /**
     * Picked dates in yyyy-MM-dd form, written by onDateSet; validation and search read the
     * TextViews instead.
     */
    private String departureDate, returnDate;
    /**
     * Defaults are one adult and no children or infants; classIndex is a zero-based position in
     * flight_category_array, so 1 preselects the second entry in the class dialog and is sent as
     * class 2.
     */
    int adultCount = 1, childCount = 0, infantCount = 0, classIndex = 1;

    public FlightScreenFrag() {
        // Required empty public constructor
    }

    /**
     * Stores the context before any view exists, because setupViews and the dialogs need it, and
     * asks for options-menu callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_flight_screen_frag, container, false);
        // Fills the view fields through FlightScreenFrag_ViewBinding; the returned Unbinder is
        // kept so onDestroyView can null them again.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding has filled the fields, which setupViews dereferences directly.
        setupViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; a second unbind without a new bind throws
        // IllegalStateException.
        binding.unbind();
    }

    /**
     * Puts the form into its one-way starting state: today's date as departure, the return row and
     * departureDateView hidden, and this fragment registered as listener.
     */
    private void setupViews(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.home_tool_bar);
        ((MainActivity) getActivity()).setupToolbar(toolbar, "Attractions", true);
        ((MainActivity) getActivity()).setHomePending(true);
        // Checking one-way before the listener is registered means onCheckedChanged does not run
        // for this initial state.
        mRadioButtonOneWay.setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(this);
        tvDeptDate.setText(DateUtil.getCurrentDate());
        returnDateLayout.setVisibility(View.GONE);
        departureDateView.setVisibility(View.GONE);
        imgSwap.setOnClickListener(this);
        fromLayout.setOnClickListener(this);
        toLayout.setOnClickListener(this);
        departureDateLayout.setOnClickListener(this);
        returnDateLayout.setOnClickListener(this);
        travellerLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        btnSearchFlight.setOnClickListener(this);

        categories = context.getResources().getStringArray(R.array.flight_category_array);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Branches on the button's visible label, so the case strings must match the layout text
        // exactly; any other label changes nothing.
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        String checkedString = rb.getText().toString();
        switch (checkedString) {
            // Resets the return date to the placeholder and hides the return row; since the row
            // was just hidden, the inner visibility test always passes, and a shown date error is
            // cleared whenever a departure date is present.
            case "One Way": {
                tvReturnDate.setText("__ __");
                departureDateView.setVisibility(View.GONE);
                returnDateLayout.setVisibility(View.GONE);
                if (isNotEmpty(tvDeptDate.getText().toString())) {
                    if (returnDateLayout.getVisibility() == View.GONE) {
                        if (tvDateErr.getVisibility() == View.VISIBLE)
                            tvDateErr.setVisibility(View.GONE);
                    }
                }
                break;
            }
            // Also resets the return date, so a return date picked earlier is cleared when the
            // trip type changes.
            case "Round Trip": {
                tvReturnDate.setText("__ __");
                departureDateView.setVisibility(View.VISIBLE);
                returnDateLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * True for null or zero-length text; whitespace counts as content.
     */
    private boolean isNotEmpty(String content) {
        return !TextUtils.isEmpty(content);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id; the ids must match the rows registered in setupViews, and an
        // unmatched id is ignored.
        switch (v.getId()) {
            case R.id.img_swap: {
                animateSwap();
                break;
            }
            case R.id.from_layout: {
                // The activity, not this fragment, starts the picker; onActivityResult tells
                // origin and destination apart by request codes 1 and 2.
                Intent intent = new Intent(getActivity(), FlightOriginCity.class);
                intent.putExtra("for", "origin");
                getActivity().startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
            }
            case R.id.to_layout: {
                Intent intent = new Intent(getActivity(), FlightOriginCity.class);
                intent.putExtra("for", "destination");
                getActivity().startActivityForResult(intent, 2);
                getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
            }


            case R.id.departure_date_layout: {
                showDepartureDatePicker();
                break;
            }
            case R.id.return_date_layout: {
                showReturnDatePicker();
                break;
            }

            case R.id.traveller_layout: {
                showTravellersDialog();
                break;
            }
            case R.id.class_layout: {
                showCategoryDialog();
                break;
            }
            case R.id.btn_search_flights: {
                validateAndSearch();
                break;
            }
        }
    }

    /**
     * Rotates the swap icon while the origin and destination labels slide toward each other's
     * sides; the listener on the rotation is built with this fragment and receives the rotation's
     * callbacks.
     */
    public void animateSwap() {
        Animation animRotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        Animation translateLeftToRight = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_left_to_right);
        Animation translateRightToLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_right_to_left);
        imgSwap.startAnimation(animRotate);
        tvFromCode.startAnimation(translateLeftToRight);
        tvFromLoc.startAnimation(translateLeftToRight);
        tvToCode.startAnimation(translateRightToLeft);
        tvToLoc.startAnimation(translateRightToLeft);
        animRotate.setAnimationListener(new SwapLocationAnimationListener(this));
    }

    /**
     * Opens at the shown departure date when DateUtil.toCalendar can read it, otherwise at today,
     * and blocks days before today. The dialog tag is what onDateSet switches on.
     */
    private void showDepartureDatePicker() {
        try {
            Calendar now = Calendar.getInstance();
            if (!tvDeptDate.getText().toString().isEmpty()) {
                if (DateUtil.toCalendar(tvDeptDate.getText().toString().trim()) != null) {
                    now = DateUtil.toCalendar(tvDeptDate.getText().toString().trim());
                }
            }
            if (now != null) {
                DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH));
                dpd.setVersion(DatePickerDialog.Version.VERSION_1);
                dpd.setAccentColor(ContextCompat.getColor(context, R.color.price_color));
                dpd.setMinDate(DateUtil.toCalendar(DateUtil.getCurrentDate()));
                dpd.show(getActivity().getSupportFragmentManager(), "DepartureDatePickerDialog");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens at the departure date and uses it as the minimum, so a return cannot be picked before
     * departure; with no readable departure date, today is both start and minimum.
     */
    private void showReturnDatePicker() {
        try {
            Calendar now = Calendar.getInstance();
            if (!tvDeptDate.getText().toString().isEmpty()) {
                if (DateUtil.toCalendar(tvDeptDate.getText().toString().trim()) != null) {
                    now = DateUtil.toCalendar(tvDeptDate.getText().toString().trim());
                }
            }
            if (now != null) {
                DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH));
                dpd.setVersion(DatePickerDialog.Version.VERSION_1);
                dpd.setAccentColor(ContextCompat.getColor(context, R.color.price_color));
                dpd.setMinDate(now);
                dpd.show(getActivity().getSupportFragmentManager(), "ReturnDatePickerDialog");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog from travellers_dialog_layout, stretched to full width, and passes it to
     * setupTravellersDialog, which fills and shows it.
     */
    private void showTravellersDialog() {
        try {

            View travellerDialogLayout
                    = getLayoutInflater().inflate(R.layout.travellers_dialog_layout, null);
            final Dialog travellerDialog = new Dialog(context);
            travellerDialog.setContentView(travellerDialogLayout);
            travellerDialog.setCancelable(true);
            if (travellerDialog.getWindow() != null)
                travellerDialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            setupTravellersDialog(travellerDialog);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

    }

    /**
     * Single-choice list over flight_category_array with classIndex checked;
     * ClassSelectDialogListener is built with this fragment and handles the choice.
     */
    private void showCategoryDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Select Category");
        builder.setSingleChoiceItems(R.array.flight_category_array,
                classIndex,
                new ClassSelectDialogListener(this));
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Checks origin, then destination, then that they differ ignoring case, and reports the first
     * failure in tvDestErr. Dates come next, by trip type: index 0 needs only a departure date and
     * a hidden return row, while any other index also needs a return date that is not the
     * placeholder, otherwise tvDateErr asks for one. Only a form passing every check reaches
     * openFlightList.
     */
    private void validateAndSearch() {

        if (isNotEmpty(tvFromCode.getText().toString())) {
            if (isNotEmpty(tvToCode.getText().toString())) {
                if (tvFromCode.getText().toString().equalsIgnoreCase(tvToCode.getText().toString())) {
                    tvDestErr.setText("Selected destination is same as origin");
                    tvDestErr.setVisibility(View.VISIBLE);
                } else {
                    if (tvDestErr.getVisibility() == View.VISIBLE) {
                        tvDestErr.setVisibility(View.GONE);
                    }
                    if (getSelectedJourneyIndex() == 0) {
                        if (isNotEmpty(tvDeptDate.getText().toString())) {
                            if (returnDateLayout.getVisibility() == View.GONE) {
                                if (tvDateErr.getVisibility() == View.VISIBLE) {
                                    tvDateErr.setVisibility(View.GONE);
                                }
                                openFlightList();
                            }
                        }
                    } else {
                        if (isNotEmpty(tvDeptDate.getText().toString())) {
                            if (returnDateLayout.getVisibility() == View.VISIBLE) {
                                if (isNotEmpty(tvReturnDate.getText().toString())
                                        && !tvReturnDate.getText().toString().equalsIgnoreCase("__ __")) {
                                    if (tvDateErr.getVisibility() == View.VISIBLE) {
                                        tvDateErr.setVisibility(View.GONE);
                                    }
                                    openFlightList();
                                } else {
                                    tvDateErr.setText("Please select retun date for round trip");
                                    tvDateErr.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            } else {
                tvDestErr.setText("Please select destination city");
                tvDestErr.setVisibility(View.VISIBLE);
            }
        } else {
            tvDestErr.setText("Please select origin city");
            tvDestErr.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the checked button's position among the group's children, 0 for the first;
     * openFlightList adds 1, so the first button is sent as journey type 1 and the second as 2.
     */
    private int getSelectedJourneyIndex() {
        int selectedId = mRadioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = mRadioGroup.findViewById(selectedId);
        return mRadioGroup.indexOfChild(radioButton);
    }

    /**
     * Packs the search into extras: trimmed codes, dates passed through DateUtil.formatForRequest,
     * the three counts, and classIndex shifted to one-based. arrival is added only when the return
     * text is non-empty and not the placeholder.
     */
    private void openFlightList() {
        Intent intent = new Intent(getActivity(), FlightListScreen.class);
        intent.putExtra("journeyType", getSelectedJourneyIndex() + 1);
        intent.putExtra("from", tvFromCode.getText().toString().trim());
        intent.putExtra("to", tvToCode.getText().toString().trim());
        intent.putExtra("departure", DateUtil.formatForRequest(tvDeptDate.getText().toString()));

        if (isNotEmpty(tvReturnDate.getText().toString()) && !tvReturnDate.getText().toString()
                .equalsIgnoreCase("__ __"))
            intent.putExtra("arrival", DateUtil.formatForRequest(tvReturnDate.getText().toString()));
        intent.putExtra("adult", adultCount);
        intent.putExtra("child", childCount);
        intent.putExtra("infant", infantCount);
        intent.putExtra("class", classIndex + 1);

        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * On RESULT_OK, copies code and city from the result into the origin or destination row, then
     * compares the two codes so the same-city error appears or clears at once; any other result
     * leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1: origin city picked, 2: destination city picked
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                tvFromCode.setText(data.getStringExtra("code"));
                tvFromLoc.setText(data.getStringExtra("city"));

                if (tvToCode.getText().toString().equalsIgnoreCase(tvFromCode.getText().toString())) {
                    tvDestErr.setText("Selected destination is same as origin");
                    tvDestErr.setVisibility(View.VISIBLE);
                } else {
                    if (tvDestErr.getVisibility() == View.VISIBLE)
                        tvDestErr.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                tvToCode.setText(data.getStringExtra("code"));
                tvToLoc.setText(data.getStringExtra("city"));

                if (tvToCode.getText().toString().equalsIgnoreCase(tvFromCode.getText().toString())) {
                    tvDestErr.setText("Selected destination is same as origin");
                    tvDestErr.setVisibility(View.VISIBLE);
                } else {
                    if (tvDestErr.getVisibility() == View.VISIBLE)
                        tvDestErr.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * All three rows reuse one item layout, so each lookup goes through its container view. Counts
     * are filled from the fragment fields, so the dialog opens with their current values. The
     * dialog is shown before the count listeners are attached; the select button and the dismissal
     * each get a listener built with this fragment.
     */
    private void setupTravellersDialog(Dialog dialog) {
        View adult = dialog.findViewById(R.id.travellers_dialog_layout_item1);
        Button btn = (Button) dialog.findViewById(R.id.btn_select_travellers);

        ImageView imgMinusAdult = (ImageView) adult.findViewById(R.id.traveller_img_minus);
        ImageView imgPlusAdult = (ImageView) adult.findViewById(R.id.traveller_img_plus);
        TextView tvAdult = (TextView) adult.findViewById(R.id.tv_traveller_no);
        TextView tvTitleAdult = (TextView) adult.findViewById(R.id.tv_traveller_name);
        TextView tvTextAdult = (TextView) adult.findViewById(R.id.tv_traveller_text);

        tvAdult.setText(String.valueOf(adultCount));
        tvTitleAdult.setText("Adults");
        tvTextAdult.setText("12 years" + " and above");

        View child = dialog.findViewById(R.id.travellers_dialog_layout_item2);
        ImageView imgMinusChild = (ImageView) child.findViewById(R.id.traveller_img_minus);
        ImageView imgPlusChild = (ImageView) child.findViewById(R.id.traveller_img_plus);
        TextView tvChild = (TextView) child.findViewById(R.id.tv_traveller_no);
        TextView tvTitleChild = (TextView) child.findViewById(R.id.tv_traveller_name);
        TextView tvTextChild = (TextView) child.findViewById(R.id.tv_traveller_text);

        tvChild.setText(String.valueOf(childCount));
        tvTitleChild.setText("Children");
        tvTextChild.setText("2 and 11 years old");

        View infant = dialog.findViewById(R.id.travellers_dialog_layout_item3);
        ImageView imgMinusInfant = (ImageView) infant.findViewById(R.id.traveller_img_minus);
        ImageView imgPlusInfant = (ImageView) infant.findViewById(R.id.traveller_img_plus);
        TextView tvInfant = (TextView) infant.findViewById(R.id.tv_traveller_no);
        TextView tvTitleInfant = (TextView) infant.findViewById(R.id.tv_traveller_name);
        TextView tvTextInfant = (TextView) infant.findViewById(R.id.tv_traveller_text);

        tvInfant.setText(String.valueOf(infantCount));
        tvTitleInfant.setText("Infants");
        tvTextInfant.setText("Less than 2 years");

        dialog.show();
        bindTravellerControls(imgMinusAdult,
                imgPlusAdult,
                tvAdult,
                imgMinusChild,
                imgPlusChild,
                tvChild,
                imgMinusInfant,
                imgPlusInfant,
                tvInfant);

        btn.setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.setOnDismissListener(new TravellersDismissListener(this));
    }

    /**
     * The adult buttons receive the child and infant count views as well as the adult one, while
     * the child and infant buttons each receive only their own count view; every listener is also
     * given this fragment.
     */
    private void bindTravellerControls(ImageView imgMinusAdult, ImageView imgPlusAdult,
                                       TextView tvAdult, ImageView imgMinusChild,
                                       ImageView imgPlusChild, TextView tvChild,
                                       ImageView imgMinusInfant, ImageView imgPlusInfant,
                                       TextView tvInfant) {
        imgMinusAdult.setOnClickListener(new AdultsDecrementClickListener(this, tvChild, tvInfant, tvAdult));
        imgPlusAdult.setOnClickListener(new AdultsIncrementClickListener(this, tvChild, tvInfant, tvAdult));

        imgMinusChild.setOnClickListener(new ChildrenDecrementClickListener(this, tvChild));
        imgPlusChild.setOnClickListener(new IncrementCountListener(this, tvChild));

        imgMinusInfant.setOnClickListener(new DecrementCountListener(this, tvInfant));
        imgPlusInfant.setOnClickListener(new IncrementBoundedListener(this, tvInfant));

    }

    /**
     * monthOfYear is zero-based, hence the + 1. The built text is not zero-padded, so day 5 of
     * March gives "...-3-5", and the parse-then-format round trip pads it to "...-03-05" before
     * DateUtil.toDisplayDate renders it.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

        SimpleDateFormat simpleDateFormat;
        try {
            // Tells the pickers apart by the tags set in showDepartureDatePicker and
            // showReturnDatePicker.
            switch (view.getTag()) {
                case "DepartureDatePickerDialog": {
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    departureDate = simpleDateFormat.format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
                    tvDeptDate.setText(DateUtil.toDisplayDate(departureDate));
                    // When compareDates returns a positive value for the new departure and the
                    // shown return date, the return date is reset to the placeholder, so a return
                    // earlier than the new departure is dropped.
                    if (returnDateLayout.getVisibility() == View.VISIBLE) {
                        if (!tvReturnDate.getText().toString().isEmpty()
                                && !tvReturnDate.getText().toString().equalsIgnoreCase("__ __")) {
                            if (DateUtil.compareDates(tvDeptDate.getText().toString(),
                                    tvReturnDate.getText().toString()) > 0) {
                                tvReturnDate.setText("__ __");
                            }
                        }
                    }
                    break;
                }
                case "ReturnDatePickerDialog": {
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    returnDate = simpleDateFormat.format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
                    tvReturnDate.setText(DateUtil.toDisplayDate(returnDate));
                    if (tvDateErr.getVisibility() == View.VISIBLE) {
                        tvDateErr.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
