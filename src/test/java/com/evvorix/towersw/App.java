package com.evvorix.towersw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evvorix.towersw.db.DatabaseAccess;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// Runs the app as Android does: the splash first, then each screen from the intent that starts it.
class App {
    static Intent next() throws InterruptedException {
        Intent intent = null;
        // This polls up to 250 times with 20 ms sleeps, about 5 s, for a screen started late. It
        // returns null if none starts.
        for (int i = 0; i < 250 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(intent == null ? 20 : 0);
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name its component, or getComponent() gives null.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the screen from create through to visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ScrollingActivity main() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return open(next());
    }

    // DatabaseAccess keeps one instance, so its favourites outlive each test's app: clear them.
    static DatabaseAccess noFavourites(Context context) {
        DatabaseAccess db = DatabaseAccess.getInstance(context);
        db.open();
        // Rows are deleted one by one by id, so an empty table gives no calls.
        for (String id : db.getAllImagesFavName()) {
            db.deleteImageFav(id);
        }
        return db;
    }
}
