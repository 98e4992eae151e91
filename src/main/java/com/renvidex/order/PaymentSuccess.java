/*
 * Result screen opened with a data URI whose first path segment picks success or failure. For
 * "ordersuccess" it shows a green success card and, after 2000 × delayMultiplier milliseconds
 * (2000 with the default of 1), posts PaymentSuccessRedirect to return to the main screen. Any
 * other segment shows a failure card and stays. It needs intent data with at least one path
 * segment.
 */
package com.renvidex.order;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.renvidex.R;

import java.util.List;

public class PaymentSuccess extends AppCompatActivity
{

    /**
     * Scales the redirect delay; set to 1 in the constructor, giving a 2000 ms wait.
     */
    int delayMultiplier;

    public PaymentSuccess()
    {

        delayMultiplier = 1;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_payment_success);
        List<String> list = getIntent().getData().getPathSegments();
        TextView textview = (TextView)findViewById(R.id.status);
        ImageView imageview = (ImageView)findViewById(R.id.iv_status);
        CardView cardview = (CardView)findViewById(R.id.id_card_status);
        TextView textview1 = (TextView)findViewById(R.id.statusLoading);
        // The match is exact and case-sensitive, so "OrderSuccess" falls to the failure branch.
        if(list.get(0).equals("ordersuccess"))
        {
            cardview.setCardBackgroundColor(getResources().getColor(R.color.green_color));
            imageview.setImageResource(R.drawable.ic_check_circle_black_24dp);
            textview.setText("Transaction Sucesss");
            textview1.setVisibility(8);
            (new Handler()).postDelayed(new PaymentSuccessRedirect(this), 2000 * delayMultiplier);
        } else
        {
            textview.setText("Transaction Failed/Pending");
            textview1.setVisibility(8);
            imageview.setImageResource(R.drawable.ic_error_black_24dp);
            cardview.setCardBackgroundColor(getResources().getColor(R.color.nearBy_color_3));
        }
    }
}
