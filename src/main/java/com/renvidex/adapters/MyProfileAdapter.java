/*
 * Drives the profile menu list, where each entry is a label string. Binding sets the entry's text,
 * picks an icon and attaches a MenuClickListener keyed on the exact label. A click opens an in-app
 * screen through MainActivity, the store, the share sheet or About Us, or shows a bottom-sheet
 * logout dialog, and each handled label closes MainActivity's static drawer. The adapter is also
 * the StringCallback for the request made by sendDeviceToken, and its onSuccess ends in logout().
 * logout clears payment and session data, resets the shared SearchFilterState and reports the
 * trending flag to the ResultCallback.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.AboutUs;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.checkIn.FullScannerActivity;
import com.renvidex.eventOrganiser.AllTransaction;
import com.renvidex.eventOrganiser.BankDetails;
import com.renvidex.eventOrganiser.EventManagmentActivity;
import com.renvidex.myTickets.MyTicketsFragment2;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.utils.ResultCallback;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.SvgLoadTask;
import com.razorpay.Checkout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StringCallback {

    /**
     * The label text doubles as the menu key, so each entry must match a case in setupMenuItem
     * exactly to get an icon and a click handler.
     */
    private ArrayList<String> labels;
    /**
     * After logout this receives the trending flag that has just been reset.
     */
    private ResultCallback listener;

    /**
     * This is typed as FragmentActivity, but MenuClickListener casts it to MainActivity for the
     * navigation entries, so those entries need a MainActivity.
     */
    FragmentActivity activity;

    public MyProfileAdapter(FragmentActivity activity,
                            ArrayList<String> labels,
                            ResultCallback resultCallback) {
        this.labels = labels;
        this.activity = activity;
        this.listener = resultCallback;
    }


    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because onCreateViewHolder only returns VHItem; any exception is
            // printed and the row is left as it was.
            bindItem((VHItem) holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.profile_layout_item,
                parent,
                false
        );
        return new VHItem(itemView);
    }

    private void openAboutUs() {

        Intent intent = new Intent(activity, AboutUs.class);
        intent.putExtra("from", "about");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    private void shareApp() {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey Check Out EventHub Android App");
        // The shared link is built from this app's own package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" +
                activity.getPackageName());
        activity.startActivity(Intent.createChooser(sendIntent, "Share App"));
    }

    private void showLogoutDialog() {

        try {
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(
                    R.layout.logged_out_dialog_layout,
                    null
            );
            ImageView imgCancel = (ImageView) dialogView.findViewById(R.id.img_close);
            CircleImageView imgAvatar = (CircleImageView) dialogView.findViewById(R.id.img_user);
            TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_dest_cancel);
            TextView tvLogout = (TextView) dialogView.findViewById(R.id.tv_dest_remove);

            final Dialog dialog = new Dialog(activity, R.style.MaterialDialogSheetDullBackGround);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);

            // Show the dialog as a full-width bottom sheet
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            // The avatar loads after show; the image view already belongs to the dialog's content.
            dialog.show();
            loadImage(imgAvatar, SessionUtils.getUserImage());
            imgCancel.setOnClickListener(new MyProfileCancelListener(this, dialog));
            tvCancel.setOnClickListener(new MyProfileDismissListener(this, dialog));
            tvLogout.setOnClickListener(new RetryClickListener(this, dialog));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payment-library user data and the session are cleared first. The search dates are then
     * reset, trending is set to true, and the listener receives the trending value just set.
     */
    private void logout() {

        Checkout.clearUserData(activity);
        SessionUtils.clearSession();
        SearchFilterState.getInstance().setDepartDate(null);
        SearchFilterState.getInstance().setReturnDate(null);
        SearchFilterState.getInstance().setTrending(true);
        listener.onResult(SearchFilterState.getInstance().getTrending());
    }

    private void bindItem(VHItem itemView, int position) {

        itemView.tvProfileLabel.setText(labels.get(position));
        itemView.tvProfileLabel.setVisibility(View.VISIBLE);
        // The label is read back from the TextView, which holds the same string as
        // labels.get(position).
        setupMenuItem(
                itemView.tvProfileLabel,
                itemView.tvProfileLabel.getText().toString(),
                itemView.imgLabel
        );
    }

    private void setupMenuItem(TextView textView, String label, ImageView imgLabel) {

        // A String switch uses equals, so matching is case-sensitive. An unknown label gets no
        // icon and no listener, and a recycled row keeps the icon and listener from its earlier
        // binding.
        switch (label) {
            case "Verify & check-in":
                imgLabel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_checked_in));
                textView.setOnClickListener(new MenuClickListener(label));
                break;
            case "My Bookings":
                imgLabel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_ticket_icon));
                textView.setOnClickListener(new MenuClickListener(label));
                break;
            case "Transactions":
                imgLabel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_transaction));
                textView.setOnClickListener(new MenuClickListener(label));
                break;
            case "Manage Events":
                imgLabel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_event_black_24dp));
                textView.setOnClickListener(new MenuClickListener(label));
                break;
            case "Account Settings":
                imgLabel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_account_setting));
                textView.setOnClickListener(new MenuClickListener(label));
                break;
            case "Rate Us":
                imgLabel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_rate_app));
                textView.setOnClickListener(new MenuClickListener(label));
                break;
            case "Share":
                imgLabel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_share_app));
                textView.setOnClickListener(new MenuClickListener(label));
                break;
            case "About Us":
                imgLabel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_about_icon));
                textView.setOnClickListener(new MenuClickListener(label));
                break;
            case "Sign Out":
                imgLabel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_exit));
                textView.setOnClickListener(new MenuClickListener(label));
                // Only "Sign Out" gets a different text color.
                textView.setTextColor(ContextCompat.getColor(activity, R.color.date_layout));
                break;

        }
    }

    @Override
    public void onSuccess(String msg) {
        try {
            JSONObject resultObj = new JSONObject(msg);
            // An empty object {} does nothing. Otherwise both branches log out and differ only in
            // the toast, with "success" compared ignoring case. Unparseable text is printed and
            // causes no logout.
            if (resultObj.length() > 0) {
                if (resultObj.optString("status").equalsIgnoreCase("success")) {
                    Toast.makeText(activity, "Logout Success", Toast.LENGTH_SHORT).show();
                    logout();
                } else {
                    Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                    logout();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void rateApp() {

        String pkgName = activity.getPackageName();
        try {
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen off the back stack, so returning leaves it rather
            // than coming back to it.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in the browser
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" +
                            pkgName)));
        }
    }

    @Override
    public void onError2(String msg) {
        // An error only shows a toast; unlike onSuccess, it does not log out.
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * This posts {"devicetoken", "user_id", "user_logout"} with this adapter as the callback, so
     * the reply reaches onSuccess or onError2. A failed put is printed and the request is still
     * sent with the fields added so far.
     */
    void sendDeviceToken(String token, String userId, String logout) {

        // The log shows the session's user id and registration id, not the arguments passed in.
        Log.e("RegId MyProfile :", SessionUtils.getUserId() + " / " + SessionUtils.getRegId());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devicetoken", token);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_logout", logout);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient client = new ApiClient(this, activity);
        client.postJsonRequest(1,
                "https://www.eventhub.example/api/user/setdevicetoken", jsonObject, true, false);
    }

    /**
     * A null or empty URI shows dummy_photo. A ".svg" URI goes to SvgLoadTask, and any other URI
     * goes to Picasso with dummy_photo as the error image.
     */
    private void loadImage(final ImageView imageView, String uri) {

        if (uri != null && uri.length() > 0) {
            if (uri.endsWith(".svg")) {
                SvgLoadTask loadTask = new SvgLoadTask(activity, imageView);
                loadTask.execute(uri);
            } else {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(activity)
                        .load(uri);
                request.placeholder(AppUtils.randomDefaultBackground());
                request.transform(ImageUtils.loaderFor(imageView));
                request.error(R.drawable.dummy_photo);
                request.into(imageView);
            }
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.dummy_photo));
        }
    }

    /**
     * The fields are package-private because the ButterKnife binding class assigns them directly.
     */
    public class VHItem extends RecyclerView.ViewHolder {
        TextView tvProfileLabel;
        ImageView imgLabel;
        View profileView;

        public VHItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The label is captured at bind time and chooses the action when the row is clicked.
     */
    private class MenuClickListener implements View.OnClickListener {

        String label;

        private MenuClickListener(String label) {
            this.label = label;
        }

        @Override
        public void onClick(View v) {

            switch (label) {
                // This hides the bottom navigation and adds MyTicketsFragment2 to container_main
                // under the tag "my_tickets_frag".
                case "My Bookings":
                    ((MainActivity) activity).setBottomNavVisible(false);
                    ((MainActivity) activity).addFragmentWithAnim(
                            R.id.container_main,
                            new MyTicketsFragment2(),
                            "my_tickets_frag",
                            1
                    );
                    activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    MainActivity.drawerLayout.closeDrawers();
                    break;
                // These screen entries all hide the bottom navigation, start their activity with
                // the slide transition, and close the drawer.
                case "Verify & check-in":
                    ((MainActivity) activity).setBottomNavVisible(false);
                    activity.startActivity(
                            new Intent(activity, FullScannerActivity.class));
                    activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    MainActivity.drawerLayout.closeDrawers();
                    break;
                case "Transactions":
                    ((MainActivity) activity).setBottomNavVisible(false);
                    activity.startActivity(
                            new Intent(activity, AllTransaction.class));
                    activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    MainActivity.drawerLayout.closeDrawers();
                    break;
                case "Manage Events":
                    ((MainActivity) activity).setBottomNavVisible(false);
                    activity.startActivity(
                            new Intent(activity, EventManagmentActivity.class));
                    activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    MainActivity.drawerLayout.closeDrawers();
                    break;
                case "Account Settings":
                    ((MainActivity) activity).setBottomNavVisible(false);
                    activity.startActivity(
                            new Intent(activity, BankDetails.class));
                    activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    MainActivity.drawerLayout.closeDrawers();
                    break;
                case "Rate Us":
                    rateApp();
                    MainActivity.drawerLayout.closeDrawers();
                    break;
                case "Share":
                    shareApp();
                    MainActivity.drawerLayout.closeDrawers();
                    break;
                case "About Us":
                    openAboutUs();
                    MainActivity.drawerLayout.closeDrawers();
                    break;
                // This only opens the confirmation dialog; logging out happens later, through the
                // dialog's listeners.
                case "Sign Out":
                    showLogoutDialog();
                    MainActivity.drawerLayout.closeDrawers();
                    break;
            }
        }
    }
}
