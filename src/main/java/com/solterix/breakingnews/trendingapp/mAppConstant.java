/*
 * Holds app-wide static state and the helpers that use it. The state is the fetched app-management
 * records, the tag of the screen to open after a fullscreen ad, and the single loader dialog. The
 * ad-sequence helpers read and advance a rotating position kept in mAdsPrefUtils preferences. The
 * rating helpers read the first record's flags. The file and share helpers create folders under
 * external storage, decode images and build send intents. Those intents wrap files in content URIs
 * from the app's FileProvider, whose authority is the package name plus ".provider".
 */
package com.solterix.breakingnews.trendingapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class mAppConstant {

    private static final String TAG = "mAppConstant";
    public static boolean Unity_TestMode = false;
    /**
     * Preference key of the comma-separated ad sequence that mGetNextAds and mGetNextLoadAds split
     * on commas.
     */
    public static final String AdsType = "mAdsType";
    /**
     * Preference key of the index of the next sequence entry; mGetNextAds advances it, and after
     * wrapping it stores 1 because entry 0 was just returned.
     */
    public static final String AdsPosition = "AdsPosition";
    /**
     * Preference key of how many entries rotate before wrapping; read with default 0, in which
     * case every call returns the first entry.
     */
    public static final String AdsTotalPosition = "AdsTotalPosition";
    public static Activity adsCurrentAcitvity;
    public static String Priority = "Priority";
    public static int AdsPriority = -1;
    /**
     * Parsed app-management records, shared by isShowRate and mSplashScreen; only element 0 is
     * read, and each reader checks for null and emptiness first, so an empty list makes isShowRate
     * false and leaves the splash grid empty.
     */
    public static ArrayList<mApp_Manage_Model> appManageModelArrayList = new ArrayList<mApp_Manage_Model>();
    /**
     * Tag of the screen to open once a fullscreen ad ends; mSplashScreen sets "mHomeActivity2"
     * before requesting the ad, and its receiver acts only while the tag matches, then clears it
     * back to empty.
     */
    public static String IdentifyActivity = "";
    /**
     * The one loader dialog shared by showLoader and dismissLoader; showLoader dismisses any
     * showing instance before replacing this reference.
     */
    public static Dialog dialog;
    public static String unity = "unity";
    public static String facebook = "facebook";
    public static int RateValue = 0;
    /**
     * Holds the same string as extraparameter, so both names give the same value.
     */
    public static String getStarted = "extraparameter";
    public static String extraparameter = "extraparameter";
    public static String type = "type";
    /**
     * Ends with the app_id query parameter, so a caller appends the app's id to form the request
     * address.
     */
    public static final String adsManageUrl = "http://ads.example/Ads/Services/app_services.php?app_id=";
    /**
     * Prefix that mSplashAdapter puts before each trending app's icon path to build the image
     * address.
     */
    public static String halfUrl = "http://ads.example/Ads/";


    /**
     * Returns the sequence entry at the stored position and advances it, or "g" when no sequence
     * is stored. Example with sequence "a,b,c", total 3 and position 2: 2 < 3 returns "c" and
     * stores 3; the next call finds 3 < 3 false, returns "a" and stores 1.
     */
    public static String mGetNextAds(Activity activity) {
        mAdsPrefUtils adPrefUtils = new mAdsPrefUtils(activity);
        String sequence = adPrefUtils.getString(AdsType);
        String getResult = "g";
        if (sequence != null && !sequence.equals("")) {
            String[] sequenceArray = sequence.split(",");
            if (sequenceArray != null && sequenceArray.length > 0) {
                // The position is read from preferences on each use; nothing here keeps the array
                // and the stored total in step.
                if (adPrefUtils.getInt(AdsPosition, 0) < adPrefUtils.getInt(AdsTotalPosition, 0)) {
                    getResult = sequenceArray[adPrefUtils.getInt(AdsPosition, 0)];
                    adPrefUtils.putInt(AdsPosition, adPrefUtils.getInt(AdsPosition, 0) + 1);
                    Log.e(TAG, "mgetNextAds: " + getResult);
                } else {
                    getResult = sequenceArray[0];
                    adPrefUtils.putInt(AdsPosition, 1);
                    Log.e(TAG, "mgetNextAds: " + getResult);
                }
            } else {
                getResult = "g";
            }
        }
        return getResult;
    }

    /**
     * Picks the same entry mGetNextAds would return for the same stored values, but never writes
     * the position, so it can be called any number of times to see what comes next without
     * consuming it.
     */
    public static String mGetNextLoadAds(Activity activity) {
        mAdsPrefUtils adPrefUtils = new mAdsPrefUtils(activity);
        String sequence = adPrefUtils.getString(AdsType);
        String getResult = "g";
        if (sequence != null && !sequence.equals("")) {
            String[] sequenceArray = sequence.split(",");
            if (sequenceArray != null && sequenceArray.length > 0) {
                if (adPrefUtils.getInt(AdsPosition, 0) < adPrefUtils.getInt(AdsTotalPosition, 0)) {
                    getResult = sequenceArray[adPrefUtils.getInt(AdsPosition, 0)];
                    Log.e(TAG, "mgetNextAds Load: " + getResult);
                } else {
                    getResult = sequenceArray[0];
                    Log.e(TAG, "mgetNextAds Load: " + getResult);
                }
            } else {
                getResult = "g";
            }
        }
        return getResult;
    }


    /**
     * Opens the store details page for app_id, limited to the store app package. NO_HISTORY keeps
     * it off the back stack, and NEW_TASK with MULTIPLE_TASK start it in a task of its own.
     */
    public static void mRateApp(Activity activity, String app_id) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + app_id));
        intent.setPackage("com.android.vending");
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }


    /**
     * Returns 0 to maxvalue - 1; for example, maxvalue 3 gives 0, 1 or 2. maxvalue must be
     * positive, because Random.nextInt throws IllegalArgumentException otherwise.
     */
    public static int mGetRandomNumber(int maxvalue) {
        Random rn = new Random();
        return rn.nextInt(maxvalue);
    }


    /**
     * True only when an active network exists and reports itself connected; the Activity serves
     * only as the Context for the connectivity service.
     */
    public static boolean mIsConnected(Activity mActivity) {
        ConnectivityManager connMgr = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected());

    }

    /**
     * Preference key of the rated flag; isShowRate treats the default 0 as not yet rated.
     */
    public static final String isRated = "isRated";

    /**
     * True only when all of these hold: the device is online, a first record with flags and a
     * show_rate entry exists, that entry's value is above 0, and isRated is still 0. A break
     * anywhere in that chain gives false.
     */
    public static boolean isShowRate(Activity activity, mAdsPrefUtils prefUtils) {
        if (mAppConstant.mIsConnected(activity)) {
            if (appManageModelArrayList != null && appManageModelArrayList.size() > 0 && appManageModelArrayList.get(0).getFlags() != null) {
                if (appManageModelArrayList.get(0).getFlags().getShow_rate() != null && appManageModelArrayList.get(0).getFlags().getShow_rate().getValue() > 0) {
                    if (prefUtils.getInt(isRated, 0) == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Creates the folder with any missing parents under the external storage root; for example,
     * folderName "Media" gives "<root>/Media".
     */
    public static File getAppFolderPath(String folderName) {
        String folderPath = Environment.getExternalStorageDirectory().getPath() + "/" + folderName;
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Same as getAppFolderPath, but a dot is put before the name, so "Media" gives
     * "<root>/.Media"; a leading dot hides an entry from default listings on Unix-like file
     * systems.
     */
    public static File getAppHiddenFolderPath(String folderName) {
        String folderPath = Environment.getExternalStorageDirectory().getPath() + "/" + "." + folderName;
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Replaces any showing loader with a new non-cancelable dialog: a large indeterminate spinner
     * centred on a rounded background of the given colour and corner radius. It stays up until
     * dismissLoader is called.
     */
    public static void showLoader(Activity context, int progressBarColor, int backgroundColor, int cornerRadius) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        // A transparent window background lets only the rounded shape drawn below show around the
        // spinner.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RelativeLayout layout = new RelativeLayout(context);

        ProgressBar progressBar;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        // MULTIPLY blends progressBarColor into the spinner drawable.
        progressBar.getIndeterminateDrawable().setColorFilter(progressBarColor, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params;
        // LayoutParams take raw pixels, so the spinner is 100 by 100 px whatever the screen
        // density, with the 20 px margins set next around it.
        params = new RelativeLayout.LayoutParams(100, 100);

        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        params.setMargins(20, 20, 20, 20);

        layout.addView(progressBar, params);
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setCornerRadius(cornerRadius);
        bgShape.setColor(backgroundColor);
        layout.setBackground(bgShape);
        dialog.setContentView(layout);
        // Back presses and outside touches cannot close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Dismisses whichever dialog showLoader created last and drops the reference.
     */
    public static void dismissLoader() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns null when no file exists at path or it does not decode as an image.
     * createScaledBitmap with the decoded width and height keeps the original size.
     */
    public static Bitmap fileToBitmap(String path) {
        File imgFile = new File(path);
        Bitmap originalBitmap = null;
        if (imgFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            originalBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            if (originalBitmap != null) {
                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), true);
            }
        }
        return originalBitmap;
    }


    /**
     * Does nothing when no file exists at path. Otherwise it sends the file through a chooser as
     * image/jpeg when isImage is true and as video/mp4 when it is false. The read grant lets the
     * chosen app open the content URI.
     */
    public static void shareImage(Activity activity, String path, boolean isImage) {
        File imagePath = new File(path);
        if (imagePath.exists()) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority.
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName()
                            + ".provider",
                    new File(imagePath.getAbsolutePath()));
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (isImage)
                intent.setType("image/jpeg");
            else
                intent.setType("video/mp4");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            activity.startActivity(Intent.createChooser(intent, "Share Image"));
        }

    }


    /**
     * Treats a null launch intent as the target app not being installed and shows a toast.
     * Otherwise it sends the video straight to that package with no chooser. Any exception while
     * building or starting the intent, such as a path the FileProvider rejects, is printed and the
     * call returns quietly.
     */
    public static void shareVideoToInstagram(Activity activity, String linkofvideo) {
        PackageManager packManager = activity.getPackageManager();
        Intent mIntent = packManager.getLaunchIntentForPackage("com.instagram.android");
        if (mIntent != null) {
            try {
                File media = new File(linkofvideo);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", media);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("video/mp4");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setPackage("com.instagram.android");
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(share);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "Instagram not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as the method above, with a different target package and toast text.
     */
    public static void shareVideoToHike(Activity activity, String linkofvideo) {
        PackageManager packManager = activity.getPackageManager();
        Intent mIntent = packManager.getLaunchIntentForPackage("com.bsb.hike");
        if (mIntent != null) {
            try {
                File media = new File(linkofvideo);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", media);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("video/mp4");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setPackage("com.bsb.hike");
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(share);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "Hike not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the two methods above, this one adds the read-URI grant and goes through a chooser,
     * with the target package set on the inner intent.
     */
    public static void shareVideoToFacebook(Activity activity, String linkofvideo) {
        PackageManager packManager = activity.getPackageManager();
        Intent mIntent = packManager.getLaunchIntentForPackage("com.facebook.katana");
        if (mIntent != null) {
            try {
                File media = new File(linkofvideo);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", media);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("video/mp4");
                intent.setPackage("com.facebook.katana");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, "Share Gif."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "Facebook not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as the method above, but NEW_TASK is also added to the inner intent.
     */
    public static void shareVideoToFacebookMessanger(Activity activity, String linkofvideo) {
        PackageManager packManager = activity.getPackageManager();
        Intent mIntent = packManager.getLaunchIntentForPackage("com.facebook.orca");
        if (mIntent != null) {
            try {
                File media = new File(linkofvideo);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", media);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setPackage("com.facebook.orca");
                intent.setType("video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(Intent.createChooser(intent, "Share Gif."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "Facebook Messange not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same direct-send flow as the first package-specific method: no chooser and no explicit read
     * grant.
     */
    public static void shareVideoToWhatsApp(Activity activity, String linkofvideo) {
        PackageManager packManager = activity.getPackageManager();
        Intent mIntent = packManager.getLaunchIntentForPackage("com.whatsapp");
        if (mIntent != null) {
            try {
                File media = new File(linkofvideo);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", media);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("video/mp4");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setPackage("com.whatsapp");
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(share);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a URI before it checks whether the target app is installed. FileProvider is tried
     * first; if that throws, the path is inserted into MediaStore images and the returned URI is
     * used. If both fail, it shows a toast and returns.
     */
    public static void shareVideoToTwitter(Activity activity, String linkofvideo) {
        File media = new File(linkofvideo);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", media);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // The same literal serves as both the title and the description of the MediaStore
                // entry.
                uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), linkofvideo, "Step Up", "Step Up"));
            } catch (Exception er) {
                er.printStackTrace();
                Toast.makeText(activity, "oops! Something went Wrong", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Intent shareIntent = null;
        PackageManager packManager = activity.getPackageManager();
        Intent mIntent = packManager.getLaunchIntentForPackage("com.twitter.android");

        if (mIntent != null) {
            shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("video/mp4");
            // MATCH_DEFAULT_ONLY lists every activity that accepts this send, from any package.
            // The loop then picks an activity by its class name, and when no name contains the
            // text it looks for, nothing is started.
            List<ResolveInfo> resInfoList = packManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

            // Launch the first matching activity that belongs to Twitter
            for (ResolveInfo resolveInfo : resInfoList) {
                String activityName = resolveInfo.activityInfo.name;
                if (activityName.contains("twitter")) {
                    shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(shareIntent);
                    break;
                }
            }
        } else {
            Toast.makeText(activity, "Twitter not installed", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A generic chooser send of an mp4; nothing happens when the file is missing.
     */
    public static void shareVideo(Activity activity, String videoPath) {
        File videoFile = new File(videoPath);
        if (videoFile.exists()) {
            Uri uri = FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + ".provider",
                    videoFile);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/mp4");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(intent, "Share with"));
        }
    }


}
