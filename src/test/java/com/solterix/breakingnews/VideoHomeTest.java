/*
 * Robolectric tests for the video home grid and the template preview screen. A local
 * TemplateServer on port 8089 is started before each test and stopped after it; it serves template
 * lists and files from TEMPLATE_DATA. Some tests stop it mid-way to force failures and set the
 * field to null so that tearDown skips it. Home tests read the grid through titles() and wait for
 * each request through the loader dialog the click shows. Preview tests grant storage permissions,
 * press Create, and check the hidden .BOO_APP/<name> folder and the editor extras.
 */
package com.solterix.breakingnews;

import static com.solterix.breakingnews.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coolerfall.download.DownloadCallback;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.OkHttpDownloader;
import com.solterix.breakingnews.activity.breakingnewsImageSelectionActivity;
import com.solterix.breakingnews.activity.breakingnewsMainActivity;
import com.solterix.breakingnews.activity.breakingnewsVideoPriviewActivity;
import com.solterix.breakingnews.breakingnewutils.ZipFileManager;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TemplateServer;

/**
 * The video home (template grid, categories, sort, share) and the template preview (download, unzip,
 * editor).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoHomeTest {

    /** The template server alone: the video home needs no config server. */
    private TemplateServer server;

    @Before
    public void setUp() throws Exception {
        resetAppState();
        // The port must match the URLs previewIntent builds.
        server = new TemplateServer(TEMPLATE_DATA, 8089);
        server.start();
    }

    @After
    public void tearDown() {
        // Tests that stop the server themselves set it to null, so it is stopped only once.
        if (server != null) {
            server.stop();
        }
    }

    private static breakingnewsMainActivity home() {
        breakingnewsMainActivity home = Robolectric.buildActivity(breakingnewsMainActivity.class).setup().get();
        // The grid fills asynchronously from the server's answer, so the home is only returned
        // once it shows a child.
        waitFor(() -> grid(home).getChildCount() > 0);
        return home;
    }

    private static GridView grid(Activity home) {
        return home.findViewById(R.id.gridView);
    }

    private static List<String> titles(Activity home) {
        List<String> titles = new ArrayList<>();
        // Reads titles from the laid-out children in screen order, which is the order the sort
        // tests compare.
        for (int i = 0; i < grid(home).getChildCount(); i++) {
            titles.add(((TextView) grid(home).getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        return titles;
    }

    /** Clicks a view that sends a template request and waits for the loader the answer dismisses. */
    private static void request(View view) {
        assertTrue(view.performClick());
        // The loader is the dialog the click just showed; the request is over when the answer
        // dismisses it.
        Dialog loader = ShadowDialog.getLatestDialog();
        waitFor(() -> !loader.isShowing());
    }

    private static File hidden(String name) {
        // The leading dot makes this the hidden folder the preview unpacks into, not the visible
        // BOO_APP folder.
        return new File(Environment.getExternalStorageDirectory(), ".BOO_APP/" + name);
    }

    private static void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String dataJson(String template) throws Exception {
        return new String(Files.readAllBytes(new File(TEMPLATE_DATA, template + "/python.json").toPath()), StandardCharsets.UTF_8);
    }

    private static Intent previewIntent(String template) {
        // The preview gets both the sample video URL and the zip URL for the template of this name
        // on the local server.
        String files = "http://127.0.0.1:8089/files/" + template;
        return new Intent(app(), breakingnewsVideoPriviewActivity.class).putExtra("VIDEO_NAME", template)
                .putExtra("VIDEO_URL", files + ".mp4").putExtra("VIDEO_ZIP_URL", files + ".zip");
    }

    @Test
    public void videoHomeShowsCategoryTwoCopiesWatermarksAndShares() throws Exception {
        breakingnewsMainActivity home = home();
        assertEquals(Arrays.asList("Breaking Flash", "Live Report"), titles(home));
        // Thumbnails load after the titles, so the test waits for both images before checking the
        // copied assets.
        waitFor(() -> ((ImageView) grid(home).getChildAt(0).findViewById(R.id.roundcornersimageview)).getDrawable() != null
                && ((ImageView) grid(home).getChildAt(1).findViewById(R.id.roundcornersimageview)).getDrawable() != null);
        for (String asset : new String[] {"watermark.png", "emptywater.png"}) {
            // The assets go to the visible BOO_APP folder and must match the packaged bytes
            // exactly.
            File copy = new File(Environment.getExternalStorageDirectory(), "BOO_APP/" + asset);
            assertArrayEquals(asset, app().getAssets().open(asset).readAllBytes(), Files.readAllBytes(copy.toPath()));
        }

        click(home, R.id.rel_moreapp);
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        click(home, R.id.rel_shareapp);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Check out this App at: https://play.google.com/store/apps/details?id=com.guruapp.breakingnewsvideosphotosmaker",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void categoryDoneLoadsTappedCategoryAndAnEmptyAnswerKeepsTheGrid() {
        breakingnewsMainActivity home = home();
        click(home, R.id.img_catogryselection);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recycler_view);
        // The dialog lists 22 categories; row 1 is "Popular", whose answer is the single "Top
        // Story" template.
        assertEquals(22, rows.getAdapter().getItemCount());
        View popular = rows.getChildAt(1);
        assertEquals("Popular", ((TextView) popular.findViewById(R.id.txtCategory)).getText().toString());
        assertTrue(popular.performClick());
        // Done sends the request for the tapped category and closes the dialog.
        request(dialog.findViewById(R.id.donecategory));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Top Story"), titles(home));

        // "Love" has no templates: the answer is empty and the grid stays.
        click(home, R.id.img_catogryselection);
        dialog = ShadowDialog.getLatestDialog();
        rows = dialog.findViewById(R.id.recycler_view);
        assertEquals("Love", ((TextView) rows.getChildAt(2).findViewById(R.id.txtCategory)).getText().toString());
        assertTrue(rows.getChildAt(2).performClick());
        request(dialog.findViewById(R.id.donecategory));
        assertEquals(Arrays.asList("Top Story"), titles(home));
        // An empty answer is not an error, so no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedHomeOpensNothingOnALaterAdBroadcast() {
        ActivityController<breakingnewsMainActivity> closed = Robolectric.buildActivity(breakingnewsMainActivity.class).setup();
        closed.pause().stop().destroy();
        // Sets the same IdentifyActivity value the broadcast action is named for, so only the
        // destroyed state of the home can stop it from opening anything.
        mAppConstant.IdentifyActivity = "Mainact_adapterclick";
        app().sendBroadcast(new Intent(app().getPackageName() + ".Mainact_adapterclick_event"));
        idle();
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
    }

    @Test
    public void sortEntriesRequestTheirSort() {
        breakingnewsMainActivity home = home();
        click(home, R.id.setting);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // "newest" asks for category 1, the others for every category.
        request(popup.findViewById(R.id.oldest));
        assertEquals(Arrays.asList("Top Story", "Breaking Flash", "Live Report"), titles(home));
        request(popup.findViewById(R.id.latest));
        assertEquals(Arrays.asList("Live Report", "Top Story"), titles(home));
        request(popup.findViewById(R.id.popular));
        assertEquals(Arrays.asList("Live Report", "Top Story", "Breaking Flash"), titles(home));
        request(popup.findViewById(R.id.random));
        List<String> random = titles(home);
        // Random order is checked only as a set of the three templates.
        random.sort(null);
        assertEquals(Arrays.asList("Breaking Flash", "Live Report", "Top Story"), random);
    }

    @Test
    public void serverFailureShowsToastAndKeepsGrid() {
        breakingnewsMainActivity home = home();
        // With the server down, the request fails and the grid keeps its earlier titles.
        server.stop();
        server = null;
        click(home, R.id.setting);
        request(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.popular));
        assertEquals("Something went wrong...Please try later!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Breaking Flash", "Live Report"), titles(home));
    }

    @Test
    public void templateTapOpensPreviewAndCreateUnpacksTemplateForEditor() throws Exception {
        // Permissions are granted before the tap, or the home asks for them instead, as the next
        // test shows.
        grant();
        breakingnewsMainActivity home = home();
        assertTrue(grid(home).getChildAt(0).performClick());
        idle();
        breakingnewsVideoPriviewActivity preview = next(home, breakingnewsVideoPriviewActivity.class);
        assertEquals("Breaking Flash", preview.getIntent().getStringExtra("VIDEO_NAME"));

        // One tap, down and up, pauses the looping preview.
        View video = preview.findViewById(R.id.videoPlayer);
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.imgPlayView).getVisibility());

        assertTrue(preview.findViewById(R.id.btnCreate).performClick());
        // The download dialog shows as soon as Create is pressed.
        assertTrue(preview.downloadDialog.isShowing());
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        // The progress text ends at 100 % before the editor starts.
        assertEquals("100 %", preview.txtProgress.getText().toString());
        assertFalse(preview.downloadDialog.isShowing());
        assertTrue(preview.isFinishing());
        File folder = hidden("news1");
        Intent editor = shadowOf(preview).getNextStartedActivity();
        assertEquals(breakingnewsImageSelectionActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(dataJson("news1"), editor.getStringExtra("JSON_COMMAND_STRING"));
        assertEquals(new File(folder, "output.mp4").getPath(), editor.getStringExtra("DOWNLOADED_VIDEO_URL"));
        assertEquals(folder.getPath(), editor.getStringExtra("DOWNLOADED_VIDEO_FOLDER"));
        assertEquals("Breaking Flash", editor.getStringExtra("VIDEO_NAME"));
        // Each unpacked file has its source's size, so the whole zip was extracted into the hidden
        // folder.
        for (File f : new File(TEMPLATE_DATA, "news1").listFiles()) {
            assertEquals(f.getName(), f.length(), new File(folder, f.getName()).length());
        }

        // A second Create on the unpacked template opens the editor at once, with no download.
        server.stop();
        server = null;
        breakingnewsVideoPriviewActivity again = Robolectric.buildActivity(breakingnewsVideoPriviewActivity.class, preview.getIntent()).setup().get();
        assertTrue(again.findViewById(R.id.btnCreate).performClick());
        // With the folder already complete, no download dialog is ever created.
        assertNull(again.downloadDialog);
        assertEquals(dataJson("news1"), shadowOf(again).getNextStartedActivity().getStringExtra("JSON_COMMAND_STRING"));
    }

    @Test
    public void templateTapWithoutPermissionAsksForItAndOpensNothing() {
        breakingnewsMainActivity home = home();
        assertTrue(grid(home).getChildAt(0).performClick());
        idle();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void folderMissingTheVideoIsDownloadedAgain() throws Exception {
        grant();
        // The folder holds python.json but no output.mp4, which counts as incomplete and triggers
        // a fresh download.
        assertTrue(hidden("news2").mkdirs());
        Files.write(new File(hidden("news2"), "python.json").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        breakingnewsVideoPriviewActivity preview = Robolectric.buildActivity(breakingnewsVideoPriviewActivity.class, previewIntent("news2")).setup().get();
        assertTrue(preview.findViewById(R.id.btnCreate).performClick());
        // The dialog exists because a download started despite the existing folder.
        assertNotNull(preview.downloadDialog);
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        // The editor gets the downloaded python.json, not the "{}" placed beforehand.
        assertEquals(dataJson("news2"), shadowOf(preview).getNextStartedActivity().getStringExtra("JSON_COMMAND_STRING"));
    }

    @Test
    public void downloadFailureLeavesPreviewOpen() {
        grant();
        breakingnewsVideoPriviewActivity preview = Robolectric.buildActivity(breakingnewsVideoPriviewActivity.class, previewIntent("missing")).setup().get();
        // One download thread, so a second request's failure arrives after the preview's own.
        preview.downloadManager = new DownloadManager.Builder().context(preview)
                .downloader(OkHttpDownloader.create(new OkHttpClient())).threadPoolSize(1).build();
        assertTrue(preview.findViewById(R.id.btnCreate).performClick());
        // Set only when the second request fails with status 404; any other failure keeps the wait
        // going.
        AtomicBoolean failed = new AtomicBoolean();
        preview.downloadManager.add(new DownloadRequest.Builder().url("http://127.0.0.1:8089/files/missing.zip")
                .downloadCallback(new DownloadCallback() {
                    @Override
                    public void onFailure(int downloadId, int statusCode, String errMsg) {
                        failed.set(statusCode == 404);
                    }
                }).build());
        waitFor(failed::get);
        // After the failure, the dialog is closed and a toast shown, while the preview stays open
        // and starts nothing.
        assertFalse(preview.downloadDialog.isShowing());
        assertEquals("Something went wrong...Please try later!", ShadowToast.getTextOfLatestToast());
        assertFalse(preview.isFinishing());
        assertNull(shadowOf(preview).getNextStartedActivity());
        // A failed download leaves no template folder behind.
        assertFalse(hidden("missing").exists());
    }

    @Test
    public void unzipRebuildsNestedFolders() throws Exception {
        // The zip has an explicit empty-directory entry and a file two levels deep whose parent
        // folders have no entries of their own, so unzip must create them.
        File zip = new File(app().getCacheDir(), "nested.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("t/empty/"));
            for (String name : new String[] {"t/top.txt", "t/a/b/deep.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        File target = new File(app().getCacheDir(), "out");
        ZipFileManager.unzip(zip, target);
        assertTrue(new File(target, "t/empty").isDirectory());
        // Each file's content is its own entry name, which shows every entry landed at its own
        // path.
        assertEquals("t/top.txt", new String(Files.readAllBytes(new File(target, "t/top.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("t/a/b/deep.txt", new String(Files.readAllBytes(new File(target, "t/a/b/deep.txt").toPath()), StandardCharsets.UTF_8));
    }
}
