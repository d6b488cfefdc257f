/*
 * Shows a list of video templates, each row with a Glide-loaded thumbnail and a title, taken from
 * a private copy of the list passed to addData. Tapping a row writes that template's title, video,
 * thumbnail and zip URLs into static fields of breakingnewConstant for other code to read. Then,
 * only when permissionClass reports the permission granted, it sets mAppConstant.IdentifyActivity
 * and calls mAds_Manage_Class.mShowFullscreen. The constructor also fills the static color array
 * that every instance shares.
 */
package com.solterix.breakingnews.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewConstant;
import com.solterix.breakingnews.breakingnewlisterner.Callback;
import com.solterix.breakingnews.breakingnewmodel.Templates;
import com.solterix.breakingnews.breakingnewview.RoundCornersImageView;
import com.solterix.breakingnews.permissionClass;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.util.ArrayList;

public class breakingnewsVideoAdapter extends BaseAdapter {
    /**
     * Because this is static, each new adapter replaces the six colors seen by every reader of
     * this field.
     */
    public static int[] color;
    private ArrayList<Templates> templates = new ArrayList<>();

    private Callback<Boolean, String, Integer> callback;

    private Activity activity;

    public  breakingnewsVideoAdapter(Activity activity) {
        this.activity = activity;
        color = new int[]{activity.getResources().getColor(R.color.color1),
                activity.getResources().getColor(R.color.color2),
                activity.getResources().getColor(R.color.color3),
                activity.getResources().getColor(R.color.color4),
                activity.getResources().getColor(R.color.color5), activity.getResources().getColor(R.color.color6)};
    }


    public void addData(ArrayList<Templates> list) {
        // The list is copied, so later changes to the caller's list don't alter the rows until
        // addData is called again.
        templates = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across addData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused when the list supplies one, and a new one is inflated only
        // otherwise. Every bound value is reset below, so a reused row shows no stale data.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.video_list_row, parent, false);
        }
        CardView cardView = convertView.findViewById(R.id.cardView);
        RoundCornersImageView thumbImage = convertView.findViewById(R.id.roundcornersimageview);
        Glide.with(activity).load(templates.get(position).getThumb_url()).into(thumbImage);

        TextView textView = convertView.findViewById(R.id.txtName);
        textView.setText(templates.get(position).getTitle());

        // A fresh listener is set on each bind, so a recycled row acts on its current position
        // rather than its old one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These static fields are written even when the permission is denied, so they
                // always hold the last tapped row.
                breakingnewConstant.ad_b_videad_VIDEO_NAME = templates.get(position).getTitle();
                breakingnewConstant.ad_b_videad_VIDEO_URL = templates.get(position).getVideo_url();
                breakingnewConstant.ad_b_videad_VIDEO_THUMB_URL = templates.get(position).getThumb_url();
                breakingnewConstant.ad_b_videad_VIDEO_ZIP_URL = templates.get(position).getZip_url();
                if (permissionClass.isPermissionGranted(activity)) {
                    mAppConstant.IdentifyActivity = "Mainact_adapterclick";
                    mAds_Manage_Class.mShowFullscreen(activity);
                }
            }
        });

        return convertView;
    }


    public void setItemClickCallback(Callback callback) {
        this.callback = callback;
    }
}
