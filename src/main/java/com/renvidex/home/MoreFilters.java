/*
 * An Android filter screen that loads category names for a city from a server and builds one
 * checkbox per category plus five fixed date radio buttons. onCreate reads intent extras and
 * earlier selections, then calls loadFilters; the JSON reply reaches onObjectResponse, which calls
 * populateCategories, and that calls populateDates, so the date rows exist only after a successful
 * reply. Saved selections are re-checked as the rows are built. Apply and reset write the choices
 * to SessionUtils when the locationFilter flag is set, and to the SearchFilterState singleton
 * otherwise.
 */
package com.renvidex.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvidex.R;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles taps on the three section titles and the two buttons, and receives the reply to the
 * filter request through JsonCallback.
 */
public class MoreFilters extends AppCompatActivity implements View.OnClickListener, JsonCallback
{
    private LinearLayout categoryLayout;
    private LinearLayout categoryFilterLayout;
    private LinearLayout dateFilterLayout;
    private LinearLayout sortByFilterLayout;
    private LinearLayout sortByLayout;
    private LinearLayout dateLayout;
    private Button clearButton;
    private TextView categoryTitle;
    private TextView dateTitle;
    private TextView sortByTitle;
    private Button applyButton;
    /**
     * Category names from the last reply, in reply order; cleared before each refill so a second
     * reply does not append to the first.
     */
    private ArrayList<String> categoryList = new ArrayList<>();
    /**
     * Category labels to re-check in the non-location mode; onCreate may set it to null, which
     * checkSelectedCategories allows for.
     */
    private ArrayList<String> selectedCategories = new ArrayList<>();
    /**
     * The date labels in radio-button order; apply reads dateOptions[i] for the i-th radio button,
     * so both must stay in the same order.
     */
    private String[] dateOptions = {"Today", "Tomorrow", "This Week", "This Month", "All Dates"},
            sortOptions = {"Trending", "Upcoming", "Recently added"};
    /**
     * Rebuilt by populateCategories and empty until a reply arrives, so the has-checked helpers
     * return false before then.
     */
    private ArrayList<CheckBox> categoryCheckBoxes = new ArrayList<>();
    /**
     * Parallel to dateOptions: index i here is the button built from dateOptions[i].
     */
    ArrayList<RadioButton> dateRadioButtons = new ArrayList<>();

    private ArrayList<RadioButton> sortRadioButtons = new ArrayList<>();
    /**
     * Each expanded flag mirrors its section's visibility, and onClick toggles on it; the expand
     * and collapse methods set flag and views together.
     */
    private boolean dateExpanded = false, categoryExpanded = false, sortByExpanded = false, filtersChanged = false;
    /**
     * selectedDate holds one stored date key such as "week", not a label.
     */
    private String city = "", selectedDate = "";
    private CardView categoryCardView;
    private CardView sortByCardView;
    /**
     * Chooses the store: true means SessionUtils category and date filters plus the online flag,
     * false means the SearchFilterState lists plus the featured-only flag.
     */
    private boolean locationFilter = false;
    private MultiStateView stateView;
    private CoordinatorLayout mainLayout;
    private View categoryDivider, dateDivider, sortByDivider;

