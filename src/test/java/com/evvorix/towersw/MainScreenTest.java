/*
 * Checks the main screen after the splash has handed it the article lists. Tapping a card sends
 * its title, its position as the page, and flag 0. The menu items share the store link, open the
 * store, the social page and more apps, and fall back to the web store link when nothing handles
 * market: links. Back opens a three-button dialog. The banner panel is hidden once the ad load
 * fails.
 */
package com.evvorix.towersw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * This web store link is the expected fallback target and the suffix of every shared text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.evvorix.towersw";
    private ScrollingActivity main;

    @Before
    public void start() throws Exception {
        // Each test starts from the splash, as the app does, so the grid receives real intent
        // extras.
        main = App.main();
    }

    @Test
    public void gridShowsTheArticlesAndOpensTheTappedOne() throws Exception {
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        View item = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("تنظيم الوقت", ((TextView) item.findViewById(R.id.title)).getText().toString());
        assertTrue(((ImageView) item.findViewById(R.id.image)).getDrawable() != null);
        item.performClick();
        Intent intent = App.next();
        assertEquals(ScrollingDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("تنظيم الوقت", intent.getStringExtra("text"));
        // Position 2 gives page 2 and flag 0, unlike the favourites screen, which sends the stored
        // id with flag 1.
        assertEquals(2, intent.getIntExtra("page", -1));
        assertEquals(0, intent.getIntExtra("flag", -1));
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_share);
        // The send intent sits inside a chooser, as it does in ArticleTest.
        Intent send = App.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    @Test
    public void menuOpensTheStoreAndPageLinks() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.evvorix.towersw", App.next().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_facebook);
        assertEquals(main.getString(R.string.facebook_page), App.next().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_more);
        assertEquals(main.getString(R.string.more_apps), App.next().getDataString());

        // No app takes market: links, a browser takes the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        // The ActivityInfo of the main screen's own resolved intent is reused to make a resolver
        // entry that accepts the web store URL.
        browser.activityInfo = main.getPackageManager().resolveActivity(main.getIntent(), 0).activityInfo;
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        shadowOf(main).clickMenuItem(R.id.action_rate);
        // With market: unresolvable, rating falls back to the web link.
        assertEquals(STORE, App.next().getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        // The negative button only dismisses the dialog and the app keeps running.
        AlertDialog dialog = pressOnExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(main.getString(R.string.app_name), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(dialog.isShowing() || main.isFinishing());
        // The neutral button opens the store's market: link, as the rate menu item does.
        pressOnExitDialog(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=com.evvorix.towersw", App.next().getDataString());
        pressOnExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerPanelHidesWhenNoAdLoads() {
        // Ad loads here report a failure on the main thread, and the panel must be gone after it.
        assertEquals(View.GONE, main.findViewById(R.id.adsPanel).getVisibility());
    }

    /**
     * This presses back, clicks the given button on the newest dialog, then idles the main looper
     * so any work the click posted, such as starting an activity, has run.
     */
    private AlertDialog pressOnExitDialog(int button) {
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
