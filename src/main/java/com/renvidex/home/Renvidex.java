package com.renvidex.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.renvidex.R;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Map;

/**
 * Process-wide state: a static context and instance, a lazily created request queue, and the saved
 * session cookie.
 */
public class Renvidex extends androidx.multidex.MultiDexApplication {

    public static final String TAG=Renvidex.class.getSimpleName();

    public static final String BACKEND_PROPERTY = "renvidex.backend";

    /**
     * Both are set in onCreate and are null before it runs.
     */
    private static Renvidex instance;
    private static Context appContext;

    private com.android.volley.RequestQueue requestQueue;

    public static Context getAppContext(){
        return appContext;
    }

    public static SharedPreferences getPrefs(){
        // Preferences file "id" opened with mode 0, private to the app.
        return getAppContext().getSharedPreferences("id", 0);
    }

    public static String getAppVersion() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is turned into an unchecked exception.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    // The "requestfrom" value the list requests send.
    public static String getRequestSource() {
        return "android";
    }

    /**
     * The one backend setting: system property renvidex.backend (e.g. "http://127.0.0.1:8080").
     * When set, the scheme and host (and port) of the given URL are replaced by it; path and query
     * stay, with raw spaces sent as "%20" the way Android's HTTP stack sends them (the JDK's sends
     * them raw). Unset, or for a URL that is not http(s), the URL is returned unchanged. Used by the
     * request queue, and by the WebViews and the multipart upload before they open a URL.
     */
    public static String rewriteUrl(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty() || url == null) return url;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(?i)https?://[^/?#]*").matcher(url);
        return m.find() ? backend.replaceAll("/+$", "") + url.substring(m.end()).replace(" ", "%20") : url;
    }

    public static synchronized Renvidex getInstance() {
        return instance;
    }

    public com.android.volley.RequestQueue getRequestQueue(){
        if(requestQueue==null){
            // Created on first use and reused for every later request. Each URL passes through
            // rewriteUrl, so with the backend setting every request goes to that server; unset,
            // this is the same HurlStack that Volley.newRequestQueue(context) builds.
            requestQueue= com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext(),
                    new com.android.volley.toolbox.HurlStack(Renvidex::rewriteUrl));
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext=getApplicationContext();
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        Fabric.Builder builder =new Fabric.Builder(this);
        builder.kits(new Kit[]{new Crashlytics()});
        builder.debuggable(true);
        Fabric.with(builder.build());
        // What the Firebase and Facebook SDKs' own manifest providers (FirebaseInitProvider,
        // FacebookInitProvider) do at start; run here too, since a host that skips manifest
        // providers (Robolectric) would leave both SDKs uninitialised.
        try {
            com.google.firebase.FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T> void addToRequestQueue(com.android.volley.Request<T> req, String tag) {
        // An empty or null tag falls back to the class name.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /*
    * If the response headers contain a Set-Cookie header, the session part
    * of it is saved in the shared preferences
    * */
    public void saveSessionCookie(Map<String, String> response){
        try{
            if (response.containsKey("Set-Cookie")) {
                String cookie = response.get("Set-Cookie");
                if (cookie.length() > 0) {
                    // Keeps only the part before the first ';', e.g. "laravel_session=abc; path=/"
                    // stores "laravel_session=abc".
                    cookie = cookie.split(";")[0];
                    SharedPreferences.Editor prefEditor = getPrefs().edit();
                    prefEditor.putString("laravel_session_renvidex", cookie);
                    prefEditor.apply();
                }
            }
        }
        catch (NullPointerException ex){
            ex.printStackTrace();
        }
    }

    /*
    * Adds the saved laravel session cookie to the request headers for maintaining session
    * */
    public void addSessionCookie(Map<String, String> headerMap) {
        try{
            // The empty default means no cookie is added until one has been saved.
            String sessionId = Renvidex.getPrefs().getString("laravel_session_renvidex","");
            if (sessionId.length() > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(sessionId);
                if (headerMap!=null && headerMap.containsKey("Cookie")) {
                    // The session comes first, then any existing Cookie value, e.g.
                    // "laravel_session=abc; lang=en".
                    builder.append("; ").append(headerMap.get("Cookie"));
                }
                headerMap.put("Cookie", builder.toString());
            }
        }
        catch (NullPointerException ex){
            ex.printStackTrace();
        }
    }

}