    /**
     * Built with this activity and attached to the state view's tap-to-retry in onCreate.
     */
    private View.OnClickListener onRetryClickListener = new MoreFiltersCityClickListener(this);

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // ViewPump wraps the base context so views inflated by this activity pass through its
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Re-checks category boxes from stored selections and expands the section only when something
     * is stored. In location mode each SessionUtils value is compared, ignoring case, with the
     * label after " & " is replaced by " and ", so a stored "food and drink" checks the box "Food
     * & Drink". In the other mode raw labels from selectedCategories are compared. The inner break
     * stops at the first matching box, so if two boxes share a label only the first is checked.
     */
    private void checkSelectedCategories(ArrayList<CheckBox> categoryCheckBoxes)
    {
        if (locationFilter)
        {
            if (SessionUtils.getCategoryFilters().size() > 0)
            {
                expandCategories();
                for (int j = 0; j < SessionUtils.getCategoryFilters().size(); j++)
                {
                    for (int i = 0; i < categoryCheckBoxes.size(); i++)
                    {
                        // Stored location filters use " and " in place of " & "
                        if (categoryCheckBoxes.get(i).getText().toString().contains(" & "))
                        {
                            String txt = categoryCheckBoxes.get(i).getText().toString();
                            txt = txt.replace(" & ", " and ");
                            if (SessionUtils.getCategoryFilters().get(j).equalsIgnoreCase(txt))
                            {
                                categoryCheckBoxes.get(i).setChecked(true);
                                break;
                            }
                        }
                        else if (SessionUtils.getCategoryFilters().get(j).equalsIgnoreCase(categoryCheckBoxes.get(i).getText().toString()))
                        {
                            categoryCheckBoxes.get(i).setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
        else
        {
            // selectedCategories is null when neither SearchFilterState nor the intent held
            // categories.
            if (selectedCategories != null && selectedCategories.size() > 0)
            {
                expandCategories();
                for (int j = 0; j < selectedCategories.size(); j++)
                {
                    for (int i = 0; i < categoryCheckBoxes.size(); i++)
                    {
                        if (selectedCategories.get(j).equalsIgnoreCase(categoryCheckBoxes.get(i).getText().toString()))
                        {
                            categoryCheckBoxes.get(i).setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-checks the date radio button whose key matches a stored date key, mapping each label to
     * its key: "Today" to "today", "This Week" to "week", "All Dates" to "alldates", and so on.
     * Location mode walks every key in SessionUtils; the other mode matches the single
     * selectedDate.
     */
    private void checkSelectedDates(ArrayList<RadioButton> dateRadioButtons)
    {
        if (locationFilter)
        {
            if (SessionUtils.getDateFilters().size() > 0)
            {
                expandDates();
                for (int j = 0; j < SessionUtils.getDateFilters().size(); j++)
                {
                    for (int i = 0; i < dateRadioButtons.size(); i++)
                    {
                        // A label outside the five known ones keeps the empty key and matches only
                        // an empty stored value.
                        String s = "";
                        if (dateRadioButtons.get(i).getText().toString().equalsIgnoreCase("Today"))
                            s = "today";
                        else if (dateRadioButtons.get(i).getText().toString().equalsIgnoreCase("Tomorrow"))
                            s = "tomorrow";
                        else if (dateRadioButtons.get(i).getText().toString().equalsIgnoreCase("This Week"))
                            s = "week";
                        else if (dateRadioButtons.get(i).getText().toString().equalsIgnoreCase("This Month"))
                            s = "month";
                        else if (dateRadioButtons.get(i).getText().toString().equalsIgnoreCase("All Dates"))
                            s = "alldates";
                        if (SessionUtils.getDateFilters().get(j).equalsIgnoreCase(s))
                        {
                            dateRadioButtons.get(i).setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
        else
        {
            // selectedDate is "" when no earlier date was found, so the date section stays
            // collapsed.
            if (selectedDate != null && selectedDate.length() > 0)
            {
                expandDates();
                for (int i = 0; i < dateRadioButtons.size(); i++)
                {
                    String s = "";
                    if (dateRadioButtons.get(i).getText().toString().equalsIgnoreCase("Today"))
                        s = "today";
                    else if (dateRadioButtons.get(i).getText().toString().equalsIgnoreCase("Tomorrow"))
                        s = "tomorrow";
                    else if (dateRadioButtons.get(i).getText().toString().equalsIgnoreCase("This Week"))
                        s = "week";
                    else if (dateRadioButtons.get(i).getText().toString().equalsIgnoreCase("This Month"))
                        s = "month";
                    else if (dateRadioButtons.get(i).getText().toString().equalsIgnoreCase("All Dates"))
                        s = "alldates";
                    if (selectedDate.equalsIgnoreCase(s))
                    {
                        dateRadioButtons.get(i).setChecked(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces the category rows with one checkbox per name, then restores saved checks. With no
     * names, the category section, its filter layout and its card are hidden. populateDates always
     * runs at the end, whatever the category result.
     */
    private void populateCategories(ArrayList<String> categories)
    {
        // Drops the rows from an earlier reply so they are not duplicated.
        if (categoryLayout.getChildCount() > 0)
            categoryLayout.removeAllViews();
        if (categories != null && categories.size() > 0)
        {
            categoryCheckBoxes.clear();
            for (int i = 0; i < categories.size(); i++)
            {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent the row's root layout attributes are not applied; addView
                // then gives the row default parameters.
                @SuppressLint("InflateParams") View checkBoxView = layoutInflater.inflate(R.layout.checkbox_layout, null, false);
                CheckBox filterCheckBox = checkBoxView
                        .findViewById(R.id.filter_checkbox);
                filterCheckBox.setText(categories.get(i));
                // The tag holds the row's position in the reply list.
                filterCheckBox.setTag(i);
                categoryCheckBoxes.add(filterCheckBox);
                categoryLayout.addView(checkBoxView);
            }
            // Runs only after every box exists, since matching scans the full list.
            checkSelectedCategories(categoryCheckBoxes);
        }
        else
        {
            // Collapsing first leaves categoryExpanded false, so a later title tap expands instead
            // of collapsing.
            collapseCategories();
            categoryFilterLayout.setVisibility(View.GONE);
            categoryCardView.setVisibility(View.GONE);
        }
        // The date rows are built here rather than in onCreate, so they appear only once a
        // category reply has been handled.
        populateDates();
    }

    /**
     * Collapsed sections show arrow_up and expanded ones arrow_down; the flag, divider, body and
     * icon change together.
     */
    private void collapseCategories()
    {
        categoryExpanded = false;
        categoryDivider.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
        categoryTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_up), null);
    }

    private void collapseDates()
    {
        dateExpanded = false;
        dateDivider.setVisibility(View.GONE);
        dateLayout.setVisibility(View.GONE);
        dateTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_up), null);
    }

    private void collapseSortBy()
    {
        sortByExpanded = false;
        sortByDivider.setVisibility(View.GONE);
        sortByLayout.setVisibility(View.GONE);
        sortByTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_up), null);
    }

    /**
     * Builds five radio buttons from dateOptions, each with its own MoreFiltersRadioCheckListener,
     * stores them in dateRadioButtons in that order, then restores the saved date.
     */
    private void populateDates()
    {
        if (dateLayout.getChildCount() > 0)
            dateLayout.removeAllViews();
        if (dateOptions != null && dateOptions.length > 0)
        {
            dateRadioButtons.clear();
            for (int i = 0; i < dateOptions.length; i++)
            {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View radioBtnView = layoutInflater.inflate(R.layout.radiobox_layout, null, false);
                RadioButton filterRadioBtn = radioBtnView
                        .findViewById(R.id.filter_radioBtn);
                filterRadioBtn.setText(dateOptions[i]);
                filterRadioBtn.setTag(i);
                filterRadioBtn.setOnCheckedChangeListener(new MoreFiltersRadioCheckListener(this));
                dateRadioButtons.add(filterRadioBtn);
                dateLayout.addView(radioBtnView);
            }
            checkSelectedDates(dateRadioButtons);
        }
    }

    /**
     * Called both from title taps and from the restore step when saved selections exist.
     */
    private void expandCategories()
    {
        categoryExpanded = true;
        categoryDivider.setVisibility(View.VISIBLE);
        categoryLayout.setVisibility(View.VISIBLE);
        categoryTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_down), null);
    }

    private void expandDates()
    {
        dateExpanded = true;
        dateDivider.setVisibility(View.VISIBLE);
        dateLayout.setVisibility(View.VISIBLE);
        dateTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down), null);

    }

    private void expandSortBy()
    {
        sortByExpanded = true;
        sortByDivider.setVisibility(View.VISIBLE);
        sortByLayout.setVisibility(View.VISIBLE);
        sortByTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down), null);
    }

    /**
     * Used by apply, clear paths and the home button to close the screen with the popup_hide exit
     * animation.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_anim, R.anim.popup_hide);
    }

    /**
     * Title taps toggle their section. Apply saves the checked values and closes; clear unchecks
     * everything but keeps the screen open.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_category:
                if (categoryExpanded)
                    collapseCategories();
                else
                    expandCategories();

                break;
            case R.id.tv_date:
                if (dateExpanded)
                    collapseDates();
                else
                    expandDates();

                break;
            case R.id.tv_sort_by:
                if (sortByExpanded)
                    collapseSortBy();
                else
                    expandSortBy();


                break;
            case R.id.btn_apply_filter:

                // When nothing is checked, the else branch clears the current mode's store, so
                // applying an empty form works as a reset.
                if (hasCheckedCategory() || hasCheckedDate())
                {
                    if (categoryCheckBoxes != null && categoryCheckBoxes.size() > 0)
                    {
                        // Two lists from the same checked boxes: tempCatList swaps " & " for " and
                        // " for SessionUtils, matching checkSelectedCategories, while
                        // tempAirportList keeps raw labels. "Food & Drink" becomes "Food and
                        // Drink" in the first and stays unchanged in the second.
                        ArrayList<String> tempCatList = new ArrayList<>();
                        ArrayList<String> tempAirportList = new ArrayList<>();
                        for (int i = 0; i < categoryCheckBoxes.size(); i++)
                        {
                            if (categoryCheckBoxes.get(i).isChecked())
                            {
                                if (categoryCheckBoxes.get(i).getText().toString().contains(" & "))
                                    tempCatList.add(categoryCheckBoxes.get(i).getText().toString().replace(" & ", " and "));
                                else
                                    tempCatList.add(categoryCheckBoxes.get(i).getText().toString());

                                tempAirportList.add(categoryCheckBoxes.get(i).getText().toString());

                            }
                        }
                        if (locationFilter)
                        {
                            // When category filters are already stored, the date filters are
                            // cleared here; the date block below then stores them again from the
                            // radio buttons.
                            if (SessionUtils.getCategoryFilters().size() > 0)
                                SessionUtils.clearDateFilters();
                            SessionUtils.setCategoryFilters(tempCatList);
                        }
                        else
                        {
                            // An empty selection is stored as null, not as an empty list.
                            if (tempAirportList.size() > 0)
                            {
                                SearchFilterState.getInstance().setAirportList(null);
                                SearchFilterState.getInstance().setAirportList(tempAirportList);
                            }
                            else
                                SearchFilterState.getInstance().setAirportList(null);
                        }
                    }
                    // Converts each checked button to its key through dateOptions at the same
                    // index. If the third button is checked, dateOptions[2] is "This Week" and the
                    // stored key is "week".
                    if (dateRadioButtons != null && dateRadioButtons.size() > 0)
                    {
                        ArrayList<String> tempList = new ArrayList<>();
                        for (int i = 0; i < dateRadioButtons.size(); i++)
                        {
                            if (dateRadioButtons.get(i).isChecked())
                            {
                                String s = "";
                                if (dateOptions[i].equalsIgnoreCase("Today"))
                                    s = "today";
                                else if (dateOptions[i].equalsIgnoreCase("Tomorrow"))
                                    s = "tomorrow";
                                else if (dateOptions[i].equalsIgnoreCase("This Week"))
                                    s = "week";
                                else if (dateOptions[i].equalsIgnoreCase("This Month"))
                                    s = "month";
                                else if (dateOptions[i].equalsIgnoreCase("All Dates"))
                                    s = "alldates";

                                tempList.add(s);
                            }
                        }
                        if (locationFilter)
                        {
                            if (SessionUtils.getDateFilters().size() > 0)
                                SessionUtils.clearDateFilters();

                            // In location mode the list is stored even when empty.
                            SessionUtils.setDateFilters(tempList);
                        }
                        else
                        {
                            if (tempList.size() > 0)
                            {
                                SearchFilterState.getInstance().setCurrencyList(null);
                                SearchFilterState.getInstance().setCurrencyList(tempList);
                            }
                            else
                                SearchFilterState.getInstance().setCurrencyList(null);
                        }

                    }
                    // Sets the mode's flag on SearchFilterState after saving, then closes the
                    // screen.
                    if (locationFilter)
                        SearchFilterState.getInstance().setOnline(true);
                    else
                        SearchFilterState.getInstance().setFeaturedOnly(true);
                    onBackPressed();
                }
                else
                {
                    if (!locationFilter)
                    {
                        SearchFilterState.getInstance().setCurrencyList(null);
                        SearchFilterState.getInstance().setAirportList(null);
                        SearchFilterState.getInstance().setFeaturedOnly(true);
                        onBackPressed();
                    }
                    else
                    {
                        SessionUtils.clearCategoryFilters();
                        SessionUtils.clearDateFilters();
                        SearchFilterState.getInstance().setOnline(true);
                        onBackPressed();
                    }

                }
                break;

            // Unchecks every row and clears both SessionUtils stores in either mode, then expands
            // all three sections. The SearchFilterState lists stay as they are until apply or
            // reset runs.
            case R.id.btn_clear_filter:

                if (categoryCheckBoxes != null && categoryCheckBoxes.size() > 0)
                {
                    for (int i = 0; i < categoryCheckBoxes.size(); i++)
                    {
                        categoryCheckBoxes.get(i).setChecked(false);
                    }
                    SessionUtils.clearCategoryFilters();
                }
                if (dateRadioButtons != null && dateRadioButtons.size() > 0)
                {
                    for (int i = 0; i < dateRadioButtons.size(); i++)
                    {
                        dateRadioButtons.get(i).setChecked(false);
                    }
                    SessionUtils.clearDateFilters();
                }
                expandSortBy();
                expandCategories();
                expandDates();
                SearchFilterState.getInstance().setFeaturedOnly(true);
                break;

        }
    }

    /**
     * Order matters: views are found and collapsed before the intent is read, and loadFilters runs
     * last so the state view and main layout exist when the request starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_filter_layout);
        Toolbar filterToolbar = findViewById(R.id.filter_toolbar);
        setSupportActionBar(filterToolbar);
        stateView = findViewById(R.id.msv_container);
        stateView.setOnTapToRetryClickListener(onRetryClickListener);

        mainLayout = findViewById(R.id.main_layout);
        categoryLayout = findViewById(R.id.category_layout);
        categoryFilterLayout = findViewById(R.id.category_filter_layout);
        categoryCardView = findViewById(R.id.category_cardview);
        sortByLayout = findViewById(R.id.sort_by_layout);
        sortByFilterLayout = findViewById(R.id.sort_by_filter_layout);
        sortByCardView = findViewById(R.id.sort_by_cardview);
        dateLayout = findViewById(R.id.date_layout);
        dateFilterLayout = findViewById(R.id.date_filter_layout);
        clearButton = findViewById(R.id.btn_clear_filter);
        categoryTitle = findViewById(R.id.tv_category);
        dateTitle = findViewById(R.id.tv_date);
        sortByTitle = findViewById(R.id.tv_sort_by);
        applyButton = findViewById(R.id.btn_apply_filter);
        categoryDivider = findViewById(R.id.view1);
        dateDivider = findViewById(R.id.view2);
        sortByDivider = findViewById(R.id.view_sort_by);
        clearButton.setOnClickListener(this);
        categoryTitle.setOnClickListener(this);
        dateTitle.setOnClickListener(this);
        sortByTitle.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        // Starts every section collapsed, with its flag false and an up arrow.
        collapseSortBy();
        collapseCategories();
        collapseDates();
        if (getIntent() != null)
        {
            if (getIntent().getStringExtra("city") != null)
                city = getIntent().getStringExtra("city");
            // Without the isLocationFilter extra, the SessionUtils filters from an earlier
            // location screen are cleared on open.
            if (getIntent().getBooleanExtra("isLocationFilter", false))
            {
                locationFilter = getIntent().getBooleanExtra("isLocationFilter", false);
            }
            else
            {
                locationFilter = false;
                SessionUtils.clearCategoryFilters();
                SessionUtils.clearDateFilters();
            }
            // Categories to restore come first from SearchFilterState, then from the
            // "filtered_category_list" extra, else null.
            if (SearchFilterState.getInstance().getAirportList() != null && SearchFilterState.getInstance().getAirportList().size() > 0)
                selectedCategories = SearchFilterState.getInstance().getAirportList();
            else if (getIntent().getStringArrayListExtra("filtered_category_list") != null && getIntent().getStringArrayListExtra("filtered_category_list").size() > 0)
            {
                selectedCategories = getIntent().getStringArrayListExtra("filtered_category_list");
                SearchFilterState.getInstance().setAirportList(null);
            }
            else
                selectedCategories = null;

            // Only the first entry of the SearchFilterState date list is restored, since the date
            // choice is one radio button.
            if (SearchFilterState.getInstance().getCurrencyList() != null && SearchFilterState.getInstance().getCurrencyList().size() > 0)
                selectedDate = SearchFilterState.getInstance().getCurrencyList().get(0);
            else if (getIntent().getStringExtra("filtered_date_list") != null && getIntent().getStringExtra("filtered_date_list").length() > 0)
            {
                selectedDate = getIntent().getStringExtra("filtered_date_list");
                SearchFilterState.getInstance().setCurrencyList(null);
            }
            else
                selectedDate = "";
        }
        // A null or empty city is sent as an empty city parameter.
        if (city != null && city.length() > 0)
            loadFilters(city.trim());
        else
            loadFilters("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the message "Connection timeout", in any case, switches to the server-error state;
     * other messages leave the state view as it is. A null message throws inside the try and is
     * only printed.
     */
    @Override
    public void onError(String error)
    {
        try
        {
            if (error.equalsIgnoreCase("Connection timeout"))
                stateView.setState(ViewState.ERROR_SERVER);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The home arrow closes the screen. Reset unchecks all rows, clears the current mode's store,
     * sets that mode's flag, then expands categories and dates while keeping the screen open.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.reset_filter:
                if (categoryCheckBoxes != null && categoryCheckBoxes.size() > 0)
                {
                    for (int i = 0; i < categoryCheckBoxes.size(); i++)
                    {
                        categoryCheckBoxes.get(i).setChecked(false);
                    }
                }
                if (dateRadioButtons != null && dateRadioButtons.size() > 0)
                {
                    for (int i = 0; i < dateRadioButtons.size(); i++)
                    {
                        dateRadioButtons.get(i).setChecked(false);
                    }
                }
                if (locationFilter)
                {
                    SessionUtils.clearCategoryFilters();
                    SessionUtils.clearDateFilters();
                    SearchFilterState.getInstance().setOnline(true);
                }
                else
                {
                    SearchFilterState.getInstance().setCurrencyList(null);
                    SearchFilterState.getInstance().setAirportList(null);
                    SearchFilterState.getInstance().setFeaturedOnly(true);
                }
                expandCategories();
                expandDates();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the clear icon as the up button; a tap on it reaches the android.R.id.home case and
     * closes the screen.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.clear);
            getSupportActionBar().setTitle("Filters");
        }
    }

    /**
     * Reads the "category" string of each object in "categorylist", shows the content, hides the
     * sort-by section and builds the rows. A missing or empty array leaves categoryList empty,
     * which hides the category section. A non-object element makes optJSONObject return null, so
     * the next call throws; the catch shows the server-error state, and categoryList keeps the
     * names read so far.
     */
    @Override
    public void onObjectResponse(JSONObject json)
    {
        try
        {
            JSONArray categoryArray = json.optJSONArray("categorylist");
            if (categoryArray != null && categoryArray.length() > 0)
            {
                categoryList.clear();
                for (int i = 0; i < categoryArray.length(); i++)
                {
                    JSONObject jsonObject = categoryArray.optJSONObject(i);
                    // optString gives "" for a missing key, which yields a checkbox with a blank
                    // label.
                    categoryList.add(jsonObject.optString("category"));

                }
            }
            else
                categoryList.clear();

            stateView.setState(ViewState.CONTENT);
            collapseSortBy();
            sortByFilterLayout.setVisibility(View.GONE);
            sortByCardView.setVisibility(View.GONE);
            populateCategories(categoryList);


        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            stateView.setState(ViewState.ERROR_SERVER);
        }
    }

    /**
     * Array replies are ignored; this screen expects a JSON object.
     */
    @Override
    public void onArrayResponse(JSONArray jsonArray)
    {

    }

    /**
     * Checks connectivity through AppUtils first; offline, it shows the network-error state and
     * sends nothing. Online, it shows loading and requests the filters, with the reply arriving in
     * onObjectResponse or onError on this activity.
     */
    final void loadFilters(String caty)
    {
        boolean isOkayToContinue;
        JsonCallback responseCallback = this;
        final ApiClient api = new ApiClient(responseCallback, this, mainLayout);
        isOkayToContinue = AppUtils.checkInternetConnection(this, true, mainLayout);

        if (isOkayToContinue)
        {
            stateView.setState(ViewState.LOADING);
            // The city is trimmed and URL-encoded; for example, "New Delhi" is sent as
            // "New%20Delhi".
            api.getJsonRefreshRequest("https://api.filterhost.example/getfilters?from_android=&city=" + ((caty != null && caty.length() > 0) ? android.net.Uri.encode(caty.trim()) : caty).trim(), false, stateView, null);

        }
        else
        {
            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    /**
     * True as soon as one date button is checked; false for an empty list, as before the first
     * reply.
     */
    private boolean hasCheckedDate()
    {
        boolean status = false;
        for (int i = 0; i < dateRadioButtons.size(); i++)
        {
            if (dateRadioButtons.get(i).isChecked())
            {
                status = true;
                break;
            }

        }

        return status;
    }

    /**
     * Same scan for category boxes; the apply branch uses these two results to choose between
     * saving and resetting.
     */
    private boolean hasCheckedCategory()
    {
        boolean status = false;
        for (int i = 0; i < categoryCheckBoxes.size(); i++)
        {
            if (categoryCheckBoxes.get(i).isChecked())
            {
                status = true;
                break;
            }

        }

        return status;
    }
}
