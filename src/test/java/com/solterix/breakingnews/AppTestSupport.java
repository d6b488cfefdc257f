package com.solterix.breakingnews;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ConfigServer;
import standin.TemplateServer;

/**
 * Starts the two stand-in servers on loopback and drives screens the way the app joins them.
 */
public final class AppTestSupport {

    public static final File CONFIG_DATA = new File("stubs/data/config");
    public static final File TEMPLATE_DATA = new File("stubs/data/templates");
    private static ConfigServer configServer;
    private static TemplateServer templateServer;

    public static void startServers(File configData) throws IOException {
        configServer = new ConfigServer(configData, 80);
        configServer.start();
        templateServer = new TemplateServer(TEMPLATE_DATA, 8089);
        templateServer.start();
    }

    public static void stopServers() {
        configServer.stop();
        templateServer.stop();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Static state of the app's holders returns to what a new process has. */
    public static void resetAppState() {
        mAppConstant.appManageModelArrayList = new ArrayList<>();
        mAppConstant.IdentifyActivity = "";
        mAppConstant.RateValue = 0;
        // FileProvider keeps its roots for the process; each test has a new external storage folder.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; background work posts back to it. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, created and resumed as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lets the frames pass that lay screens out and run their global-layout listeners. */
    public static <T> T layout(T screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    /** The row of a list at the position, scrolled into view and laid out. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static File jpeg(File file, int w, int h, int color) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(w, h, color).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** A photo in the device's MediaStore, as a camera app adds it; the photo pickers list it. */
    public static void photoInMediaStore(int w, int h, int color) throws IOException {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "p.jpg");
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = app().getContentResolver().openOutputStream(uri)) {
            solid(w, h, color).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** An entry in MediaStore's images whose file holds no image, such as a broken copy. */
    public static void noPhotoInMediaStore() throws IOException {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "clip.jpg");
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = app().getContentResolver().openOutputStream(uri)) {
            out.write("not a photo".getBytes());
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        assertTrue(view.performClick());
        idle();
    }
}
