/*
 * Screen that looks up an order by scanning a CODE_128 or QR code or by typing its id, then opens
 * CheckInSummaryActivity with the parsed order. On create it restores flash, autofocus and camera
 * settings, binds views, adds a CameraScannerView to the content frame and starts the camera once
 * camera permission is held. The lifecycle callbacks start and stop the camera, and the scanning
 * flag keeps it from being started twice. A decoded code or a search tap goes to searchOrder,
 * which fetches the order report through ApiClient with this activity as JsonCallback.
 * onObjectResponse turns the reportData object into OrderDetail items and opens the summary; empty
 * data or errors show a bottom error dialog, and closing it resumes the preview.
 */
package com.renvidex.checkIn;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.model.CheckInCountModel;
import com.renvidex.model.OrderDetail;
import com.renvidex.model.TicketType;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own scan result handler, focus and click listener and network callback, so every
 * event path lands on this activity's fields.
 */
public class FullScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler, View.OnFocusChangeListener, View.OnClickListener, JsonCallback {

    CoordinatorLayout mCoordinatorLayout;
    AppBarLayout mAppBarLayout;
    Toolbar mToolbar;
    /**
     * Created in initScanner rather than bound; onResume, onClick and the dialog listeners use it
     * directly, so they rely on initScanner having created it.
     */
    ZXingScannerView scanner;
    AppCompatEditText searchEditText;
    TextView textViewOr;
    Button scannerBtnSearch;
    ImageView scannerImgFlash;
    ViewGroup mViewGroup;
    RelativeLayout flashLayoutContainer;

