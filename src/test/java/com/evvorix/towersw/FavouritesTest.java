/*
 * Covers the favourites screen. The tests fill the database, open the screen from the main
 * screen's button, and check that cards appear in insertion order and open the right article with
 * flag 1. Removing an article from its details screen returns to the favourites list and finishes.
 * Removing it a second time, from the same intent, fails with a message and leaves the screen
 * open. The database is cleared before each fill, because its single instance keeps rows across
 * tests.
 */
package com.evvorix.towersw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.towersw.db.DatabaseAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    // Saves the articles, then opens the favourites screen from the main screen's button.
    private static RecyclerView favourites(String... idsAndTitles) throws Exception {
        ScrollingActivity main = App.main();
        DatabaseAccess db = App.noFavourites(main);
        // The arguments come in id, title pairs, so an odd count reads past the end.
        for (int i = 0; i < idsAndTitles.length; i += 2) {
            db.addImageFav(idsAndTitles[i], idsAndTitles[i + 1]);
        }
        // It is closed before the screen opens, so the activity's own open is the one in use.
        db.close();
        main.findViewById(R.id.fabfav).performClick();
        Intent intent = App.next();
        assertEquals(FavScrollingActivity.class.getName(), intent.getComponent().getClassName());
        return App.open(intent).findViewById(R.id.recycler_view);
    }

    @Test
    public void favouritesScreenListsAndOpensTheSavedArticles() throws Exception {
        // Id 3 is saved first, so it is shown first. The order follows insertion, not the id
        // value.
        RecyclerView grid = favourites("3", "تنظيم الوقت", "1", "فوائد القراءة");
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("تنظيم الوقت", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.image)).getDrawable());
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("فوائد القراءة", ((TextView) second.findViewById(R.id.title)).getText().toString());
        second.performClick();
        Intent intent = App.next();
        assertEquals(ScrollingDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The page comes from the stored id "1", and flag 1 marks a favourite.
        assertEquals(1, intent.getIntExtra("page", -1));
        assertEquals(1, intent.getIntExtra("flag", -1));
        assertEquals("فوائد القراءة", intent.getStringExtra("text"));
    }

    @Test
    public void favButtonRemovesTheArticleOrSaysItFailed() throws Exception {
        favourites("2", "أهمية الرياضة").findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = App.next();
        ScrollingDetailsActivity article = App.open(intent);
        article.findViewById(R.id.fabfav).performClick();
        // A successful removal starts the favourites screen again and finishes the article.
        assertEquals(FavScrollingActivity.class.getName(), App.next().getComponent().getClassName());
        assertTrue(article.isFinishing());

        // The row is already gone, so deleteImageFav returns false this time, a failure toast
        // appears, and the screen stays.
        ScrollingDetailsActivity again = App.open(intent);
        again.findViewById(R.id.fabfav).performClick();
        assertEquals("فشل الحذف", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }
}
