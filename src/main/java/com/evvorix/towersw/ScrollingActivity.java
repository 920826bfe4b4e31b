/*
 * Main list screen: it receives the page titles, html file names and image file names that the
 * splash screen collected, and shows them in a two-column grid. onCreate also builds a share text
 * with the store link, loads a full-screen ad ahead of time and starts a bottom banner. The
 * full-screen ad is tried before opening favourites and before each menu action. Pressing back
 * opens a dialog that lets the user leave, rate the app or stay.
 */
package com.evvorix.towersw;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvorix.towersw.adapter.MyAdapter;

import java.util.ArrayList;

public class ScrollingActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private MyAdapter pAdapter;
    /**
     * Built once in onCreate and later used as the share body by the menu's share action.
     */
    private String AppURL;
    private InterstitialAd interstitial;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Log.e("hzm", "hzm");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // إعداد زر المفضلة العائم
            FloatingActionButton fab = findViewById(R.id.fabfav);
            // The favourites screen is started first and the full-screen ad is requested right
            // after, so a loaded ad appears on top of the new screen's launch.
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ScrollingActivity.this, FavScrollingActivity.class);
                    startActivity(intent);
                    displayInterstitial();


                }
            });
        // رابط التطبيق في المتجر
        String appPackageName = getPackageName();
        // The text joins the app name and the store details link, using tabs and a newline; for
        // package id p it ends with details?id=p.
        AppURL = "الأن يمكنكم تحميل تطبيق \t" + getResources().getString(R.string.app_name) + "\tمن العنوان التالي : \n" + "https://play.google.com/store/apps/details?id=" + appPackageName;

        // إعداد الاعلانات البينية
        interstitial = new InterstitialAd(this);
        // The ad loads in the background. displayInterstitial shows it only after loading has
        // finished, so early taps simply skip the ad.
        interstitial.setAdUnitId(getString(R.string.full_Ads));

        AdRequest adRequest = new AdRequest.Builder().build()
                ;
        interstitial.loadAd(adRequest);


        recyclerView = findViewById(R.id.recycler_view);
         // These extras come from SplashActivity: "data" holds the titles, "names" the html file
         // names and "imgs" the image file names. They are final so the Runnable below can capture
         // them.
         final ArrayList titles = getIntent().getStringArrayListExtra("data") ;
         final String names[] =   getIntent().getStringArrayExtra("names");
         final String[] imgs = getIntent().getStringArrayExtra("imgs");


                    // onCreate runs on the main thread, and runOnUiThread runs the Runnable at
                    // once when called from that thread. That is why pAdapter is already set when
                    // setAdapter runs below.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pAdapter = new MyAdapter(getApplicationContext(), titles, names, imgs);
                        }
                    });

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(pAdapter);


        // عرض الاعلان الخاص باسفل الشاشة
        LoadAds();
    }


    // إجراء القرار عن الرجوع رجوع
    public void onBackPressed() {

        // This replaces the default back action, so the activity finishes only through the
        // positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(ScrollingActivity.this);
        builder.setMessage("هل أنت متأكد من الخروج ؟");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "نعم",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        builder.setNeutralButton(
                "تقييم",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       // Rating opens the store listing, leaves the dialog's button to close it,
                       // and keeps this activity open.
                       RatingApp();
                    }
                });

        builder.setNegativeButton(
                "لا",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling only closes the dialog and leaves the list on screen.
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.show();

    }

    // تقييم التطبيق في المتجر
    public void RatingApp() {
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void displayInterstitial() {
        // The ad is shown only if it has finished loading; otherwise the caller's action goes
        // ahead with no ad.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each of the four handled items tries the full-screen ad first and then performs its
        // action.
        switch (id) {

            case R.id.action_share:
                displayInterstitial();
                share(getResources().getString(R.string.app_name), AppURL);
                break;
            case R.id.action_facebook:
                displayInterstitial();
                // The page address comes from a string resource and is opened by whatever app
                // handles a view intent for it.
                Uri facebook=Uri.parse(getString(R.string.facebook_page));
                startActivity(new Intent(Intent.ACTION_VIEW,facebook));
                break;
            case R.id.action_rate:
                displayInterstitial();
                RatingApp();
                break;
            case R.id.action_more:
                displayInterstitial();
                Uri moreapps=Uri.parse(getString(R.string.more_apps));
                startActivity(new Intent(Intent.ACTION_VIEW,moreapps));
                break;
        }

        // The superclass result is returned for every item, the handled ones included, rather than
        // a fixed true.
        return super.onOptionsItemSelected(item);
    }
    // مشاركة رابط في مواقع التواصل الاجتماعي
    public void share(String subject, String body) {
        // The plain-text intent carries the subject and body as standard extras. The chooser asks
        // the user to pick the target app each time.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(sharingIntent, "مشاركة مع :"));
    }
    // عرض الاعلان الخاص باسفل الشاشة
    private void LoadAds() {
        // The panel is shown once the banner loads and set to GONE when it fails, so no blank area
        // remains.
        final LinearLayout adsPanel = findViewById(R.id.adsPanel);
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                adsPanel.setVisibility(View.VISIBLE);

            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adsPanel.setVisibility(View.GONE);

            }
        });
    }
}
