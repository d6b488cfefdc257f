/*
 * Robolectric tests that open the video editor with the same intent extras the preview screen
 * sends, then follow its paths outward. Tapping a template image leads through the gallery picker
 * and the crop screen, and the crop comes back into the static
 * Constant.imageSelectionModelArrayList in place of the tapped entry. Render tests press Save,
 * answer the dialog, and then check three things: the share intent, the saved and scanned file,
 * and the ffmpeg inputs, which they parse from the mobile-ffmpeg log. ffprobe, run on the host,
 * reports the output's streams. The last tests drive the share buttons and the my work grid from
 * videos copied straight into the video folder.
 */
package com.solterix.breakingnews;

import static com.solterix.breakingnews.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.edmodo.cropper.cropwindow.edge.Edge;
import com.solterix.breakingnews.activity.breakingnewsCropActivity;
import com.solterix.breakingnews.activity.breakingnewsImageSelectionActivity;
import com.solterix.breakingnews.activity.breakingnewsMyWorkActivity;
import com.solterix.breakingnews.activity.breakingnewsVideoShareActivity;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity.breakingnewsMy_Creation;
import com.solterix.breakingnews.breakingnewutils.Constant;
import com.solterix.breakingnews.breakingnewutils.Utils;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * The video editor opened on a template as the preview screen leaves it, its photo picker
 * and crop, the ffmpeg render, the video share screen and my work.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorTest {

    /**
     * The visible BOO_APP folder; the render tests expect ffmpeg to read watermark.png or
     * emptywater.png from it as input 3.
     */
    private File boo;

    @Before
    public void setUp() {
        resetAppState();
        // Opening a template writes Constant.orientation, which is static, so emptying it stops
        // one test's orientation from reaching the next test's crop screen.
        Constant.orientation = "";
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boo = mAppConstant.getAppFolderPath("BOO_APP");
    }

    /** The template unpacked into the hidden BOO_APP folder, as the preview screen leaves it. */
    private File template(String name) throws Exception {
        // Copies every file of the named TEMPLATE_DATA template into a same-named folder under the
        // hidden BOO_APP folder. Files.copy without REPLACE_EXISTING throws if a target exists, so
        // each template can be placed once per test.
        File folder = new File(mAppConstant.getAppHiddenFolderPath("BOO_APP"), name);
        folder.mkdirs();
        for (File f : new File(TEMPLATE_DATA, name).listFiles()) {
            Files.copy(f.toPath(), new File(folder, f.getName()).toPath());
        }
        return folder;
    }

    /**
     * Returns the template's python.json as UTF-8 text; the editor gets it unchanged as
     * JSON_COMMAND_STRING unless a test edits it first.
     */
    private static String json(File folder) throws Exception {
        return new String(Files.readAllBytes(new File(folder, "python.json").toPath()), StandardCharsets.UTF_8);
    }

    private breakingnewsImageSelectionActivity openEditor(File folder, String json) {
        // These four extras match the ones VideoHomeTest sees the preview screen pass. "News 1" is
        // the name that renderedVideo later expects as the News_1_ prefix of the output file.
        Intent intent = new Intent(app(), breakingnewsImageSelectionActivity.class)
                .putExtra("JSON_COMMAND_STRING", json)
                .putExtra("DOWNLOADED_VIDEO_URL", new File(folder, "output.mp4").getPath())
                .putExtra("DOWNLOADED_VIDEO_FOLDER", folder.getPath())
                .putExtra("VIDEO_NAME", "News 1");
        breakingnewsImageSelectionActivity editor = Robolectric.buildActivity(breakingnewsImageSelectionActivity.class, intent).setup().get();
        // The video home copies these assets before any template is opened.
        editor.copyAssets("watermark.png");
        editor.copyAssets("emptywater.png");
        return editor;
    }

    /** Save, then the given button of the render dialog; waits for the share screen or a toast. */
    private static void render(breakingnewsImageSelectionActivity editor, int choice) {
        // Remembers the current dialog so that the wait below ends only on a new one, not on one
        // left by an earlier Save.
        Dialog before = ShadowDialog.getLatestDialog();
        click(editor, R.id.btnSave);
        // The render dialog can appear after background work, so this waits until a new dialog
        // holds the requested button.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(choice) != null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(choice).performClick());
        // Rendering runs ffmpeg off the main thread and ends either by starting the share screen
        // or by a toast. peek leaves the intent queued for the caller to inspect.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
    }

    /** The file ffmpeg read as input number n in the last run. */
    private static String ffmpegInput(int n) {
        // Makes mobile-ffmpeg log the last run's console output at INFO under its tag, where
        // ShadowLog captures it; only the newest log item is searched.
        Config.printLastCommandOutput(Log.INFO);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("mobile-ffmpeg");
        // For n = 3, a line such as "Input #3, png_pipe, from '/x/watermark.png':" yields
        // /x/watermark.png; a missing line fails the assertTrue below.
        Matcher m = Pattern.compile("Input #" + n + ", .*, from '(.*)':").matcher(logs.get(logs.size() - 1).msg);
        assertTrue(m.find());
        return m.group(1);
    }

    private static String streams(String video) throws Exception {
        // csv=p=0 prints one bare codec_type per stream, so a silent video gives "video" and one
        // with sound "video\naudio". The test needs ffprobe on the host PATH, and a nonzero exit
        // fails it.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", video).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(0, p.waitFor());
        return out;
    }

    /** Render succeeded: the share screen opens on a real video, which MediaStore got. */
    private String renderedVideo(breakingnewsImageSelectionActivity editor) throws Exception {
        Intent started = shadowOf(editor).peekNextStartedActivity();
        // The latest toast text is the assertion message, so a failed render shows the editor's
        // toast, such as an ffmpeg exit code, instead of a bare null.
        assertNotNull(ShadowToast.getTextOfLatestToast(), started);
        String video = started.getStringExtra("VIDEO_PATH");
        // next takes the queued intent, which is why it was only peeked above.
        next(editor, breakingnewsVideoShareActivity.class);
        assertEquals("breakingnewsVideo saved in gallery", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        // The name is VIDEO_NAME with its space turned into an underscore, plus digits: "News 1"
        // gives News_1_<digits>.mp4.
        assertTrue(video, new File(video).getName().matches("News_1_\\d+\\.mp4"));
        assertEquals(mAppConstant.getAppFolderPath(Utils.VIDEO_FOLDER), new File(video).getParentFile());
        // The video must have been handed to the media scanner as well as written.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video));
        return video;
    }

    @Test
    public void pickedPhotoIsCroppedIntoTemplateInPlaceOfTappedImage() throws Exception {
        File folder = template("news1");
        breakingnewsImageSelectionActivity editor = openEditor(folder, json(folder));
        // One tap, down and up, pauses the template's video.
        View video = editor.findViewById(R.id.videoPlayer);
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.imgPlayView).getVisibility());
        RecyclerView list = editor.findViewById(R.id.recyclerView);
        // The news1 command yields two image entries, and this count must stay two after the crop.
        assertEquals(2, list.getAdapter().getItemCount());
        photoInMediaStore(400, 300, Color.BLUE);

        // Tapping entry 1 marks it as the one the crop result will replace.
        assertTrue(item(list, 1).performClick());
        idle();
        com.solterix.breakingnews.breakingnewgallery.breakingnewsImageSelectionActivity picker =
                next(editor, com.solterix.breakingnews.breakingnewgallery.breakingnewsImageSelectionActivity.class);
        Spinner albums = picker.findViewById(R.id.sp_album_name);
        assertEquals(2, albums.getAdapter().getCount());
        assertTrue(item(picker.findViewById(R.id.rv_image_list), 0).findViewById(R.id.iv_selected).performClick());
        idle();
        breakingnewsCropActivity crop = next(picker, breakingnewsCropActivity.class);
        click(crop, R.id.btnSave);
        // Both the crop and the picker close after Save, leaving the editor on top.
        assertTrue(crop.isFinishing() && picker.isFinishing());

        // The last template image is landscape, so the crop is 16:9; the tapped entry now names it.
        assertEquals("img1.jpg", Constant.imageSelectionModelArrayList.get(0).getName());
        // The crop is written into the template folder, next to the images the ffmpeg command
        // reads.
        File cropped = new File(Constant.imageSelectionModelArrayList.get(1).getPath());
        assertEquals(folder, cropped.getParentFile());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        // The tolerance absorbs whole-pixel rounding of the crop size.
        assertEquals(16 / 9f, o.outWidth / (float) o.outHeight, 0.05);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void pickerRefusesAFileThatIsNoPhoto() throws Exception {
        noPhotoInMediaStore();
        com.solterix.breakingnews.breakingnewgallery.breakingnewsImageSelectionActivity picker = Robolectric.buildActivity(
                com.solterix.breakingnews.breakingnewgallery.breakingnewsImageSelectionActivity.class).setup().get();
        assertTrue(item(picker.findViewById(R.id.rv_image_list), 0).findViewById(R.id.iv_selected).performClick());
        idle();
        assertEquals("Some thing wan't to wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void eachCropRewritesOnlyTheTappedEntryOfTheCurrentJson() throws Exception {
        File folder = template("news1");
        breakingnewsImageSelectionActivity editor = openEditor(folder, json(folder));
        RecyclerView list = editor.findViewById(R.id.recyclerView);
        // Crop results reach the editor as a broadcast with this action and a Crop_Path extra; the
        // test sends them itself in place of the crop screen.
        String action = app().getPackageName() + ".breakingnewsCropActivity";
        for (int i = 0; i < 2; i++) {
            assertTrue(item(list, i).performClick());
            idle();
            // get, not peek, takes the picker intent off the queue so that each round sees only
            // its own start.
            assertNotNull(shadowOf(editor).getNextStartedActivity());
            // A bare file name: the editor resolves it against the template folder, so "new1.jpg"
            // becomes <folder>/new1.jpg, as the last assertion shows.
            app().sendBroadcast(new Intent(action).putExtra("Crop_Path", "new" + i + ".jpg"));
            idle();
        }
        // A crop result without a tap first is not taken.
        app().sendBroadcast(new Intent(action).putExtra("Crop_Path", "stray.jpg"));
        idle();
        assertEquals("new0.jpg", Constant.imageSelectionModelArrayList.get(0).getName());
        assertEquals("new1.jpg", Constant.imageSelectionModelArrayList.get(1).getName());
        assertEquals(new File(folder, "new1.jpg").getPath(), Constant.imageSelectionModelArrayList.get(1).getPath());
    }

    @Test
    public void orientationOfTemplateImagePicksCropRatio() throws Exception {
        File folder = template("news1");
        breakingnewsImageSelectionActivity editor = openEditor(folder, json(folder));
        // Opening news1 already classified its last image as landscape.
        assertEquals("l", Constant.orientation);
        // Each row holds width, height, and the expected crop ratio as width over height; for
        // example, 200×300 must give a 2/3 frame.
        int[][] sizes = {{200, 300, 2, 3}, {320, 180, 16, 9}, {100, 100, 1, 1}};
        String[] expected = {"p", "l", "s"};
        // The crop screen is built below without an intent, with Utils.bitmap already set.
        Utils.bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            int[] s = sizes[i];
            // Taller than wide gives "p", wider gives "l", and equal gives "s"; the crop screen
            // reads the result from Constant.orientation.
            Constant.orientation = editor.getOrientation(jpeg(new File(folder, "o" + i + ".jpg"), s[0], s[1], Color.BLUE).getPath());
            assertEquals(expected[i], Constant.orientation);
            Robolectric.buildActivity(breakingnewsCropActivity.class).setup();
            idle();
            // The crop frame the user drags has the ratio.
            assertEquals(s[2] / (float) s[3], Edge.getWidth() / Edge.getHeight(), 0.01);
        }
        // A path with no file still gets an orientation, "p", rather than an error.
        assertEquals("p", editor.getOrientation(new File(folder, "missing.jpg").getPath()));
    }

    @Test
    public void removeRendersTemplateWithWatermarkThenShares() throws Exception {
        File folder = template("news1");
        breakingnewsImageSelectionActivity editor = openEditor(folder, json(folder));
        // A first Save whose dialog closes unanswered, as after a failed ad, adds no inputs to the next.
        click(editor, R.id.btnSave);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Closing the dialog unanswered must leave no inputs queued for the next Save's command.
        ShadowDialog.getLatestDialog().dismiss();
        render(editor, R.id.btnremove);
        String video = renderedVideo(editor);
        assertEquals("video", streams(video));
        // ffmpeg inputs 0, 2 and 3 are the first template image, the template's bar.png and the
        // watermark. Input 1 is not checked.
        assertEquals(new File(folder, "img1.jpg").getPath(), ffmpegInput(0));
        assertEquals(new File(folder, "bar.png").getPath(), ffmpegInput(2));
        assertEquals(new File(boo, "watermark.png").getPath(), ffmpegInput(3));
    }

    @Test
    public void yesRendersAfterRewardedAdWithEmptyWatermark() throws Exception {
        File folder = template("news1");
        breakingnewsImageSelectionActivity editor = openEditor(folder, json(folder));
        render(editor, R.id.btnYes);
        assertEquals("video", streams(renderedVideo(editor)));
        // The other dialog button renders the same command with emptywater.png as input 3 in place
        // of watermark.png.
        assertEquals(new File(boo, "emptywater.png").getPath(), ffmpegInput(3));
    }

    @Test
    public void extraAudioIsInputAfterWatermarkAndEveryTokenBecomesAFilter() throws Exception {
        File folder = template("news1");
        // Swaps the {pythonf} filter for one using {pythonz}, and routes a gray copy of the
        // watermark through {pythonmerge}. A render that succeeds therefore shows that the editor
        // turned each placeholder into a filter ffmpeg accepts.
        JSONObject json = new JSONObject(json(folder).replace(",{pythonf}=t=in:st=0:d=0.4[b]", ",{pythonz}pan=z=1.2:d=1:s=320x180[b]")
                .replace("[3:v]scale=64:-1[wm]", "[3:v]scale=64:-1,split[c][g];[g]format=gray[k];[c][k]{pythonmerge}[wm]"));
        // "i" and "o" carry extra ffmpeg arguments: map the filtered [out] video plus the audio of
        // input 4, and end at the shorter stream.
        json.put("i", new JSONArray().put("-map").put("[out]").put("-map").put("4:a"));
        json.put("o", new JSONArray().put("-shortest"));
        breakingnewsImageSelectionActivity editor = openEditor(folder, json.toString());
        File audio = new File(folder, "music.m4a");
        // The host ffmpeg writes a 5-second sine tone as the extra audio; a nonzero exit fails the
        // test here.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=5", audio.getPath()).start().waitFor());
        // The audio fields are set directly, in place of whatever screen would normally choose
        // them.
        editor.audio_path = audio.getPath();
        editor.audio_cut_value = "1";
        render(editor, R.id.btnremove);
        assertEquals("video\naudio", streams(renderedVideo(editor)));
        assertEquals(new File(boo, "watermark.png").getPath(), ffmpegInput(3));
        // The audio comes as input 4, after the watermark at 3, which is why "4:a" is mapped
        // above.
        assertEquals(audio.getPath(), ffmpegInput(4));
    }

    @Test
    public void failingTemplateShowsExitCodeAndRendersNothing() throws Exception {
        // news3 carries a command ffmpeg fails on.
        File folder = template("news3");
        breakingnewsImageSelectionActivity editor = openEditor(folder, json(folder));
        render(editor, R.id.btnremove);
        // The toast text is the ffmpeg exit code as a number; parseInt throws if it is anything
        // else.
        assertNotEquals(0, Integer.parseInt(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(editor).getNextStartedActivity());
        // A failed render leaves no file behind in the video folder and nothing for the media
        // scanner.
        assertEquals(0, mAppConstant.getAppFolderPath(Utils.VIDEO_FOLDER).list().length);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    /**
     * Copies the news1 sample output into the video folder under the given name and sets its
     * modified time in milliseconds, the order my work sorts by.
     */
    private static File video(String name, long modified) throws Exception {
        File video = new File(mAppConstant.getAppFolderPath(Utils.VIDEO_FOLDER), name);
        Files.copy(new File(TEMPLATE_DATA, "news1/output.mp4").toPath(), video.toPath());
        video.setLastModified(modified);
        return video;
    }

    @Test
    public void shareScreenSharesVideoOrSaysAppIsMissing() throws Exception {
        File video = video("News_1_1.mp4", 1000);
        breakingnewsVideoShareActivity share = Robolectric.buildActivity(breakingnewsVideoShareActivity.class,
                new Intent(app(), breakingnewsVideoShareActivity.class).putExtra("VIDEO_PATH", video.getPath())).setup().get();
        int[] buttons = {R.id.btnWhatsApp, R.id.btnInstagram, R.id.btnFacebook, R.id.btnMessenger, R.id.btnTwitter, R.id.btnHike};
        // Toast names in button order; each button reports its app missing while the package
        // manager knows none of them.
        String[] apps = {"WhatsApp", "Instagram", "Facebook", "Facebook Messange", "Twitter", "Hike"};
        for (int i = 0; i < buttons.length; i++) {
            click(share, buttons[i]);
            assertEquals(apps[i] + " not installed", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(share).getNextStartedActivity());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // A launcher activity registered for this package makes the first share button start a
        // send aimed at it, instead of showing the toast.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(whatsApp, launcher);
        click(share, R.id.btnWhatsApp);
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertSharesFile(send, video);

        // The last button wraps the same send in a system chooser.
        click(share, R.id.btnMore);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesFile(chooser.getParcelableExtra(Intent.EXTRA_INTENT), video);
    }

    /**
     * Checks a video send whose stream URI has the app's "<package>.provider" authority. It then
     * reads that URI back through the ContentResolver and requires the exact bytes of the file.
     */
    private static void assertSharesFile(Intent send, File video) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app().getPackageName() + ".provider", stream.getAuthority());
        try (InputStream in = app().getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void myWorkListsVideosNewestFirstAndOpensTappedOne() throws Exception {
        // Modified times 1000 and 2000 make News_1_2 the newest.
        video("News_1_1.mp4", 1000);
        File newest = video("News_1_2.mp4", 2000);
        breakingnewsMyWorkActivity myWork = Robolectric.buildActivity(breakingnewsMyWorkActivity.class).setup().get();
        GridView grid = myWork.findViewById(R.id.gridView);
        idle();
        assertEquals(2, grid.getAdapter().getCount());
        // Child 0 is the newest video, so tapping it must open the share screen on News_1_2.
        assertTrue(grid.getChildAt(0).performClick());
        idle();
        breakingnewsVideoShareActivity share = next(myWork, breakingnewsVideoShareActivity.class);
        assertEquals(newest.getPath(), share.getIntent().getStringExtra("VIDEO_PATH"));

        // The image tab leaves my work for the photo creations screen.
        click(myWork, R.id.rel_imagetab);
        next(myWork, breakingnewsMy_Creation.class);
        assertTrue(myWork.isFinishing());
    }

    @Test
    public void myWorkOpensNothingForVideoDeletedMeanwhile() throws Exception {
        File video = video("News_1_1.mp4", 1000);
        breakingnewsMyWorkActivity myWork = Robolectric.buildActivity(breakingnewsMyWorkActivity.class).setup().get();
        GridView grid = myWork.findViewById(R.id.gridView);
        idle();
        // The file is deleted after the grid was built, so the grid still shows it.
        assertTrue(video.delete());
        assertTrue(grid.getChildAt(0).performClick());
        idle();
        // The tap neither starts the share screen nor leaves an IdentifyActivity value behind.
        assertNull(shadowOf(myWork).getNextStartedActivity());
        assertEquals("", mAppConstant.IdentifyActivity);
    }
}
