/*
 * Collects card details for an order and charges them in two asynchronous steps. When the pay
 * button is pressed, createToken checks the card locally, shows the progress bar, disables the
 * button and asks Stripe for a token, handing the result to StripeTokenCallback. startPayment then
 * posts the order id and token through ApiClient, and the JsonCallback methods below handle the
 * reply. The orderId field, the progress bar and the pay button are the state shared across these
 * steps.
 */
package com.renvidex.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvidex.R;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Card payment of an order through Stripe (extras "orderId", "amount", "currency"): the card is
 * turned into a token (StripeTokenCallback), then the token is sent with the order to
 * POST /api/order/stripepayment; a successful charge opens OrderSuccess.
 */
public class StripeCardDetails extends AppCompatActivity implements JsonCallback {

    CoordinatorLayout mainLayout;
    private EditText cardNumberInput, expiryInput, cvcInput;
    private ProgressBar progressBar;
    private Button payButton;
    private String orderId = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump routes this screen's view inflation through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stripe_card_details_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Card Payment");
        }
        mainLayout = findViewById(R.id.main_layout);
        cardNumberInput = findViewById(R.id.et_card_number);
        expiryInput = findViewById(R.id.et_card_expiry);
        cvcInput = findViewById(R.id.et_card_cvc);
        progressBar = findViewById(R.id.progress_bar);
        payButton = findViewById(R.id.btn_pay);
        TextView amountText = findViewById(R.id.tv_amount);
        if (getIntent().getExtras() != null) {
            // If the extra is missing, orderId stays "", and that value is what gets posted. A
            // missing currency or amount prints as an empty string.
            if (getIntent().getExtras().getString("orderId") != null) orderId = getIntent().getExtras().getString("orderId");
            amountText.setText("Amount Payable  " + getIntent().getExtras().getString("currency", "") + " "
                    + getIntent().getExtras().getString("amount", ""));
        }
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createToken();
            }
        });
    }

    private void createToken() {
        // The expiry is expected as month/year. Text that does not split into exactly two parts
        // leaves both month and year null.
        String[] expiry = expiryInput.getText().toString().trim().split("/");
        Integer month = null, year = null;
        try {
            if (expiry.length == 2) {
                month = Integer.parseInt(expiry[0].trim());
                year = Integer.parseInt(expiry[1].trim());
                // A two-digit year is placed in the 2000s, so "08/27" becomes month 8, year 2027,
                // while "8/2027" keeps 2027.
                if (year < 100) year += 2000;
            }
        } catch (NumberFormatException e) {
            // Month is reset on any parse failure. If only the year fails to parse, month was
            // already set but is cleared here, and year stays null.
            month = null;
        }
        Card card = new Card(cardNumberInput.getText().toString(), month, year, cvcInput.getText().toString());
        if (!card.validateCard()) {
            AppUtils.showAndDismissSnackbar("Please enter valid card details", mainLayout, this);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The button is disabled so a second tap cannot start another token request while this one
        // is in flight.
        payButton.setEnabled(false);
        new Stripe(this, getString(R.string.events_stripe_publishable_key)).createToken(card, new StripeTokenCallback(this));
    }

    /**
     * This is package-private, so same-package classes such as StripeTokenCallback can call it.
     */
    void dismissProgress() {
        progressBar.setVisibility(View.GONE);
        payButton.setEnabled(true);
    }

    void startPayment(String tokenId) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("stripeToken", tokenId);
        // If there is no connection, the request is skipped and the progress bar is not shown
        // again.
        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
            progressBar.setVisibility(View.VISIBLE);
            new ApiClient(this, this, mainLayout).postStringRequest("https://www.ticketing.example/api/order/stripepayment", params, true);
        }
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        dismissProgress();
        // The status is compared without case, so "SUCCESS" also counts. A missing status reads as
        // "" and falls through to the failure snackbar.
        if ("success".equalsIgnoreCase(response.optString("status"))) {
            Intent intent = new Intent(this, OrderSuccess.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("eventPaymentType", "stripe");
            startActivity(intent);
            // Finishing this screen keeps the back button from returning to the card form once the
            // order is paid.
            finish();
        } else {
            AppUtils.showAndDismissSnackbar(response.optString("message", "Payment failed. Please try again"), mainLayout, this);
        }
    }

    @Override
    public void onArrayResponse(JSONArray response) {
    }

    @Override
    public void onError(String error) {
        dismissProgress();
        AppUtils.showAndDismissSnackbar("Something went wrong. Please try again", mainLayout, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
