package com.renvidex.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.renvidex.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Map;

/**
 * Process-wide state: a static context and instance, a lazily created request queue, and the saved
 * session cookie.
 */
public class Renvidex extends b.o.b_2 {

    public static final String TAG=Renvidex.class.getSimpleName();

    /**
     * Both are set in onCreate and are null before it runs.
     */
    private static Renvidex instance;
    private static Context appContext;

    private d.a.a.s requestQueue;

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

    public static synchronized Renvidex getInstance() {
        return instance;
    }

    public d.a.a.s getRequestQueue(){
        if(requestQueue==null){
            // Created on first use and reused for every later request.
            requestQueue= d.a.a.a.q.a(getApplicationContext());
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
        e.a.a.a.f_2.a_2 builder =new e.a.a.a.f_2.a_2(this);
        builder.a(new e.a.a.a.m[]{new Crashlytics()});
        builder.a(true);
        e.a.a.a.f_2.c(builder.a());
    }

    public <T> void addToRequestQueue(d.a.a.q<T> req, String tag) {
        // An empty or null tag falls back to the class name.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().a(req);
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
