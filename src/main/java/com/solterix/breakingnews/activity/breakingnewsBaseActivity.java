/*
 * Serves as the base activity for the app's screens: it loads the native library, and in onCreate
 * builds the preference helper and a Retrofit API whose base URL comes from the native getUrl
 * passed through Constant.decondeBase64. It also offers helpers that subclasses call directly: a
 * fixed category list for the UI, copying an asset into the BOO_APP folder, and reading an image's
 * EXIF rotation. Subclasses must call super.onCreate before touching mPrefUtils or
 * retrofitInterface, since both are null until then.
 */
package com.solterix.breakingnews.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewmodel.CategoryModel;
import com.solterix.breakingnews.breakingnewretrofit.RetrofitClientInstance;
import com.solterix.breakingnews.breakingnewretrofit.RetrofitInterface;
import com.solterix.breakingnews.breakingnewutils.Constant;
import com.solterix.breakingnews.trendingapp.mAdsPrefUtils;
import com.solterix.breakingnews.trendingapp.mAds_Api_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class breakingnewsBaseActivity extends mAds_Api_Class {

    static {
        // Runs once when the class is first loaded; getUrl is a native method, so calling it
        // before this library is loaded would throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    private static final String TAG = "AdsBaseActivity";
     public mAdsPrefUtils mPrefUtils;
    public RetrofitInterface retrofitInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrefUtils = new mAdsPrefUtils(breakingnewsBaseActivity.this);
        // Order matters: the native URL is fetched, passed through Constant.decondeBase64, handed
        // to RetrofitClientInstance as the base URL, and only then is the RetrofitInterface proxy
        // created from it.
        retrofitInterface = RetrofitClientInstance.getRetrofitInstance(Constant.decondeBase64( getUrl())).create(RetrofitInterface.class);
    }

    /**
     * Returns a new list on each call, pairing name, category id and drawable by index, in the
     * order the arrays list them.
     */
    public ArrayList<CategoryModel> getCategory() {
        String name[] = {
                "News",
                "Popular",
                "Love",
                "Crismistmas",
                "2020",
                "Birthday",
                "Indian",
                "Ganesha",
                "Diwali",
                "Navratri",
                "Valentine Week",
                "Holi",
                "Lyrical",
                "Magical",
                "Particle",
                "Annivarsary",
                "Dialogue",
                "Makar  Sankranti",
                "Friendship",
                "Mahadev",
                "Janmashtami",
                "Rakhi"
        };

        int cat[] = {
                2,
                13,
                16,
                18,
                19,
                1,
                10,
                12,
                17,
                15,
                23,
                24,
                21,
                3,
                16,
                5,
                4,
                20,
                8,
                7,
                11,
                9
        };

        int drawable[] = {
                R.drawable.n_ic_news,
                R.drawable.n_ic_popular,
                R.drawable.n_ic_love,
                R.drawable.n_ic_christmas,
                R.drawable.n_ic_2020,
                R.drawable.n_ic_birthday,
                R.drawable.n_ic_indian,
                R.drawable.n_ic_ganesha,
                R.drawable.n_ic_diwali,
                R.drawable.n_ic_navratri,
                R.drawable.ic_valentine_week,
                R.drawable.ic_holi,
                R.drawable.ic_lyrical,
                R.drawable.ic_magical,
                R.drawable.n_ic_particles,
                R.drawable.ic_anniversary,
                R.drawable.ic_dialogue,
                R.drawable.ic_makar_sankranti,
                R.drawable.ic_friendship,
                R.drawable.ic_mahadev,
                R.drawable.ic_janmashtmi,
                R.drawable.ic_rakhi
        };

        ArrayList<CategoryModel> list = new ArrayList<>();
        CategoryModel singleItem;
        // The bound 22 is fixed, so all three arrays must stay exactly 22 long and in matching
        // order: a shorter array throws ArrayIndexOutOfBoundsException, and extra entries would be
        // silently ignored.
        for (int i = 0; i < 22; i++) {
            singleItem = new CategoryModel();
            singleItem.setName(name[i]);
            singleItem.setCategory(cat[i]);
            singleItem.setImageview(drawable[i]);
            list.add(singleItem);
        }
        return list;
    }

    /**
     * Copies the named asset into the BOO_APP app folder under the same name, replacing any
     * existing file there. IO errors are only logged; both streams are closed either way.
     */
    public void copyAssets(String fileName) {
        AssetManager assetManager = getAssets();
        InputStream in = null;
        OutputStream out = null;

        try {
            in = assetManager.open(fileName);
            String folder_main = "BOO_APP";
            File outFile = new File(mAppConstant.getAppFolderPath(folder_main).getPath(), fileName);
            out = new FileOutputStream(outFile);
            copyFile(in, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the count actually read so
     * the last partial chunk is not padded; it neither flushes nor closes, leaving both streams to
     * the caller.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Returns the clockwise rotation in degrees implied by the image's EXIF orientation: 90, 180
     * or 270, and 0 for normal, missing, flipped or transposed orientations.
     */
    public int getImageOrientation(Activity activity, String path) {
        int rotate = 0;
        try {
            File imageFile = new File(path);
            // getUriForFile throws IllegalArgumentException when the path lies outside the roots
            // configured for the package name + ".provider" authority; the catch below then
            // returns 0 without reading EXIF.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
            ContentResolver contentResolver = activity.getContentResolver();
            // Tells observers of this URI that its content changed; the returned rotation does not
            // depend on this step.
            contentResolver.notifyChange(uri, null);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;

                default:
                    rotate = 0;
                    break;
            }

            Log.i("RotateImage", "Rotate value: " + rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }
    /**
     * Implemented in native-lib, which the static block loads; onCreate uses its result as the
     * Retrofit base URL.
     */
    public native String getUrl();
}
