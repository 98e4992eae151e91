/*
 * Filter screen that fetches category names for a city from the server, lets the user tick
 * categories and pick a date range, and then either writes the choice into the SearchFilterState
 * singleton or opens EventCategory. onCreate reads the "city" and "category_filter" extras and
 * calls loadFilters. The JSON reply reaches onObjectResponse, which builds the category checkboxes
 * and then the date radio buttons, each pre-ticked from SearchFilterState. The expanded flags
 * mirror which sections are open and drive the header taps. Apply, clear and the reset menu item
 * all work on the same checkbox and radio button lists.
 */
package com.renvidex.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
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
 * Acts as its own click listener for the buttons and section headers, and as the JsonCallback
 * passed with the filters request.
 */
public class Filters extends AppCompatActivity implements View.OnClickListener, JsonCallback {

    /**
     * Category names from the latest filters response, in server order; cleared and refilled on
     * each response.
     */
    private ArrayList<String> categoryList=new ArrayList<>();
    /**
     * Labels for the date radio buttons. Button i is built from entry i, and apply and checkDates
     * map these labels to the keys today, tomorrow, week, month and alldates.
     */
    private String[] dateOptions={"Today","Tomorrow","This Week","This Month","All Dates"};
    private MultiStateView stateView;
    private CoordinatorLayout mainLayout;
    private LinearLayout categoryLayout,dateLayout,categoryFilterLayout,dateFilterLayout;
    /**
     * One checkbox per category, in list order, built by showCategories; empty until the first
     * response arrives, so apply sees nothing ticked before then.
     */
    private ArrayList<CheckBox> categoryCheckBoxes=new ArrayList<>();
    /**
     * One radio button per entry of dateOptions, in the same order, built by showDates.
     */
    ArrayList<RadioButton> dateRadioButtons=new ArrayList<>();
    private TextView categoryToggle,dateToggle,sortByText;
    private View categoryDivider,dateDivider,sortByDivider;
    private Button clearButton,applyButton;
    /**
     * Whether each section is open; header taps read these to choose between collapse and expand.
     */
    private boolean dateExpanded=false,categoryExpanded=false,sortExpanded=false;
    /**
     * Both start empty and are replaced only by non-empty intent extras, so they are never null;
     * categoryFilter is the search query restored when no category is applied.
     */
    private String categoryFilter="",city="";
    private CardView categoryCardView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump/Calligraphy interceptor set up in Renvidex
        // apply its default font to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Every apply path also leaves through here, so all of them get the popup-hide exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_anim,R.anim.popup_hide);
    }

    /**
     * Dispatches by view id for the clear button, the two section headers and the apply button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Clear unticks everything, wipes the saved filters through SessionUtils and opens
            // both sections so the empty choice is visible; the screen stays open.
            case R.id.btn_clear_filter:
                if(categoryCheckBoxes!=null && categoryCheckBoxes.size()>0){
                    for(int i=0;i<categoryCheckBoxes.size();i++){
                        categoryCheckBoxes.get(i).setChecked(false);
                    }
                }

                if(dateRadioButtons!=null && dateRadioButtons.size()>0){
                    for(int i=0;i<dateRadioButtons.size();i++){
                        dateRadioButtons.get(i).setChecked(false);
                    }
                }

                SessionUtils.clearCategoryFilters();
                SessionUtils.clearDateFilters();
                expandCategories();
                expandDates();

                break;
            // Each header tap flips its own section between open and closed, based on the matching
            // expanded flag.
            case R.id.tv_category:
                if(categoryExpanded)
                    collapseCategories();
                else
                    expandCategories();
                break;
            case R.id.tv_date:
                if(dateExpanded)
                    collapseDates();
                else
                    expandDates();
                break;
            // Apply turns the ticked boxes into SearchFilterState values or opens EventCategory;
            // with nothing ticked it nulls the saved lists and restores categoryFilter as the
            // query.
            case R.id.btn_apply_filter:
                if(hasCategoryChecked() || hasDateChecked()){
                    ArrayList<String> checkedCategories=new ArrayList<>();
                    ArrayList<String> checkedDates=new ArrayList<>();
                    // Collects the text of every ticked category, in list order.
                    if(categoryCheckBoxes!=null && categoryCheckBoxes.size()>0){
                        ArrayList<String> checkedCategoriesDef=new ArrayList<>();
                        checkedCategories.clear();
                        for(int i=0;i<categoryCheckBoxes.size();i++){
                            if(categoryCheckBoxes.get(i).isChecked()){
                                if(categoryCheckBoxes.get(i).getText().toString().contains(" & ")){
                                    checkedCategoriesDef.add(categoryCheckBoxes.get(i).getText().toString().replace(" & ", " and "));
                                }
                                else {
                                    checkedCategoriesDef.add(categoryCheckBoxes.get(i).getText().toString());
                                }
                                checkedCategories.add(categoryCheckBoxes.get(i).getText().toString());
                            }
                        }
                    }

                    if(dateRadioButtons!=null && dateRadioButtons.size()>0){
                        checkedDates.clear();
                        for(int i=0;i<dateRadioButtons.size();i++){
                            if(dateRadioButtons.get(i).isChecked()){
                                // Index i links the button to its label because showDates built
                                // both in the same order; for example, ticking the third button
                                // adds "week".
                                checkedDates.add(dateOptions[i].equalsIgnoreCase("Today")?"today":dateOptions[i].equalsIgnoreCase("Tomorrow")?"tomorrow":dateOptions[i].equalsIgnoreCase("This Week")?"week":
                                        dateOptions[i].equalsIgnoreCase("This Month")?"month":dateOptions[i].equalsIgnoreCase("All Dates")?"alldates":"");
                            }
                        }
                    }

                    // a single category is applied here, several open the category screen
                    if(checkedCategories.size()>0){
                        // One category: dates go to the region list (null when none are ticked),
                        // the category goes to the city list and the search query, and the screen
                        // closes.
                        if(checkedCategories.size()==1){
                            if(checkedDates.size()>0){
                                SearchFilterState.getInstance().setRegionList(checkedDates);
                            }
                            else{
                                SearchFilterState.getInstance().setRegionList((ArrayList<String>) null);
                            }

                            SearchFilterState.getInstance().setCityList(checkedCategories);
                            // The query becomes the single ticked category name; for example,
                            // "Music" if only that box is ticked.
                            SearchFilterState.getInstance().setSearchQuery(SearchFilterState.getInstance().getCityList().get(0));
                            // Every apply path, and the reset menu item, sets free-only to true.
                            SearchFilterState.getInstance().setFreeOnly(true);
                            onBackPressed();
                        }
                        else{
                            // Several categories go to EventCategory instead, passing only the
                            // first ticked date, if any.
                            if(checkedDates.size()>0){
                                openEventCategory(checkedDates.get(0),checkedCategories);
                            }
                            else{
                                openEventCategory("",checkedCategories);
                            }
                        }
                    }
                    else{
                        // Dates but no category: the region list takes the dates, the city list is
                        // cleared and the query goes back to categoryFilter.
                        if(checkedDates.size()>0){
                            SearchFilterState.getInstance().setRegionList(checkedDates);
                        }
                        else{
                            SearchFilterState.getInstance().setRegionList((ArrayList<String>) null);
                        }

                        SearchFilterState.getInstance().setCityList((ArrayList<String>) null);
                        SearchFilterState.getInstance().setSearchQuery(categoryFilter);
                        SearchFilterState.getInstance().setFreeOnly(true);
                        onBackPressed();
                    }
                }
                else{
                    // Nothing ticked: both saved lists are cleared and the query reverts to
                    // categoryFilter, so applying an empty choice removes earlier filters.
                    SearchFilterState.getInstance().setRegionList((ArrayList<String>) null);
                    SearchFilterState.getInstance().setCityList((ArrayList<String>) null);
                    SearchFilterState.getInstance().setSearchQuery(categoryFilter);
                    SearchFilterState.getInstance().setFreeOnly(true);
                    onBackPressed();
                }
                break;
        }
    }

    /**
     * Sets up views and listeners, starts with both sections closed, then loads the filters for
     * the city passed in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_filter_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.filter_toolbar);
        setSupportActionBar(toolbar);

        stateView=(MultiStateView) findViewById(R.id.msv_container);
        stateView.setOnTapToRetryClickListener(retryListener);
        mainLayout=(CoordinatorLayout) findViewById(R.id.main_layout);
        categoryLayout=(LinearLayout) findViewById(R.id.category_layout);
        categoryFilterLayout=(LinearLayout) findViewById(R.id.category_filter_layout);
        categoryCardView=(CardView) findViewById(R.id.category_cardview);
        dateLayout=(LinearLayout) findViewById(R.id.date_layout);
        dateFilterLayout=(LinearLayout) findViewById(R.id.date_filter_layout);
        clearButton=(Button) findViewById(R.id.btn_clear_filter);
        categoryToggle=(TextView) findViewById(R.id.tv_category);
        dateToggle=(TextView) findViewById(R.id.tv_date);
        sortByText=(TextView) findViewById(R.id.tv_sort_by);
        applyButton=(Button) findViewById(R.id.btn_apply_filter);
        categoryDivider=findViewById(R.id.view1);
        dateDivider=findViewById(R.id.view2);
        sortByDivider=findViewById(R.id.view_sort_by);
        clearButton.setOnClickListener(this);
        categoryToggle.setOnClickListener(this);
        dateToggle.setOnClickListener(this);
        sortByText.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        // Both sections start closed; checkCategories and checkDates open them later when saved
        // choices are restored.
        collapseCategories();
        collapseDates();

        // Empty extras are ignored, so city and categoryFilter keep their empty defaults.
        if(getIntent()!=null){
            if(getIntent().getStringExtra("city")!=null && getIntent().getStringExtra("city").length()>0){
                city=getIntent().getStringExtra("city");
            }

            if(getIntent().getStringExtra("category_filter")!=null && getIntent().getStringExtra("category_filter").length()>0){
                categoryFilter =getIntent().getStringExtra("category_filter");
            }
        }

        // With no city the request still goes out, with an empty city parameter.
        if(city!=null && city.length()>0){
            loadFilters(city.trim());
        }
        else{
            loadFilters("");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only an error text equal, ignoring case, to "Connection timeout" switches to the
     * server-error view; any other message leaves the current state, and a null message is caught
     * and printed.
     */
    @Override
    public void onError(String error) {
        try{
            if(error.equalsIgnoreCase("Connection timeout")){
                stateView.setState(ViewState.ERROR_SERVER);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Reset unticks everything and nulls both saved lists in SearchFilterState directly,
            // where the clear button goes through SessionUtils; the screen stays open.
            case R.id.reset_filter:
                if(categoryCheckBoxes!=null && categoryCheckBoxes.size()>0){
                    for(int i=0;i<categoryCheckBoxes.size();i++){
                        categoryCheckBoxes.get(i).setChecked(false);
                    }
                }

                if(dateRadioButtons!=null && dateRadioButtons.size()>0){
                    for(int i=0;i<dateRadioButtons.size();i++){
                        dateRadioButtons.get(i).setChecked(false);
                    }
                }

                SearchFilterState.getInstance().setRegionList((ArrayList<String>) null);
                SearchFilterState.getInstance().setCityList((ArrayList<String>) null);
                expandCategories();
                expandDates();
                // The query goes back to categoryFilter, the value checkCategories and checkDates
                // compare against when restoring ticks.
                SearchFilterState.getInstance().setSearchQuery(categoryFilter);
                SearchFilterState.getInstance().setFreeOnly(true);

                return true;
            // The up arrow, shown with the clear icon set in onStart, closes the screen just as
            // back does.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs on every start, so the action bar is set up again each time the activity comes back to
     * the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.clear);
            getSupportActionBar().setTitle("Filters");
        }
    }

    /**
     * Builds the EventCategory intent, then finishes this screen before starting it, so going back
     * from EventCategory does not return here.
     */
    private void openEventCategory(String selectedDate,ArrayList<String> categoryList){
        Intent intent = new Intent(Filters.this, EventCategory.class);
        if(city!=null && city.length()>0){
            intent.putExtra("location", city);
        }
        else{
            // With no city, "India" is sent as the location.
            intent.putExtra("location", "India");
        }

        // An empty date or category list is left out of the intent rather than sent as an empty
        // extra.
        if(selectedDate!=null && selectedDate.length()>0){
            intent.putExtra("filtered_date",selectedDate);
        }

        if(categoryList!=null && categoryList.size()>0){
            intent.putStringArrayListExtra("filtered_category_list",categoryList);
        }

        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Requests the filters for a location. This activity, which implements JsonCallback, is handed
     * to ApiClient, and the reply arrives in onObjectResponse or onError.
     */
    final void loadFilters(String location){
        ApiClient apiClient=new ApiClient(this,this,mainLayout);
        // Without a connection no request is made and the network-error view shows; the state
        // view's tap-to-retry then calls this method again.
        if(AppUtils.checkInternetConnection(this,true,mainLayout)){
            stateView.setState(ViewState.LOADING);
            // The trimmed city is URL-encoded, e.g. "New Delhi" becomes "New%20Delhi".
            location=location!=null && location.length()>0?android.net.Uri.encode(location.trim()):location;
            // The encoded city goes in the city query parameter, and from_android is sent with an
            // empty value.
            String requestUrl="https://www.renvidex.com/getfilters?from_android=&city="+location.trim();
            apiClient.getJsonRefreshRequest(requestUrl,false,stateView,null);
        }
        else{
            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    /**
     * Collapse hides the divider and the list and shows arrow_up; expand does the reverse with
     * arrow_down.
     */
    private void collapseCategories(){
        categoryExpanded=false;
        categoryDivider.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_up);
        categoryToggle.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
    }

    private void collapseDates(){
        dateExpanded=false;
        dateDivider.setVisibility(View.GONE);
        dateLayout.setVisibility(View.GONE);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_up);
        dateToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Also called by clear, reset and the restore checks; calling it again just sets the same
     * state.
     */
    private void expandCategories(){
            categoryExpanded=true;
            categoryDivider.setVisibility(View.VISIBLE);
            categoryLayout.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_down);
            categoryToggle.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
    }

    private void expandDates(){
            dateExpanded=true;
            dateDivider.setVisibility(View.VISIBLE);
            dateLayout.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_down);
            dateToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Rebuilds the category checkboxes from scratch, one per name with its index as tag, restores
     * saved ticks, and then always goes on to build the dates.
     */
    private void showCategories(ArrayList<String> categories){
        if(categoryLayout.getChildCount()>0)
            categoryLayout.removeAllViews();
        if(categories!=null && categories.size()>0) {
            categoryCheckBoxes.clear();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int i = 0; i < categories.size(); i++) {
                View checkView = inflater.inflate(R.layout.checkbox_layout, null, false);
                CheckBox filterCheckBox = (CheckBox) checkView.findViewById(R.id.filter_checkbox);
                filterCheckBox.setText(categories.get(i));
                filterCheckBox.setTag(i);
                categoryCheckBoxes.add(filterCheckBox);
                categoryLayout.addView(checkView);
            }
            checkCategories(categoryCheckBoxes);
        }
        else{
            // No categories: the whole category section and its card are hidden, but dates are
            // still shown.
            collapseCategories();
            categoryFilterLayout.setVisibility(View.GONE);
            categoryCardView.setVisibility(View.GONE);
        }
        showDates();
    }

    /**
     * Rebuilds the date radio buttons from dateOptions, giving each its index as tag and a
     * SingleChoiceListener built with this activity, then restores the saved date.
     */
    private void showDates(){
        if(dateLayout.getChildCount()>0)
            dateLayout.removeAllViews();
        if(dateOptions!=null && dateOptions.length>0) {
            dateRadioButtons.clear();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < dateOptions.length; i++) {
                View radioView = inflater.inflate(R.layout.radiobox_layout, null, false);
                RadioButton filterRadioButton = (RadioButton) radioView.findViewById(R.id.filter_radioBtn);
                filterRadioButton.setText(dateOptions[i]);
                filterRadioButton.setTag(i);
                filterRadioButton.setOnCheckedChangeListener(new SingleChoiceListener(this));
                dateRadioButtons.add(filterRadioButton);
                dateLayout.addView(radioView);
            }
            checkDates(dateRadioButtons);
        }
    }

    /**
     * Reads each "category" string from the "categorylist" array; a missing or empty array gives
     * no categories, which hides the category section.
     */
    @Override
    public void onObjectResponse(JSONObject response) {
        try{
            JSONArray jsonArray = response.optJSONArray("categorylist");
            if (jsonArray != null && jsonArray.length() > 0) {
                categoryList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    categoryList.add(jsonArray.optJSONObject(i).optString("category"));
                }
            } else {
                categoryList.clear();
            }
            // Content is shown before the lists are built; if building throws, the catch switches
            // to the server-error view.
            stateView.setState(ViewState.CONTENT);
            showCategories(categoryList);
        }
        catch (Exception ex){
            // Any failure while reading, such as an array element that is not an object, ends in
            // the server-error view.
            ex.printStackTrace();
            stateView.setState(ViewState.ERROR_SERVER);
        }
    }

    /**
     * Left empty: an array reply changes nothing on this screen.
     */
    @Override
    public void onArrayResponse(JSONArray response) {

    }

    /**
     * Stops at the first ticked box, and returns false when no boxes have been built yet.
     */
    private boolean hasCategoryChecked(){
        boolean hasChecked=false;
        for(int i=0;i<categoryCheckBoxes.size();i++){
            if(categoryCheckBoxes.get(i).isChecked()){
                hasChecked=true;
                break;
            }
        }
        return hasChecked;
    }

    private boolean hasDateChecked(){
        boolean hasChecked=false;
        for(int i=0;i<dateRadioButtons.size();i++){
            if(dateRadioButtons.get(i).isChecked()){
                hasChecked=true;
                break;
            }
        }
        return hasChecked;
    }

    /**
     * Restores saved categories only when the saved search query equals categoryFilter, ignoring
     * case. Each saved name then ticks the first box whose text matches it, ignoring case, and the
     * section opens.
     */
    private void checkCategories(ArrayList<CheckBox> checkBoxes){
        if(SearchFilterState.getInstance().getSearchQuery().equalsIgnoreCase(categoryFilter)){
            if(SearchFilterState.getInstance().getCityList()!=null && SearchFilterState.getInstance().getCityList().size()>0){
                expandCategories();
                for(int i=0;i<SearchFilterState.getInstance().getCityList().size();i++){
                    for(int j=0;j<checkBoxes.size();j++){
                        if(SearchFilterState.getInstance().getCityList().get(i).equalsIgnoreCase(checkBoxes.get(j).getText().toString())){
                            checkBoxes.get(j).setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same rule for dates: each saved key is matched against the key made from each button's
     * label, so a saved "month" ticks the "This Month" button.
     */
    private void checkDates(ArrayList<RadioButton> radioButtons){
        if(SearchFilterState.getInstance().getSearchQuery().equalsIgnoreCase(categoryFilter)){
            if(SearchFilterState.getInstance().getRegionList()!=null && SearchFilterState.getInstance().getRegionList().size()>0){
                expandDates();
                for(int i=0;i<SearchFilterState.getInstance().getRegionList().size();i++){
                    for(int j=0;j<radioButtons.size();j++){
                        // Uses the same label-to-key mapping as apply, so a saved key ticks the
                        // button it came from.
                        String dateKey=radioButtons.get(j).getText().toString().equalsIgnoreCase("Today")?"today":radioButtons.get(j).getText().toString().equalsIgnoreCase("Tomorrow")?"tomorrow"
                                :radioButtons.get(j).getText().toString().equalsIgnoreCase("This Week")?"week":radioButtons.get(j).getText().toString().equalsIgnoreCase("This Month")?"month"
                                :radioButtons.get(j).getText().toString().equalsIgnoreCase("All Dates")?"alldates":"";
                        if(SearchFilterState.getInstance().getRegionList().get(i).equalsIgnoreCase(dateKey)){
                            radioButtons.get(j).setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Attached in onCreate as the state view's tap-to-retry listener.
     */
    private View.OnClickListener retryListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry requests with the city passed in, or an empty city when none was given.
                    loadFilters(city!=null?city.trim():"");
                }
            };

}
