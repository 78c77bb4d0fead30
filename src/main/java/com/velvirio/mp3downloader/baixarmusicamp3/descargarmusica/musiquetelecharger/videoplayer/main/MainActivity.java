/*
 * Screen that searches tracks by a typed word and lists the matches. The search button checks
 * connectivity and non-empty input, hides the keyboard and calls search(). search() posts the
 * query asynchronously, parses the JSON collection into the shared Constants.songs list and sets a
 * fresh SongsAdapter over it. Because that list is static, onCreate and every reply clear it
 * before use. Pressing back shows an ad and a dialog offering the store page or closing the
 * screen.
 */
package com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.R;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.adapter.SongsAdapter;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.controls.CEditText;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.controls.CTextView;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.pojo.Song;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.utils.Constants;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.utils.Utils;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    /**
     * Set to this in findViews; listeners and adapters use it as their Context, so it stays null
     * until findViews has run.
     */
    Activity activity;
    private CEditText edSearch;
    private ImageView btnSearch;
    private RecyclerView recyclerView;
    private Banner startAppBanner;
    private CTextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StartAppSDK.init(this, Constants.S_APP_ID, true);
        findViews();
        // The static list outlives any activity, so results left from an earlier instance are
        // dropped here.
        Constants.songs.clear();
        // findViews must run first, because it sets activity, which the adapter receives as its
        // Context.
        recyclerView.setAdapter(new SongsAdapter(activity, Constants.songs));
    }

    private void findViews() {
        activity = this;
        text = findViewById(R.id.text);
        btnSearch = findViewById(R.id.btn_search);
        edSearch = findViewById(R.id.ed_search);

        recyclerView = findViewById(R.id.recyclerView);
        startAppBanner = findViewById(R.id.startAppBanner);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: offline shows the internet alert, empty text shows a
                // snackbar, and only otherwise does the search run.
                if (!Utils.isOnline(activity))
                    Utils.internetAlert(activity);
                else {
                    if (Utils.isEmpty(edSearch))
                        Snackbar.make(btnSearch, "Please enter search word...", Snackbar.LENGTH_SHORT).show();
                    else {
                        Utils.hideKB(activity, btnSearch);
                        search();
                        // The request is already queued when the ad is requested, so the reply may
                        // arrive while the ad is on screen.
                        StartAppAd.showAd(activity);

                    }
                }
            }
        });
    }



    public void search() {
        Utils.showProgress(activity);
        // Sends the typed text with fixed filters: downloadable and streamable true, original
        // tracks in mp3, at most 500 results. Every value is a string because the API method
        // declares only String fields.
        Call<ResponseBody> result = Utils.CallApi().searchTrack(edSearch.getText().toString(), Constants.CLIENT_ID, "true", "true", "original", "mp3", "500");
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so views can be changed inside them.
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing, so the progress indicator closes whether parsing
                // succeeds or throws.
                Utils.dismissProgress();
                try {
                    // Cleared before parsing so that a reply replaces the earlier list rather than
                    // extending it.
                    Constants.songs.clear();
                    // A null body becomes "", which makes the JSONObject constructor throw
                    // JSONException; the catch below shows the emptied list and a message.
                    String res = response.body() == null ? "" : response.body().string();
                    // A reply without a collection array throws JSONException here and lands in
                    // the catch.
                    JSONArray arr = new JSONObject(res).getJSONArray("collection");
                    for (int k = 0; k < arr.length(); k++) {
                        JSONObject jsonObject = arr.getJSONObject(k);
                        Song song = new Song();
                        // Entries missing any of the four keys are skipped, so 3 entries with one
                        // lacking duration yield 2 songs; artwork_url is optional and never drops
                        // an entry.
                        if (jsonObject.has("title") && jsonObject.has("stream_url") && jsonObject.has("duration") && jsonObject.has("original_content_size")) {
                            song.title = jsonObject.getString("title");
                            song.artwork_url = jsonObject.optString("artwork_url");
                            song.stream_url = jsonObject.getString("stream_url");
                            // A non-numeric duration or size throws JSONException mid-loop; the
                            // songs added so far stay in the list, and the catch refreshes the
                            // existing adapter with them.
                            song.duration = jsonObject.getLong("duration");
                            song.original_content_size = jsonObject.getLong("original_content_size");
                            Constants.songs.add(song);
                        }
                    }
                    // A new adapter is built over the same shared list instead of notifying the
                    // old one.
                    recyclerView.setAdapter(new SongsAdapter(activity, Constants.songs));
                    // An empty result shows the no-result message; otherwise the message view is
                    // hidden.
                    if (Constants.songs.size() == 0) {
                        text.setText("Oops..Try again\nNo result found!!!");
                        text.setVisibility(View.VISIBLE);
                    } else {
                        text.setVisibility(View.GONE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    recyclerView.getAdapter().notifyDataSetChanged();
                    text.setText("Oops..Try again");
                    text.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the old results are cleared and a message is shown.
                Utils.dismissProgress();
                t.printStackTrace();
                Constants.songs.clear();
                // getAdapter is not null here, because onCreate sets an adapter before any search
                // can start.
                recyclerView.getAdapter().notifyDataSetChanged();
                text.setText("Oops..Try again");
                text.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen here: the ad shows first, then the dialog, and the
        // activity finishes only when No is chosen.
        StartAppAd.showAd(activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Want to rate app?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market: scheme opens the store app; if no app handles it,
                        // ActivityNotFoundException switches to the store web page.
                        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with
                        // MULTIPLE_TASK opens it as a separate task.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create();
        // Button colours are set in onShow because getButton returns null until the dialog has
        // created its buttons.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            }
        });
        dialog.show();
    }
}
