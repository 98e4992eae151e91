/*
 * Keeps the app's session and settings in the SharedPreferences that Renvidex.getPrefs() returns,
 * with every read and write going through the small helpers prefs, getString/putString,
 * getBoolean/putBoolean and the private Gson-backed getList/putList. The public methods are thin
 * wrappers, and many names forward to one getter or setter, so each group of aliases reads or
 * writes a single key and changing a key constant moves every alias at once. Writes use apply(),
 * except refreshLocation, which calls commit(). A missing key reads as an empty string, false, 0,
 * "0" or an empty list, depending on the accessor.
 */
package com.renvidex.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvidex.home.Renvidex;

import java.util.ArrayList;
import java.util.Currency;

/**
 * The app's one preference store (file "id", see Renvidex.getPrefs()): the signed-in user, the
 * chosen place, the event-list filters and a few "shown once" flags.
 * The code reads the same value under several names; each group of names below shares one key.
 * AppPreferences and AppSettings write and read the same keys.
 */
public class SessionUtils {

    // signed-in user
    static final String KEY_USER_ID = "user_id";
    static final String KEY_USER_NAME = "user_name";
    static final String KEY_USER_EMAIL = "user_email";
    static final String KEY_USER_MOBILE = "user_mobile";
    static final String KEY_USER_IMAGE = "user_image";
    static final String KEY_DEVICE_TOKEN = "device_token";
    /**
     * clearSession removes this flag along with the profile fields, so it reads false after
     * sign-out; the device token and referral code are left in place.
     */
    static final String KEY_LOGIN_EVENT_LOGGED = "login_event_logged";
    static final String KEY_REFERRAL_CODE = "referral_code";
    // start-up
    static final String KEY_APP_LAUNCHED = "app_launched";
    static final String KEY_INTRO_COMPLETED = "intro_completed";
    // place
    static final String KEY_COUNTRY = "country";
    static final String KEY_CITY = "city";
    static final String KEY_LOCATION_SELECTED = "location_selected";
    static final String KEY_COUNTRY_SAVED = "country_saved";
    static final String KEY_LOCATION_CHANGED = "location_changed";
    static final String KEY_LOCATION_PROMPT_SHOWN = "location_prompt_shown";
    static final String KEY_AUTO_DETECT_LOCATION = "auto_detect_location";
    static final String KEY_LOCATION_TAP_TARGET_SHOWN = "location_tap_target_shown";
    // filters
    static final String KEY_CATEGORY_FILTERS = "category_filters";
    /**
     * Both filter keys hold a JSON array of strings written by putList, not a plain value, so only
     * getList decodes them correctly.
     */
    static final String KEY_DATE_FILTERS = "date_filters";
    // hints and flags
    static final String KEY_PROFILE_TUTORIAL_SHOWN = "profile_tutorial_shown";
    static final String KEY_MAP_HINT_SHOWN = "map_hint_shown";
    static final String KEY_APP_RATED = "app_rated";
    static final String KEY_PHOTO_TAKEN = "photo_taken";
    static final String KEY_PHOTO_UPLOADED = "photo_uploaded";
    // travel
    static final String KEY_CURRENCY_CODE = "currency_code";
    /**
     * The only key stored as an int (getInt/putInt); reading it through getString would throw
     * ClassCastException.
     */
    static final String KEY_CART_COUNT = "cart_count";
    static final String KEY_CART_SESSION_ID = "cart_session_id";
    // flights
    static final String KEY_OUTBOUND_FARE = "outbound_fare";
    static final String KEY_INBOUND_FARE = "inbound_fare";
    static final String KEY_TOTAL_FARE = "total_fare";
    static final String KEY_OUTBOUND_SELECTED = "outbound_selected";
    static final String KEY_INBOUND_SELECTED = "inbound_selected";

    /**
     * Every accessor goes through here, so all keys live in the one SharedPreferences instance
     * returned by Renvidex.getPrefs().
     */
    static SharedPreferences prefs() {
        return Renvidex.getPrefs();
    }

