/*
 * Drives the article screen the way a user reaches it. It starts the app at the splash, taps a
 * grid card, and builds ScrollingDetailsActivity from the exact intent the tap started. The tests
 * cover the header, title, web page, text size and back navigation. They also cover an intent for
 * a page that has no asset, the favourite button's add and duplicate messages, and the share
 * chooser. The favourites database is one shared instance, so the favourite test empties it first
 * and reads it back afterwards.
 */
package com.evvorix.towersw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.towersw.db.DatabaseAccess;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * The card must already be laid out, or findViewHolderForAdapterPosition returns null.
     */
    static ScrollingDetailsActivity openFromGrid(int position) throws Exception {
        RecyclerView grid = App.main().findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return App.open(App.next());
    }

    @Test
    public void articleShowsItsTitleImageAndPage() throws Exception {
        // Card 1 sends page 1, and the screen is expected to load html/2.html together with the
        // second title.
        ScrollingDetailsActivity article = openFromGrid(1);
        CollapsingToolbarLayout bar = article.findViewById(R.id.toolbar_layout);
        assertEquals("أهمية الرياضة", ((TextView) article.findViewById(R.id.titleDetails)).getText().toString());
        assertEquals("أهمية الرياضة", bar.getTitle().toString());
        assertNotNull(bar.getBackground());
        WebView page = article.findViewById(R.id.wview);
        assertEquals("file:///android_asset/html/2.html", shadowOf(page).getLastLoadedUrl());
        ((SeekBar) article.findViewById(R.id.seekBar)).setProgress(8);
        // The seek bar drives the WebView text zoom, and progress 8 must give 200 percent.
        assertEquals(200, page.getSettings().getTextZoom());
        shadowOf(article).clickMenuItem(android.R.id.home);
        assertTrue(article.isFinishing());
    }

    @Test
    public void favouriteWithNoAssetStaysUp() throws Exception {
        Intent intent = new Intent().setClassName("com.evvorix.towersw", ScrollingDetailsActivity.class.getName());
        // Page 99 with flag 1 has no matching asset, and the activity must not finish because of
        // it.
        assertFalse(App.open(intent.putExtra("page", 99).putExtra("flag", 1)).isFinishing());
    }

    @Test
    public void favButtonAddsTheArticleOnce() throws Exception {
        ScrollingDetailsActivity article = openFromGrid(0);
        // This removes favourites left by earlier tests, so the first click is a fresh add.
        App.noFavourites(article).close();
        ImageView fab = article.findViewById(R.id.fabfav);
        fab.performClick();
        assertEquals("تمت الاضافة للمفضلة", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite, shadowOf(fab.getDrawable()).getCreatedFromResId());
        fab.performClick();
        assertEquals("موجودة مسبقا في المفضلة", ShadowToast.getTextOfLatestToast());
        DatabaseAccess db = DatabaseAccess.getInstance(article);
        db.open();
        List<String> ids = db.getAllImagesFavName();
        db.close();
        // Card 0 is stored under id "1", and the second click added no second row.
        assertEquals(Collections.singletonList("1"), ids);
    }

    @Test
    public void shareButtonSendsTheStoreLink() throws Exception {
        openFromGrid(0).findViewById(R.id.fabshare).performClick();
        // Share starts a chooser, so the real send intent is read from its EXTRA_INTENT.
        Intent send = App.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.evvorix.towersw"));
    }
}
