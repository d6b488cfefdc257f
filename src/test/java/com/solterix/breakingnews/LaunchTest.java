/*
 * Drives a full app launch under Robolectric and checks where the splash screen routes. setUp
 * resets app state and starts servers with CONFIG_DATA before each test, and tearDown stops them.
 * launch() checks the application class, then builds the splash from the package's launcher intent
 * and keeps its controller. The online test expects the trending splash, checks the stored ad
 * order, and saves a picture of that screen. The offline test removes the active network first, so
 * the splash goes straight to the start screen.
 */
package com.solterix.breakingnews;

import static com.solterix.breakingnews.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;

import com.solterix.breakingnews.activity.breakingnewsSplashActivity;
import com.solterix.breakingnews.activity.breakingnewsStartActivity;
import com.solterix.breakingnews.trendingapp.mAdsPrefUtils;
import com.solterix.breakingnews.trendingapp.mSplashScreen;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app starts as Android starts it, application first, then the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Kept so the online test can pause, stop and destroy the splash after it has routed.
     */
    private ActivityController<breakingnewsSplashActivity> splashController;

    @Before
    public void setUp() throws Exception {
        resetAppState();
        startServers(CONFIG_DATA);
    }

    @After
    public void tearDown() {
        stopServers();
    }

    private breakingnewsSplashActivity launch() {
        // The application must already be MyApplication before any activity exists, as on a
        // device.
        assertTrue(app() instanceof MyApplication);
        // Using the package's launcher intent gives the splash the same intent Android would pass
        // it.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        splashController = Robolectric.buildActivity(breakingnewsSplashActivity.class, launcher).setup();
        return splashController.get();
    }

    @Test
    public void onlineLaunchFetchesConfigThenOpensTrendingSplash() throws Exception {
        breakingnewsSplashActivity splash = launch();
        // Routing happens only after the asynchronous config fetch, so the test polls until a
        // start is recorded.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        mSplashScreen trending = next(splash, mSplashScreen.class);
        assertTrue(splash.isFinishing());
        // Once gone, the splash routes no more on a later config broadcast.
        splashController.pause().stop().destroy();
        // Sent after the splash is destroyed. Nothing started in reply proves its receiver no
        // longer routes.
        app().sendBroadcast(new Intent(app().getPackageName() + ".USER_ACTION"));
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        mAdsPrefUtils prefs = new mAdsPrefUtils(app());
        assertEquals("g,f,u", prefs.getString("mAdsType"));
        // The total is the number of comma-separated types: "g,f,u" gives 3.
        assertEquals(3, prefs.getInt("AdsTotalPosition", 0));
        // The first screen reached, as a person would see it.
        View root = trending.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Each run overwrites
        // target/first-screen.png.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(new File("target/first-screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void offlineLaunchGoesStraightToStartScreen() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        breakingnewsSplashActivity splash = launch();
        next(splash, breakingnewsStartActivity.class);
    }
}