    /**
     * def comes back only when the key is absent; a key stored under another type makes getString
     * throw ClassCastException.
     */
    static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    static void putString(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read straight after the call already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * An absent key reads as false, so each flag starts unset on a fresh install or after its key
     * has been removed.
     */
    static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * An absent or empty string, or JSON that Gson decodes to null such as the text null, gives a
     * new empty list, so callers always get a list they can add to.
     */
    private static ArrayList<String> getList(String key) {
        String json = getString(key, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass carries the generic type ArrayList<String>, so Gson
        // builds String elements rather than untyped ones.
        ArrayList<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    private static void putList(String key, ArrayList<String> list) {
        // A null list removes the key instead of storing anything, which is how the clear methods
        // reset a filter; an empty list is stored as [] and reads back empty too.
        if (list == null) {
            prefs().edit().remove(key).apply();
        } else {
            putString(key, new Gson().toJson(list));
        }
    }

    // ---------------------------------------------------------------- user

    public static void saveUserDetails(String id, String name, String email, String mobile, String image) {
        // One editor and one apply(), so all five fields change together; a null argument makes
        // putString remove that key.
        prefs().edit()
                .putString(KEY_USER_ID, id)
                .putString(KEY_USER_NAME, name)
                .putString(KEY_USER_EMAIL, email)
                .putString(KEY_USER_MOBILE, mobile)
                .putString(KEY_USER_IMAGE, image)
                .apply();
    }

    public static String getUserId() {
        // The empty default is what isGuest tests for, so an absent id means nobody is signed in.
        return getString(KEY_USER_ID, "");
    }

    public static String getLoginId() {
        return getUserId();
    }

    public static String getAndroidLoginId() {
        return getUserId();
    }

    /** EventDetails sends this as android_login_id: the user id. */
    public static String getSavedCoupon() {
        return getUserId();
    }

    public static String getUserName() {
        return getString(KEY_USER_NAME, "");
    }

    public static String getName() {
        return getUserName();
    }

    public static String getEmail() {
        return getString(KEY_USER_EMAIL, "");
    }

    public static String getUserEmail() {
        return getEmail();
    }

    public static String getUserMobile() {
        return getString(KEY_USER_MOBILE, "");
    }

    public static String getProfileImage() {
        return getString(KEY_USER_IMAGE, "");
    }

    public static String getUserImage() {
        return getProfileImage();
    }

    /**
     * True while nobody is signed in (no user id saved). The callers use every one of these
     * names in this sense: "if (!isGuest()) use the user id".
     */
    public static boolean isGuest() {
        String id = getUserId();
        // trim() makes a whitespace-only id count as no user: " " gives true, "42" gives false.
        return id == null || id.trim().isEmpty();
    }

    public static boolean isGuestUser() {
        return isGuest();
    }

    public static boolean isLoggedOut() {
        return isGuest();
    }

    public static boolean isUserLoggedOut() {
        return isGuest();
    }

    /**
     * isSavedCouponEmpty, isOffline and isRequestInProgress below all return isGuest(), which is
     * true exactly when no user id is stored; none of them tests anything else.
     */
    public static boolean isSavedCouponEmpty() {
        return isGuest();
    }

    public static boolean isOffline() {
        return isGuest();
    }

    public static boolean isRequestInProgress() {
        return isGuest();
    }

    /** Read as "nobody signed in": "if (!isLoggedIn()) send with the user id". */
    public static boolean isLoggedIn() {
        return isGuest();
    }

    /**
     * Written when the "edit profile" hint has been seen (ImageLoadListener) and after a
     * re-login (ChangePassword); read as isProfileTutorialShown().
     */
    public static void setLoggedIn(boolean value) {
        // Shares its key with isProfileTutorialShown, so passing false makes
        // isProfileTutorialShown() report false again.
        putBoolean(KEY_PROFILE_TUTORIAL_SHOWN, value);
    }

    public static boolean isProfileTutorialShown() {
        return getBoolean(KEY_PROFILE_TUTORIAL_SHOWN);
    }

    public static boolean isLoginEventLogged() {
        return getBoolean(KEY_LOGIN_EVENT_LOGGED);
    }

    /** The FCM token, read back as getRegId() / getDeviceToken(). */
    public static void setPendingUser(String token) {
        putString(KEY_DEVICE_TOKEN, token);
    }

    public static String getRegId() {
        // Empty until a token has been stored; clearSession leaves the token in place.
        return getString(KEY_DEVICE_TOKEN, "");
    }

    public static String getDeviceToken() {
        return getRegId();
    }

    public static String getReferralCode() {
        // getReferrer, getInfluencerCode and getInfluencerRef below all return this same stored
        // value.
        return getString(KEY_REFERRAL_CODE, "");
    }

    public static String getReferrer() {
        return getReferralCode();
    }

    public static String getInfluencerCode() {
        return getReferralCode();
    }

    public static String getInfluencerRef() {
        return getReferralCode();
    }

    public static void setIntroCompleted(boolean value) {
        putBoolean(KEY_INTRO_COMPLETED, value);
    }

    /** Sign-out: the user's details and token go, and the list filters are reset. */
    public static void clearSession() {
        // Country, city, currency, cart, fares, device token, referral code and the shown-once
        // flags survive; only the user fields, the login-event flag and the two filter lists are
        // removed, in a single apply().
        prefs().edit()
                .remove(KEY_USER_ID)
                .remove(KEY_USER_NAME)
                .remove(KEY_USER_EMAIL)
                .remove(KEY_USER_MOBILE)
                .remove(KEY_USER_IMAGE)
                .remove(KEY_LOGIN_EVENT_LOGGED)
                .remove(KEY_CATEGORY_FILTERS)
                .remove(KEY_DATE_FILTERS)
                .apply();
    }

    // ---------------------------------------------------------------- place

    public static void setLocation(String country, String city) {
        // Country and city are written in one apply(); the location-selected flag is not touched
        // here and is set separately through commitLocation or setCitySelected.
        prefs().edit().putString(KEY_COUNTRY, country).putString(KEY_CITY, city).apply();
    }

    public static void saveLocation(String country, String city) {
        setLocation(country, city);
    }

    /**
     * getCurrentCity, getCityName, getSelectedCity, getLocation and getSavedLocation below all
     * return this value; an unset city reads as an empty string.
     */
    public static String getCity() {
        return getString(KEY_CITY, "");
    }

    public static String getCurrentCity() {
        return getCity();
    }

    public static String getCityName() {
        return getCity();
    }

    public static String getSelectedCity() {
        return getCity();
    }

    public static String getLocation() {
        return getCity();
    }

    public static String getSavedLocation() {
        return getCity();
    }

    public static String getCountry() {
        return getString(KEY_COUNTRY, "");
    }

    public static String getSavedCountry() {
        return getCountry();
    }

    /** "A place has been chosen": written under several names, read under several names. */
    public static void setCitySelected(boolean value) {
        // setLocationSet, setLocationEnabled, setLocationSearch and commitLocation all write here,
        // and isCitySelected and its aliases read the same key.
        putBoolean(KEY_LOCATION_SELECTED, value);
    }

    public static void setLocationSet(boolean value) {
        setCitySelected(value);
    }

    public static void setLocationEnabled(boolean value) {
        setCitySelected(value);
    }

    public static void setLocationSearch(boolean value) {
        setCitySelected(value);
    }

    /** SearchLocation's end of a pick: the stored place counts as chosen. */
    public static void commitLocation() {
        setCitySelected(true);
    }

    /** Writes the store out now, so the screen that opens next reads the new place. */
    public static void refreshLocation() {
        // commit() runs synchronously on the calling thread and returns whether the write
        // succeeded; that result is dropped here.
        prefs().edit().commit();
    }

    public static boolean isCitySelected() {
        return getBoolean(KEY_LOCATION_SELECTED);
    }

    public static boolean hasLocation() {
        return isCitySelected();
    }

    public static boolean hasSavedLocation() {
        return isCitySelected();
    }

    public static boolean hasSelectedCity() {
        return isCitySelected();
    }

    public static boolean isLocationSelected() {
        return isCitySelected();
    }

    public static boolean useSelectedCity() {
        return isCitySelected();
    }

    public static void setCountrySaved(boolean value) {
        putBoolean(KEY_COUNTRY_SAVED, value);
    }

    public static boolean isCountrySaved() {
        return getBoolean(KEY_COUNTRY_SAVED);
    }

    public static void setLocationChanged(boolean value) {
        putBoolean(KEY_LOCATION_CHANGED, value);
    }

    public static boolean isLocationUpdated() {
        return getBoolean(KEY_LOCATION_CHANGED);
    }

    /** Written by AppSettings.setLocationPromptShown and by cancelling the location dialog. */
    public static boolean isLocationPromptShown() {
        return getBoolean(KEY_LOCATION_PROMPT_SHOWN);
    }

    public static void setDialogCancelled(boolean value) {
        // Shares KEY_LOCATION_PROMPT_SHOWN with isLocationPromptShown, so passing true makes the
        // prompt count as shown.
        putBoolean(KEY_LOCATION_PROMPT_SHOWN, value);
    }

    /** The location dialog's "detect automatically" state, as AppSettings.setAutoDetectLocation. */
    public static void setDialogPending(boolean value) {
        putBoolean(KEY_AUTO_DETECT_LOCATION, value);
    }

    public static boolean isLocationTapTargetShown() {
        return getBoolean(KEY_LOCATION_TAP_TARGET_SHOWN);
    }

    public static void setLocationTapTargetShown(boolean value) {
        putBoolean(KEY_LOCATION_TAP_TARGET_SHOWN, value);
    }

    // ---------------------------------------------------------------- filters

    public static ArrayList<String> getCategoryFilters() {
        // Each call decodes a fresh list, so changes a caller makes to it are not stored until
        // setCategoryFilters is called with it.
        return getList(KEY_CATEGORY_FILTERS);
    }

    public static void setCategoryFilters(ArrayList<String> list) {
        // Passing null removes the key, the same as clearCategoryFilters.
        putList(KEY_CATEGORY_FILTERS, list);
    }

    public static ArrayList<String> getSelectedCategories() {
        return getCategoryFilters();
    }

    public static ArrayList<String> getFilterCategories() {
        return getCategoryFilters();
    }

    public static ArrayList<String> getSelectedFilters() {
        return getCategoryFilters();
    }

    public static ArrayList<String> getDateFilters() {
        // getSelectedDates, getFilterDates, getSelectedSubFilters and getSelectedExtraFilters
        // below all read this one list.
        return getList(KEY_DATE_FILTERS);
    }

    public static void setDateFilters(ArrayList<String> list) {
        putList(KEY_DATE_FILTERS, list);
    }

    public static ArrayList<String> getSelectedDates() {
        return getDateFilters();
    }

    public static ArrayList<String> getFilterDates() {
        return getDateFilters();
    }

    public static ArrayList<String> getSelectedSubFilters() {
        return getDateFilters();
    }

    public static ArrayList<String> getSelectedExtraFilters() {
        return getDateFilters();
    }

    public static void clearCategoryFilters() {
        putList(KEY_CATEGORY_FILTERS, null);
    }

    public static void clearSelectedCategories() {
        clearCategoryFilters();
    }

    public static void clearDateFilters() {
        putList(KEY_DATE_FILTERS, null);
    }

    public static void clearSelectedDates() {
        clearDateFilters();
    }

    /** Both filter lists are emptied; callers use these (often in pairs) before opening a list. */
    public static void clearFilters() {
        // Two separate apply() calls, one per key; between them the category list is already
        // cleared and the date list not yet.
        clearCategoryFilters();
        clearDateFilters();
    }

    public static void clearSelectedFilters() {
        clearFilters();
    }

    /**
     * clearSelectedSort, clearCache, resetSession and the reset methods below all just clear the
     * two filter lists; none of them touches the user fields, which in this class only
     * clearSession removes.
     */
    public static void clearSelectedSort() {
        clearFilters();
    }

    public static void clearSelection() {
        clearFilters();
    }

    public static void clearCache() {
        clearFilters();
    }

    public static void resetSession() {
        clearFilters();
    }

    public static void resetFilters() {
        clearFilters();
    }

    public static void resetEventList() {
        clearFilters();
    }

    public static void resetSearch() {
        clearFilters();
    }

    public static void resetSearchFilters() {
        clearFilters();
    }

    public static void resetSearchResults() {
        clearFilters();
    }

    public static void resetSearchState() {
        clearFilters();
    }

    public static void resetFilterState() {
        clearFilters();
    }

    // ---------------------------------------------------------------- hints and flags

    /** The event-details map hint has been seen; read as isSwipeHintShown(). */
    public static void setMapImageSeen(boolean value) {
        putBoolean(KEY_MAP_HINT_SHOWN, value);
    }

    public static boolean isSwipeHintShown() {
        return getBoolean(KEY_MAP_HINT_SHOWN);
    }

    public static void setAppRated(boolean value) {
        putBoolean(KEY_APP_RATED, value);
    }

    public static boolean isAppRated() {
        return getBoolean(KEY_APP_RATED);
    }

    public static void setPhotoTaken(boolean value) {
        putBoolean(KEY_PHOTO_TAKEN, value);
    }

    public static void setPhotoUploaded(boolean value) {
        putBoolean(KEY_PHOTO_UPLOADED, value);
    }

    // ---------------------------------------------------------------- travel

    public static String getCurrencyCode() {
        return getString(KEY_CURRENCY_CODE, "");
    }

    public static void setCurrencyCode(String code) {
        putString(KEY_CURRENCY_CODE, code);
    }

    public static void setSelectedCurrency(String code) {
        setCurrencyCode(code);
    }

    /** The symbol of the chosen currency (e.g. INR gives ₹); the code itself if it is unknown. */
    public static String getCurrencySymbol() {
        String code = getCurrencyCode();
        try {
            // Currency.getInstance throws for a string that is not an ISO 4217 code, so an unset
            // or unknown code is returned as it stands; the symbol follows the device's default
            // locale, so USD may show as $ or US$.
            return Currency.getInstance(code).getSymbol();
        } catch (Exception e) {
            return code;
        }
    }

    public static int getCartCount() {
        return prefs().getInt(KEY_CART_COUNT, 0);
    }

    public static void setCartCount(int count) {
        prefs().edit().putInt(KEY_CART_COUNT, count).apply();
    }

    public static void setCartSessionId(String id) {
        putString(KEY_CART_SESSION_ID, id);
    }

    // ---------------------------------------------------------------- flights

    public static void setOutBoundFare(String fare) {
        putString(KEY_OUTBOUND_FARE, fare);
    }

    public static String getOutboundFare() {
        // Fares are kept as strings and default to "0" rather than an empty string, so a caller
        // that parses them as a number gets zero before any fare has been saved.
        return getString(KEY_OUTBOUND_FARE, "0");
    }

    public static void setInBoundFare(String fare) {
        putString(KEY_INBOUND_FARE, fare);
    }

    public static String getInboundFare() {
        return getString(KEY_INBOUND_FARE, "0");
    }

    public static void setTotalFare(String fare) {
        // The total is stored exactly as given; it is not worked out here from the outbound and
        // inbound fares.
        putString(KEY_TOTAL_FARE, fare);
    }

    public static void setOutboundFlightSelected(boolean value) {
        putBoolean(KEY_OUTBOUND_SELECTED, value);
    }

    public static void setOutBoundSelected(boolean value) {
        setOutboundFlightSelected(value);
    }

    public static boolean isOutboundFlightSelected() {
        return getBoolean(KEY_OUTBOUND_SELECTED);
    }

    public static void setInboundFlightSelected(boolean value) {
        putBoolean(KEY_INBOUND_SELECTED, value);
    }

    public static void setInBoundSelected(boolean value) {
        setInboundFlightSelected(value);
    }

    public static boolean isInboundFlightSelected() {
        return getBoolean(KEY_INBOUND_SELECTED);
    }
}
