/*
 * Lists the template's image files as thumbnails and reports a tapped one to the caller. The
 * owning screen supplies the list through addData and the listener through setItemClickCallback.
 * Each bind loads the file with Glide and attaches a click handler that passes true, the file path
 * and the row position to that listener.
 */
package com.solterix.breakingnews.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewlisterner.Callback;
import com.solterix.breakingnews.breakingnewmodel.ImageSelectionModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The template's images in the video editor. A tap reports the image's path and position.
 */
public class BreakingImageSelectionAdapter extends RecyclerView.Adapter<BreakingImageSelectionAdapter.ViewHolder> {

    private final Activity activity;
    private ArrayList<ImageSelectionModel> list = new ArrayList<>();
    private Callback<Boolean, String, Integer> callback;

    public BreakingImageSelectionAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes by the caller show up at the next
     * rebind.
     */
    public void addData(ArrayList<ImageSelectionModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemClickCallback(Callback<Boolean, String, Integer> callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.image_selection_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String path = list.get(position).getPath();
        // Glide loads from a File built from the stored path, so each model must hold a file
        // system path.
        Glide.with(activity).load(new File(path)).into(holder.imgSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it has to be set before rows can
                // be tapped; the first argument is always true.
                callback.onSingleCallback(true, path, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSelected;

        ViewHolder(View itemView) {
            super(itemView);
            imgSelected = itemView.findViewById(R.id.imgSelected);
        }
    }
}
