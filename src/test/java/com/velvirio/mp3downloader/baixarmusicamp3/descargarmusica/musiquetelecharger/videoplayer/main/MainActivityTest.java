/*
 * Robolectric tests of MainActivity's launch state, its back-button rate dialog, the typefaces
 * chosen by textStyle, and Song's list deserializer. Each test builds a resumed activity with
 * setupActivity. pressBack and click idle the main looper after acting, so work posted there has
 * run before a dialog or a started intent is checked.
 */
package com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.R;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.controls.CEditText;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.pojo.Song;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Type;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsSearchScreenAndInitialisesAds() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.ed_search));
        assertNotNull(activity.findViewById(R.id.btn_search));
        assertNotNull(activity.findViewById(R.id.startAppBanner));
        // Before any search, the no-result text is hidden and the list adapter holds no songs.
        assertEquals(View.GONE, activity.findViewById(R.id.text).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The first log entry under the StartAppSDK tag must be the init call, carrying
        // Constants.S_APP_ID.
        assertEquals("init " + Constants.S_APP_ID, ShadowLog.getLogsForTag("StartAppSDK").get(0).msg);
    }

    @Test
    public void backAsksToRateThenOpensStoreOrCloses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String page = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // At first only the web page resolves, so the market link has no handler.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        // With activity checking on, starting an intent that nothing resolves throws instead of
        // being recorded, as on a device without that app.
        shadowOf(activity.getApplication()).checkActivities(true);

        AlertDialog dialog = pressBack(activity);
        assertEquals("Want to rate app?", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        assertEquals(primary, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(primary, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());
        // No market app takes the market link here, so the web store page opens.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // getNextStartedActivity removes what it returns, so each check sees only what started
        // since the previous check.
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());

        String market = "market://details?id=" + activity.getPackageName();
        // Once the market link also resolves, the next positive click must open it instead of the
        // web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(market)), new ResolveInfo());
        click(pressBack(activity), AlertDialog.BUTTON_POSITIVE);
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());

        click(pressBack(activity), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs whatever the click posted to the main looper before the caller checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog pressBack(MainActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The rate dialog must be the newest one shown; the cast fails if another kind of dialog
        // came last.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void fontsFollowTextStyle() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // ed_search has no bold style and gets Light. Bold maps to Regular, while italic gets
        // Light, the same as normal.
        assertEquals("MerriweatherSans-Light.otf", font((TextView) activity.findViewById(R.id.ed_search)));
        assertEquals("MerriweatherSans-Regular.otf", font(styled(activity, "bold")));
        assertEquals("MerriweatherSans-Light.otf", font(styled(activity, "italic")));
    }

    private static TextView styled(MainActivity activity, String style) {
        // Builds a CEditText outside any layout, with textStyle as its only attribute.
        return new CEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textStyle, style).build());
    }

    private static String font(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void songDeserializerKeepsOnlyEntriesWithTitle() {
        // The deserializer is registered for this exact list type, so Gson hands it the whole
        // array.
        Type type = new TypeToken<List<Song.SongsPOJO>>() { }.getType();
        List<Song.SongsPOJO> songs = new GsonBuilder().registerTypeAdapter(type, new Song.SongDeserializer())
                .create().fromJson("[{\"title\":\"a\"},{\"duration\":1},{\"title\":\"b\"}]", type);
        // Of the three entries, the middle one lacks a title, so it is dropped and two remain.
        assertEquals(2, songs.size());
    }
}
