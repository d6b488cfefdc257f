/*
 * Activity that picks a no-action-bar theme or full-screen window in onCreate, and on
 * mGetAppManageData starts three ad SDKs, writes a default ad sequence, then fetches this
 * package's ad settings on a background task. The parsed JSON becomes one mApp_Manage_Model in the
 * static mAppConstant.appManageModelArrayList, and the ad priority, type, get-started flag and ad
 * sequence are also written to preferences. When the fetch ends a broadcast goes out and the next
 * ads are preloaded. The popup, rate and exit dialogs read that shared state, and the exit dialog
 * closes this and the start activity.
 */
package com.solterix.breakingnews.trendingapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.activity.breakingnewsStartActivity;
import com.solterix.breakingnews.breakingnewcustom.VTextViewMedium;
import com.solterix.breakingnews.breakingnewcustom.VTextViewRegular;
import com.loopj.android.http.HttpGet;
import com.unity3d.ads.UnityAds;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.client.utils.HttpClientUtils;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mAds_Api_Class extends AppCompatActivity {

    private static final String TAG = "mAds_Api_Class";
    /**
     * Created in onCreate; every preference write below, including mSetDefaultAds, needs onCreate
     * to have run first.
     */
    public mAdsPrefUtils preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new mAdsPrefUtils(this);
        // Looks up the platform's status bar height dimension by name; getIdentifier returns 0
        // when it is absent, so the height stays 0 and the full-screen branch is taken.
        int resourceId = this.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Compares in pixels: on a 480 dpi screen 24 dp is 24 * 3 = 72 px, so only a status bar
        // taller than 72 px selects the no-action-bar theme instead of full-screen flags.
        if (statusBarHeight > convertDpToPixel(24)) {
            setTheme(R.style.AppTheme_NoActionBar);
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Uses the system display metrics, not this activity's, scaling by densityDpi / 160 and
     * rounding; e.g. 24 dp at 420 dpi is 24 * 2.625 = 63 px.
     */
    public static int convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    public void mGetAppManageData() {

        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
        // The Unity game ID comes from string resources and test mode from mAppConstant, so both
        // change without touching this code.
        UnityAds.initialize(getApplicationContext(), getResources().getString(R.string.unityGameID), mAppConstant.Unity_TestMode);

        // Defaults are written before the fetch starts, so preferences hold a usable sequence even
        // if the request fails or never returns.
        mSetDefaultAds();
        // Runs asynchronously; this method returns before any server data is stored.
        new mGetPrivateAdsDialog().execute();
    }


    /**
     * One task per fetch; the HttpClient is built per instance, never shared, and closed when the
     * fetch ends.
     */
    public class mGetPrivateAdsDialog extends AsyncTask<String, Void, Void> {

        /**
         * Raw response body; stays null when the request throws.
         */
        String content;
        /**
         * Built when the task object is constructed, on the thread that creates it.
         */
        HttpClient client = HttpClientBuilder.create().build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                // The package name is appended directly to the base URL, so the server answers per
                // app.
                HttpGet request = new HttpGet(mAppConstant.adsManageUrl + getPackageName());
                ResponseHandler<String> responseHandler = new BasicResponseHandler();


                // BasicResponseHandler returns the body as a string and throws for error status
                // codes, which the outer catch blocks absorb.
                content = client.execute(request, responseHandler);
                // The shared list is replaced before parsing, so a JSON failure leaves it empty
                // rather than holding an earlier result.
                mAppConstant.appManageModelArrayList = new ArrayList<>();

                try {
                    JSONObject mainjsonobject = new JSONObject(content);
                    mApp_Manage_Model app_manage_model = new mApp_Manage_Model();

                    // optJSONObject returns null for a missing or non-object key, so absent
                    // sections are skipped; getString and getInt inside a present section still
                    // throw and abort the rest of the parse.
                    JSONObject App_DetailsJsonObject = mainjsonobject.optJSONObject("App_Details");
                    if (App_DetailsJsonObject != null) {

                        mApp_Info app_info = new mApp_Info();
                        app_info.setApp_id(App_DetailsJsonObject.getString("app_id"));
                        app_info.setApp_name(App_DetailsJsonObject.getString("app_name"));
                        app_manage_model.setApp_Info(app_info);

                    }

                    JSONObject FlagsJsonObject = mainjsonobject.optJSONObject("Flags");
                    mFlags_Model flagsModel = new mFlags_Model();

                    if (FlagsJsonObject != null) {

                        JSONObject ads_priorityJsonObject = FlagsJsonObject.optJSONObject("ads_priority");
                        if (ads_priorityJsonObject != null) {

                            mAdsPriority adsPriority = new mAdsPriority();
                            adsPriority.setSummary(ads_priorityJsonObject.getString("Summary"));
                            adsPriority.setValue(ads_priorityJsonObject.getInt("value"));
                            flagsModel.setAds_priority(adsPriority);

                            /*Put Shared Prefrances*/
                            preferences.putInt(mAppConstant.Priority,adsPriority.getValue());
                        }
                        JSONObject ads_typeJsonObject = FlagsJsonObject.optJSONObject("ads_type");

                        if (ads_typeJsonObject != null) {

                            mAdsType adsType = new mAdsType();
                            adsType.setSummary(ads_typeJsonObject.getString("Summary"));
                            adsType.setValue(ads_typeJsonObject.getInt("value"));
                            flagsModel.setAds_type(adsType);

                            /*Put Shared Prefrances*/
                            preferences.putInt(mAppConstant.extraparameter,adsType.getValue());
                        }
                        JSONObject show_rateJsonObject = FlagsJsonObject.optJSONObject("show_rate");

                        if (show_rateJsonObject != null) {

                            // show_rate is kept only on the model, not in preferences; mRateDialog
                            // reads it from there.
                            mShowRate showRate = new mShowRate();
                            showRate.setSummary(show_rateJsonObject.getString("Summary"));
                            showRate.setValue(show_rateJsonObject.getInt("value"));
                            flagsModel.setShow_rate(showRate);
                        }


                        JSONObject get_startedJsonObject = FlagsJsonObject.optJSONObject("get_started");

                        if (get_startedJsonObject != null) {

                            mGetStarted getStartedFlag = new mGetStarted();
                            getStartedFlag.setSummary(get_startedJsonObject.getString("Summary"));
                            getStartedFlag.setValue(get_startedJsonObject.getInt("value"));
                            flagsModel.setGetStarted(getStartedFlag);

                            /*Put Shared Prefrances*/
                            preferences.putInt(mAppConstant.getStarted,getStartedFlag.getValue());

                        }

                        JSONObject ads_sequence_JsonObject = FlagsJsonObject.optJSONObject("ads_sequence");

                        if (ads_sequence_JsonObject != null) {

                            mAds_Sequence adsSequence = new mAds_Sequence();
                            adsSequence.setSummary(ads_sequence_JsonObject.getString("Summary"));
                            adsSequence.setValue(ads_sequence_JsonObject.getString("value"));
                            flagsModel.setAds_sequence(adsSequence);

                            // An empty or null value, like a missing ads_sequence object, falls
                            // back to the one-entry default sequence.
                            if (adsSequence.getValue() == null || adsSequence.getValue().equals("")) {

                                /*Default*/
                                mSetDefaultAds();
                            } else {

                                // Java's split drops trailing empty strings, so "," yields an
                                // empty array and takes the default branch, while "a,b,c" yields 3
                                // entries.
                                String[] adsTypeStrArr = adsSequence.getValue().split(",");

                                if (adsTypeStrArr != null && adsTypeStrArr.length > 0) {

                                    // Stores the whole comma string with a cursor reset to 0 and
                                    // the entry count; "a,b,c" gives AdsPosition 0 and
                                    // AdsTotalPosition 3.
                                    preferences.putString(mAppConstant.AdsType, adsSequence.getValue());
                                    preferences.putInt(mAppConstant.AdsPosition, 0);
                                    preferences.putInt(mAppConstant.AdsTotalPosition, adsTypeStrArr.length);
                                } else {
                                    /*Default*/
                                    mSetDefaultAds();
                                }
                            }
                        } else {
                            /*Default*/
                            mSetDefaultAds();
                        }
                        // Flags are attached only when the Flags object was present.
                        app_manage_model.setFlags(flagsModel);
                    }


                    // getJSONArray throws when the key is missing, which skips everything below
                    // and leaves the shared list empty, though preferences already written stay.
                    JSONArray popupAdsArray = mainjsonobject.getJSONArray("Popup_Ads");
                    if (popupAdsArray != null) {
                        ArrayList<mAdsPopup> adsPopups = new ArrayList<>();
                        for (int i = 0; i < popupAdsArray.length(); i++) {

                            JSONObject popupAdJson = popupAdsArray.getJSONObject(i);
                            mAdsPopup adsPopup = new mAdsPopup();
                            adsPopup.setApp_id(popupAdJson.getString("app_id"));
                            adsPopup.setApp_name(popupAdJson.getString("app_name"));
                            adsPopup.setApp_description(popupAdJson.getString("app_description"));
                            adsPopup.setApp_icon(popupAdJson.getString("app_icon"));
                            adsPopup.setAds_image(popupAdJson.getString("ads_image"));
                            // Read as an int; mAdsDialog treats the value 1 specially.
                            adsPopup.setIs_redirect(popupAdJson.getInt("is_redirect"));
                            adsPopups.add(adsPopup);
                        }
                        app_manage_model.setPopup_Ads(adsPopups);
                    }


                    JSONArray Trending_Apps = mainjsonobject.getJSONArray("Trending_Apps");

                    if (Trending_Apps != null) {
                        ArrayList<mTrending_Apps_Model> trending_apps_models = new ArrayList<>();

                        for (int i = 0; i < Trending_Apps.length(); i++) {

                            JSONObject trendingAppJson = Trending_Apps.getJSONObject(i);
                            mTrending_Apps_Model trendingApp = new mTrending_Apps_Model();
                            trendingApp.setApp_id(trendingAppJson.getString("app_id"));
                            trendingApp.setApp_name(trendingAppJson.getString("app_name"));
                            trendingApp.setApp_description(trendingAppJson.getString("app_description"));
                            trendingApp.setApp_icon(trendingAppJson.getString("app_icon"));
                            trending_apps_models.add(trendingApp);
                        }

                        app_manage_model.setTrending_Apps(trending_apps_models);
                    }

                    // Added only after every section parsed; the list holds at most this one
                    // model, which other code reads by index 0.
                    mAppConstant.appManageModelArrayList.add(app_manage_model);
                    Log.e(TAG, "doInBackground:Complate Ads Responce ");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including parse and I/O failures.
                HttpClientUtils.closeQuietly(client);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sent whether or not the fetch succeeded, since doInBackground catches its own
            // exceptions.
            Intent intent = new Intent(getPackageName() + ".USER_ACTION");
            sendBroadcast(intent);

            // Called on the main thread only after doInBackground has finished writing
            // preferences.
            mAds_Manage_Class.mPreloadNextTurnAds(mAds_Api_Class.this);

        }
    }

    /**
     * Writes the same three keys as a fetched ads_sequence: a one-entry sequence with its cursor
     * at 0.
     */
    public void mSetDefaultAds() {
        preferences.putString(mAppConstant.AdsType, "g");
        preferences.putInt(mAppConstant.AdsPosition, 0);
        preferences.putInt(mAppConstant.AdsTotalPosition, 1);
    }


    /**
     * adsPopupsData must be non-null: the title, description and redirect flag below are read from
     * it without checks.
     */
    public void mAdsDialog(final mAdsPopup adsPopupsData) {

        Log.e(TAG, "mAdsDialog: ");

        // Neither back nor an outside touch closes it, so the dialog ends only through its two
        // click handlers.
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ads_dialog);

        ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);

        TextView btnInstall = dialog.findViewById(R.id.btnInstall);
        ImageView btnNoThanks = dialog.findViewById(R.id.btnNoThanks);

        LinearLayout mainView = dialog.findViewById(R.id.mainView);

        String img_url = "";
        // Prefers the icon over the ad image, each joined to halfUrl; with neither set, Glide is
        // given an empty string.
        if (adsPopupsData != null && adsPopupsData.getApp_icon() != null && !adsPopupsData.getApp_icon().equals(""))
            img_url =  mAppConstant.halfUrl + adsPopupsData.getApp_icon();
        else if (adsPopupsData != null && adsPopupsData.getAds_image() != null && !adsPopupsData.getAds_image().equals(""))
            img_url = mAppConstant.halfUrl + adsPopupsData.getAds_image();

        Glide.with(this).load(img_url).into(imgLogo);

        txtTitle.setText(adsPopupsData.getApp_name());
        txtDescription.setText(adsPopupsData.getApp_description());

        // With is_redirect 1 the close button is hidden, so tapping the main view, which opens the
        // app through mRateApp, is the only way out.
        if (adsPopupsData.getIs_redirect() == 1) {
            btnNoThanks.setVisibility(View.GONE);
        } else {
            btnNoThanks.setVisibility(View.VISIBLE);
        }


        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppConstant.mRateApp(mAds_Api_Class.this, adsPopupsData.getApp_id());
                dialog.dismiss();
            }
        });


        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    public void mRateDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.rateapp_dialog);

        VTextViewMedium btnRate = dialog.findViewById(R.id.btn5StareRate);
        ImageView btnClose = dialog.findViewById(R.id.IV_Close);

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mAppConstant.mRateApp(mAds_Api_Class.this, getPackageName());
                // isRated is set only from the rate button, not from the close button.
                preferences.putInt(mAppConstant.isRated, 1);
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Counts every call, shown or not; with show_rate 3, calls one and two build the dialog
        // without showing it, and call three shows it and resets the counter to 0.
        mAppConstant.RateValue++;

        // Needs the fetch to have stored a model whose Flags include show_rate; otherwise get(0)
        // or the getters throw.
        if (mAppConstant.RateValue >= mAppConstant.appManageModelArrayList.get(0).getFlags().getShow_rate().getValue()) {
            mAppConstant.RateValue = 0;
            dialog.show();
        }
    }

    public void mExitApp(){
        final Dialog exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setContentView(R.layout.exit_app);

        VTextViewMedium btnrate = exitDialog.findViewById(R.id.btnRate);

        VTextViewRegular exit = exitDialog.findViewById(R.id.closeapp);

        ImageView btnClose = exitDialog.findViewById(R.id.IV_Close);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                exitDialog.dismiss();
                // The start activity is held in a static field; it is finished first when still
                // set, then this activity.
                if (breakingnewsStartActivity.startActivity != null) {
                    breakingnewsStartActivity.startActivity.finish();
                }
                finish();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                exitDialog.dismiss();

            }
        });

        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the rating for this package without dismissing the exit dialog.
                mAppConstant.mRateApp(mAds_Api_Class.this,getPackageName());
            }
        });
        exitDialog.show();
    }

}
