/*
 * Startup screen: it initialises the ads SDK, then lists the image and html asset files on a
 * background task and takes a title from each html file. When the task finishes it passes all
 * three to ScrollingActivity. It finishes itself on pause, so going back from the main screen does
 * not return here.
 */
package com.evvorix.towersw;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SplashActivity extends AppCompatActivity {

    String[] imgs;
    String[] names;


    ArrayList <String> data=new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MobileAds.initialize(this);
        new MyAsyncTask().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once the next screen covers this one, onPause finishes the splash and removes it from
        // the back stack.
        finish();
    }
    /**
     * Builds one title per html file in listing order, so title i belongs to html name i. If an
     * IOException occurs, the loop stops and the titles gathered so far are returned.
     */
    public ArrayList<String> getlist(){
        StringBuilder list = new StringBuilder();
        ArrayList<String> titles= new ArrayList<>();
        try {
            String[] htmlNames = getAssets().list("html");

            for (int i=0;i<htmlNames.length;i++) {
                String title="";
                Document doc = Jsoup.parse(getAssets().open("html/"+htmlNames[i]), "UTF-8", "");
                Elements headings = doc.select("h2");
                // Only the last h2 text is kept; a file with no h2 gets the empty string.
                for (Element heading : headings) {
                    title=  heading.text();
                }
                titles.add(title);
            }
        }  catch (IOException e) {
            list.append("Error : ").append(e.getMessage()).append("\n");
        }
        return  titles;
    }

    /**
     * doInBackground fills the fields away from the main thread. onPostExecute runs on the main
     * thread after it returns, so it reads the finished values.
     */
    class MyAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
        // تخزين جميع العناوين والصور في مصفوفة جافا

                    imgs = getApplicationContext().getAssets().list("img");
                    names =   getApplicationContext().getAssets().list("html");

                    data=    getlist();


            } catch (IOException e) {
                // If listing fails, the fields may stay unset, and onPostExecute still starts the
                // main screen with them.
                e.printStackTrace();
            }


            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The three extras use the keys that ScrollingActivity reads: "data", "imgs" and
            // "names".
            Intent intent = new Intent(SplashActivity.this, ScrollingActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("imgs", imgs);
            intent.putExtra("names", names);
            startActivity(intent);
        }
    }


}
