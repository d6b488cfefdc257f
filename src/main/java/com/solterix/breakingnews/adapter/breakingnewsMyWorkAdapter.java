/*
 * Lists rendered .mp4 videos in a grid and reports a tapped one. The caller fetches paths with
 * getMyWork, passes them to setData and sets a listener. getView then shows each path's thumbnail
 * and file name and calls that listener with true, the path and the position.
 */
package com.solterix.breakingnews.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewlisterner.Callback;
import com.solterix.breakingnews.breakingnewutils.Utils;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the rendered videos. A tap reports the video's path.
 */
public class breakingnewsMyWorkAdapter extends BaseAdapter {

    private final Activity activity;
    private ArrayList<String> list = new ArrayList<>();
    private Callback<Boolean, String, Integer> callback;

    public breakingnewsMyWorkAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The .mp4 files of the folder Utils.getOutputFileName writes to, newest first.
     */
    public ArrayList<String> getMyWork() {
        ArrayList<String> paths = new ArrayList<>();
        // listFiles returns null when the folder is absent or cannot be read, and in that case the
        // result stays empty.
        File[] files = mAppConstant.getAppFolderPath(Utils.VIDEO_FOLDER).listFiles();
        if (files != null) {
            // Newest first: files modified at times 100, 300 and 200 end up ordered 300, 200, 100.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                // The suffix check is case-sensitive, so a name ending in .MP4 is left out;
                // sorting happens before filtering, so the kept files stay in order.
                if (file.getName().endsWith(".mp4")) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }

    public void setData(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemClickCallback(Callback<Boolean, String, Integer> callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the image, the name and the click handler are set again on every
        // call for the current position.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mywork_row, parent, false);
        }
        final String path = list.get(position);
        Glide.with(activity).load(new File(path)).into((ImageView) convertView.findViewById(R.id.imgThumb));
        ((TextView) convertView.findViewById(R.id.txtName)).setText(new File(path).getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is this row's index in the current list.
                callback.onSingleCallback(true, path, position);
            }
        });
        return convertView;
    }
}
