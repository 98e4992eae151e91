/*
 * Turns a Volley error into a user-facing string. Timeouts and network failures map to fixed
 * string resources, server-side failures may return the reply body itself, and anything else gets
 * the generic message.
 */
package com.renvidex.network;

import android.content.Context;

import com.renvidex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyErrors
{
    /**
     * Because the checks use instanceof, a null or any object outside these Volley types falls
     * through to generic_error.
     */
    public static String getErrorMessage(Object error, Context context)
    {
        if (error instanceof com.android.volley.TimeoutError)
            return context.getResources().getString(R.string.timeout_error);

        else if (isConnectionError(error)) return context.getResources().getString(R.string.no_connection);

        else if (isServerFailure(error)) return getServerErrorMessage(error,context);

        else  return context.getString(R.string.generic_error);

    }
    private static boolean isServerFailure(Object error)
    {
        return  error instanceof com.android.volley.ServerError || error instanceof com.android.volley.AuthFailureError
                || error instanceof com.android.volley.ParseError;
    }
    /**
     * Casts to com.android.volley.VolleyError, so any type added to isServerFailure must be assignable to it.
     */
    private static String getServerErrorMessage(Object error, Context context)
    {
        com.android.volley.VolleyError volleyError = (com.android.volley.VolleyError) error;
        com.android.volley.NetworkResponse response = volleyError.networkResponse;
        // With no response attached, for example a ParseError built without one, the generic
        // message is returned.
        if (response != null)
        {
            switch (response.statusCode)
            {
                // For these codes, a JSON body is returned in compact form: a body {"message":
                // "x"} comes back as {"message":"x"}. Every path in this block returns, so control
                // never falls into case 500.
                case 404:
                case 422:
                case 401:
                    try {
                        return String.valueOf(new JSONObject(new String(response.data)));
                    } catch (JSONException e) {
                        try {
                            // If the body is not an object, it is tried as an array. If that also
                            // fails, the stack trace printed is the one from the object parse, and
                            // the error's own message is returned.
                            return String.valueOf(new JSONArray(new String(response.data)));
                        } catch (JSONException e1) {
                            e.printStackTrace();
                            return volleyError.getMessage();
                        }

                    }
                // A 500 gets the generic message, while any other code, such as a ParseError from
                // a 200 reply, gets generic_server_down.
                case 500:
                    return context.getResources().getString(R.string.generic_error);
                default:
                    return context.getResources().getString(R.string.generic_server_down);
            }
        }
        else return context.getResources().getString(R.string.generic_error);
    }
    private static boolean isConnectionError(Object error)
    {
        return  error instanceof com.android.volley.NetworkError;
    }

}
