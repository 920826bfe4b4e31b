/*
 * Shows the saved favourites in a two-column grid, with a banner ad at the bottom and a
 * full-screen ad loaded ahead of time. onCreate loads the full-screen ad first and then the
 * banner. It then opens the database, reads the favourite ids and titles as two separate lists,
 * closes the database and hands both lists to the adapter. The interstitial field is assigned in
 * onCreate, so displayInterstitial relies on onCreate having run first.
 */
package com.evvorix.towersw;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evvorix.towersw.adapter.FavMyAdapter;
import com.evvorix.towersw.db.DatabaseAccess;

import java.util.List;

public class FavScrollingActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private FavMyAdapter myAdapter;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollingfav);





        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        // إعداد الاعلانات البينية
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.full_Ads));

        AdRequest adRequest = new AdRequest.Builder().build()
                ;
        interstitial.loadAd(adRequest);

        // عرض الاعلان الخاص بأسفل الشاشة
        LoadAds();
        recyclerView = findViewById(R.id.recycler_view);
        // Both reads happen between a single open and close. The connection is closed before the
        // adapter is built, so the adapter works only from the two in-memory lists.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        List<String> ids = databaseAccess.getAllImagesFavName();
        List<String> titles = databaseAccess.getAllImagesFavTitle();
        databaseAccess.close();
        myAdapter = new FavMyAdapter(FavScrollingActivity.this, ids, titles);
        // The grid lays out two cells per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();


    }



    // تقييم التطبيق في المتجر
    public void RatingApp() {
        // The package id forms the store link, so the page opened is this app's own listing.
        String appPackageName = getPackageName();
        try {
            // The store app's market: scheme is tried first. If no installed app handles it,
            // startActivity throws ActivityNotFoundException and the catch opens the same listing
            // as a web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void displayInterstitial() {
        // The ad is shown only when it has finished loading; otherwise the call shows nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
            Log.e("Ads 1 Display ", "Ads 1 Display");
        }
        Log.e("Ads 2 Display ", "Ads 2 Display");
    }

    // عرض الاعلان الخاص باسفل الشاشة
    private void LoadAds() {
        // The panel keeps its layout visibility until the listener reacts. It becomes visible when
        // the banner loads and turns GONE when loading fails, so a failed ad leaves no empty
        // space.
        final LinearLayout adsPanel = findViewById(R.id.adsPanel);
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            // للتاكد من تحميل الاعلان استطيع تشغيل الدالة التالية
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
