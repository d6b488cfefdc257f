/*
 * A grid adapter that shows album images as rounded thumbnails loaded with Glide and, when one is
 * tapped, shows a fullscreen ad before opening the crop screen. A tap decodes the file into the
 * shared Utils.bitmap, sets mAppConstant.IdentifyActivity to a tag, and registers
 * broadcastReceiver for a package-scoped action before asking for the ad. When that broadcast
 * arrives, the receiver unregisters itself and, if the tag still matches, starts
 * breakingnewsCropActivity with the folder extra and clears the tag.
 */
package com.solterix.breakingnews.breakingnewgallery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.activity.breakingnewsCropActivity;
import com.solterix.breakingnews.breakingnewutils.Utils;
import com.solterix.breakingnews.breakingnewview.RoundCornersImageView;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.util.ArrayList;

public class breakingnewsPhotoImageSelectAdapter extends RecyclerView.Adapter<breakingnewsPhotoImageSelectAdapter.MyViewHolder>{

    private ArrayList<breakingnewsAlbumFile> imageArray =new ArrayList<>();
    public Activity context;
    private String videoFolder;

    public breakingnewsPhotoImageSelectAdapter(Activity ctx, String videoFolder){
        this.context = ctx;
        this.videoFolder = videoFolder;
    }

    /**
     * The adapter keeps the caller's list object itself and redraws the whole grid. A null list
     * shows zero items.
     */
    public void setImages(ArrayList<breakingnewsAlbumFile> imagePathList){
        this.imageArray = imagePathList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_adapter_image_select,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(context).load(imageArray.get(position).getPath()).into(holder.selectedImageView);

        holder.selectedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler uses the position captured when this holder was bound.
                File selectedImage = new File(imageArray.get(position).getPath());

                // A missing file, or an image that fileToBitmap returns null for, only shows a
                // toast; no receiver is registered and no ad is requested.
                if(selectedImage.exists()) {
                        Utils.bitmap = mAppConstant.fileToBitmap(selectedImage.getPath());
                    if (Utils.bitmap != null) {

                        mAppConstant.IdentifyActivity = "VideooGalleryact_adapterclick";
                        // The action is the package name plus a fixed suffix, so it only matches
                        // broadcasts carrying this app's package name.
                        context.registerReceiver(broadcastReceiver,new IntentFilter(context.getPackageName() + ".VideooGalleryact_adapterclick_event"));
                        mAds_Manage_Class.mShowFullscreen(context);
                    } else {
                        Toast.makeText(context, "Some thing wan't to wrong.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "No File Found.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means each registration handles exactly one broadcast.
            breakingnewsPhotoImageSelectAdapter.this.context.unregisterReceiver(broadcastReceiver);
            if (intent != null) {
                // The tag check skips the crop screen if IdentifyActivity was changed after the
                // tap.
                if (mAppConstant.IdentifyActivity.equals("VideooGalleryact_adapterclick")) {
                    Intent cropIntent = new Intent(breakingnewsPhotoImageSelectAdapter.this.context, breakingnewsCropActivity.class);
                    cropIntent.putExtra("DOWNLOADED_VIDEO_FOLDER", videoFolder);
                    breakingnewsPhotoImageSelectAdapter.this.context.startActivity(cropIntent);
                    mAppConstant.IdentifyActivity = "";
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        // The null check is needed because setImages stores whatever list it is given, including
        // null.
        return imageArray != null ? imageArray.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private RoundCornersImageView selectedImageView;
        MyViewHolder(View itemView) {
            super(itemView);
            selectedImageView = itemView.findViewById(R.id.iv_selected);
        }
    }
}
