/*
 * Shows saved images in a grid and hands a tapped image's path over through shared static state
 * rather than an intent. The click stores the path in breakingnewsSaveState.savedImagePath, sets
 * mAppConstant.IdentifyActivity to a tag that names this event, and then asks mAds_Manage_Class to
 * show a fullscreen ad.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsSaveState;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the saved images. A tap makes the image the one to share and starts the ad flow, whose
 * event opens the image share screen.
 */
public class breakingnewsGallaryAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Held as given, not copied; the count and the items are read from it directly.
     */
    private final ArrayList<String> imagePaths;

    public breakingnewsGallaryAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.creation_row, parent, false);
        }
        // Every call reloads the image for the current position, since convertView may still hold
        // another row.
        Glide.with(activity).load(new File(imagePaths.get(position))).into((ImageView) convertView.findViewById(R.id.imgCreation));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both shared values are written before the ad is requested, so whatever runs on
                // the ad event already sees this path and tag.
                breakingnewsSaveState.savedImagePath = imagePaths.get(position);
                mAppConstant.IdentifyActivity = "imgcreationactt_thumbclick";
                mAds_Manage_Class.mShowFullscreen(activity);
            }
        });
        return convertView;
    }
}
