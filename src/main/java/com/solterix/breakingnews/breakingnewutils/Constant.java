package com.solterix.breakingnews.breakingnewutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.TextView;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewmodel.ImageSelectionModel;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.util.ArrayList;

/**
 * State shared by the video screens (the template's images and the orientation of the last one),
 * the loader dialog with its text txtTitle, and media helpers.
 */
public class Constant {

    public static ArrayList<ImageSelectionModel> imageSelectionModelArrayList = new ArrayList<>();
    /**
     * "p", "l" or "s" for the last template image; empty until a template is read.
     */
    public static String orientation = "";
    public static TextView txtTitle;
    private static Dialog loader;

    /**
     * Hands its argument on unchanged: this build decodes no hidden strings.
     */
    public static String decondeBase64(String text) {
        return text;
    }

    /**
     * Length of the video in milliseconds, or 0 when it can't be read.
     */
    public static long getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Render progress; statistics write "n %" into txtTitle.
     */
    public static void showLoader(Activity activity) {
        showLoader(activity, "0 %");
    }

    public static void showAdLoader(Activity activity) {
        showLoader(activity, "Loading Ad...");
    }

    public static void showSavingLoader(Activity activity) {
        showLoader(activity, "Saving...");
    }

    /**
     * One loader at a time: a loader still showing is dismissed before the next one opens.
     */
    private static void showLoader(Activity activity, String text) {
        dismissLoader();
        loader = new Dialog(activity);
        loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loader.setContentView(R.layout.loader_dialog);
        loader.setCancelable(false);
        txtTitle = loader.findViewById(R.id.txtTitle);
        txtTitle.setText(text);
        loader.show();
    }

    public static void dismissLoader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    /**
     * Adds the rendered video to the MediaStore video collection through the media scanner, since
     * the provider takes no file path from an app.
     */
    public static void addVideo(File videoFile, Activity activity) {
        MediaScannerConnection.scanFile(activity, new String[]{videoFile.getAbsolutePath()}, new String[]{"video/mp4"}, null);
    }

    /**
     * The app's folder on external storage.
     */
    public static File getFileDir(Context context) {
        return mAppConstant.getAppFolderPath("BOO_APP");
    }
}
