/*
 * Binds trending apps into grid rows. Each row shows the app name, an icon that Glide loads from
 * mAppConstant.halfUrl plus the app's icon path, and a blink animation, and tapping it opens that
 * app's store page through mAppConstant.mRateApp. mSplashScreen creates the adapter and passes the
 * first record's trending list by reference through setData.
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

public class mSplashAdapter extends RecyclerView.Adapter<mSplashAdapter.ViewHolder> {
    private static final String TAG = "mSplashAdapter";
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Starts empty so the grid shows nothing before setData; setData may also set it to null,
     * which getItemCount treats as zero rows.
     */
    private ArrayList<mTrending_Apps_Model> data = new ArrayList<>();
    protected int size;

    public mSplashAdapter(Activity activity) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    public void setLayoutParams(int size) {
        this.size = size;
    }


    /**
     * Keeps the caller's list rather than a copy, then redraws every row.
     */
    public void setData(ArrayList<mTrending_Apps_Model> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public mSplashAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.splash_trading_grid_row, parent, false);
        return new mSplashAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final mSplashAdapter.ViewHolder holder, final int position) {
        // Any exception from a missing entry field or from the icon load is logged, and the row
        // keeps whatever it showed before.
        try {

            holder.txtAppTitle.setText(data.get(position).getApp_name() + "");
            holder.txtAppTitle.setSelected(true);
            Glide.with(activity).load(mAppConstant.halfUrl + data.get(position).getApp_icon()).into(holder.imgAppLogo);
            setFadeAnimation(holder.imgAppLogo);
        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder: ");
        }
        // The listener captures the position from this bind, so the store page opened is the one
        // of the app bound at that time.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mAppConstant.mRateApp(activity,data.get(position).getApp_id());
            }
        });
    }

    /**
     * Loads the animation again on each bind, so recycled rows restart the blink.
     */
    private void setFadeAnimation(View view) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.blink_animation);
        view.startAnimation(anim);
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Looks up the row's views once so that binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppLogo;
        TextView txtAppTitle;
        RelativeLayout main;
        LinearLayout rowbg;
        TextView txtadhint;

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
