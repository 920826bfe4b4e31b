/*
 * Fills a RecyclerView grid with article cards and opens the tapped article in
 * ScrollingDetailsActivity. onBindViewHolder sets the title at each position and decodes a picture
 * from the app's assets. It then sets a click listener on the card that calls open with that
 * position. image and open are package-private hooks that a subclass can override to change where
 * the picture comes from and which page and flag the details screen receives. getItemCount follows
 * titles alone, so whatever source image reads from needs an entry for every title index.
 */
package com.evvorix.towersw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.towersw.R;
import com.evvorix.towersw.ScrollingDetailsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    Context mContext;
    ArrayList<String> titles;
    /**
     * These are file names under img/ in the assets, indexed like titles. The field may be null
     * when a subclass overrides image.
     */
    private String[] imgs;

    public MyAdapter(Context context, ArrayList titles, String[] names, String[] imgs) {
        mContext = context;
        this.titles = titles;
        this.imgs = imgs;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.title.setText(titles.get(position));
        // try-with-resources closes the asset stream. A missing asset only logs the IOException
        // and leaves the card without a picture, so the bind itself does not fail.
        try (InputStream ims = mContext.getAssets().open(image(position))) {
            holder.image.setImageDrawable(Drawable.createFromStream(ims, null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is the one opened. The card is rebound when
                // it shows another item, so the listener is replaced then.
                open(position);
            }
        });
    }

    // صورة المقال في مجلد الأصول
    String image(int position) {
        return "img/" + imgs[position];
    }

    // فتح المقال بترتيبه في القائمة
    void open(int position) {
        Intent intent = new Intent(mContext, ScrollingDetailsActivity.class);
        intent.putExtra("text", titles.get(position));
        // The page is the list position. For example, the third card sends page 2 and flag 0.
        intent.putExtra("page", position);
        intent.putExtra("flag", 0);
        // This flag lets startActivity work even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
