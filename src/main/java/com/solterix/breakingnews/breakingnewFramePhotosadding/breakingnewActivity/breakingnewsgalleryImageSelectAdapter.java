/*
 * Shows album images as a grid of rounded thumbnails. A tap on a thumbnail hands the decoded
 * picture to the next step. setImages swaps in the list to display. onBindViewHolder loads each
 * thumbnail with Glide and attaches a click handler. If the file exists and decodes, the handler
 * stores the bitmap in the static Utils.bitmap_gallery, sets mAppConstant.IdentifyActivity to
 * "Galleryact_adapterclick" and calls mShowFullscreen. A missing or undecodable file only shows a
 * toast.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewgallery.breakingnewsAlbumFile;
import com.solterix.breakingnews.breakingnewutils.Utils;
import com.solterix.breakingnews.breakingnewview.RoundCornersImageView;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.util.ArrayList;

public class breakingnewsgalleryImageSelectAdapter extends RecyclerView.Adapter<breakingnewsgalleryImageSelectAdapter.MyViewHolder> {

    public Activity context;
    /**
     * Starts empty so the count is 0 before setImages. If setImages passes null, getItemCount
     * still returns 0.
     */
    private ArrayList<breakingnewsAlbumFile> imageArray = new ArrayList<>();


    public breakingnewsgalleryImageSelectAdapter(Activity activity, String videoFolder) {
        context = activity;
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setImages(ArrayList<breakingnewsAlbumFile> imageArray) {
        this.imageArray = imageArray;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_adapter_image_select, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(context).load(imageArray.get(position).getPath()).into(holder.selectedImageView);

        holder.selectedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so the handler reads the item at
                // that index when tapped.
                File file = new File(imageArray.get(position).getPath());
                if(file.exists()){
                    // Stored in a static so the screen reached after the ad can read the bitmap.
                    // It is overwritten on every successful tap.
                    Utils.bitmap_gallery = mAppConstant.fileToBitmap(file.getPath());
                    // A file that does not decode shows a toast, with no tag or ad.
                    if (Utils.bitmap_gallery == null) {
                        Toast.makeText(context, "Some thing wan't to wrong.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Marker for the receiver that continues this tap, in the same way the frame
                    // list uses its own tag.
                    mAppConstant.IdentifyActivity = "Galleryact_adapterclick";
                    mAds_Manage_Class.mShowFullscreen(context);
                }else {
                    Toast.makeText(context,"No File Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (imageArray != null) ? imageArray.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundCornersImageView selectedImageView;
        MyViewHolder(View itemView) {
            super(itemView);
            selectedImageView = itemView.findViewById(R.id.iv_selected);
        }
    }
}
