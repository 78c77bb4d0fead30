/*
 * Each test starts SearchServer, sets Utils.API_URL_PROPERTY to its address before MainActivity
 * launches, and drives the screen through search and awaitAnswer. A search that reaches the
 * network opens the progress dialog at once. Its answer is handled on the main looper only when
 * the test idles that looper, which awaitAnswer keeps doing until the dialog closes.
 */
package com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.R;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;

import searchapi.SearchServer;

/**
 * The search jobs, typed and tapped on MainActivity against the search API stand-in on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a port, which is read back through getAddress. The
        // catalogue path is relative to the working directory.
        server = SearchServer.start(0, Path.of("stubs/searchapi/catalogue.tsv"));
        // Retrofit requires the trailing slash on a base URL. CallApi reads this property on every
        // call.
        System.setProperty(Utils.API_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void search(String word) {
        ((EditText) activity.findViewById(R.id.ed_search)).setText(word);
        activity.findViewById(R.id.btn_search).performClick();
    }

    private void awaitAnswer() throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Polls for at most about five seconds: 500 rounds of 10 ms, each idling the main looper
        // so the response can dismiss the dialog.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails when no answer, success or failure, closed the dialog in time.
        assertFalse(progress.isShowing());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void searchListsCompleteMatchingEntries() throws Exception {
        EditText edSearch = activity.findViewById(R.id.ed_search);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opening the keyboard first lets the next check prove that the search hid it.
        imm.showSoftInput(edSearch, 0);
        search("RAIN");
        // Checked before waiting, so the keyboard must be hidden as the search starts, not when
        // the answer arrives.
        assertFalse(shadowOf(imm).isSoftInputVisible());
        awaitAnswer();
        // "Summer Rain (live)" has no original_content_size and is left out; "Rain on the Roof" has no artwork.
        assertEquals(2, list().getAdapter().getItemCount());
        View row = list().getChildAt(0);
        assertEquals("Morning Rain", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // 3:35 needs a duration from 215000 to 215999, and 5.00 MB needs about 5242880 bytes.
        assertEquals("3:35  5.00 MB", ((TextView) row.findViewById(R.id.tv_details)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.text).getVisibility());
    }

    @Test
    public void noMatchShowsNoResult() throws Exception {
        search("zzz");
        awaitAnswer();
        TextView text = activity.findViewById(R.id.text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Oops..Try again\nNo result found!!!", text.getText().toString());
    }

    @Test
    public void emptyWordAsksForOneAndPostsNothing() throws Exception {
        search("   ");
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Please enter search word...", snackbar.getText().toString());
        // No dialog at all means no progress dialog was shown, so no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineAlertsAndPostsNothing() throws Exception {
        // A null active network is the offline case: the alert shows at once, with no progress
        // dialog.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search("rain");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert instanceof AlertDialog && alert.isShowing());
    }

    @Test
    public void failedSearchesCloseProgressEmptyListAndSaySo() throws Exception {
        search("rain");
        awaitAnswer();
        // Without the /search context the server answers 404, so this search gets an error
        // response.
        server.removeContext("/search");
        search("rain");
        awaitAnswer();
        // The failed answer empties the list and shows the no-result text.
        assertEquals(0, list().getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text).getVisibility());
        // With the server stopped, the connection itself fails, and the progress dialog must still
        // close.
        server.stop(0);
        search("night");
        awaitAnswer();
    }
}
