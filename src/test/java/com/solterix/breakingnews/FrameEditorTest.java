/*
 * Runs Robolectric tests through the frame list, the image editor, the gallery and crop screens,
 * the share screen and my creation. Each test first resets the static holders that outlive a test.
 * It then builds a screen, clicks views or sends touch events, and follows screen changes with
 * next, which checks the class of the intent that was started. Results are checked on shown
 * bitmaps, static holders, started intents, toasts and dialogs. assertNear allows for JPEG loss
 * when colours are compared.
 */
package com.solterix.breakingnews;

import static com.solterix.breakingnews.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.solterix.breakingnews.activity.breakingnewsMyWorkActivity;
import com.solterix.breakingnews.activity.breakingnewsStartActivity;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity.*;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsBitmapHolder;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsSaveState;
import com.solterix.breakingnews.breakingnewutils.Utils;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The frame list, the frame editor, the image share screen, my creation and the photo crop path.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {

    /**
     * The folder where the editor saves images and where my creation reads them, under the
     * external storage Robolectric gives each test.
     */
    private File images;

    @Before
    public void setUp() {
        // Clears mAppConstant's state and FileProvider's cached roots so earlier tests leave
        // nothing behind.
        resetAppState();
        // These holders are static and live on in the same process between tests. They are cleared
        // so one test's cropped photo or saved path cannot reach the next.
        breakingnewsBitmapHolder.croppedBitmap = null;
        breakingnewsSaveState.savedImagePath = "";
        images = new File(Environment.getExternalStorageDirectory(), breakingnewsSaveState.FOLDER_NAME);
    }

    /**
     * The "framebackground" extra carries the drawable id of the frame. layout lets the layout
     * frames pass, so views have real sizes before the test measures or touches them.
     */
    private static breakingnewsImageActivity editor(int frame) {
        Intent intent = new Intent(app(), breakingnewsImageActivity.class).putExtra("framebackground", frame);
        return layout(Robolectric.buildActivity(breakingnewsImageActivity.class, intent).setup().get());
    }

    /**
     * Expects a BitmapDrawable. Any other drawable fails the cast, and no drawable at all causes a
     * NullPointerException.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Colours equal up to JPEG's loss. */
    private static void assertNear(int expected, int actual) {
        // The shifts 0, 8 and 16 check the blue, green and red bytes; alpha is not compared. Each
        // channel must differ by less than 30. For example, blue 0xFF0000FF against 0xFF0A05F0
        // differs by 10, 5 and 15, so it passes.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 30);
        }
    }

    private static void touch(View view, int action, float... xy) {
        // The coordinates come as x,y pairs, one pair per pointer, so six values make three
        // pointers. An odd last value is dropped by the integer division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their index, so the second pair is pointer 1 in every event of a
            // gesture.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Sent through dispatchTouchEvent, so the view's own touch listeners and handlers get the
        // event as they would from a real touch.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void clickItem(RecyclerView list, int position) {
        // item scrolls the row into view and lays it out first, so a view holder exists for the
        // click.
        assertTrue(item(list, position).performClick());
        idle();
    }

    @Test
    public void frameListTapOpensEditorWithThatFrame() {
        breakingnewsNewsFrameListActivity list = layout(Robolectric.buildActivity(breakingnewsNewsFrameListActivity.class).setup().get());
        RecyclerView grid = list.findViewById(R.id.recyclenewsframe);
        // Eleven frames are listed. Position 10 shows bg_11 and position 2 opens bg_3, so position
        // p stands for bg_(p+1).
        assertEquals(11, grid.getAdapter().getItemCount());
        ImageView last = item(grid, 10).findViewById(R.id.imgFrame);
        assertTrue(shown(last).sameAs(BitmapFactory.decodeResource(list.getResources(), R.drawable.bg_11)));
        clickItem(grid, 2);
        breakingnewsImageActivity editor = layout(next(list, breakingnewsImageActivity.class));
        assertTrue(shown(editor.backgroundImage).sameAs(BitmapFactory.decodeResource(list.getResources(), R.drawable.bg_3)));
        // After layout the editor's sticker area is 360 px wide. render and the save test use the
        // same size.
        assertEquals(360, editor.findViewById(R.id.sticker_view).getWidth());
    }

    @Test
    public void galleryPhotoIsCroppedIntoTheFrameAndMovesScalesTurnsByTouch() throws Exception {
        // A 300x200 blue photo is placed in the MediaStore, so it is the only row in the gallery
        // list.
        photoInMediaStore(300, 200, Color.BLUE);
        breakingnewsImageActivity editor = editor(R.drawable.bg_1);
        click(editor, R.id.ll_frame);
        breakingnewsGalleryActivity gallery = layout(next(editor, breakingnewsGalleryActivity.class));
        // Tapping the row's iv_selected view opens the crop screen for that photo.
        assertTrue(item(gallery.findViewById(R.id.rv_image_list), 0).findViewById(R.id.iv_selected).performClick());
        idle();
        breakingnewsGalleyCropActivity crop = layout(next(gallery, breakingnewsGalleyCropActivity.class));
        click(crop, R.id.btnSave);
        // Saving the crop closes both the crop screen and the gallery, which returns the user to
        // the editor.
        assertTrue(crop.isFinishing() && gallery.isFinishing());
        ImageView image = editor.photoImage;
        // The editor shows the very bitmap object held in Utils.croppedGalleryBitmap, not a copy
        // of it.
        assertSame(Utils.croppedGalleryBitmap, shown(image));
        assertNear(Color.BLUE, shown(image).getPixel(5, 5));

        touch(image, MotionEvent.ACTION_DOWN, 10, 10);
        touch(image, MotionEvent.ACTION_MOVE, 40, 30);
        touch(image, MotionEvent.ACTION_UP, 40, 30);
        // A one-finger drag from (10,10) to (40,30) moves the photo by the difference, (30,20).
        assertEquals(30, image.getTranslationX(), 0.01);
        assertEquals(20, image.getTranslationY(), 0.01);
        // Two fingers 100 px apart along x, then 200 px apart along y: twice the size, a quarter turn.
        touch(image, MotionEvent.ACTION_DOWN, 0, 0);
        // The pointer index goes into the action's upper bits, so this is ACTION_POINTER_DOWN for
        // pointer 1.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0);
        touch(image, MotionEvent.ACTION_MOVE, 0, 0, 0, 200);
        // The distance grows from 100 to 200, a ratio of 2. The line between the fingers turns
        // from 0° to atan2(200, 0) = 90°.
        assertEquals(2, image.getScaleX(), 0.01);
        assertEquals(90, image.getRotation(), 0.01);
    }

    @Test
    public void galleryRefusesAFileThatIsNoPhoto() throws Exception {
        // The entry's file holds plain text, so it cannot be decoded as an image.
        noPhotoInMediaStore();
        breakingnewsImageActivity editor = editor(R.drawable.bg_1);
        click(editor, R.id.ll_frame);
        breakingnewsGalleryActivity gallery = layout(next(editor, breakingnewsGalleryActivity.class));
        assertTrue(item(gallery.findViewById(R.id.rv_image_list), 0).findViewById(R.id.iv_selected).performClick());
        idle();
        assertEquals("Some thing wan't to wrong.", ShadowToast.getTextOfLatestToast());
        // After the toast the gallery starts no crop screen.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void effectsStickersAndTextChangeTheEditor() {
        breakingnewsImageActivity editor = editor(R.drawable.bg_1);
        click(editor, R.id.ll_Effect);
        Set<String> filters = new HashSet<>();
        // Nineteen effect buttons. Each must give a ColorMatrixColorFilter whose matrix differs
        // from all the others, because HashSet.add returns false on a repeat.
        int[] effects = {R.id.ef1, R.id.ef2, R.id.ef3, R.id.ef5, R.id.ef6, R.id.ef7, R.id.ef8, R.id.ef9, R.id.ef10,
                R.id.ef11, R.id.ef12, R.id.ef13, R.id.ef14, R.id.ef15, R.id.ef16, R.id.ef17, R.id.ef18, R.id.ef19, R.id.ef20};
        for (int id : effects) {
            click(editor, id);
            ColorMatrix matrix = new ColorMatrix();
            ((ColorMatrixColorFilter) editor.photoImage.getColorFilter()).getColorMatrix(matrix);
            assertTrue(filters.add(Arrays.toString(matrix.getArray())));
        }
        // The original button removes the filter entirely instead of setting an identity matrix.
        click(editor, R.id.ef_original);
        assertNull(editor.photoImage.getColorFilter());

        click(editor, R.id.ll_Sticker);
        RecyclerView stickers = editor.findViewById(R.id.hl_stickerlist);
        // The sticker list holds 17 items. Tapping the first adds one sticker to the sticker view.
        assertEquals(17, stickers.getAdapter().getItemCount());
        clickItem(stickers, 0);
        assertEquals(1, breakingnewsImageActivity.stickerViewImg.getStickers().size());
        // A drag that starts on the sticker moves the sticker, not the photo under it.
        View stickerView = editor.findViewById(R.id.sticker_view);
        // The expected matrix is copied and moved by (40,30) before the drag, so it does not
        // depend on what happens during the drag.
        Matrix moved = new Matrix(breakingnewsImageActivity.stickerViewImg.getStickers().get(0).getMatrix());
        moved.postTranslate(40, 30);
        // The drag starts at the centre of the sticker view, where the newly added sticker is
        // expected to be.
        float cx = stickerView.getWidth() / 2f;
        float cy = stickerView.getHeight() / 2f;
        touch(stickerView, MotionEvent.ACTION_DOWN, cx, cy);
        touch(stickerView, MotionEvent.ACTION_MOVE, cx + 40, cy + 30);
        touch(stickerView, MotionEvent.ACTION_UP, cx + 40, cy + 30);
        assertEquals(moved, breakingnewsImageActivity.stickerViewImg.getStickers().get(0).getMatrix());
        // The photo's translation stays 0, so the touch went only to the sticker.
        assertEquals(0, editor.photoImage.getTranslationX(), 0.01);

        click(editor, R.id.ll_Text);
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.findViewById(R.id.donetxtstcker).performClick());
        // Done with an empty field only shows this toast; the input dialog stays open.
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.ET_text)).setText("Breaking\nNews today");
        assertTrue(input.findViewById(R.id.donetxtstcker).performClick());
        idle();
        Dialog style = ShadowDialog.getLatestDialog();
        // Done with text opens a second dialog, the style dialog, in place of the input dialog.
        assertNotSame(input, style);
        // Index 1, because the image sticker added earlier is index 0.
        TextSticker text = (TextSticker) breakingnewsImageActivity.stickerViewImg.getStickers().get(1);
        assertEquals("Breaking\nNews today", text.getText());

        style.findViewById(R.id.imgboldalign).performClick();
        style.findViewById(R.id.imgitalicalign).performClick();
        style.findViewById(R.id.imgunderlinealign).performClick();
        // Bold shows as fake bold, italic as a negative text skew, and underline as the paint's
        // underline flag.
        assertTrue(text.getPaint().isFakeBoldText() && text.getPaint().getTextSkewX() < 0 && text.getPaint().isUnderlineText());
        // The sticker is drawn after each alignment. Centre and left must differ, and left and
        // right must differ.
        Bitmap centred = render(text);
        style.findViewById(R.id.imgleftalign).performClick();
        Bitmap left = render(text);
        style.findViewById(R.id.imgrightalign).performClick();
        assertFalse(centred.sameAs(left) || left.sameAs(render(text)));

        float width = text.getPaint().measureText("Breaking");
        clickItem(style.findViewById(R.id.fontlistrecycler), 9);
        // Font item 9 must change the measured width of "Breaking" by at least 0.5 px.
        assertNotEquals(width, text.getPaint().measureText("Breaking"), 0.5f);

        style.findViewById(R.id.colorpic).performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView wheel = (ColorPickerView) shadowOf(picker).getView();
        // Child 4 of the wheel view is clicked. The colour that must come through is entry 4 of
        // getAllColors.
        wheel.getChildAt(4).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The chosen colour is applied to the text paint only after the positive button is
        // pressed.
        assertEquals((int) wheel.getAllColors()[4], text.getPaint().getColor());
    }

    @Test
    public void touchedPictureStickerMovesToTheEndOfTheStickerList() {
        breakingnewsImageActivity editor = editor(R.drawable.bg_1);
        // No control adds these picture stickers yet: two come through the list listener, two through addImageSticker.
        editor.loadStickerIds();
        breakingnewsImageActivity.StickerItemClickListener list = editor.new StickerItemClickListener();
        list.onItemClicked(null, 0, null);
        list.onItemClicked(null, 1, null);
        // addImageSticker uses the bitmap in stickerBitmap, so a 20x20 red square is set first.
        editor.stickerBitmap = solid(20, 20, Color.RED);
        editor.addImageSticker();
        editor.addImageSticker();
        View[] made = editor.stickerViews.toArray(new View[0]);
        touch(made[0], MotionEvent.ACTION_DOWN, 10, 10);
        touch(made[2], MotionEvent.ACTION_DOWN, 10, 10);
        // Each touched view moves to the end of the list. The order is 0,1,2,3; touching 0 gives
        // 1,2,3,0; touching 2 then gives 1,3,0,2.
        assertEquals(Arrays.asList(made[1], made[3], made[0], made[2]), editor.stickerViews);
    }

    private static Bitmap render(Sticker sticker) {
        // The canvas is 360x360, matching the editor's sticker area, so different alignments give
        // different pixels.
        Bitmap bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void saveWritesFrameWithPhotoAndStickerThenOpensShare() {
        // A 200x200 blue photo is put in the holder before the editor starts, so the editor shows
        // it as the photo.
        breakingnewsBitmapHolder.croppedBitmap = solid(200, 200, Color.BLUE);
        breakingnewsImageActivity editor = editor(R.drawable.bg_1);
        click(editor, R.id.ll_Sticker);
        clickItem(editor.findViewById(R.id.hl_stickerlist), 0);
        click(editor, R.id.ll_save);
        File saved = new File(breakingnewsSaveState.savedImagePath);
        assertEquals(images, saved.getParentFile());
        Bitmap out = BitmapFactory.decodeFile(saved.getPath());
        // Pixel (50,50) comes from the photo, (180,300) from the frame, and (180,180), the centre
        // of the area, from the sticker's pixel (48,48). All three layers are in the saved image.
        assertNear(Color.BLUE, out.getPixel(50, 50));
        Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg_1);
        assertNear(frame.getPixel(180, 300), out.getPixel(180, 300));
        Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(), R.drawable.st1);
        assertNear(sticker.getPixel(48, 48), out.getPixel(180, 180));
        // Saving adds exactly one MediaStore row for the new image.
        assertEquals(1, shadowOf(app().getContentResolver()).getInsertStatements().size());
        breakingnewsShare_Activity share = next(editor, breakingnewsShare_Activity.class);
        assertEquals(saved.getPath(), share.imagePath);
    }

    @Test
    public void shareScreenShowsImageSharesItAndGoesHome() throws Exception {
        File image = jpeg(new File(images, "20240101_000000.jpeg"), 300, 300, Color.GREEN);
        breakingnewsSaveState.savedImagePath = image.getPath();
        // The list and the editor are built so the test can check that home finishes them too.
        Activity list = Robolectric.buildActivity(breakingnewsNewsFrameListActivity.class).setup().get();
        Activity editor = editor(R.drawable.bg_1);
        breakingnewsShare_Activity share = Robolectric.buildActivity(breakingnewsShare_Activity.class).setup().get();
        // The shown bitmap is 300 px wide, so the saved image was decoded at full size.
        assertEquals(300, shown(share.finalImageView).getWidth());

        click(share, R.id.ivFacebook);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Facebook gets an ACTION_SEND aimed at its package, with the image in EXTRA_STREAM.
        assertEquals("com.facebook.katana", sent.getPackage());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // With checkActivities on, Robolectric fails a start whose intent no installed app
        // handles. That is how the WhatsApp share reaches its toast. The setting is turned off
        // again after the check.
        shadowOf(app()).checkActivities(true);
        click(share, R.id.ivWhatsApp);
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        shadowOf(app()).checkActivities(false);

        click(share, R.id.ivmoreshare);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser wraps the send intent. Its stream is a FileProvider URI under
        // "<package>.provider" that points to the saved file.
        assertEquals(app().getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(image.getName()));

        click(share, R.id.ivFinalImage);
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        // Tapping the image opens a dialog that shows it at full size, 300 px wide.
        assertEquals(300, shown(full).getWidth());

        click(share, R.id.homeicon);
        // Home finishes the list, the editor and the share screen, then starts the start screen.
        assertTrue(list.isFinishing() && editor.isFinishing() && share.isFinishing());
        assertEquals(breakingnewsStartActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareScreenShowsErrorWhenTheGalleryCannotTakeTheImage() throws Exception {
        breakingnewsSaveState.savedImagePath = jpeg(new File(images, "20240101_000000.jpeg"), 300, 300, Color.GREEN).getPath();
        // A file stands where the media store keeps its pictures, so it cannot write its copy.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).createNewFile());
        breakingnewsShare_Activity share = Robolectric.buildActivity(breakingnewsShare_Activity.class).setup().get();
        click(share, R.id.ivFacebook);
        // When the copy to the gallery fails, Facebook share shows this toast and starts nothing.
        assertEquals("oops! Something went Wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void myCreationListsNewestFirstAndOpensShareAndVideoTab() throws Exception {
        File older = jpeg(new File(images, "20240101_000000.jpeg"), 300, 300, Color.RED);
        File newer = jpeg(new File(images, "20240202_000000.jpeg"), 300, 300, Color.GREEN);
        breakingnewsMy_Creation creation = layout(Robolectric.buildActivity(breakingnewsMy_Creation.class).setup().get());
        // The file written second, whose name also sorts later, is listed first.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), breakingnewsMy_Creation.imagePaths);
        // Tapping the first grid cell opens the share screen with that cell's path.
        assertTrue(creation.gridView.getChildAt(0).performClick());
        idle();
        assertEquals(newer.getPath(), next(creation, breakingnewsShare_Activity.class).imagePath);
        // The video tab opens my work and closes my creation.
        click(creation, R.id.rel_vieotab);
        next(creation, breakingnewsMyWorkActivity.class);
        assertTrue(creation.isFinishing());
    }

    @Test
    public void myCreationKeepsOnlyJpgPngJpegFilesOverOneKilobyte() throws Exception {
        images.mkdirs();
        String[] names = {"a.png", "b.jpg", "c.jpeg", "d.txt", "E.JPG"};
        // The files hold only zero bytes, so only their name and length matter. b.jpg at exactly
        // 1024 bytes is left out, so a file must be larger than 1 KB. d.txt is left out by its
        // extension, and E.JPG by its upper-case extension.
        int[] sizes = {2000, 1024, 1025, 2000, 2000};
        for (int i = 0; i < names.length; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(images, names[i]))) {
                out.write(new byte[sizes[i]]);
            }
        }
        Robolectric.buildActivity(breakingnewsMy_Creation.class).setup();
        assertEquals(Arrays.asList(new File(images, "c.jpeg").getPath(), new File(images, "a.png").getPath()), breakingnewsMy_Creation.imagePaths);
    }

    @Test
    public void frameMainPicksCropsAndOpensEditorWithCroppedPhoto() throws Exception {
        // Permissions are granted so that tapping start goes straight to an ACTION_PICK request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/pick.jpg"), 400, 300, Color.BLUE);
        breakingnewsFrameNewsMainActivity main = Robolectric.buildActivity(breakingnewsFrameNewsMainActivity.class).setup().get();
        click(main, R.id.start);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked file's URI is fed back as the result of the pick request, as a gallery app
        // would return it.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        breakingnewsCropActivity crop = next(main, breakingnewsCropActivity.class);
        click(crop, R.id.buttonRotateRight);
        click(crop, R.id.button9_16);
        click(crop, R.id.buttonDone);
        assertTrue(crop.isFinishing());
        breakingnewsImageActivity editor = next(crop, breakingnewsImageActivity.class);
        Bitmap photo = shown(editor.photoImage);
        // Rotating turns the 400x300 photo into 300x400. A 9:16 crop of full height then gives
        // 400·9/16 = 225 by 400.
        assertEquals(225, photo.getWidth());
        assertEquals(400, photo.getHeight());
        assertNear(Color.BLUE, photo.getPixel(100, 200));
        // The holder is empty once the editor has taken the cropped photo.
        assertNull(breakingnewsBitmapHolder.croppedBitmap);
        // A picked photo that can no longer be opened closes the crop screen, which has nothing to crop.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked.getParent(), "gone.jpg"))));
        assertTrue(next(main, breakingnewsCropActivity.class).isFinishing());

        click(main, R.id.mycreation);
        next(main, breakingnewsMy_Creation.class);
    }

    @Test
    public void trimTransparentBorderCutsToVisiblePixels() {
        // The screen is built without setup, so onCreate never runs; trimTransparentBorder needs
        // none of the views.
        breakingnewsImageActivity editor = Robolectric.buildActivity(breakingnewsImageActivity.class).get();
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has nothing to keep, so the result is null.
        assertNull(editor.trimTransparentBorder(bitmap));
        bitmap.setPixel(10, 5, Color.RED);
        // A half-transparent pixel still counts as visible.
        bitmap.setPixel(89, 44, 0x80FF0000);
        Bitmap trimmed = editor.trimTransparentBorder(bitmap);
        // The visible area runs from x 10 to 89 and y 5 to 44, which is 80 by 40. Its top-left
        // pixel is the opaque red one.
        assertEquals(80, trimmed.getWidth());
        assertEquals(40, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
    }

    @Test
    public void cropScreensFitTheirBitmapsToTheScreen() throws Exception {
        // Frame crop: shrinks to 720x1280 on the long side first, never enlarges.
        File picked = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/small.jpg"), 40, 30, Color.BLUE);
        Intent intent = new Intent(app(), breakingnewsCropActivity.class).putExtra("image_Uri", Uri.fromFile(picked).toString());
        breakingnewsCropActivity crop = Robolectric.buildActivity(breakingnewsCropActivity.class, intent).setup().get();
        // Free mode adds no aspect ratio, so the saved crop keeps the picture's own shape.
        click(crop, R.id.buttonFree);
        // 1000x3000 scales by 1280/3000 to 426.67, which is truncated to 426, by 1280. 4000x3000
        // scales by 720/4000 to 720x540. 40x30 is small enough and stays as it is.
        int[][] cases = {{1000, 3000, 426, 1280}, {4000, 3000, 720, 540}, {40, 30, 40, 30}};
        for (int[] c : cases) {
            crop.cropImageView.setImageBitmap(solid(c[0], c[1], Color.BLUE));
            crop.saveCroppedImage();
            assertEquals(c[2], breakingnewsBitmapHolder.croppedBitmap.getWidth());
            assertEquals(c[3], breakingnewsBitmapHolder.croppedBitmap.getHeight());
        }
        // Gallery crop: a picture that fits fills the height when its shape is narrower than the
        // screen's, else the width; one too big shrinks by the same rule.
        breakingnewsGalleyCropActivity gallery = Robolectric.buildActivity(breakingnewsGalleyCropActivity.class).get();
        // With a 720x1280 screen (ratio 0.5625): 100x200 (0.5) fills the height, giving 640x1280.
        // 200x100 fills the width, giving 720x360. 1440x100 shrinks to width 720, giving 720x50.
        // 100x2560 shrinks to height 1280, giving 50x1280.
        int[][] sizes = {{100, 200, 640, 1280}, {200, 100, 720, 360}, {1440, 100, 720, 50}, {100, 2560, 50, 1280}};
        for (int[] s : sizes) {
            Bitmap resized = gallery.resizeBitmap(solid(s[0], s[1], Color.BLUE), 0);
            assertEquals(s[2], resized.getWidth());
            assertEquals(s[3], resized.getHeight());
        }
    }
}
