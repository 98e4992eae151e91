/*
 * Shows one row per item in a cart model. Each row has the product name, option, reformatted
 * travel date, departure time, a traveller summary built from the age bands, the price and a
 * thumbnail. Each bind stores the row position in the tags of three views and attaches a
 * DestinationCartClickListener to the remove text. That listener opens showRemoveItemDialog, a
 * bottom dialog whose close, cancel and remove actions get their own listeners. Actual removal
 * goes through removeCartItem to the TripOperationCallback, and this adapter never changes cart
 * itself.
 */
package com.renvidex.adapters.tours;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.destinations.TripOperationCallback;
import com.renvidex.model.destinationsModel.cartModel.GetCartItemModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SvgLoadTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;

public class DestinationCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so that other classes in this package can reach the cart items; its data
     * list sets both the row count and each row's content.
     */
    GetCartItemModel cart;
    private CoordinatorLayout coordinatorLayout;
    private Activity activity;
    private TripOperationCallback listener;


    public DestinationCartAdapter(Activity activity, GetCartItemModel cart, CoordinatorLayout coordinatorLayout, TripOperationCallback listener) {
        this.activity = activity;
        this.cart = cart;
        this.coordinatorLayout = coordinatorLayout;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cart.getData().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // A travel date that fails to parse or missing age bands are printed and the rest of the row
        // is still filled; any other exception leaves the row partly filled rather than failing the list.
        try {
            VHItem vhItem = (VHItem) vh;
            GetCartItemModel.DataBean mProduct = cart.getData().get(position);
            vhItem.tv_dest_prod_name.setText(mProduct.getName());
            vhItem.tv_dest_opt_name.setText("Option: " + mProduct.getTourGradeTitle());

            // Travel dates are parsed as yyyy-MM-dd and shown as dd-MMM-yyyy. Both formats use the
            // device's default locale, so the month abbreviation follows that locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            SimpleDateFormat dbSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
            String formattedTravelDate = simpleDateFormat.format(dbSimpleDateFormat.parse(mProduct.getTravelDate()));
            vhItem.tv_dest_travel_date.setText("Travel Date: "+formattedTravelDate);
            } catch (Exception e) {
                e.printStackTrace();
                // If the stored date does not parse, the raw string is shown after the label
                // instead.
                vhItem.tv_dest_travel_date.setText("Travel Date: " + mProduct.getTravelDate());
            }

            vhItem.tv_dest_departure.setText("Departure: " + mProduct.getGradeDepartureTime());

            try {
            StringBuilder stringBuilderTraverNo = new StringBuilder();

            // The loop index is the age band index. A count equal to "1", compared ignoring case,
            // uses the singular description; any other count uses the plural one. Each entry ends
            // with ", ".
            for (int lastLineLength = 0; lastLineLength < mProduct.getAgeBands().size(); ++lastLineLength) {
                if (mProduct.getAgeBands().get(lastLineLength).getCount().equalsIgnoreCase("1"))
                    stringBuilderTraverNo.append(mProduct.getAgeBands().get(lastLineLength).getCount() + " " + mProduct.getAgeBands().get(lastLineLength).getDescription()).append(", ");
                else
                    stringBuilderTraverNo.append(mProduct.getAgeBands().get(lastLineLength).getCount() + " " + mProduct.getAgeBands().get(lastLineLength).getPluralDescription()).append(", ");
            }

            // drop the trailing ", " separator
            vhItem.tv_dest_travellers_no.setText("No. of travellers: "+stringBuilderTraverNo.substring(0, stringBuilderTraverNo.toString().trim().length() - 1));
            } catch (Exception e) {
                e.printStackTrace();
                // With no age bands the builder is empty, so substring(0, -1) throws and only the
                // label is shown.
                vhItem.tv_dest_travellers_no.setText("No. of travellers: ");
            }

            // The symbol is looked up from this item's own currency code, then the price is
            // appended as styled text from priceSpannable.
            vhItem.tv_dest_product_price.setText(AppUtils.getCurrencySymbol(activity, mProduct.getCurrencyCode()) + " ");
            vhItem.tv_dest_product_price.append(AppUtils.priceSpannable(activity, String.valueOf(mProduct.getPrice())));

            if (mProduct.getThumbnailHiResURL() != null && !mProduct.getThumbnailHiResURL().isEmpty()) {
                loadThumbnail(vhItem.img_dest_product, mProduct.getThumbnailHiResURL());
            } else vhItem.img_dest_product.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));

            // The position is written into the tags of all three action views; only the remove
            // text gets a listener in this method.
            vhItem.img_edit_travel_date.setTag(position);
            vhItem.img_edit_travellers.setTag(position);
            vhItem.tv_dest_remove.setTag(position);

            // A fresh listener is created on every bind, capturing the current item so the dialog
            // can show that item's thumbnail URL.
            vhItem.tv_dest_remove.setOnClickListener(new DestinationCartClickListener(this, mProduct));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dest_cart_item_layout, parent, false);
        return new VHItem(v);
    }

    /**
     * Builds a cancelable, full-width dialog at the bottom of the screen that resizes for the soft
     * keyboard. The thumbnail loads after the dialog is shown, falling back to event_default_bg
     * for a null or empty URL. The close and cancel views get dismiss listeners, and the remove
     * view gets the dialog and the row position. Any failure is printed and no dialog is left
     * showing.
     */
    void showRemoveItemDialog(int position, String thumbnailURL) {
        try {
            View view = activity.getLayoutInflater().inflate(R.layout.open_cart_remove_item_dialog, null);
            ImageView imgClose = view.findViewById(R.id.img_close);
            ImageView imgQuote = view.findViewById(R.id.img_dest_product);
            TextView tvCancel = view.findViewById(R.id.tv_dest_cancel);
            TextView tvRemoveItem = view.findViewById(R.id.tv_dest_remove);

            Dialog dialog = new Dialog(activity, R.style.MaterialDialogSheetDullBackGround);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.show();

            if (thumbnailURL != null && !thumbnailURL.isEmpty())
                loadThumbnail(imgQuote, thumbnailURL);
            else
                imgQuote.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));

            imgClose.setOnClickListener(new DialogDismissListener(this, dialog));

            tvCancel.setOnClickListener(new CartDialogDismissListener(this, dialog));

            tvRemoveItem.setOnClickListener(new CartItemRemoveListener(this, dialog, position));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only forwards to the callback; the list changes only if the callback updates cart and
     * notifies this adapter.
     */
    final void removeCartItem(String cartUID, String productID, int position) {
        listener.onResultReceived(cartUID, productID, position);
    }

    /**
     * The .svg suffix check decides the loader: SvgLoadTask for SVG, otherwise Picasso with a
     * random placeholder, the transformation from ImageUtils.loaderFor for this view, and
     * event_default_bg on error.
     */
    private void loadThumbnail(ImageView imgThumbnail, String imgUrl){
        if (imgUrl.endsWith(".svg")) {
            SvgLoadTask svgLoadTask = new SvgLoadTask(activity, imgThumbnail);
            svgLoadTask.execute(imgUrl);
        }
        else {
            RequestCreator request = Picasso.with(activity).load(imgUrl);
            request.placeholder(AppUtils.randomDefaultBackground());
            request.transform(ImageUtils.loaderFor(imgThumbnail));
            request.error(R.drawable.event_default_bg);
            request.into(imgThumbnail);
        }
    }

    /**
     * The fields are package-private and left unset by declaration; ButterKnife.bind in the
     * constructor fills them through DestinationCartAdapter$VHItem_ViewBinding.
     */
    public class VHItem extends RecyclerView.ViewHolder {

        @BindView(R.id.img_dest_product)
        ImageView img_dest_product;
        @BindView(R.id.img_edit_travel_date)
        ImageView img_edit_travel_date;
        @BindView(R.id.img_edit_travellers)
        ImageView img_edit_travellers;
        @BindView(R.id.tv_dest_prod_name)
        TextView tv_dest_prod_name;
        @BindView(R.id.tv_dest_opt_name)
        TextView tv_dest_opt_name;
        @BindView(R.id.tv_dest_travel_date)
        TextView tv_dest_travel_date;
        @BindView(R.id.tv_dest_departure)
        TextView tv_dest_departure;
        @BindView(R.id.tv_dest_travellers_no)
        TextView tv_dest_travellers_no;
        @BindView(R.id.tv_dest_product_price)
        TextView tv_dest_product_price;
        @BindView(R.id.tv_dest_remove)
        TextView tv_dest_remove;

        public VHItem(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

}
