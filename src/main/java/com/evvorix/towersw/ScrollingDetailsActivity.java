/*
 * Shows one page: a header image in the collapsing toolbar, an html file from assets in a WebView
 * with a text-size slider, and two floating buttons for favourites and sharing. The intent extras
 * "page", "flag" and "text" choose the content. With flag 1 the screen was opened from favourites
 * and page is a number that names the files; otherwise page is a position in the asset folder
 * listings. The favourite button adds or removes the entry, using the image file name without its
 * extension as the id. Each change is wrapped in its own DatabaseAccess open and close.
 */
package com.evvorix.towersw;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvorix.towersw.db.DatabaseAccess;

import java.io.IOException;
import java.io.InputStream;

public class ScrollingDetailsActivity extends AppCompatActivity {
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Set when the header image loads. The favourite button splits it to get the id, so it depends
     * on the image step of onCreate having run.
     */
    String ImageName;

    private InterstitialAd interstitial;

    /**
     * Filled only on the non-favourite path, from the asset folder listings.
     */
    String [] names;
    String [] imgs ;
    String text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_scrolling_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);




        final FloatingActionButton fabfav = findViewById(R.id.fabfav);


      // This local variable hides the field of the same name, so the field itself is never
      // assigned here.
      final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);

        final TextView txt =
                findViewById(R.id.titleDetails);

        final WebView wview = findViewById(R.id.wview);
        SeekBar seekBar = findViewById(R.id.seekBar);
        // Starts the bar at the current zoom in steps of 25; for example, a zoom of 100 gives
        // progress 4.
        seekBar.setProgress(wview.getSettings().getTextZoom()/25);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 keeps the smallest zoom, 25; the bar's maximum sets the largest zoom,
                // e.g. 8 gives 200 percent.
                wview.getSettings().setTextZoom(Math.max(progress, 1) * 25);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });




        text= getIntent().getStringExtra("text");
        // getExtras() is used directly, so the launching intent must carry extras holding "page".
        final int page = getIntent().getExtras().getInt("page");



        // Favourite mode example: page 7 loads img/7.jpg, sets ImageName to "7.jpg" and opens
        // html/7.html. The filled heart shows that the page is already a favourite.
        if (getIntent().getExtras().getInt("flag") == 1  ) {
            fabfav.setImageResource(R.drawable.ic_favorite);

            try {
                InputStream ims = getAssets().open("img/"+page+".jpg");
                ImageName = page+".jpg";
                Drawable d = Drawable.createFromStream(ims, null) ;
                ims.close();
                collapsingToolbarLayout.setBackground(d);


                wview.loadUrl("file:///android_asset/html/"+ page +".html");
            } catch (IOException ex) {
                return;
            }


        }
        else
        {


            try {
                // The same page index picks from both the image and html listings, so entry i of
                // each folder is treated as one page; for example, page 2 takes the third name of
                // each.
                imgs = getAssets().list("img");
                InputStream ims = getAssets().open("img/"+imgs[page]);
                ImageName = imgs[page];
                Drawable d = Drawable.createFromStream(ims, null) ;
                ims.close();
                collapsingToolbarLayout.setBackground(d);

                names =   getAssets().list("html");

                wview.loadUrl("file:///android_asset/html/"+names[page]);
            } catch (IOException ex) {
                return;
            }
        }


        // إعداد الاعلانات البينية
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.full_Ads));

        AdRequest adRequest = new AdRequest.Builder().build()
                ;
        interstitial.loadAd(adRequest);


        // إعداد الاعلان الخاص بأسفل الشاشة
        LoadAds();

        fabfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(ScrollingDetailsActivity.this);

                // Splits on a literal dot, since split takes a regex; "7.jpg" gives id[0] = "7".
                String id[] = ImageName.split("\\.");

                // In favourite mode the button removes the entry. On success it returns to the
                // favourites screen, where CLEAR_TOP with SINGLE_TOP reuses an existing instance
                // instead of stacking a new one, and this screen finishes.
                if (getIntent().getExtras().getInt("flag") == 1) {

                    databaseAccess.open();
                    displayInterstitial();
                    boolean state =databaseAccess.deleteImageFav(id[0]);

                    if (state) {

                        Intent intent = new Intent(ScrollingDetailsActivity.this, FavScrollingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        Toast.makeText(ScrollingDetailsActivity.this, "فشل الحذف", Toast.LENGTH_SHORT).show();



                   }

                    databaseAccess.close();
                }
                else
                {
                    databaseAccess.open();
                    // The add uses the name without its extension plus the page title. A false
                    // result is shown as "already in favourites", and the icon changes only on
                    // success.
                    boolean state = databaseAccess.addImageFav(id[0], text);

                    if (state) {
                        Toast.makeText(ScrollingDetailsActivity.this, "تمت الاضافة للمفضلة", Toast.LENGTH_SHORT).show();
                        fabfav.setImageResource(R.drawable.ic_favorite);

                    } else {
                        Toast.makeText(ScrollingDetailsActivity.this, "موجودة مسبقا في المفضلة", Toast.LENGTH_SHORT).show();
                    }
                    databaseAccess.close();
                }
            }
        });

        FloatingActionButton fabshare = findViewById(R.id.fabshare);
        fabshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

                // The shared text matches the main screen's share body: the app name and the store
                // link for this package.
                final String share = "الأن يمكنكم تحميل تطبيق \t"+ getResources().getString(R.string.app_name) +"\tمن العنوان التالي : \n"+ "https://play.google.com/store/apps/details?id=" + appPackageName;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, share);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "المشاركة مع "));
            }
        });


        // Pinch and on-screen zoom controls act on the page zoom, separately from the slider's
        // text zoom.
        wview.getSettings().setBuiltInZoomControls(true);
        wview.getSettings().setDisplayZoomControls(true);

        txt.setText(text);
        // The title from the intent appears both in the text view and in the collapsing toolbar.
        collapsingToolbarLayout.setTitle(text);

    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the back key.
        onBackPressed();
        return true;
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    // عرض الاعلان الخاص باسفل الشاشة
    private void LoadAds() {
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
