/*
 * Shows sticker drawables in a RecyclerView and places a tapped one onto the sticker library's
 * StickerView passed in at construction. The same resource id serves for the thumbnail and for
 * building the sticker, so a row's image and the sticker it places always match.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

import java.util.ArrayList;

/**
 * Row of stickers. A tap adds that sticker to the frame's sticker view.
 */
public class breakingnewsRecycleAdapter extends RecyclerView.Adapter<breakingnewsRecycleAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Drawable resource ids, each used both with setImageResource and with
     * ContextCompat.getDrawable.
     */
    private final ArrayList<Integer> stickerIds;
    private final StickerView stickerView;

    public breakingnewsRecycleAdapter(Activity activity, ArrayList<Integer> stickerIds, StickerView stickerView) {
        this.activity = activity;
        this.stickerIds = stickerIds;
        this.stickerView = stickerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.sticker_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Binding only shows the id's drawable; no selection is kept for any row.
        holder.imgSticker.setImageResource(stickerIds.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new drawable and DrawableSticker are built on every tap, so tapping the same
                // row twice places two separate stickers.
                stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(activity, stickerIds.get(position))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerIds.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSticker;

        ViewHolder(View itemView) {
            super(itemView);
            imgSticker = itemView.findViewById(R.id.imgSticker);
        }
    }
}
