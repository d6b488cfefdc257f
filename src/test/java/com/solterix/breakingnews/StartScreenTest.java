/*
 * Tests the app's launch routing, trending splash, start screen, trending screen, popup, exit and
 * rate dialogs, and ad rotation against configs each test writes. The config, flags and entry
 * builders compose single-quoted JSON. launch() turns the quotes into double quotes, writes the
 * result as <package>.json in a temporary folder passed to startServers, and starts the splash
 * until it finishes. Dialogs are found through ShadowDialog by a view id only that dialog holds.
 * Started screens are checked through the shadow's queue of started intents. Ad order and counters
 * are read back through mAdsPrefUtils after resetAppState clears them in setUp.
 */
package com.solterix.breakingnews;

import static com.solterix.breakingnews.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.activity.breakingnewsMainActivity;
import com.solterix.breakingnews.activity.breakingnewsMyWorkActivity;
import com.solterix.breakingnews.activity.breakingnewsSplashActivity;
import com.solterix.breakingnews.activity.breakingnewsStartActivity;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity.breakingnewsNewsFrameListActivity;
import com.solterix.breakingnews.trendingapp.mAdsPrefUtils;
import com.solterix.breakingnews.trendingapp.mAppConstant;
import com.solterix.breakingnews.trendingapp.mSplashScreen;
import com.solterix.breakingnews.trendingapp.mTrendingAppScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.StringJoiner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Launch routing, the trending splash, the start screen, the trending screen, exit and rate
 * dialogs, and the config and ad-rotation rules they rest on. Each test writes its own config for the app id.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * Three trending entries, none redirecting. entry() names them clock, frames and weather, in
     * that grid order.
     */
    private static final String APPS = entry("com.example.clock", "clock.png", 0) + ","
            + entry("com.example.frames", "frames.png", 0) + "," + entry("com.example.weather", "weather.png", 0);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Built after resetAppState, so assertions read only what this test's launch stored.
     */
    private mAdsPrefUtils prefs;

    @Before
    public void setUp() throws Exception {
        resetAppState();
        prefs = new mAdsPrefUtils(app());
        // icon() writes into icons/ under the served root, so this folder must exist before any
        // icon is written.
        new File(folder.getRoot(), "icons").mkdir();
        startServers(folder.getRoot());
    }

    @After
    public void tearDown() {
        stopServers();
    }

    // Config JSON with ' for "; a null part leaves its key out.
    private static String config(String flags, String popups, String trending) {
        // App_Details is always present. An empty string keeps its key with an empty array; for
        // example config(null, "", "") yields {App_Details, Popup_Ads:[], Trending_Apps:[]}.
        StringJoiner json = new StringJoiner(",", "{", "}").add("'App_Details':{'app_id':'x','app_name':'News'}");
        if (flags != null) json.add("'Flags':{" + flags + "}");
        if (popups != null) json.add("'Popup_Ads':[" + popups + "]");
        if (trending != null) json.add("'Trending_Apps':[" + trending + "]");
        return json.toString();
    }

    private static String flags(int getStarted, int showRate, String sequence) {
        // Each flag is an object with Summary and value. Only ads_sequence has a quoted string
        // value; flags(0, 2, "u,g") gives get_started 0, show_rate 2 and sequence "u,g".
        return "'ads_priority':{'Summary':'p','value':1},'show_rate':{'Summary':'r','value':" + showRate
                + "},'get_started':{'Summary':'s','value':" + getStarted + "},'ads_sequence':{'Summary':'q','value':'" + sequence + "'}";
    }

    private static String entry(String id, String icon, int redirect) {
        // The name is the last dotted segment: "com.example.clock" gives clock, with description
        // "About clock" and ad image clock_ad.png.
        String name = id.substring(id.lastIndexOf('.') + 1);
        return "{'app_id':'" + id + "','app_name':'" + name + "','app_description':'About " + name + "','app_icon':'" + icon
                + "','ads_image':'" + name + "_ad.png','is_redirect':" + redirect + "}";
    }

    private void icon(String name) throws IOException {
        // Any decodable PNG will do. Tests only wait for the image view's drawable to become
        // non-null.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), "icons/" + name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Serves the config (none when null) and starts the app as Android does, until it routes. */
    private breakingnewsSplashActivity launch(String json) throws IOException {
        // When json is null, nothing is written, so the fetch fails only if no earlier call in the
        // same test wrote this file.
        File file = new File(folder.getRoot(), app().getPackageName() + ".json");
        if (json != null) {
            Files.write(file.toPath(), json.replace('\'', '"').getBytes());
        }
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        breakingnewsSplashActivity splash = Robolectric.buildActivity(breakingnewsSplashActivity.class, launcher).setup().get();
        // The splash finishes once it has routed, so the caller can then read the started intent.
        waitFor(splash::isFinishing);
        return splash;
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // Reading the next started intent removes it from the queue, so repeated calls check
        // successive starts in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Each routed start must also leave mAppConstant.IdentifyActivity empty.
        assertEquals("", mAppConstant.IdentifyActivity);
    }

    private static void assertStore(Activity from, String appId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + appId, intent.getDataString());
    }

    /** The showing dialog that holds the view, or null. */
    private static Dialog shown(int viewId) {
        // The isShowing check skips dialogs shown earlier but since closed. The view id tells the
        // dialog kind: btnNoThanks for the popup, closeapp for exit, btn5StareRate for rate.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static void tap(Dialog dialog, int viewId) {
        // performClick returns true only when a click listener ran. idle() then lets any posted
        // work finish.
        assertTrue(dialog.findViewById(viewId).performClick());
        idle();
    }

    private static View row(RecyclerView grid, int position) {
        // The holder is null for a row that is not laid out, which would fail here rather than
        // later.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    @Test
    public void launchRoutesToStartScreenWhenFetchFailsOrGetStartedIsZero() throws Exception {
        // No config file exists yet, so the fetch fails. The splash still sends USER_ACTION and
        // goes to the start screen, leaving defaults of "g" and a total of 1.
        breakingnewsSplashActivity failed = launch(null);
        assertStarted(failed, breakingnewsStartActivity.class);
        assertTrue(shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> i.getAction().equals(app().getPackageName() + ".USER_ACTION")));
        assertTrue(mAppConstant.appManageModelArrayList.isEmpty());
        assertEquals("g", prefs.getString(mAppConstant.AdsType));
        assertEquals(1, prefs.getInt(mAppConstant.AdsTotalPosition, 0));

        // get_started 0 skips the trending splash even with a valid config. The sequence "u,g" is
        // stored with position 0 and total 2, and the single model holds all three trending apps.
        assertStarted(launch(config(flags(0, 2, "u,g"), "", APPS)), breakingnewsStartActivity.class);
        assertEquals("u,g", prefs.getString(mAppConstant.AdsType));
        assertEquals(0, prefs.getInt(mAppConstant.AdsPosition, -1));
        assertEquals(2, prefs.getInt(mAppConstant.AdsTotalPosition, 0));
        assertEquals(3, mAppConstant.appManageModelArrayList.get(0).getTrending_Apps().size());
    }

    @Test
    public void trendingSplashListsAppsOpensStoreAndGetStartedLeadsToStartScreen() throws Exception {
        icon("clock.png"); // frames.png and weather.png are missing on the server: their cells stay blank
        // get_started 1 routes to the trending splash instead of the start screen.
        mSplashScreen splash = next(launch(config(flags(1, 2, "f,g"), "", APPS)), mSplashScreen.class);
        RecyclerView grid = splash.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("frames", ((TextView) row(grid, 1).findViewById(R.id.txtAppTitle)).getText().toString());
        ImageView logo = row(grid, 0).findViewById(R.id.imgAppLogo);
        // Icons load asynchronously, so the test waits for the drawable rather than checking it at
        // once.
        waitFor(() -> logo.getDrawable() != null);

        // Row 2 is weather, so the click must open its store page.
        assertTrue(row(grid, 2).findViewById(R.id.main).performClick());
        assertStore(splash, "com.example.weather");
        click(splash, R.id.btnGetStarted);
        assertStarted(splash, breakingnewsStartActivity.class);
        assertTrue(splash.isFinishing());
        // Position was 0 after launch; Get Started leaves it at 1.
        assertEquals(1, prefs.getInt(mAppConstant.AdsPosition, 0));
    }

    @Test
    public void startScreenShowsPopupAdAndItsButtonsOpenTheirScreens() throws Exception {
        icon("frames_ad.png");
        icon("weather_ad.png");
        // The popups name no icon: the dialog shows their ad image instead.
        String popups = entry("com.example.frames", "", 0) + "," + entry("com.example.weather", "", 0);
        // Either popup may be chosen, so the title is read back and used to check the description
        // and store link.
        breakingnewsStartActivity start = next(launch(config(flags(0, 2, "g,f,u"), popups, APPS)), breakingnewsStartActivity.class);
        Dialog ad = shown(R.id.btnNoThanks);
        String name = ((TextView) ad.findViewById(R.id.txtTitle)).getText().toString();
        assertEquals("About " + name, ((TextView) ad.findViewById(R.id.txtDescription)).getText().toString());
        waitFor(() -> ((ImageView) ad.findViewById(R.id.imgLogo)).getDrawable() != null);
        // Tapping the ad body opens that app's store page and closes the dialog.
        tap(ad, R.id.mainView);
        assertStore(start, "com.example." + name);
        assertFalse(ad.isShowing());

        click(start, R.id.btnimagecreate);
        assertStarted(start, breakingnewsNewsFrameListActivity.class);
        click(start, R.id.btnCreateVideo);
        assertStarted(start, breakingnewsMainActivity.class);
        click(start, R.id.btnMyCreation);
        assertStarted(start, breakingnewsMyWorkActivity.class);
        // Three screen buttons leave position 3, equal to the total for "g,f,u". The stored
        // counter can reach the total; the rotation test shows the sequence restarting after that.
        assertEquals(3, prefs.getInt(mAppConstant.AdsPosition, 0));
        // Back does not advance the position, and with storage not granted it asks for both
        // storage permissions.
        start.onBackPressed();
        idle();
        assertStarted(start, mTrendingAppScreen.class);
        assertEquals(3, prefs.getInt(mAppConstant.AdsPosition, 0));
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(start).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started intent whose action ends in
        // REQUEST_PERMISSIONS.
        assertTrue(shadowOf(start).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));

        // Once storage is granted, a new start screen asks nothing; its popup's No Thanks only closes it.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built without the launcher intent, it relies on the config already loaded earlier in
        // this test. It must show a fresh popup.
        breakingnewsStartActivity again = Robolectric.buildActivity(breakingnewsStartActivity.class).setup().get();
        Dialog second = shown(R.id.btnNoThanks);
        assertNotSame(ad, second);
        tap(second, R.id.btnNoThanks);
        assertFalse(second.isShowing());
        // No Thanks only closes; no store page and no permission request follow.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void closedStartScreenOpensNothingOnALaterAdBroadcast() {
        // Storage is granted up front so the start screen requests no permission, which would
        // itself count as a started intent.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<breakingnewsStartActivity> closed = Robolectric.buildActivity(breakingnewsStartActivity.class).setup();
        closed.pause().stop().destroy();
        // The marker and the broadcast action name the same button event. Only the destroyed
        // screen's handling of it is under test.
        mAppConstant.IdentifyActivity = "Startact_btnMyCreation";
        app().sendBroadcast(new Intent(app().getPackageName() + ".Startact_btnMyCreation_event"));
        idle();
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
    }

    @Test
    public void redirectPopupHidesNoThanksAndBackWithoutTrendingAppsOpensExitDialog() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        icon("frames.png");
        String popups = entry("com.example.frames", "frames.png", 1);
        // Trending_Apps is empty and the one popup redirects, which hides its No Thanks button.
        breakingnewsStartActivity start = next(launch(config(flags(0, 2, "g"), popups, "")), breakingnewsStartActivity.class);
        Dialog ad = shown(R.id.btnNoThanks);
        assertEquals(View.GONE, ad.findViewById(R.id.btnNoThanks).getVisibility());
        waitFor(() -> ((ImageView) ad.findViewById(R.id.imgLogo)).getDrawable() != null);
        // With no trending apps, back opens the exit dialog instead of the trending screen.
        start.onBackPressed();
        idle();
        assertNotNull(shown(R.id.closeapp));
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void trendingScreenExitDialogAndRateDialogOnShowRateCount() throws Exception {
        breakingnewsStartActivity start = next(launch(config(flags(0, 2, "g,f"), "", APPS)), breakingnewsStartActivity.class);
        // show_rate 2: the video home shows the rate dialog on its second opening; once rated, never.
        for (int opening = 1; opening <= 3; opening++) {
            click(start, R.id.btnCreateVideo);
            breakingnewsMainActivity home = next(start, breakingnewsMainActivity.class);
            Dialog rate = shown(R.id.btn5StareRate);
            // show_rate 2 means the dialog appears on opening 2 only. Once rated, opening 3 shows
            // none.
            assertEquals(opening == 2, rate != null);
            if (rate != null) {
                tap(rate, R.id.btn5StareRate);
                assertStore(home, app().getPackageName());
                // Rating with five stars stores isRated 1, which isShowRate then treats as done.
                assertEquals(1, prefs.getInt(mAppConstant.isRated, 0));
                assertFalse(rate.isShowing());
            }
        }

        start.onBackPressed();
        idle();
        mTrendingAppScreen trending = next(start, mTrendingAppScreen.class);
        RecyclerView grid = trending.findViewById(R.id.recyclerView);
        // Rows follow config order, so row 0 is clock and row 1 is frames.
        assertEquals("clock", ((TextView) row(grid, 0).findViewById(R.id.txtAppTitle)).getText().toString());
        assertTrue(row(grid, 1).findViewById(R.id.main).performClick());
        assertStore(trending, "com.example.frames");

        click(trending, R.id.btnClose);
        Dialog exit = shown(R.id.closeapp);
        // Rate opens the store but keeps the exit dialog up. IV_Close only dismisses it, and
        // closeapp finishes both the trending and start screens.
        tap(exit, R.id.btnRate);
        assertStore(trending, app().getPackageName());
        assertTrue(exit.isShowing());
        tap(exit, R.id.IV_Close);
        assertFalse(exit.isShowing());
        click(trending, R.id.btnClose);
        tap(shown(R.id.closeapp), R.id.closeapp);
        assertTrue(trending.isFinishing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void adRotationFollowsStoredSequenceAndWrapsToSecondSlot() throws Exception {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // Before any config is stored, the next ad is "g".
        assertEquals("g", mAppConstant.mGetNextAds(plain));
        breakingnewsSplashActivity splash = launch(config(flags(0, 2, "f,g,u"), "", APPS));
        // mGetNextLoadAds reads the current slot without advancing, so two calls both give "f".
        assertEquals("f", mAppConstant.mGetNextLoadAds(splash));
        assertEquals("f", mAppConstant.mGetNextLoadAds(splash));
        StringBuilder order = new StringBuilder();
        // Seven calls return f, g, u, f, g, u, f and leave position 1, so the next peek gives "g".
        for (int i = 0; i < 7; i++) {
            order.append(mAppConstant.mGetNextAds(splash));
        }
        assertEquals("fgufguf", order.toString());
        assertEquals(1, prefs.getInt(mAppConstant.AdsPosition, 0));
        assertEquals("g", mAppConstant.mGetNextLoadAds(splash));
    }

    @Test
    public void configWithoutFlagsOrWithEmptySequenceFallsBackToG() throws Exception {
        // Three cases: Flags missing, empty sequence, and only commas. Each stores "g" with total
        // 1 and always rotates to "g". Trending_Apps is present, so one model is kept.
        for (String flags : new String[] {null, flags(0, 2, ""), flags(0, 2, ",,")}) {
            breakingnewsSplashActivity splash = launch(config(flags, "", APPS));
            assertEquals(1, mAppConstant.appManageModelArrayList.size());
            assertEquals("g", prefs.getString(mAppConstant.AdsType));
            assertEquals(1, prefs.getInt(mAppConstant.AdsTotalPosition, 0));
            assertEquals("g", mAppConstant.mGetNextAds(splash));
            assertEquals("g", mAppConstant.mGetNextAds(splash));
            // Without Flags there is no show_rate, so the rate rule is false; the others have
            // show_rate 2.
            assertEquals(flags != null, mAppConstant.isShowRate(splash, prefs));
        }
    }

    @Test
    public void rateRuleNeedsConnectionShowRateAboveZeroAndNoRatingYet() throws Exception {
        // show_rate 0 never allows rating. A value of 1 allows it only while isRated is 0 and a
        // network is active.
        assertFalse(mAppConstant.isShowRate(launch(config(flags(0, 0, "g"), "", APPS)), prefs));
        breakingnewsSplashActivity splash = launch(config(flags(0, 1, "g"), "", APPS));
        assertTrue(mAppConstant.isShowRate(splash, prefs));
        prefs.putInt(mAppConstant.isRated, 1);
        assertFalse(mAppConstant.isShowRate(splash, prefs));
        prefs.putInt(mAppConstant.isRated, 0);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(mAppConstant.isShowRate(splash, prefs));
    }

    @Test
    public void configMissingTrendingAppsDropsTheModelButKeepsTheAdOrder() throws Exception {
        String popups = entry("com.example.frames", "frames.png", 0);
        // Leaving out Trending_Apps drops the whole model list, yet the ad sequence "u,f" is still
        // stored.
        mSplashScreen splash = next(launch(config(flags(1, 2, "u,f"), popups, null)), mSplashScreen.class);
        assertTrue(mAppConstant.appManageModelArrayList.isEmpty());
        assertEquals("u,f", prefs.getString(mAppConstant.AdsType));
        assertEquals(0, ((RecyclerView) splash.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(splash, R.id.btnGetStarted);
        breakingnewsStartActivity start = next(splash, breakingnewsStartActivity.class);
        // The config lists a popup, but with no model none is shown.
        assertNull(shown(R.id.btnNoThanks));
        start.onBackPressed();
        idle();
        // Back again falls to the exit dialog, as when no trending apps are configured.
        assertNotNull(shown(R.id.closeapp));
    }
}
