/*
 * Wraps the app's Volley requests: each public method logs the URL, optionally shows a blocking
 * dialog, pairs a request object with a success and an error listener, sets a timeout and retry
 * policy, and queues the request through the Renvidex singleton. The listeners keep a reference to
 * this client, hide the dialog when the request finishes and report through one of three callback
 * fields. Each constructor fills only one of those fields, so an instance serves only the methods
 * whose listeners read that field. The authenticated request classes take their headers from
 * buildAuthHeaders. An exception while building a request is printed and swallowed, and the caller
 * then gets no callback for that call.
 */
package com.renvidex.network;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.R;
import com.renvidex.home.Renvidex;
import com.renvidex.utils.JsonUtils;
import com.renvidex.views.multiStateView.MultiStateView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient
{
    /**
     * Builds both dialogs and is read by the error listeners to resolve localized messages through
     * VolleyErrors, which is why every constructor sets it.
     */
    Context context;

    /**
     * Set only by the constructor taking a JsonCallback. The listeners shown that read it serve
     * getJsonRefreshRequest, postJsonObjectRequest and getStringRequestPlain.
     */
    JsonCallback jsonCallback;
    /**
     * Set only by the two-argument constructor. It is read by the listeners of postJsonRequest and
     * getGsonStringRequest, so those methods need an instance built that way.
     */
    StringCallback stringCallback;
    /**
     * Set only by the constructor with the extra boolean. It is read by the listeners of
     * getStringRequest and postExcelRequest.
     */
    StringCallback excelCallback;
    /**
     * Set only by the JsonCallback constructor and left null by the other two.
     */
    View view;

    /**
     * Shared by every request on this client that passes showLoader true, so overlapping requests
     * show and hide the same instance.
     */
    private Dialog loadingDialog;

    /**
     * Used only by getJsonProgressRequest. It is separate from loadingDialog, so dismissDialog
     * leaves it up and only dismissProgressDialog closes it.
     */
    private ProgressDialog progressDialog;

    /**
     * Leaves stringCallback and excelCallback null, so the string and Excel request methods must
     * not be called on this instance.
     */
    public ApiClient(JsonCallback call, Context context, View view)
    {
        this.jsonCallback = call;
        this.context = context;
        this.view = view;
    }


    /**
     * A new Dialog is built only when none is showing. If one is already visible, that same
     * instance gets its content view set and show called again, so a second request does not stack
     * a second dialog.
     */
    private void showDialog()
    {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(context, R.style.MyTheme);
        }
        // Not cancelable, so the back key cannot close it; it stays up until a listener calls
        // dismissDialog.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.custom_dialog);
        loadingDialog.show();

    }

    /**
     * Unlike showDialog, the message, cancelable flag and show call all sit inside the check, so a
     * visible progress dialog is left exactly as it is.
     */
    private void showProgressDialog()
    {
        if (progressDialog == null || !progressDialog.isShowing())
        {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    /**
     * Called by the listeners when a request finishes. It does nothing if no dialog was created or
     * the dialog is already hidden. An exception from dismiss is only printed, so the listener
     * still goes on to its callback.
     */
    final void dismissDialog()
    {
        try {
            if (loadingDialog != null)
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets only stringCallback; jsonCallback and excelCallback stay null and view is not set.
     */
    public ApiClient(StringCallback callback, Context context) {
        stringCallback=callback;
        this.context=context;
    }
    /**
     * @param method        GET POST or PUT
     * @param apiEndPoint   Url
     * @param params        JSON Body Parameters
     */
    public void postGsonRequest(int method, String apiEndPoint, Object params, boolean showLoader, boolean setSession)
    {
        // The params object is serialised with JsonUtils.toJson and sent as the body of an
        // AuthenticatedStringRequest. setSession goes into the constructor slot that request names
        // showLoader, and there it decides whether the session cookie is sent and saved.
        try {
            Log.e("URL ", apiEndPoint);
            Log.e("params ", JsonUtils.toJson(params));
            // The dialog is shown before the request is queued. The same flag goes to both
            // listeners, so they dismiss only a dialog this call opened.
            if (showLoader) showDialog();


            com.android.volley.Response.Listener<String> successListener = new StringResponseListener(this, showLoader);

            com.android.volley.Response.ErrorListener errorListener = new ErrorListenerForwardingMessage(this,showLoader);

            com.android.volley.Request<String> request = new AuthenticatedStringRequest(this, method, apiEndPoint, JsonUtils.toJson(params), successListener, errorListener, setSession, apiEndPoint);

            // With caching off, Volley neither stores nor replays this response, so each call
            // reaches the server.
            request.setShouldCache(false);
            // Timeout of 50000 ms with zero retries, so the backoff multiplier never applies; a
            // server slower than 50 s produces a TimeoutError.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 0, 1.0F));
            Renvidex.getInstance().addToRequestQueue(request, "GSONREQUEST");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The boolean is not read. It only tells this overload apart from the two-argument one, and
     * here the callback goes into excelCallback instead of stringCallback.
     */
    public ApiClient(StringCallback callback, Context context, boolean justS)
    {
        this.context=context;
        excelCallback=callback;

    }
    /**
     * @param apiEndPoint   Url
     */
    public void getStringRequest(String apiEndPoint,
                                 boolean showLoader, final MultiStateView stateView, final SwipeRefreshLayout refreshLayout, boolean setSession)
    {
        // A GET, since method 0 is Volley's GET, sent through AuthenticatedGetStringRequest with
        // setSession as its cookie flag. Success and failure both reach excelCallback, and the
        // error listener also stops refreshLayout and sets stateView. Caching stays at Volley's
        // default.
        try {
            Log.e("URL ", apiEndPoint);
            if (showLoader)
                showDialog();
            com.android.volley.Response.Listener<String> successListener = new ExcelStringResponseListener(this, showLoader);
            com.android.volley.Response.ErrorListener errorListener = new RefreshExcelErrorListener(this, showLoader,
                    refreshLayout, stateView);
            com.android.volley.Request<String> request = new AuthenticatedGetStringRequest(this, 0,
                    apiEndPoint, successListener, errorListener, setSession, apiEndPoint);
            // 20000 ms with no retries.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 0, 1.0F));
            Renvidex.getInstance().addToRequestQueue(request,
                    "GSONGETREQUEST");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Excel request
     */
    public void postExcelRequest(int method, String apiEndPoint, JSONObject params, boolean showLoader, boolean setSession)
    {
        // Same flow as postJsonRequest, but the request is an ExcelPostStringRequest and both
        // outcomes go to excelCallback. A null params throws at the log call, is caught below, and
        // nothing is sent.
        try {
            Log.e("EX URL ", apiEndPoint);
            Log.e("EX params ", params.toString());
            if (showLoader) {
                showDialog();
            }

            com.android.volley.Response.Listener<String> successListener = new ExcelResponseListener(this, showLoader);

            com.android.volley.Response.ErrorListener errorListener = new ExcelErrorListener(this, showLoader);

            com.android.volley.Request<String> request = new ExcelPostStringRequest(this, method, apiEndPoint, params.toString(), successListener, errorListener, setSession, apiEndPoint);

            request.setShouldCache(false);
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 0,
                    1.0F));
            Renvidex.getInstance().addToRequestQueue(request,
                    "JSONPOSTEXCELREQUEST");
        }
        catch (Exception e) {
           e.printStackTrace();
        }
    }


    /**
     * @param method        GET POST or PUT
     * @param apiEndPoint   Url
     * @param params        JSON Body Parameters
     */
    public void postJsonRequest(int method, String apiEndPoint, JSONObject params,
                                boolean showLoader, boolean setSession)
    {
        // Sends params.toString() as the JSON body of a JsonPostStringRequest.
        // LoggedStringResponseListener and ErrorMessageListener report to stringCallback, so the
        // instance needs the two-argument constructor.
        try {
            Log.e("URL ", apiEndPoint);
            Log.e("params ", params.toString());
            if (showLoader) {
                showDialog();
            }

            com.android.volley.Response.Listener<String> successListener = new LoggedStringResponseListener(this, showLoader);

            com.android.volley.Response.ErrorListener errorListener = new ErrorMessageListener(this, showLoader);

            com.android.volley.Request<String> request = new JsonPostStringRequest(this, method, apiEndPoint, params.toString(), successListener, errorListener, setSession, apiEndPoint);

            request.setShouldCache(false);
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 0,
                    1.0F));
            Renvidex.getInstance().addToRequestQueue(request,
                    "JSONPOSTREQUEST");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param apiEndPoint   Url
     */
    public void getJsonRequest(String apiEndPoint,
                               boolean showLoader, final MultiStateView stateView,
                               final SwipeRefreshLayout refreshLayout)
    {
        // The request is a GET with a null body, and caching is not turned off, unlike in the POST
        // methods.
        try {
            Log.e("URL ", apiEndPoint);
            if (showLoader)
                showDialog();

            com.android.volley.Response.Listener<JSONObject> successListener = new JsonObjectResponseListener(this, showLoader);

            com.android.volley.Response.ErrorListener errorListener = new ErrorListenerWithViews(this, showLoader, refreshLayout, stateView);
            com.android.volley.Request<JSONObject> request = new HeaderJsonObjectCacheRequest(this, 0,
                    apiEndPoint, null, successListener, errorListener, apiEndPoint);
            // One retry is allowed. With a backoff of 1.0, Volley adds the current timeout to
            // itself, so the first attempt waits 10000 ms and the retry 20000 ms.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1,
                    1.0F));
            Renvidex.getInstance().addToRequestQueue(request,
                    "GETREQUEST");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * GSON REQUEST
     */
    public void getGsonStringRequest(String apiEndPoint,
                                     boolean showLoader, final MultiStateView stateView,
                                     final SwipeRefreshLayout refreshLayout, boolean setSession)
    {
        // Same as getStringRequest except that AuthenticatedGetRequest is used and results go to
        // stringCallback through PlainStringResponseListener and RefreshErrorListener.
        try {
            Log.e("URL ", apiEndPoint);
            if (showLoader) {
                showDialog();
            }

            com.android.volley.Response.Listener<String> successListener = new PlainStringResponseListener(this, showLoader);

            com.android.volley.Response.ErrorListener errorListener = new RefreshErrorListener(this, showLoader,
                    refreshLayout, stateView);

            com.android.volley.Request<String> request = new AuthenticatedGetRequest(this, 0,
                    apiEndPoint, successListener, errorListener, setSession, apiEndPoint);
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 0,
                    1.0F));
            Renvidex.getInstance().addToRequestQueue(request,
                    "GSONGETREQUEST");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getJsonProgressRequest(String apiEndPoint, boolean showLoader)
    {
        // Shows the ProgressDialog instead of the loading dialog; only dismissProgressDialog
        // closes that one.
        try {
            Log.e("URL ", apiEndPoint);
            if (showLoader) {
                showProgressDialog();
            }
            com.android.volley.Response.Listener<JSONObject> successListener = new JsonObjectHideProgressListener(this, showLoader);

            com.android.volley.Response.ErrorListener errorListener = new ErrorListenerWithToast(this, showLoader);
            com.android.volley.Request<JSONObject> request = new HeaderJsonObjectRequestAlt(this, 0,
                    apiEndPoint, null, successListener, errorListener, apiEndPoint);
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0,
                    1.0F));
            Renvidex.getInstance().addToRequestQueue(request,
                    "GETREQUEST");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getJsonRefreshRequest(String apiEndPoint, boolean showLoader,
                                      final MultiStateView stateView, final SwipeRefreshLayout refreshLayout)
    {
        // No URL is logged here. LoggingJsonResponseListener and RefreshJsonErrorListener both
        // report to jsonCallback, and the error path also stops refreshLayout and sets stateView.
        try {
            if (showLoader)
                showDialog();
            com.android.volley.Request<JSONObject> request = new HeaderJsonObjectRequest(this, 0,apiEndPoint, null, new LoggingJsonResponseListener(this,showLoader), new RefreshJsonErrorListener(this,showLoader, refreshLayout,stateView),apiEndPoint);
            // A retry count of -1 acts like 0 in DefaultRetryPolicy: the count becomes 1 on the
            // first failure, and 1 is not at most -1. The single attempt may take up to 100000 ms.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(100000, -1,
                    1.0F));
            Renvidex.getInstance().addToRequestQueue(request,
                    "GETREQUEST");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike dismissDialog, there is no isShowing check and no exception guard.
     */
    final void dismissProgressDialog()
    {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Parses the reply as a JSON array. stateView goes only to the error listener, and there is no
     * refresh layout to stop.
     */
    public void getArrayRequest(String apiEndPoint, boolean showLoader,
                                final MultiStateView stateView)
    {
        try {
            Log.e("URL ", apiEndPoint);
            if (showLoader)
                showDialog();

            com.android.volley.Response.Listener<JSONArray> successListener = new JsonArrayResponseListener(this, showLoader);

            com.android.volley.Response.ErrorListener errorListener = new ErrorListenerWithStateAndMessage(this, showLoader, stateView);
            com.android.volley.Request<JSONArray> stringRequest = new HeaderStringRequest(this, apiEndPoint, successListener, errorListener,
                    apiEndPoint);
            stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0,
                    1.0F));
            Renvidex.getInstance().addToRequestQueue(stringRequest,
                    "GETARRAYREQUEST");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method 1 is Volley's POST, and the params map is handed to HeaderParamsStringRequest. The -1
     * retry count behaves like 0, giving one attempt of up to 60000 ms.
     */
    public void postStringRequest(String apiEndPoint,
                                  final Map<String, String> params, boolean showLoader)
    {
        try {
            if (showLoader)
                showDialog();
            com.android.volley.Request<String> stringRequest;
            stringRequest = new HeaderParamsStringRequest(this, 1, apiEndPoint,
                    new StringToJsonResponseListener(this, showLoader), new SnackbarErrorListener(this, showLoader), params, apiEndPoint);
            stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, -1,
                    1.0F));
            Renvidex.getInstance().addToRequestQueue(stringRequest,
                    "POSTREQUEST");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A POST through JsonRpcRequest, whose headers come only from its own getHeaders, so
     * buildAuthHeaders and the session cookie play no part. Both outcomes go to jsonCallback.
     */
    public void postJsonObjectRequest(String url, JSONObject params, boolean showLoader)
    {
        try {

            Log.e("URL ", url);
            if (showLoader) showDialog();



            com.android.volley.Request<JSONObject> jsonObjectRequest = new JsonRpcRequest(this,1, url, params,
                    new JsonSuccessListener(this,showLoader), new  JsonErrorListener(this,showLoader));

            jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0,
                    1.0F));
            Renvidex.getInstance().addToRequestQueue(jsonObjectRequest,
                    "POSTREQUEST");
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Uses Volley's stock StringRequest, so no custom headers or session cookie are added. The
     * body reaches jsonCallback only if ReceiveCountResponseListener finds and parses it. Errors
     * go to jsonCallback.onError through StringErrorListener.
     */
    public void getStringRequestPlain(String url , final boolean showLoader)
    {
        try
        {
            Log.e("URL ", url);
            if (showLoader) showDialog();

            com.android.volley.Response.Listener<String> successListener = new ReceiveCountResponseListener(this, showLoader);

            com.android.volley.Response.ErrorListener errorListener = new StringErrorListener(this, showLoader);

            com.android.volley.Request<String> request = new com.android.volley.toolbox.StringRequest(0, url, successListener, errorListener);
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0, 1.0F));
            Renvidex.getInstance().addToRequestQueue(request, "GETREQUEST");

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    // Basic auth header for the flights endpoints; null if the headers could not be built
    final HashMap<String,String> buildAuthHeaders(String url)
    {
        // Starts from an empty map. A URL outside the flights prefix therefore gets an empty map
        // rather than null, and callers can still add the session cookie to it.
        HashMap<String,String> headers = null;
        try {
            headers = new HashMap<>();
            if(url.contains("https://prod.ticketing.example/flights/")) {
                String userPass = "YOUR_USERNAME"+":"+"YOUR_PASSWORD";
                // The value is the word Basic followed by the Base64 of user:password. NO_WRAP
                // keeps the encoded text on one line, since a line break inside an HTTP header
                // value would corrupt the header.
                String basicAuth = "Basic " + Base64.encodeToString(userPass.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", basicAuth);
                Log.e("Url contains:", url);
            }
            return headers;
        }
        catch (Exception e) {
           e.printStackTrace();
           return null;
        }
    }
}
