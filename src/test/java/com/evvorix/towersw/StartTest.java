/*
 * Starts the app at the splash and checks the intent it sends to the grid. That intent carries
 * three titles, image names and page names in asset order. The test then builds the grid screen
 * from that same intent and draws its window into a PNG file. Native graphics mode lets the
 * drawing produce real pixels.
 */
package com.evvorix.towersw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;

// The app's start: the splash reads the assets and opens the grid, saved as target/main-screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void splashHandsTheAssetsToTheGrid() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = App.next();
        assertEquals(ScrollingActivity.class.getName(), intent.getComponent().getClassName());
        // The three lists are index-aligned, so the second title uses 2.jpg and 2.html.
        assertEquals(Arrays.asList("فوائد القراءة", "أهمية الرياضة", "تنظيم الوقت"), intent.getStringArrayListExtra("data"));
        assertArrayEquals(new String[]{"1.jpg", "2.jpg", "3.jpg"}, intent.getStringArrayExtra("imgs"));
        assertArrayEquals(new String[]{"1.html", "2.html", "3.html"}, intent.getStringArrayExtra("names"));
        // The splash must finish once it is paused, so back from the grid does not return to it.
        splash.pause();
        assertTrue(splash.get().isFinishing());

        View screen = App.open(intent).getWindow().getDecorView();
        // Idling lets pending layout and posted work run, so the decor view has its final size
        // before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The file path is relative to the working directory, and target must already exist or the
        // write throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