    /**
     * Set by startScanner and cleared by stopScanner. onResume only starts the camera while it is
     * false, so the start done during onCreate is not repeated on the first resume.
     */
    private boolean scanning = false;
    private boolean flashOn;
    private boolean autoFocus;
    /**
     * -1 is the default when no saved state exists; it is passed unchanged to startCamera.
     */
    private int cameraId = -1;
    /**
     * Scratch lists refilled by onObjectResponse; ticketList and checkInList are copied into each
     * OrderDetail, so clearing them for the next order leaves earlier orders untouched.
     */
    private ArrayList<OrderDetail> orderDetails = new ArrayList<>();
    private ArrayList<TicketType> ticketList = new ArrayList<>();
    private ArrayList<CheckInCountModel> checkInList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Reads the keys written by onSaveInstanceState; without saved state, the defaults are
        // flash off, autofocus on and camera id -1.
        if (state != null) {
            flashOn = state.getBoolean("FLASH_STATE", false);
            autoFocus = state.getBoolean("AUTO_FOCUS_STATE", true);
            cameraId = state.getInt("CAMERA_ID", -1);
        } else {
            flashOn = false;
            autoFocus = true;
            cameraId = -1;
        }
        setContentView(R.layout.full_scanner_activity_layout);
        // Must run before setSupportActionBar and initScanner, which read mToolbar, mViewGroup,
        // the search field and the flash views bound here.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        initScanner();
    }

    /**
     * Any exception is only logged, which leaves the later steps, such as listener wiring or the
     * camera start, undone.
     */
    private void initScanner() {
        try {
            scanner = new CameraScannerView(this, this);
            // setScanFormats reads the scanner field, so it must come after the assignment above.
            setScanFormats();
            mViewGroup.addView(scanner);
            searchEditText.setOnFocusChangeListener(this);
            scannerImgFlash.setOnClickListener(this);
            scannerBtnSearch.setOnClickListener(this);
            checkCameraPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its view-inflation interceptors apply to this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Restricts decoding to CODE_128 and QR codes; it does nothing while scanner is still null.
     */
    public void setScanFormats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.QR_CODE);
        ZXingScannerView activeScanner = scanner;
        if (activeScanner != null) {
            activeScanner.setFormats(formats);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Keys must match those read in onCreate.
        state.putBoolean("FLASH_STATE", flashOn);
        state.putBoolean("AUTO_FOCUS_STATE", autoFocus);
        state.putInt("CAMERA_ID", cameraId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-back transition after the activity finishes; the toolbar's up arrow also
        // goes through here.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleResult(Result rawResult) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
            searchOrder(rawResult.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call adds another KeyboardLayoutListener to the root layout, which hides or shows the
     * scanner area as the keyboard opens or closes.
     */
    private void registerKeyboardListener() {
        mCoordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(this));
    }

    /**
     * The flag is set first, then this activity is registered as result handler, and the camera
     * opens with the saved id before the saved flash and autofocus are applied. Any exception is
     * only logged, and the flag stays true.
     */
    private void startScanner() {
        try {
            scanning = true;
            scanner.setResultHandler(this);
            scanner.startCamera(cameraId);
            scanner.setFlash(flashOn);
            scanner.setAutoFocus(autoFocus);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clearing the flag lets the next onResume reopen the camera; both onPause and onStop call
     * this.
     */
    private void stopScanner() {
        try {
            scanning = false;
            scanner.stopCamera();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        registerKeyboardListener();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scanner_img_flash) {
            // The toggled value is applied to the camera, matched by the icon, and kept across
            // recreation through onSaveInstanceState.
            flashOn = !flashOn;
            if (flashOn) {
                scannerImgFlash.setImageDrawable(ContextCompat.getDrawable(FullScannerActivity.this, R.drawable.ic_flash_on));
            } else {
                scannerImgFlash.setImageDrawable(ContextCompat.getDrawable(FullScannerActivity.this, R.drawable.ic_flash_off));
            }
            scanner.setFlash(flashOn);
        } else if (v.getId() == R.id.scanner_btn_search) {
            // Only empty text shows the snackbar; whitespace-only text is sent as an order id.
            if (searchEditText.getText().toString().length() > 0) {
                searchOrder(searchEditText.getText().toString());
            } else {
                AppUtils.showAndDismissSnackbar("Enter order id to checkin", mCoordinatorLayout, FullScannerActivity.this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 7 is the request code used by requestCameraPermission; results for other codes are
        // ignored here.
        if (requestCode == 7) {
            // An empty grantResults array, which Android returns for a cancelled request, counts
            // as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner();
            } else {
                AppUtils.showAndDismissSnackbar("please allow camera permission", mCoordinatorLayout, FullScannerActivity.this);
            }
        }
    }

    /**
     * Asks for camera access with request code 7, and the answer arrives in
     * onRequestPermissionsResult. Activity.requestPermissions exists from API 23, hence the
     * annotation.
     */
    @TargetApi(23)
    private void requestCameraPermission() {
        boolean should = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
        if (should) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 7);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 7);
        }
    }

    /**
     * With permission already held the camera starts now; otherwise it starts from
     * onRequestPermissionsResult once granted.
     */
    private void checkCameraPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            startScanner();
        } else {
            requestCameraPermission();
        }
    }

    /**
     * Requests the order report with the id URL-encoded into the query, so for example "A 12&x" is
     * sent as "A+12%26x". The reply comes back to onObjectResponse or onError on this activity.
     * Nothing is sent when AppUtils reports no connection.
     */
    public void searchOrder(String orderId) {
        try {
            ApiClient client = new ApiClient(this, this, mCoordinatorLayout);
            if (AppUtils.checkInternetConnection(FullScannerActivity.this, true, mCoordinatorLayout))
                client.getJsonRefreshRequest("https://www.checkin-service.example/api/order/checkinreportbasedorder?order_id=" + URLEncoder.encode(orderId), true, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onPause or onStop the flag is false, so the camera reopens here.
        if (!scanning) {
            startScanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera while the screen is not in front; onResume reopens it.
        stopScanner();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Title and up arrow for the toolbar; the arrow is handled in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Check In Process");
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        stopScanner();
    }

    @Override
    public void onObjectResponse(JSONObject object) {
        try {
            JSONObject reportData = object.optJSONObject("reportData");
            // A missing or empty reportData is treated as no matching order.
            if (reportData != null && reportData.length() > 0) {
                // Cleared so orders from an earlier search do not mix into this result.
                orderDetails.clear();
                Iterator keyIt = reportData.keys();
                while (keyIt.hasNext()) {
                    OrderDetail orderObject = new OrderDetail();
                    String key = (String) keyIt.next();
                    Object value = reportData.get(key);
                    JSONObject orderOb = new JSONObject(value.toString());
                    orderObject.setOrderId(key);
                    orderObject.setBuyerName(orderOb.optString("buyername"));
                    orderObject.setBuyerEmail(orderOb.optString("buyeremail"));
                    orderObject.setBuyerMobile(orderOb.optString("buyermobile"));
                    orderObject.setOrderDate(orderOb.optString("orderdate"));
                    orderObject.setQuantity(orderOb.optString("quantity"));
                    orderObject.setQuantity(orderOb.optString("quantity"));
                    orderObject.setTitle(orderOb.optString("title"));
                    orderObject.setAmount(orderOb.optString("amount"));
                    // Unlike the optString calls, getString throws when currency is absent, which
                    // ends in the catch with the generic error message.
                    orderObject.setCurrency(orderOb.getString("currency"));
                    // Each ticket key becomes the ticket id and its object's fields fill the
                    // TicketType; the coupon is read from the key coupen.
                    JSONObject ticketArray = orderOb.optJSONObject("ticketarray");
                    if (ticketArray != null && ticketArray.length() > 0) {
                        ticketList.clear();
                        Iterator keyItTa = ticketArray.keys();
                        while (keyItTa.hasNext()) {
                            TicketType ticketType = new TicketType();
                            String ticketKey = (String) keyItTa.next();
                            Object ticketValue = ticketArray.get(ticketKey);
                            JSONObject ticketOb = new JSONObject(ticketValue.toString());
                            ticketType.setTicketId(ticketKey);
                            ticketType.setName(ticketOb.optString("name"));
                            ticketType.setSelectedQuantity(ticketOb.optString("selectedQuantity"));
                            ticketType.setPrice(ticketOb.optString("price"));
                            ticketType.setType(ticketOb.optString("type"));
                            ticketType.setFormRequired(ticketOb.optString("formRequired"));
                            ticketType.setCurrencyId(ticketOb.optString("currencyId"));
                            ticketType.setCoupon(ticketOb.optString("coupen"));
                            ticketType.setDiscount(ticketOb.optString("discount"));
                            ticketType.setDiscountQuantity(ticketOb.optString("discountquantity"));
                            ticketType.setDirectDiscount(ticketOb.optString("directdiscount"));
                            ticketList.add(ticketType);
                        }
                        // A copy is stored because ticketList is cleared and refilled for the next
                        // order; an order without ticketarray gets no ticket list set.
                        orderObject.setTicketList(new ArrayList<>(ticketList));
                    }
                    JSONObject checkInSummary = orderOb.optJSONObject("check_insummary");
                    if (checkInSummary != null && checkInSummary.length() > 0) {
                        checkInList.clear();
                        Iterator keyItCheckInSummary = checkInSummary.keys();
                        while (keyItCheckInSummary.hasNext()) {
                            CheckInCountModel checkInCountModel = new CheckInCountModel();
                            String checkInkey = (String) keyItCheckInSummary.next();
                            Object checkInValue = checkInSummary.get(checkInkey);
                            checkInCountModel.setName(checkInkey);
                            // Values must be integer text: {"VIP": "3"} gives a VIP entry with
                            // count 3, while a non-numeric value throws NumberFormatException and
                            // leads to the generic error dialog.
                            checkInCountModel.setCount(Integer.parseInt(checkInValue.toString()));
                            checkInList.add(checkInCountModel);
                        }
                        orderObject.setCheckInSummary(new ArrayList<>(checkInList));
                    }
                    orderObject.setTotalCheckIn(orderOb.optString("totalCheckin"));
                    orderDetails.add(orderObject);
                }
                if (orderDetails != null && orderDetails.size() > 0) {
                    showSummary(orderDetails);
                } else {
                    showErrorDialog("order id not found");
                }
            }else
            {
                showErrorDialog("order id not found");
            }
        } catch (Exception e) {
            // Any parse failure, such as a missing currency or a non-numeric count, shows the
            // generic message instead of a summary.
            e.printStackTrace();
            showErrorDialog("Something went wrong. Please try again");
        }
    }

    @Override
    public void onArrayResponse(JSONArray array) {

    }

    @Override
    public void onError(String errorString) {
        try {
            showErrorDialog("Something went wrong. Please try again");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-width, bottom-anchored dialog from scanner_error_dialog that shows message. A
     * cancel tap runs both listeners, because dismiss also fires the dismiss listener, so the
     * preview is resumed twice on that path.
     */
    private void showErrorDialog(String message) {
        try {
            View errorConfirmationView = getLayoutInflater().inflate(R.layout.scanner_error_dialog, null);
            TextView tvCancel = (TextView) errorConfirmationView.findViewById(R.id.tv_dest_cancel);
            TextView tvErrMsg = (TextView) errorConfirmationView.findViewById(R.id.tv_errMsg);
            Dialog mBottomSheetDialog = new Dialog(FullScannerActivity.this, R.style.MaterialDialogSheetDullBackGround);
            mBottomSheetDialog.setContentView(errorConfirmationView);
            // Cancelable, so a back press also closes it and reaches the dismiss listener.
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            tvErrMsg.setText(message);
            mBottomSheetDialog.show();
            tvCancel.setOnClickListener(new ErrorDialogClickListener(this, mBottomSheetDialog));
            mBottomSheetDialog.setOnDismissListener(new ErrorDialogDismissListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the search field, then passes the first order's id under orderId and the whole list
     * under checkInDetailList; the list must not be empty. The Intent call requires OrderDetail to
     * be Parcelable.
     */
    private void showSummary(ArrayList<OrderDetail> checkInDetailList) {
        searchEditText.setText("");
        Intent intent = new Intent(FullScannerActivity.this, CheckInSummaryActivity.class);
        intent.putExtra("orderId", checkInDetailList.get(0).getOrderId());
        intent.putParcelableArrayListExtra("checkInDetailList", checkInDetailList);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

    }


}
