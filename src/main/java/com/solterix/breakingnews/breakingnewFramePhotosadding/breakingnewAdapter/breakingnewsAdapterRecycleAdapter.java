/*
 * Shows frame images in a RecyclerView and reports which frame was tapped. The frame list is fixed
 * at construction and held as given. The owning screen registers its listener with
 * setItemClickCallback, and each bound row calls it with true, an empty string and the row
 * position; the listener can use that position to index the same list.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsFrameItem;
import com.solterix.breakingnews.breakingnewlisterner.Callback;

import java.util.ArrayList;

/**
 * Grid of frames. A tap reports the frame's position.
 */
public class breakingnewsAdapterRecycleAdapter extends RecyclerView.Adapter<breakingnewsAdapterRecycleAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<breakingnewsFrameItem> frames;
    /**
     * This is the raw Callback type, so the listener's generic arguments are not checked here.
     */
    private Callback callback;

    public breakingnewsAdapterRecycleAdapter(Activity activity, ArrayList<breakingnewsFrameItem> frames) {
        this.activity = activity;
        this.frames = frames;
    }

    public void setItemClickCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.frame_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the list image is shown here; the frame's background value is left to whoever
        // handles the tap.
        holder.imgFrame.setImageResource(frames.get(position).getImageRes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path slot carries nothing here; the position alone identifies the frame.
                callback.onSingleCallback(true, "", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFrame;

        ViewHolder(View itemView) {
            super(itemView);
            imgFrame = itemView.findViewById(R.id.imgFrame);
        }
    }
}
