/*
 * Fills a grid of trending-app tiles from a list of mTrending_Apps_Model items. setData swaps in
 * the list and redraws it. onBindViewHolder shows each item's name, loads its icon with Glide from
 * mAppConstant.halfUrl followed by the item's icon value, runs the blink animation, and passes the
 * item's app id to mAppConstant.mRateApp when the tile is tapped.
 */
package com.solterix.breakingnews.trendingapp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solterix.breakingnews.R;

import java.util.ArrayList;

public class mTrendingAppAdapter  extends RecyclerView.Adapter<mTrendingAppAdapter.ViewHolder> {
    private ArrayList<mTrending_Apps_Model> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity activity;
    protected int size;
    private static final String TAG = "mTrendingAppAdapter";

    public mTrendingAppAdapter(Activity activity) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity=activity;
    }


    public void setLayoutParams(int size) {
        this.size=size;
    }

    /**
     * The given list is stored by reference and every row is redrawn; passing null is allowed
     * because getItemCount then reports zero rows.
     */
    public void setData(ArrayList<mTrending_Apps_Model> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached, since
        // RecyclerView attaches it itself.
        return new mTrendingAppAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trading_grid_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            // Any exception from binding the title or icon is logged and dropped, so one bad item
            // leaves its tile partly filled instead of crashing the list; the click listener below
            // is still set.
            try {
                // Concatenating with "" turns a null name into the text "null" instead of
                // throwing.
                holder.txtAppTitle.setText("" + data.get(position).getApp_name());
                // TextView runs a marquee only while the view is selected, so long names can
                // scroll.
                holder.txtAppTitle.setSelected(true);
                Glide.with(activity).load(mAppConstant.halfUrl + data.get(position).getApp_icon()).into(holder.imgAppLogo);
                setFadeAnimation(holder.imgAppLogo);
            } catch (Exception e) {
                Log.e(TAG, "onBindViewHolder: "  );
            }

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time picks the item, so the id sent is the one
                // this tile was bound with.
                mAppConstant.mRateApp(activity, data.get(position).getApp_id());
            }
        });

    }

    private void setFadeAnimation(View view) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.blink_animation);
        view.startAnimation(anim);
    }


    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }


    /**
     * Looks up each row's views once so rebinding a recycled row needs no further findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAppLogo;
        TextView txtAppTitle, txtadhint;
        RelativeLayout main;
        LinearLayout rowbg;

        ViewHolder(View itemView) {
            super(itemView);
            imgAppLogo = itemView.findViewById(R.id.imgAppLogo);
            txtAppTitle = itemView.findViewById(R.id.txtAppTitle);
            main = itemView.findViewById(R.id.main);
            rowbg = itemView.findViewById(R.id.rowbg);
            txtadhint = itemView.findViewById(R.id.txtadhint);
        }
    }
}
