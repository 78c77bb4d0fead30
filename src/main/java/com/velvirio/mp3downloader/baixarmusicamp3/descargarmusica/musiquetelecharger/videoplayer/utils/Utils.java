/*
 * Static helpers for activities, with one piece of shared state: the progress dialog that
 * showProgress opens and dismissProgress closes, so the two are meant to be called in pairs.
 * CallApi builds a new Retrofit client on each call and reads the base URL property each time, so
 * a value set before the call takes effect.
 */
package com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import retrofit2.Retrofit;

public class Utils {
    /**
     * System property that points the app at another search server; Constants.URL is the default.
     */
    public static final String API_URL_PROPERTY = "search.api.url";

    // The one progress dialog held between showProgress and dismissProgress.
    private static ProgressDialog progressDialog;

    public static boolean isOnline(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline, as does a network that exists but is
        // not connected.
        return info != null && info.isConnected();
    }

    public static void internetAlert(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("No internet connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null).show();
    }

    public static boolean isEmpty(EditText editText) {
        // Trims first, so a field holding only spaces counts as empty.
        return editText.getText().toString().trim().isEmpty();
    }

    public static void hideKB(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showProgress(Activity activity) {
        // The dialog is indeterminate and not cancelable, so only dismissProgress closes it. Call
        // dismissProgress before showing another, because only the latest dialog is held.
        progressDialog = ProgressDialog.show(activity, null, "Searching...", true, false);
    }

    public static void dismissProgress() {
        // The null check makes a dismiss with nothing showing, or a repeated dismiss, do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static API CallApi() {
        return new Retrofit.Builder().baseUrl(System.getProperty(API_URL_PROPERTY, Constants.URL)).build()
                .create(API.class);
    }
}
