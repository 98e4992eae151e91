/*
 * Lists the grades of a tour for a chosen date, each with its price and an add-to-cart button, and
 * posts a cart item for a grade when that button is used. The adapter is its own network callback:
 * addToCart hands itself to ApiClient, so the server reply comes back to onSuccess. On success it
 * stores the returned cart session id and opens the cart screen; otherwise it shows the server's
 * error text. The age bands and the travel date given at construction are sent with every cart
 * item.
 */
package com.renvidex.adapters.tours;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.destinations.DestinationCartActivity;
import com.renvidex.model.destinationsModel.tourGradeAvailable.AddToCartModel;
import com.renvidex.model.destinationsModel.tourGradeAvailable.AgeBandModel;
import com.renvidex.model.destinationsModel.tourGradeAvailable.CartAgeBandModel;
import com.renvidex.model.destinationsModel.tourGradeAvailable.TourGradeModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DestinationAvailabilityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {

    /**
     * Its data list drives both the row count and the content of each row.
     */
    TourGradeModel tourGrades;
    /**
     * Band quantities chosen earlier, copied into every cart request.
     */
    private ArrayList<AgeBandModel> ageBands;
    /**
     * Expected as day-month-year text separated by dashes; addToCart reformats it before sending.
     */
    private String travelDate;
    private String productCode;
    private Activity activity;
    private CoordinatorLayout coordinatorLayout;

    public DestinationAvailabilityAdapter(Activity activity, TourGradeModel tourGrades, ArrayList<AgeBandModel> ageBands,
                                          String travelDate, CoordinatorLayout coordinatorLayout, String productCode) {
        this.activity = activity;
        this.tourGrades = tourGrades;
        this.ageBands = ageBands;
        this.travelDate = travelDate;
        this.coordinatorLayout = coordinatorLayout;
        this.productCode = productCode;
    }

    @Override
    public void onSuccess(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.length() > 0) {
                // getString throws when a key is missing, so a reply without "success" ends in the
                // catch below. "error" is read only when success is not "true".
                if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                    SessionUtils.setCartSessionId(jsonObject.getString("cart_session_id"));
                    openCart();
                } else if (jsonObject.getString("error").equalsIgnoreCase("true")) {
                    // Shows errorText in a snackbar. A reply where neither flag is "true" does
                    // nothing.
                    AppUtils.showAndDismissSnackbar(jsonObject.getString("errorText"), coordinatorLayout, activity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(String errorMessage) {

    }

    @Override
    public int getItemCount() {
        return tourGrades.getData().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        try {
            final VHItem item = (VHItem) holder;

            item.tv_tour_grade_name.setText(tourGrades.getData().get(i).getGradeTitle());
            item.tv_tour_departs.setText("Departs: " + tourGrades.getData().get(i).getGradeDepartureTime());
            item.tv_tour_desc.setText(tourGrades.getData().get(i).getGradeDescription());
            // A grade is bookable only when its currency code is not "ERROR" (in any case) and it
            // is flagged available. Otherwise the button is hidden and the price reads
            // UNAVAILABLE.
            if (!tourGrades.getData().get(i).getCurrencyCode().equalsIgnoreCase("ERROR") && tourGrades.getData().get(i).isAvailable() == true) {
                item.btn_add_to_cart.setVisibility(View.VISIBLE);
                item.tv_tour_grade_price.setText(AppUtils.primaryText(activity, tourGrades.getData().get(i).getCurrencyCode()) + " ");
                item.tv_tour_grade_price.append(AppUtils.dateText(activity, String.valueOf(tourGrades.getData().get(i).getRetailPrice())));
            } else {
                item.btn_add_to_cart.setVisibility(View.GONE);
                item.tv_tour_grade_price.setText(AppUtils.dateText(activity, "UNAVAILABLE"));
            }

            if(item.btn_add_to_cart.getVisibility() == View.VISIBLE) {
                // The tag carries the row index so the click listener, which holds this adapter,
                // can tell which grade was chosen.
                item.btn_add_to_cart.setTag(i);
                item.btn_add_to_cart.setOnClickListener(new DestinationAvailabilityClickListener(this));
            }

        } catch (Exception e) {
            // Any binding failure is printed, and the row stays as far as it got.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tour_grade_list_item_layout, viewGroup, false);
        return new VHItem(view);
    }

    /*---    Add to Cart Start    ---*/

    final void addToCart(String tourGradeCode, String tourGradeTitle, String gradeDepartureTime) {

        // Builds a cart item for one grade from the session user, the currency, the date, the
        // product and the chosen age bands, and posts it.
        try {
            // This adapter is passed as the callback, so the reply arrives in onSuccess or
            // onError2.
            ApiClient mApiClient = new ApiClient(this, activity);
            // Check internet connection and call API
            if (AppUtils.checkInternetConnection(activity, true, coordinatorLayout)) {

                // Reached only when the connection check passes; otherwise no request is sent.
                AddToCartModel addToCartModel = new AddToCartModel();

                // Guest users send an empty user id, and signed-in users send their stored id.
                if (!SessionUtils.isGuestUser()) {
                    addToCartModel.setUserId(SessionUtils.getUserId());
                } else {
                    addToCartModel.setUserId("");
                }

                addToCartModel.setCurrencyCode(SessionUtils.getCurrencyCode());
                // Reorders the date from day-month-year to year-month-day text. If travelDate does
                // not parse, the ParseException lands in the catch and no request is made.
                addToCartModel.setTravelDate(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(travelDate)));
                addToCartModel.setProductCode(productCode);
                addToCartModel.setTourGradeCode(tourGradeCode);
                addToCartModel.setTourGradeTitle(tourGradeTitle);
                addToCartModel.setGradeDepartureTime(gradeDepartureTime);

                List<CartAgeBandModel> cartAgeBands = new ArrayList<CartAgeBandModel>();

                // Each chosen band becomes a cart band, with its quantity sent as the count.
                for (int i = 0; i < ageBands.size(); i++) {
                    CartAgeBandModel cartAgeBand = new CartAgeBandModel();
                    cartAgeBand.setCount(ageBands.get(i).getQty());
                    cartAgeBand.setBandId(ageBands.get(i).getBandId());
                    cartAgeBand.setDescription(ageBands.get(i).getDescription());

                    cartAgeBands.add(cartAgeBand);
                }

                addToCartModel.setAgeBands(cartAgeBands);

                // Sends the model as the request body; onSuccess handles the reply.
                mApiClient.postGsonRequest(1, "https://www.eventportal.example/api/tripstour/cart/item/add", addToCartModel, true, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*---    Add to Cart End    ---*/


    public class VHItem extends RecyclerView.ViewHolder {
        TextView tv_tour_grade_name;
        TextView tv_tour_departs;
        TextView tv_tour_desc;
        TextView tv_tour_grade_price;
        Button btn_add_to_cart;

        public VHItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /* -- Open Cart -- */

    private void openCart() {
        // Starts the cart screen. overridePendingTransition has to follow startActivity directly
        // for the slide animation to apply to this transition.
        activity.startActivity(new Intent(activity, DestinationCartActivity.class));
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

}
