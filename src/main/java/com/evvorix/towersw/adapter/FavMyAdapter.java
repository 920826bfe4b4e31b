/*
 * Shows the saved favourites with the same card binding as MyAdapter, taking each picture and page
 * from the stored article id. Title i and id i must describe the same article, as they do when
 * both lists come from DatabaseAccess.
 */
package com.evvorix.towersw.adapter;

import android.content.Context;
import android.content.Intent;

import com.evvorix.towersw.FavScrollingActivity;
import com.evvorix.towersw.ScrollingDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class FavMyAdapter extends MyAdapter {
    private List<String> ids;

    public FavMyAdapter(Context context, List<String> ids, List<String> titles) {
        // The titles are copied into a new ArrayList because the parent stores an ArrayList, and
        // the ids field supplies the images in its place.
        super(context, new ArrayList<>(titles), null, null);
        this.ids = ids;
    }

    @Override
    String image(int position) {
        return "img/" + ids.get(position) + ".jpg";
    }

    // فتح المقال المفضل برقمه
    @Override
    void open(int position) {
        ((FavScrollingActivity) mContext).displayInterstitial();
        Intent intent = new Intent(mContext, ScrollingDetailsActivity.class);
        // The id text must parse as an int. For example, id "3" opens page 3 wherever it sits in
        // the list.
        intent.putExtra("page", Integer.parseInt(ids.get(position)));
        intent.putExtra("flag", 1);
        intent.putExtra("text", titles.get(position));
        mContext.startActivity(intent);
    }
}
