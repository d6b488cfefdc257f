/*
 * Builds a composed picture on one screen: a frame image behind a user photo, with picture and
 * text stickers on top, which can then be saved and shared. onCreate binds the views, and a
 * one-time layout listener loads the frame resource and sizes the library StickerView to that
 * bitmap. The bottom tabs in onClick hide every panel, then open the gallery, the effect strip,
 * the sticker strip, the text dialogs or the save. Text styling lives in fields: defaultText,
 * defaultFont, textcolor, the bold, italic and underline flags, and defaultAlignment.
 * addTextSticker and ChangeTextSticker both read them to build or rebuild the one current
 * TextSticker. Gallery and save first run a fullscreen ad flow: mAppConstant.IdentifyActivity
 * records the pending action, and broadcastReceiver_ads resumes it when the ad flow's broadcast
 * arrives.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.adapter.breakingnewsfontadapterAdapter;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewAdapter.breakingnewsAdapterRecycleAdapter;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewAdapter.breakingnewsRecycleAdapter;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsBitmapHolder;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsEditClearListener;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsEffectCallback;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsFontProvider;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsFontSpinnerAdapter;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsFrameItem;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsIndexListener;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsPhotoEffects;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsSaveState;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsShaderFactory;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsTouchListener;
import com.solterix.breakingnews.breakingnewlisterner.Callback;
import com.solterix.breakingnews.breakingnewutils.Constant;
import com.solterix.breakingnews.breakingnewutils.Utils;
import com.solterix.breakingnews.trendingapp.mAdsPrefUtils;
import com.solterix.breakingnews.trendingapp.mAds_Api_Class;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.HelloIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

/**
 * Serves as the click listener for the tab buttons, the panel close buttons and every effect
 * button, so all of those clicks go through the single switch in onClick(View). The ad hooks come
 * from the mAds_Api_Class base and from the static helpers in mAds_Manage_Class.
 */
public class breakingnewsImageActivity extends mAds_Api_Class implements View.OnClickListener {
    private static final String TAG = "breakingnewsImageActivity";
    /**
     * Static handle to the running screen. onDestroy clears it only while it still points at the
     * instance being destroyed, so a newer instance's handle survives an older instance's
     * teardown.
     */
    public static breakingnewsImageActivity imageActivity;
    public ImageView backgroundImage = null;
    /**
     * Read only by the shader button in TextDailog. There nextInt(3) yields 0, 1 or 2, and each
     * value picks one of the three shaders.
     */
    public Random rand = new Random();
    //Frame
    public FrameLayout mainFrame = null;
    /**
     * Receives the cropped photo from breakingnewsBitmapHolder in onCreate and the gallery photo
     * from Utils.croppedGalleryBitmap. The effect buttons apply colour effects to it through
     * breakingnewsPhotoEffects.
     */
    public ImageView photoImage = null;
    public ImageView closeFrameButton = null;

    public HorizontalScrollView effectScroll = null;
    //FrameList
    public RecyclerView frameRecycler = null;
    public RecyclerView stickerRecycler = null;
    //adapter
    breakingnewsAdapterRecycleAdapter adapterRecycleAdapter;
    public breakingnewsRecycleAdapter stickerAdapter;
    /**
     * Filled by loadFrames. FrameItemClickListener indexes it by list position, so it must be
     * loaded before that listener gets a click.
     */
    public ArrayList<breakingnewsFrameItem> frameList = null;
    public LinearLayout frameListLayout = null;
    public LinearLayout stickerListLayout = null;
    public LinearLayout effectListLayout = null;
    public ImageView closeStickerButton = null;
    //Tabs
    public ImageView frameTabButton = null;
    public ImageView effectTabButton = null;
    public ImageView stickerTabButton = null;
    public ImageView textTabButton = null;
    public ImageView saveTabButton = null;
    //Effect
    public ImageView closeEffectButton = null;
    public ImageView originalEffectButton = null;
    public ImageView effect1Button = null;
    public ImageView effect2Button = null;
    public ImageView effect3Button = null;
    public ImageView effect5Button = null;
    public ImageView effect6Button = null;
    public ImageView effect7Button = null;
    public ImageView effect8Button = null;
    public ImageView effect9Button = null;
    public ImageView effect10Button = null;
    public ImageView effect11Button = null;
    public ImageView effect12Button = null;
    public ImageView effect13Button = null;
    public ImageView effect14Button = null;
    public ImageView effect15Button = null;
    public ImageView effect16Button = null;
    public ImageView effect17Button = null;
    public ImageView effect18Button = null;
    public ImageView effect19Button = null;
    public ImageView effect20Button = null;
    /**
     * The textdemo sticker that is currently in edit mode. setActiveSticker, selectStickerView and
     * both onStickerSelected handlers clear the old one's edit flag before setting the new one's.
     */
    public com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView currentStickerView;

    public LinearLayout editLayerLayout = null;
    public EditText textInput = null;
    /**
     * Captured from the preview's text when TextDailog is created, before any input has been
     * applied.
     */
    public String textBeforeEdit = null;
    /**
     * Set by readInputText. Each shader pick writes it back into the preview, so the shaded
     * preview shows the last accepted input.
     */
    public String inputText = null;
    public TextView textPreview = null;
    public TextView doneButton = null;
    public TextView shaderButton = null;
    //          Text Setting Layout
    public LinearLayout textSettingsLayout = null;
    public ImageView dialogCloseButton = null;
    public ImageView colorPickButton = null;
    public ImageView editTextButton = null;
    public RadioGroup textRadioGroup = null;
    public SeekBar sizeSeekBar = null;
    /**
     * Starts at 30 to match the seek bar's first progress. Afterwards it follows the seek bar,
     * whose range is 0 to 70.
     */
    public int textSize = 30;
    /**
     * Rebuilt by loadStickerIds each time the sticker panel opens. StickerItemClickListener maps a
     * clicked adapter position to an entry here, so positions and list order must stay in step.
     */
    public ArrayList<Integer> stickerIds = null;
    public Spinner fontSpinner = null;
    public breakingnewsFontSpinnerAdapter fontAdapter = null;
    public ArrayList<Typeface> fontList = null;
    public FrameLayout textCanvasFrame = null;
    /**
     * Static text of the current TextSticker. dialogtextadd sets it when Done is tapped, and
     * addTextSticker and ChangeTextSticker read it on each rebuild.
     */
    public static String defaultText = null;
    /**
     * Static typeface used for text stickers. dialogtextadd sets it to the first provider font,
     * and the font strip in dialogtextnew replaces it.
     */
    public static Typeface defaultFont = null;
    /**
     * Both start as opaque white.
     */
    public static int textcoloffr = Color.WHITE;
    /**
     * Static colour for text stickers. dialogtextadd resets it to white, and the OK button of the
     * colour picker overwrites it.
     */
    public static int textcolor = Color.WHITE;


    //Sticker
    public Integer selectedStickerId = null;
    public Bitmap stickerBitmap = null;
    Drawable stickerDrawable = null;
    public int textWidth;
    public int textHeight;
    public Shader textShader;
    /**
     * Each tab click calls clearEditState on this listener, so the current textdemo sticker leaves
     * edit mode before a panel changes.
     */
    public breakingnewsEditClearListener stickerEditListener = new EditResetListener();
    /**
     * Stacking order of the textdemo stickers added to mainFrame. The moved-to-front handlers keep
     * the most recently raised sticker at the end.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    public breakingnewsShaderFactory shaderFactory;
    /**
     * The library StickerView bound in bindEffectButtons. Text stickers and the stickers from the
     * text canvas go onto it, and the sticker and font adapters receive it as well. The layout
     * listener in bindMainViews sizes it to the frame bitmap.
     */
    public static StickerView stickerViewImg;
    boolean iscolorselected = false;
    /**
     * The three style flags are toggled in dialogtextnew. When both bold and italic are set,
     * addTextSticker and ChangeTextSticker apply the combined bold-italic style instead of either
     * one alone.
     */
    boolean italicfont = false;
    boolean boldfont = false;
    boolean underlinefont = false;
    /**
     * The TextSticker most recently built by addTextSticker. ChangeTextSticker restyles this same
     * object and passes it to replace, so style edits land on the newest text sticker.
     */
    TextSticker sticker;
    Bitmap bitmap;
    String defaultstring;
    /**
     * Starts centred. In dialogtextnew the left button sets ALIGN_NORMAL and the right button sets
     * ALIGN_OPPOSITE, which for left-to-right text means right-aligned.
     */
    private Layout.Alignment defaultAlignment = Layout.Alignment.ALIGN_CENTER;
    /**
     * Loaded once in onCreate, then played each time the effect panel or the sticker panel is
     * opened.
     */
    public Animation slideAnimation;
    /**
     * Tracks only whether the preview in the styling dialog is underlined. It is kept apart from
     * underlinefont, which controls the sticker itself.
     */
    boolean diaunderline = false;
    public mAdsPrefUtils prefUtils;

    /**
     * Drawable resource id taken from the launching intent, with 0 when the extra is absent. The
     * layout listener in bindMainViews decodes it as the frame bitmap.
     */
    int framebackground;

    /**
     * Takes the current textdemo sticker out of edit mode, if one exists. The tab clicks in
     * onClick call it.
     */
    public class EditResetListener implements breakingnewsEditClearListener {
        public EditResetListener() {
        }

        @Override
        public void clearEditState() {
            if (breakingnewsImageActivity.this.currentStickerView != null) {
                breakingnewsImageActivity.this.currentStickerView.setInEdit(false);
            }
        }
    }

    /**
     * Handles a click in a sticker list. It places the chosen drawable as a new full-frame
     * textdemo sticker on mainFrame, records it in stickerViews, and makes it the one in edit
     * mode.
     */
    public class StickerItemClickListener implements breakingnewsItemClickSupport.OnItemClickListener {
        public StickerItemClickListener() {
        }

        @Override
        public void onItemClicked(RecyclerView recycler, int position, View view) {
            com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView newSticker = new com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView(breakingnewsImageActivity.this);
            // The click position indexes stickerIds, so that list must already hold at least
            // position + 1 ids.
            breakingnewsImageActivity.this.selectedStickerId = breakingnewsImageActivity.this.stickerIds.get(position);
            newSticker.setImageResource(breakingnewsImageActivity.this.selectedStickerId.intValue());
            newSticker.setOperationListener(new StickerEventListener(newSticker));
            // Each sticker view covers the whole frame.
            breakingnewsImageActivity.this.mainFrame.addView(newSticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            breakingnewsImageActivity.this.stickerViews.add(newSticker);
            // Runs after the view is added and recorded, so the sticker that just appeared is the
            // one in edit mode.
            setActiveSticker(newSticker);
        }

        public class StickerEventListener implements com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView.OperationListener {
            public final com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView stickerView;

            public StickerEventListener(com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView stickerView) {
                this.stickerView = stickerView;
            }

            @Override
            public void onStickerMovedToFront(com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView stickerView) {
                // Keeps the moved sticker last in stickerViews. If it is already last, the list is
                // left as it is. remove returns the element, which is then appended at the end.
                int targetIndex = breakingnewsImageActivity.this.stickerViews.indexOf(stickerView);
                // Example: the list holds [A, B, C] and B is raised. Its index 1 differs from 2,
                // so remove(1) returns B and leaves [A, C], and add appends it to give [A, C, B].
                if (targetIndex != breakingnewsImageActivity.this.stickerViews.size() - 1) {
                    breakingnewsImageActivity.this.stickerViews.add(breakingnewsImageActivity.this.stickerViews.remove(targetIndex));
                }
            }

            @Override
            public void onStickerSelected(com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView stickerView) {
                // Clears the old sticker's edit flag before the switch, then sets the flag on the
                // tapped one, so only the newly selected sticker keeps its handles.
                breakingnewsImageActivity.this.currentStickerView.setInEdit(false);
                breakingnewsImageActivity.this.currentStickerView = stickerView;
                breakingnewsImageActivity.this.currentStickerView.setInEdit(true);
            }

            @Override
            public void onStickerDeleted() {
                // Removes the sticker from both the order list and mainFrame, so stickerViews
                // mirrors the stickers still on screen.
                breakingnewsImageActivity.this.stickerViews.remove(this.stickerView);
                breakingnewsImageActivity.this.mainFrame.removeView(this.stickerView);
            }
        }

        public final void setActiveSticker(com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView newSticker) {
            if (breakingnewsImageActivity.this.currentStickerView != null) {
                breakingnewsImageActivity.this.currentStickerView.setInEdit(false);
            }
            breakingnewsImageActivity.this.currentStickerView = newSticker;
            breakingnewsImageActivity.this.currentStickerView.setInEdit(true);
        }
    }

    /**
     * The constructor ignores its activity argument and onIndexSelected has an empty body, so an
     * index selection has no effect here.
     */
    public class ItemIndexListener implements breakingnewsIndexListener {
        public ItemIndexListener(breakingnewsImageActivity activity) {
        }

        @Override
        public void onIndexSelected(int position) {
        }
    }

    public class FrameItemClickListener implements AdapterView.OnItemClickListener {
        public FrameItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Sets the frame image to the resource of the tapped frameList entry.
            breakingnewsImageActivity.this.backgroundImage.setImageResource(breakingnewsImageActivity.this.frameList.get(position).getImageRes());
        }
    }

    /**
     * Text editing dialog. onCreate stores its views into the activity's fields (textInput,
     * textPreview, textCanvasFrame and the rest), so those fields hold dialog views only after the
     * dialog is created. Its onClick handles the close, done and edit buttons.
     */
    public class TextDailog extends Dialog implements View.OnClickListener {
        public Activity context;

        public TextDailog(Activity ctxt) {
            super(ctxt);
            this.context = ctxt;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dailog_close:
                    // Renders the text canvas to a bitmap trimmed to its non-transparent area,
                    // wraps it in a drawable, and adds it to the library sticker view before the
                    // dialog closes.
                    breakingnewsImageActivity.this.stickerBitmap = breakingnewsImageActivity.this.viewToBitmap(breakingnewsImageActivity.this.textCanvasFrame);
                    breakingnewsImageActivity.this.stickerDrawable = new BitmapDrawable(breakingnewsImageActivity.this.getResources(), breakingnewsImageActivity.this.stickerBitmap);
                    breakingnewsImageActivity.stickerViewImg.addSticker(new DrawableSticker(breakingnewsImageActivity.this.stickerDrawable), 1);
                    dismiss();
                    return;
                case R.id.ed_done:
                    // Empty input shows an error on the field and leaves the edit layer open.
                    if (breakingnewsImageActivity.this.textInput.getText().toString().isEmpty()) {
                        breakingnewsImageActivity.this.textInput.setError("Please Enter Text");
                    } else {
                        ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(breakingnewsImageActivity.this.doneButton.getWindowToken(), 0);
                        // ed_done and edittxt switch between the edit layer and the settings panel.
                        breakingnewsImageActivity.this.editLayerLayout.setVisibility(View.GONE);
                        breakingnewsImageActivity.this.dialogCloseButton.setVisibility(View.VISIBLE);
                        breakingnewsImageActivity.this.textSettingsLayout.setVisibility(View.VISIBLE);
                        // Runs after the panels switch. It copies the input into inputText and the
                        // preview, then clears the field.
                        breakingnewsImageActivity.this.readInputText();
                    }
                    return;
                case R.id.edittxt:
                    // Reverses the done step: the edit layer is shown again, and the close button
                    // and settings panel are hidden.
                    breakingnewsImageActivity.this.editLayerLayout.setVisibility(View.VISIBLE);
                    breakingnewsImageActivity.this.dialogCloseButton.setVisibility(View.GONE);
                    breakingnewsImageActivity.this.textSettingsLayout.setVisibility(View.GONE);
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The title feature must be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dailog);
            // Each lookup here uses the dialog's own findViewById, so the ids resolve inside
            // custom_dailog and not in the activity layout.
            breakingnewsImageActivity.this.textInput = findViewById(R.id.ET_text);
            breakingnewsImageActivity.this.editLayerLayout = findViewById(R.id.ll_Editlayer);
            breakingnewsImageActivity.this.doneButton = findViewById(R.id.ed_done);
            breakingnewsImageActivity.this.doneButton.setOnClickListener(this);
            breakingnewsImageActivity.this.textPreview = findViewById(R.id.TV_Text);
            breakingnewsImageActivity.this.dialogCloseButton = findViewById(R.id.dailog_close);
            breakingnewsImageActivity.this.colorPickButton = findViewById(R.id.colorpic);
            breakingnewsImageActivity.this.dialogCloseButton.setOnClickListener(this);
            breakingnewsImageActivity.this.colorPickButton.setOnClickListener(this);
            breakingnewsImageActivity.this.editTextButton = findViewById(R.id.edittxt);
            breakingnewsImageActivity.this.editTextButton.setOnClickListener(this);
            breakingnewsImageActivity.this.shaderButton = findViewById(R.id.btn);
            breakingnewsImageActivity.this.textRadioGroup = findViewById(R.id.rg);
            breakingnewsImageActivity.this.textCanvasFrame = findViewById(R.id.FLText);
            breakingnewsImageActivity.this.textSettingsLayout = findViewById(R.id.setdata);
            // Must run before the spinner adapter is built, because the adapter receives fontList.
            breakingnewsImageActivity.this.loadFonts();
            breakingnewsImageActivity.this.fontSpinner = findViewById(R.id.spinnerFont);
            breakingnewsImageActivity.this.fontAdapter = new breakingnewsFontSpinnerAdapter(this.context, breakingnewsImageActivity.this.fontList, "Font");
            breakingnewsImageActivity.this.fontSpinner.setAdapter(breakingnewsImageActivity.this.fontAdapter);
            breakingnewsImageActivity.this.fontSpinner.setOnItemSelectedListener(new FontSelectListener());
            breakingnewsImageActivity.this.textBeforeEdit = breakingnewsImageActivity.this.textPreview.getText().toString();
            breakingnewsImageActivity.this.sizeSeekBar = findViewById(R.id.size);
            // The listener is attached after setProgress(30), so the initial value does not fire
            // it. textSize already holds 30 to match.
            breakingnewsImageActivity.this.sizeSeekBar.setMax(70);
            breakingnewsImageActivity.this.sizeSeekBar.setProgress(30);
            breakingnewsImageActivity.this.sizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener());
            breakingnewsImageActivity.this.shaderButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Takes the preview's size at tap time, so the shader is built for the preview
                    // as it is currently laid out.
                    breakingnewsImageActivity.this.textWidth = breakingnewsImageActivity.this.textPreview.getWidth();
                    breakingnewsImageActivity.this.textHeight = breakingnewsImageActivity.this.textPreview.getHeight();
                    Point canvasSize = new Point(breakingnewsImageActivity.this.textWidth, breakingnewsImageActivity.this.textHeight);
                    breakingnewsImageActivity.this.shaderFactory = new breakingnewsShaderFactory(TextDailog.this.context, canvasSize);
                    // The value is 0, 1 or 2. Each branch builds a different factory shader and
                    // then re-applies inputText to the preview.
                    int randomShader = breakingnewsImageActivity.this.rand.nextInt(3);
                    if (randomShader == 0) {
                        breakingnewsImageActivity.this.textShader = breakingnewsImageActivity.this.shaderFactory.createFirstShader();
                        breakingnewsImageActivity.this.textPreview.setText(breakingnewsImageActivity.this.inputText);
                    } else if (randomShader == 1) {
                        breakingnewsImageActivity.this.textShader = breakingnewsImageActivity.this.shaderFactory.createSecondShader();
                        breakingnewsImageActivity.this.textPreview.setText(breakingnewsImageActivity.this.inputText);
                    } else {
                        breakingnewsImageActivity.this.textShader = breakingnewsImageActivity.this.shaderFactory.createThirdShader();
                        breakingnewsImageActivity.this.textPreview.setText(breakingnewsImageActivity.this.inputText);
                    }
                    // Mask filters are not drawn under hardware acceleration, so the emboss and
                    // deboss choices in MaskRadioListener only render in software.
                    breakingnewsImageActivity.this.textPreview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // The shader goes on the preview's Paint. It is drawn on top of the text
                    // colour until the colour picker clears it.
                    breakingnewsImageActivity.this.textPreview.getPaint().setShader(breakingnewsImageActivity.this.textShader);
                }
            });
            breakingnewsImageActivity.this.textRadioGroup.setOnCheckedChangeListener(new MaskRadioListener());
        }

        /**
         * Spinner positions 0 to 10 map to the eleven provider fonts in the same order that
         * loadFonts adds them. Any other position leaves the typeface unchanged.
         */
        public class FontSelectListener implements AdapterView.OnItemSelectedListener {
            public FontSelectListener() {
            }

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    breakingnewsImageActivity.this.textPreview.setTypeface(breakingnewsFontProvider.firstFont(TextDailog.this.context));
                } else if (position == 1) {
                    breakingnewsImageActivity.this.textPreview.setTypeface(breakingnewsFontProvider.secondFont(TextDailog.this.context));
                } else if (position == 2) {
                    breakingnewsImageActivity.this.textPreview.setTypeface(breakingnewsFontProvider.thirdFont(TextDailog.this.context));
                } else if (position == 3) {
                    breakingnewsImageActivity.this.textPreview.setTypeface(breakingnewsFontProvider.fourthFont(TextDailog.this.context));
                } else if (position == 4) {
                    breakingnewsImageActivity.this.textPreview.setTypeface(breakingnewsFontProvider.fifthFont(TextDailog.this.context));
                } else if (position == 5) {
                    breakingnewsImageActivity.this.textPreview.setTypeface(breakingnewsFontProvider.sixthFont(TextDailog.this.context));
                } else if (position == 6) {
                    breakingnewsImageActivity.this.textPreview.setTypeface(breakingnewsFontProvider.seventhFont(TextDailog.this.context));
                } else if (position == 7) {
                    breakingnewsImageActivity.this.textPreview.setTypeface(breakingnewsFontProvider.eighthFont(TextDailog.this.context));
                } else if (position == 8) {
                    breakingnewsImageActivity.this.textPreview.setTypeface(breakingnewsFontProvider.ninthFont(TextDailog.this.context));
                } else if (position == 9) {
                    breakingnewsImageActivity.this.textPreview.setTypeface(breakingnewsFontProvider.tenthFont(TextDailog.this.context));
                } else if (position == 10) {
                    breakingnewsImageActivity.this.textPreview.setTypeface(breakingnewsFontProvider.eleventhFont(TextDailog.this.context));
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        }

        public class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
            public TextSizeListener() {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                breakingnewsImageActivity.this.textSize = progress;
                // TextView.setTextSize(float) reads the value in scaled pixels, so progress 30
                // gives 30sp and progress 0 gives a zero size.
                breakingnewsImageActivity.this.textPreview.setTextSize(breakingnewsImageActivity.this.textSize);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }

        /**
         * Sets the mask filter on the preview's Paint from the checked radio button. Normal
         * removes any filter. Emboss and deboss each install an EmbossMaskFilter with its own
         * light direction and specular value.
         */
        public class MaskRadioListener implements RadioGroup.OnCheckedChangeListener {
            public MaskRadioListener() {
            }

            public void onCheckedChanged(RadioGroup radioGroup, int mode) {
                if (mode == R.id.rb_normal) {
                    breakingnewsImageActivity.this.textPreview.getPaint().setMaskFilter(null);
                } else if (mode == R.id.rb_emboss) {
                    // The EmbossMaskFilter arguments are, in order, the light direction vector,
                    // the ambient light, the specular exponent and the blur radius.
                    breakingnewsImageActivity.this.textPreview.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 5.0f, 1.0f}, 0.8f, 8.0f, 7.0f));
                } else if (mode == R.id.rb_deboss) {
                    breakingnewsImageActivity.this.textPreview.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0.0f, -1.0f, 0.5f}, 0.8f, 13.0f, 7.0f));
                }
            }
        }
    }

    /**
     * Registered by the gallery branch of broadcastReceiver_ads, before the gallery screen starts.
     * It unregisters itself on its first broadcast, so each registration handles one result.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            breakingnewsImageActivity.this.unregisterReceiver(breakingnewsImageActivity.this.broadcastReceiver);
            // Unregistering comes first, so even a null intent ends this registration.
            if (intent == null) return;
            // The photo is read from Utils.croppedGalleryBitmap. A null intent leaves the photo
            // unchanged.
            breakingnewsImageActivity.this.photoImage.setImageBitmap(Utils.croppedGalleryBitmap);
        }
    };

    // Continues the pending gallery or save action once the full-screen ad flow reports back.
    BroadcastReceiver broadcastReceiver_ads = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Unregisters before dispatching, so a later openGallery or saveCollage can register
            // it again without a duplicate registration.
            breakingnewsImageActivity.this.unregisterReceiver(breakingnewsImageActivity.this.broadcastReceiver_ads);
            if (intent == null) return;
            // openGallery or saveCollage sets IdentifyActivity before registering this receiver.
            // Each branch resets it to an empty string, so a stray later broadcast matches neither
            // branch.
            if (mAppConstant.IdentifyActivity.equals("ImageActivity_galleryclick")) {


                // The photo receiver is registered before the gallery screen starts, so a result
                // broadcast sent from that screen finds it already listening.
                breakingnewsImageActivity.this.registerReceiver(breakingnewsImageActivity.this.broadcastReceiver, new IntentFilter(breakingnewsImageActivity.this.getPackageName() + ".USER_ACTION_Gellery"));
                breakingnewsImageActivity.this.startActivity(new Intent(breakingnewsImageActivity.this, breakingnewsGalleryActivity.class));
                mAppConstant.IdentifyActivity = "";

            } else if (mAppConstant.IdentifyActivity.equals("Imageactivity_save")) {
                // This dismisses the loader that showSavingLoader opened when save was tapped.
                Constant.dismissLoader();
                // The share screen opens after saveCollage has written the file and set the saved
                // paths.
                breakingnewsImageActivity.this.startActivity(new Intent(breakingnewsImageActivity.this, breakingnewsShare_Activity.class));
                mAppConstant.IdentifyActivity = "";
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver unregisters itself when its broadcast comes, so either may be registered
        // or not by now.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
        }
        try {
            unregisterReceiver(broadcastReceiver_ads);
        } catch (IllegalArgumentException e) {
        }
        // Clears the static handle only if it still refers to this instance.
        if (imageActivity == this) {
            imageActivity = null;
        }
    }

    public int lastPosition = -1;
    public TextDailog textDialog;

    /**
     * Configures the library sticker view: delete, zoom and flip icons with their events, the
     * constrained mode, and a listener that only logs each operation. The text tab calls it 500 ms
     * after a tap, and each call builds the icons and listener again.
     */
    private void setupSticker() {

        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon heartIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 2);
        heartIcon.setIconEvent(new HelloIconEvent());

        // Only these three icons are installed on the sticker view.
        stickerViewImg.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerViewImg.setConstrained(true);

        stickerViewImg.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });
    }

    /**
     * Wraps stickerBitmap in a new textdemo sticker that fills mainFrame, records it in
     * stickerViews, and makes it the one in edit mode. stickerBitmap must already be set.
     */
    public final void addImageSticker() {
        final com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView newImageSticker = new com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView(breakingnewsImageActivity.this);
        newImageSticker.setBitmap(stickerBitmap);
        newImageSticker.setOperationListener(new StickerEditListener(newImageSticker));
        mainFrame.addView(newImageSticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        stickerViews.add(newImageSticker);
        selectStickerView(newImageSticker);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the bind methods run, since they look up views by id in
        // it.
        setContentView(R.layout.activity_image);
        // Static handle to this instance, set again on every onCreate and cleared in onDestroy.
        imageActivity = breakingnewsImageActivity.this;

        prefUtils = new mAdsPrefUtils(this);
        ImageView backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The native ad is requested only when mIsConnected reports a connection.
        if (mAppConstant.mIsConnected(breakingnewsImageActivity.this)) {
            mAds_Manage_Class.mShowAdmobNative(breakingnewsImageActivity.this);
        }
        Intent intent = getIntent();

        framebackground = intent.getIntExtra("framebackground", 0);
        // bindMainViews runs before bindEffectButtons, yet its layout listener uses
        // stickerViewImg. This works because the listener fires at the first layout pass, after
        // bindEffectButtons has set that field.
        bindMainViews();
        bindEffectButtons();
        // A photo cropped on the frame crop screen arrives through the holder.
        if (breakingnewsBitmapHolder.croppedBitmap != null) {
            photoImage.setImageBitmap(breakingnewsBitmapHolder.croppedBitmap);
            // Clearing the holder keeps a later onCreate from showing the same crop again.
            breakingnewsBitmapHolder.croppedBitmap = null;
        }

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_anim);
        // Stored for the effect and sticker panels. The slide animation runs each time one of them
        // opens.
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.eight_anim);


    }

    /**
     * Binds the library sticker view and the effect buttons, with this activity as their click
     * listener. It then previews each effect by applying the same breakingnewsPhotoEffects method
     * to its button that onClick applies to the photo.
     */
    public final void bindEffectButtons() {
        stickerViewImg = findViewById(R.id.sticker_view);
        originalEffectButton = findViewById(R.id.ef_original);
        originalEffectButton.setOnClickListener(this);
        effect1Button = findViewById(R.id.ef1);
        effect1Button.setOnClickListener(this);
        effect2Button = findViewById(R.id.ef2);
        effect2Button.setOnClickListener(this);
        effect3Button = findViewById(R.id.ef3);
        effect3Button.setOnClickListener(this);
        effect5Button = findViewById(R.id.ef5);
        effect5Button.setOnClickListener(this);
        effect6Button = findViewById(R.id.ef6);
        effect6Button.setOnClickListener(this);
        effect7Button = findViewById(R.id.ef7);
        effect7Button.setOnClickListener(this);
        effect8Button = findViewById(R.id.ef8);
        effect8Button.setOnClickListener(this);
        effect9Button = findViewById(R.id.ef9);
        effect9Button.setOnClickListener(this);
        effect10Button = findViewById(R.id.ef10);
        effect10Button.setOnClickListener(this);
        effect11Button = findViewById(R.id.ef11);
        effect11Button.setOnClickListener(this);
        effect12Button = findViewById(R.id.ef12);
        effect12Button.setOnClickListener(this);
        effect13Button = findViewById(R.id.ef13);
        effect13Button.setOnClickListener(this);
        effect14Button = findViewById(R.id.ef14);
        effect14Button.setOnClickListener(this);
        effect15Button = findViewById(R.id.ef15);
        effect15Button.setOnClickListener(this);
        effect16Button = findViewById(R.id.ef16);
        effect16Button.setOnClickListener(this);
        effect17Button = findViewById(R.id.ef17);
        effect17Button.setOnClickListener(this);
        effect18Button = findViewById(R.id.ef18);
        effect18Button.setOnClickListener(this);
        effect19Button = findViewById(R.id.ef19);
        effect19Button.setOnClickListener(this);
        effect20Button = findViewById(R.id.ef20);
        effect20Button.setOnClickListener(this);
        // Preview each effect on its own button
        breakingnewsPhotoEffects.applyOriginal(originalEffectButton);
        breakingnewsPhotoEffects.applyEffect1(effect1Button);
        breakingnewsPhotoEffects.applyEffect2(effect2Button);
        breakingnewsPhotoEffects.applyEffect3(effect3Button);
        breakingnewsPhotoEffects.applyEffect5(effect5Button);
        breakingnewsPhotoEffects.applyEffect6(effect6Button);
        breakingnewsPhotoEffects.applyEffect7(effect7Button);
        breakingnewsPhotoEffects.applyEffect8(effect8Button);
        breakingnewsPhotoEffects.applyEffect9(effect9Button);
        breakingnewsPhotoEffects.applyEffect10(effect10Button);
        breakingnewsPhotoEffects.applyEffect11(effect11Button);
        breakingnewsPhotoEffects.applyEffect12(effect12Button);
        breakingnewsPhotoEffects.applyEffect13(effect13Button);
        breakingnewsPhotoEffects.applyEffect14(effect14Button);
        breakingnewsPhotoEffects.applyEffect15(effect15Button);
        breakingnewsPhotoEffects.applyEffect16(effect16Button);
        breakingnewsPhotoEffects.applyEffect17(effect17Button);
        breakingnewsPhotoEffects.applyEffect18(effect18Button);
        breakingnewsPhotoEffects.applyEffect19(effect19Button);
        breakingnewsPhotoEffects.applyEffect20(effect20Button);
    }

    /**
     * Scales a drawable to the screen width while keeping its aspect ratio. Example: on a
     * 1080-pixel-wide screen, a 720×960 resource gives div = 1.5, a height of 1440, and a
     * 1080×1440 result. The float cast matters here, because integer division would give 1080 /
     * 720 = 1.
     */
    private Bitmap getScaledBitmap(int id) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), id);
        float div = width / (float) myBitmap.getWidth();
        int finalheight = (int) (myBitmap.getHeight() * div);
        return Bitmap.createScaledBitmap(myBitmap, width, finalheight, true);
    }

    /**
     * Binds the frame, background and photo views, the panel layouts, the recyclers, the tab
     * buttons and the close buttons. It also installs a one-time layout listener that loads the
     * frame bitmap and sizes the library sticker view to it.
     */
    public final void bindMainViews() {
        this.mainFrame = findViewById(R.id.Main_frame);
        this.backgroundImage = findViewById(R.id.iv_Bg);
        this.photoImage = findViewById(R.id.iv_image1);
        ViewTreeObserver vto = this.mainFrame.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Removing the listener first makes it run once, even though later layouts
                    // also fire global layout events.
                    breakingnewsImageActivity.this.mainFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int viewHeight = breakingnewsImageActivity.this.mainFrame.getHeight();
                    int viewWidth = breakingnewsImageActivity.this.mainFrame.getWidth();
                    Log.e(breakingnewsImageActivity.TAG, "onGlobalLayoutviewHeight: " + viewHeight);
                    Log.e(breakingnewsImageActivity.TAG, "onGlobalLayoutviewWeight: " + viewWidth);
                    // Decodes the resource named by the intent extra. The measured view size above
                    // is only logged and is not used for the bitmap.
                    Bitmap myBitmap = BitmapFactory.decodeResource(breakingnewsImageActivity.this.getResources(), breakingnewsImageActivity.this.framebackground);
                    breakingnewsImageActivity.this.backgroundImage.setImageBitmap(myBitmap);
                    ViewGroup.LayoutParams params = breakingnewsImageActivity.stickerViewImg.getLayoutParams();

                    // The sticker view takes the decoded bitmap's pixel size, so its sticker area
                    // matches the frame image and not the container.
                    params.height = myBitmap.getHeight();
                    params.width = myBitmap.getWidth();
                    breakingnewsImageActivity.stickerViewImg.setLayoutParams(params);
                    Log.e(breakingnewsImageActivity.TAG, "onGlobalLayoutbitnnHeight: " + myBitmap.getHeight());
                    Log.e(breakingnewsImageActivity.TAG, "onGlobalLayoutbitnnWeight: " + myBitmap.getWidth());
                }
            });
        }
        // The photo gets its own touch listener, separate from the sticker views.
        this.photoImage.setOnTouchListener(new breakingnewsTouchListener());
        this.closeFrameButton = findViewById(R.id.iv_closeframe);
        this.closeFrameButton.setOnClickListener(this);
        this.closeStickerButton = findViewById(R.id.iv_closesticker);
        this.closeStickerButton.setOnClickListener(this);
        this.closeEffectButton = findViewById(R.id.close_effect);
        this.closeEffectButton.setOnClickListener(this);

        this.effectScroll = findViewById(R.id.HL_Effact);

        this.frameListLayout = findViewById(R.id.ll_listframe);
        this.stickerListLayout = findViewById(R.id.ll_stickerlist);
        this.effectListLayout = findViewById(R.id.ll_effectlist);
        this.frameRecycler = findViewById(R.id.hl_framelist);


        this.stickerRecycler = findViewById(R.id.hl_stickerlist);

        this.frameTabButton = findViewById(R.id.ll_frame);
        this.frameTabButton.setOnClickListener(this);
        this.effectTabButton = findViewById(R.id.ll_Effect);
        this.effectTabButton.setOnClickListener(this);
        this.stickerTabButton = findViewById(R.id.ll_Sticker);
        this.stickerTabButton.setOnClickListener(this);
        this.textTabButton = findViewById(R.id.ll_Text);
        this.textTabButton.setOnClickListener(this);
        this.saveTabButton = findViewById(R.id.ll_save);
        this.saveTabButton.setOnClickListener(this);
    }


    /**
     * Opens a circular colour wheel. Only the OK button commits a colour: it clears the view's
     * mask filter and shader so that the plain colour shows, stores the colour in textcolor, and
     * rebuilds the current text sticker with it. The live selection callback and the cancel button
     * have empty bodies.
     */
    public final void showColorPicker(final TextView textView) {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("choo")
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor,
                                        Integer[] allColors) {
                        iscolorselected = true;
                        // The mask filter and shader are cleared first, because a shader on the
                        // Paint would otherwise be drawn on top of the new text colour.
                        textView.getPaint().setMaskFilter(null);
                        textView.getPaint().setShader(null);
                        textView.setTextColor(selectedColor);
                        textcolor = selectedColor;
                        // Pushes the new colour onto the current TextSticker through the shared
                        // styling fields.
                        ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);

                        StringBuilder sb = null;
                        if (allColors != null) {
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (sb == null) {
                                        sb = new StringBuilder("Color List:");
                                    }
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }


    /**
     * Captures mainFrame and writes it to disk before the ad flow begins, so the file exists by
     * the time the share screen opens. A failed write ends the save here, with the loader closed.
     */
    public final void saveCollage() {
        // viewToBitmap trims the capture to its non-transparent area before the write.
        breakingnewsSaveState.savedBitmap = viewToBitmap(this.mainFrame);
        if (!saveBitmap(breakingnewsSaveState.savedBitmap)) {
            Constant.dismissLoader();
            return;
        }
        // Set before the receiver is registered and the ad shown, so broadcastReceiver_ads takes
        // the save branch.
        mAppConstant.IdentifyActivity = "Imageactivity_save";

        // Registered before mShowFullscreen, so the ad flow's completion broadcast is already
        // being listened for.
        breakingnewsImageActivity.this.registerReceiver(breakingnewsImageActivity.this.broadcastReceiver_ads, new IntentFilter(breakingnewsImageActivity.this.getPackageName() + ".Imageactivity_save_event"));

        mAds_Manage_Class.mShowFullscreen(breakingnewsImageActivity.this);
    }


    public final void readInputText() {
        // Copies the input twice, once into inputText and once into the preview, and then clears
        // the field for the next edit.
        this.inputText = this.textInput.getText().toString();
        this.textPreview.setText(this.textInput.getText().toString());
        this.textInput.getText().clear();
    }

    public final void loadStickerIds() {
        // Creates a new list on every call, so each panel opening holds exactly these seventeen
        // ids in this order.
        this.stickerIds = new ArrayList<>();
        this.stickerIds.add(R.drawable.st1);
        this.stickerIds.add(R.drawable.st2);
        this.stickerIds.add(R.drawable.st3);
        this.stickerIds.add(R.drawable.st4);
        this.stickerIds.add(R.drawable.st5);
        this.stickerIds.add(R.drawable.st6);
        this.stickerIds.add(R.drawable.st7);
        this.stickerIds.add(R.drawable.st8);
        this.stickerIds.add(R.drawable.st9);
        this.stickerIds.add(R.drawable.st10);
        this.stickerIds.add(R.drawable.st11);
        this.stickerIds.add(R.drawable.st12);
        this.stickerIds.add(R.drawable.st13);
        this.stickerIds.add(R.drawable.st14);
        this.stickerIds.add(R.drawable.st15);
        this.stickerIds.add(R.drawable.st16);
        this.stickerIds.add(R.drawable.st17);
    }

    public final void loadFonts() {
        // Creates a new list on every call. Its eleven entries follow the same order as the
        // position switches in FontSelectListener and the font strip callback.
        this.fontList = new ArrayList<>();
        this.fontList.add(breakingnewsFontProvider.firstFont(getApplicationContext()));
        this.fontList.add(breakingnewsFontProvider.secondFont(getApplicationContext()));
        this.fontList.add(breakingnewsFontProvider.thirdFont(getApplicationContext()));
        this.fontList.add(breakingnewsFontProvider.fourthFont(getApplicationContext()));
        this.fontList.add(breakingnewsFontProvider.fifthFont(getApplicationContext()));
        this.fontList.add(breakingnewsFontProvider.sixthFont(getApplicationContext()));
        this.fontList.add(breakingnewsFontProvider.seventhFont(getApplicationContext()));
        this.fontList.add(breakingnewsFontProvider.eighthFont(getApplicationContext()));
        this.fontList.add(breakingnewsFontProvider.ninthFont(getApplicationContext()));
        this.fontList.add(breakingnewsFontProvider.tenthFont(getApplicationContext()));
        this.fontList.add(breakingnewsFontProvider.eleventhFont(getApplicationContext()));
    }

    public void dialogtextadd() {
        // Each new text starts opaque white.
        textcolor = Color.WHITE;
        // Asks for the text, then hands over to the styling dialog. The styling dialog only works
        // if a TextSticker exists, so the sticker is created right after the text is accepted.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.text_add_dialog);
        final EditText inputField = dialog.findViewById(R.id.ET_text);
        final ImageView donetxt = dialog.findViewById(R.id.donetxtstcker);

        donetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputField.getText().toString();
                // Stored before validation, so even rejected empty text overwrites defaultText.
                defaultText = text;

                if (text != null && !text.equals("")) {
                    // show() does not block, so addTextSticker runs right after. The sticker
                    // therefore exists before any control in the styling dialog calls
                    // ChangeTextSticker.
                    dialogtextnew(text);
                    // Every new text sticker starts in the first provider font, whatever font was
                    // picked before.
                    defaultFont = breakingnewsFontProvider.firstFont(breakingnewsImageActivity.this);
                    addTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                    dialog.dismiss();
                } else {
                    Toast.makeText(breakingnewsImageActivity.this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a new TextSticker from the shared fields: text, font, colour and alignment, then a
     * size fit, then style. Bold and italic together take the combined style, and underline is set
     * or removed explicitly. The sticker is kept in the sticker field for ChangeTextSticker to
     * edit. Any exception is logged, and then nothing is added.
     */
    public void addTextSticker(int color, Activity ctx, StickerView stickerView) {
        try {
            sticker = new TextSticker(ctx);
            sticker.setText(defaultText);
            sticker.setTypeface(defaultFont);
            sticker.setTextColor(color);
            sticker.setTextAlign(defaultAlignment);
            sticker.resizeText();
            if (boldfont && italicfont) {
                sticker.boldItalicText();
            } else if (boldfont) {
                sticker.boldText();
            } else if (italicfont) {
                sticker.italicText();
            }
            if (underlinefont) {
                sticker.underLine();
            } else {
                sticker.removeUnderline();
            }
            // Adding the sticker is the last step, so the sticker view receives it already fully
            // styled.
            stickerView.addSticker(sticker);

        } catch (Exception e) {
            Log.e(TAG, "addTextSticker: " + e);
            e.printStackTrace();

        }
    }

    /**
     * Styling dialog for the current text sticker. Each control updates a shared field and calls
     * ChangeTextSticker to restyle the sticker on screen, then updates the dialog's own preview.
     * The icon buttons swap images so that only the last tapped button shows as selected.
     */
    public void dialogtextnew(String text) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.text_stc_dialog);
        final TextView stickerTextView = dialog.findViewById(R.id.textviewfinal);
        ImageView colorButton = dialog.findViewById(R.id.colorpic);
        final ImageView donetxt = dialog.findViewById(R.id.donetxtstcker_final);
        final ImageView imgunderlinealign = dialog.findViewById(R.id.imgunderlinealign);
        final ImageView imgitalicalign = dialog.findViewById(R.id.imgitalicalign);
        final ImageView imgboldalign = dialog.findViewById(R.id.imgboldalign);
        final ImageView imgrightalign = dialog.findViewById(R.id.imgrightalign);
        final ImageView imgcenteralign = dialog.findViewById(R.id.imgcenteralign);
        final ImageView imgleftalign = dialog.findViewById(R.id.imgleftalign);
        ImageView closedia = dialog.findViewById(R.id.closedia);


        RecyclerView fontlistrecycler = dialog.findViewById(R.id.fontlistrecycler);


        stickerTextView.setText(text);
        // Holds the text given to this dialog.
        defaultstring = text;
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset here and set to true by the picker's OK button. A cancelled picker
                // therefore leaves it false.
                iscolorselected = false;
                if (!text.isEmpty()) {
                    showColorPicker(stickerTextView);
                } else {
                    Toast.makeText(breakingnewsImageActivity.this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                }

            }
        });

        closedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Rebuilds fontList for this dialog's horizontal font strip. The adapter also receives the
        // library sticker view.
        loadFonts();
        breakingnewsfontadapterAdapter fontListAdapter = new breakingnewsfontadapterAdapter(breakingnewsImageActivity.this, fontList, "Awesome", stickerViewImg);
        fontlistrecycler.setLayoutManager(new LinearLayoutManager(breakingnewsImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        fontlistrecycler.setHasFixedSize(true);
        fontlistrecycler.setAdapter(fontListAdapter);
        fontListAdapter.setItemClickCallback(new Callback() {
            @Override
            public void onSingleCallback(Object selected, Object name, Object index) {
                // The callback passes the tapped position as an object, and the cast unboxes it.
                // Positions 0 to 10 select the eleven provider fonts in loadFonts order.
                int position = (int) index;
                if (position == 0) {
                    defaultFont = breakingnewsFontProvider.firstFont(breakingnewsImageActivity.this);
                    ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                    stickerTextView.setTypeface(breakingnewsFontProvider.firstFont(breakingnewsImageActivity.this));
                } else if (position == 1) {
                    defaultFont = breakingnewsFontProvider.secondFont(breakingnewsImageActivity.this);
                    ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                    stickerTextView.setTypeface(breakingnewsFontProvider.secondFont(breakingnewsImageActivity.this));
                } else if (position == 2) {
                    defaultFont = breakingnewsFontProvider.thirdFont(breakingnewsImageActivity.this);
                    stickerTextView.setTypeface(breakingnewsFontProvider.thirdFont(breakingnewsImageActivity.this));
                    ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                } else if (position == 3) {
                    defaultFont = breakingnewsFontProvider.fourthFont(breakingnewsImageActivity.this);
                    ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                    stickerTextView.setTypeface(breakingnewsFontProvider.fourthFont(breakingnewsImageActivity.this));
                } else if (position == 4) {
                    defaultFont = breakingnewsFontProvider.fifthFont(breakingnewsImageActivity.this);
                    ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                    stickerTextView.setTypeface(breakingnewsFontProvider.fifthFont(breakingnewsImageActivity.this));
                } else if (position == 5) {
                    defaultFont = breakingnewsFontProvider.sixthFont(breakingnewsImageActivity.this);
                    ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                    stickerTextView.setTypeface(breakingnewsFontProvider.sixthFont(breakingnewsImageActivity.this));
                } else if (position == 6) {
                    defaultFont = breakingnewsFontProvider.seventhFont(breakingnewsImageActivity.this);
                    ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                    stickerTextView.setTypeface(breakingnewsFontProvider.seventhFont(breakingnewsImageActivity.this));
                } else if (position == 7) {
                    defaultFont = breakingnewsFontProvider.eighthFont(breakingnewsImageActivity.this);
                    ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                    stickerTextView.setTypeface(breakingnewsFontProvider.eighthFont(breakingnewsImageActivity.this));
                } else if (position == 8) {
                    defaultFont = breakingnewsFontProvider.ninthFont(breakingnewsImageActivity.this);
                    ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                    stickerTextView.setTypeface(breakingnewsFontProvider.ninthFont(breakingnewsImageActivity.this));
                } else if (position == 9) {
                    defaultFont = breakingnewsFontProvider.tenthFont(breakingnewsImageActivity.this);
                    ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                    stickerTextView.setTypeface(breakingnewsFontProvider.tenthFont(breakingnewsImageActivity.this));
                } else if (position == 10) {
                    defaultFont = breakingnewsFontProvider.eleventhFont(breakingnewsImageActivity.this);
                    ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                    stickerTextView.setTypeface(breakingnewsFontProvider.eleventhFont(breakingnewsImageActivity.this));
                }
            }
        });

        imgboldalign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the field that ChangeTextSticker reads. The preview gets a bold version of
                // its current typeface.
                boldfont = !boldfont;
                ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                stickerTextView.setTypeface(Typeface.create(stickerTextView.getTypeface(), Typeface.BOLD));
                imgcenteralign.setImageResource(R.drawable.n_txtdia_center_unselect);
                imgrightalign.setImageResource(R.drawable.n_txtdia_right_unselcted);
                imgleftalign.setImageResource(R.drawable.n_txtdia_left_unselected);
                imgitalicalign.setImageResource(R.drawable.n_txtdia_italic_unselected);
                imgunderlinealign.setImageResource(R.drawable.n_txtdia_unserline_unselected);
                imgboldalign.setImageResource(R.drawable.n_txtdia_bold_selected);
            }
        });

        imgcenteralign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alignment is stored in defaultAlignment, so later rebuilds of the sticker keep
                // it. Only this button also sets the preview's gravity.
                stickerTextView.setGravity(Gravity.CENTER);
                defaultAlignment = Layout.Alignment.ALIGN_CENTER;
                ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                imgcenteralign.setImageResource(R.drawable.n_txtdia_center_selected);
                imgrightalign.setImageResource(R.drawable.n_txtdia_right_unselcted);
                imgleftalign.setImageResource(R.drawable.n_txtdia_left_unselected);
                imgitalicalign.setImageResource(R.drawable.n_txtdia_italic_unselected);
                imgunderlinealign.setImageResource(R.drawable.n_txtdia_unserline_unselected);
                imgboldalign.setImageResource(R.drawable.n_txtdia_bold_unselected);
            }
        });

        imgitalicalign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the field that ChangeTextSticker reads. When bold is also on,
                // ChangeTextSticker applies the combined bold-italic style.
                italicfont = !italicfont;
                ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                stickerTextView.setTypeface(Typeface.create(stickerTextView.getTypeface(), Typeface.ITALIC));
                imgcenteralign.setImageResource(R.drawable.n_txtdia_center_unselect);
                imgrightalign.setImageResource(R.drawable.n_txtdia_right_unselcted);
                imgleftalign.setImageResource(R.drawable.n_txtdia_left_unselected);
                imgitalicalign.setImageResource(R.drawable.n_txtdia_italic_selected);
                imgunderlinealign.setImageResource(R.drawable.n_txtdia_unserline_unselected);
                imgboldalign.setImageResource(R.drawable.n_txtdia_bold_unselected);
            }
        });


        imgleftalign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ALIGN_NORMAL follows the text direction, which is left-aligned for left-to-right
                // text.
                defaultAlignment = Layout.Alignment.ALIGN_NORMAL;
                ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                imgcenteralign.setImageResource(R.drawable.n_txtdia_center_unselect);
                imgrightalign.setImageResource(R.drawable.n_txtdia_right_unselcted);
                imgleftalign.setImageResource(R.drawable.n_txtdia_left_select);
                imgitalicalign.setImageResource(R.drawable.n_txtdia_italic_unselected);
                imgunderlinealign.setImageResource(R.drawable.n_txtdia_unserline_unselected);
                imgboldalign.setImageResource(R.drawable.n_txtdia_bold_unselected);
            }
        });
        imgrightalign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ALIGN_OPPOSITE is the end edge, which is right-aligned for left-to-right text.
                defaultAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                imgcenteralign.setImageResource(R.drawable.n_txtdia_center_unselect);
                imgrightalign.setImageResource(R.drawable.n_txtdia_rightselected);
                imgleftalign.setImageResource(R.drawable.n_txtdia_left_unselected);
                imgitalicalign.setImageResource(R.drawable.n_txtdia_italic_unselected);
                imgunderlinealign.setImageResource(R.drawable.n_txtdia_unserline_unselected);
                imgboldalign.setImageResource(R.drawable.n_txtdia_bold_unselected);
            }
        });

        imgunderlinealign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                underlinefont = !underlinefont;
                // The sticker follows underlinefont. The code below toggles only the preview's
                // underline paint flag.
                ChangeTextSticker(textcolor, breakingnewsImageActivity.this, stickerViewImg);
                // diaunderline tracks the preview separately from underlinefont. Both start false
                // and both flip on every tap. Only the underline bit of the paint flags changes.
                if (diaunderline) {
                    diaunderline = false;
                    stickerTextView.setPaintFlags(stickerTextView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    diaunderline = true;
                    stickerTextView.setPaintFlags(stickerTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
                imgcenteralign.setImageResource(R.drawable.n_txtdia_center_unselect);
                imgrightalign.setImageResource(R.drawable.n_txtdia_right_unselcted);
                imgleftalign.setImageResource(R.drawable.n_txtdia_left_unselected);
                imgitalicalign.setImageResource(R.drawable.n_txtdia_italic_unselected);
                imgunderlinealign.setImageResource(R.drawable.n_txtdia_underline_selected);
                imgboldalign.setImageResource(R.drawable.n_txtdia_bold_unselected);
            }
        });

        donetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog. Each control has already applied its change to the
                // sticker.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Applies the shared styling fields to the existing sticker field, then hands it to the
     * library view's replace so the sticker on screen is redrawn. Any exception is logged and the
     * sticker is left as it was.
     */
    public void ChangeTextSticker(int color, Activity ctx, StickerView stickerView) {
        try {
            sticker.setText(defaultText);
            sticker.setTextColor(color);
            sticker.setTextAlign(defaultAlignment);
            sticker.resizeText();
            sticker.setTypeface(defaultFont);
            if (boldfont && italicfont) {
                sticker.boldItalicText();
            } else if (boldfont) {
                sticker.boldText();
            } else if (italicfont) {
                sticker.italicText();
            }
            if (underlinefont) {
                sticker.underLine();
            } else {
                sticker.removeUnderline();
            }

            stickerView.replace(sticker);
        } catch (Exception e) {
            Log.e(TAG, "addTextSticker: " + e);
            e.printStackTrace();

        }
    }

    @Override
    public void onClick(View v) {
        // Each tab branch clears the current edit state, marks its own tab icon as selected and
        // the rest as unselected, and hides every panel before opening its own. The close buttons
        // hide a single panel. Each effect id applies its matching effect to the photo.
        switch (v.getId()) {
            case R.id.Main_frame:
                this.stickerEditListener.clearEditState();
                return;

            case R.id.ll_frame:
                this.stickerEditListener.clearEditState();
                this.frameTabButton.setImageResource(R.drawable.n_main_gallery_select);
                this.effectTabButton.setImageResource(R.drawable.n_main_filter);
                this.stickerTabButton.setImageResource(R.drawable.n_main_sticker);
                this.textTabButton.setImageResource(R.drawable.n_main_add_text);
                hideAllPanels();
                // The gallery opens only after the fullscreen ad flow reports back, through
                // broadcastReceiver_ads.
                openGallery();
                return;
            case R.id.ll_Effect:
                this.stickerEditListener.clearEditState();
                this.frameTabButton.setImageResource(R.drawable.n_main_gallery);
                this.effectTabButton.setImageResource(R.drawable.n_main_filter_select);
                this.stickerTabButton.setImageResource(R.drawable.n_main_sticker);
                this.textTabButton.setImageResource(R.drawable.n_main_add_text);
                hideAllPanels();
                // The panel is made visible before its animation starts, so the slide plays on a
                // shown view.
                effectListLayout.setVisibility(View.VISIBLE);
                effectListLayout.startAnimation(slideAnimation);
                effectScroll.setVisibility(View.VISIBLE);
                return;
            case R.id.ll_Sticker:
                this.stickerEditListener.clearEditState();
                this.frameTabButton.setImageResource(R.drawable.n_main_gallery);
                this.effectTabButton.setImageResource(R.drawable.n_main_filter);
                this.stickerTabButton.setImageResource(R.drawable.n_main_sticker_select);
                this.textTabButton.setImageResource(R.drawable.n_main_add_text);
                hideAllPanels();
                stickerListLayout.setVisibility(View.VISIBLE);
                stickerListLayout.startAnimation(slideAnimation);
                stickerRecycler.setVisibility(View.VISIBLE);
                // Rebuilds the sticker ids and the adapter on every opening.
                showStickerPanel();
                return;
            case R.id.ll_Text:
                this.stickerEditListener.clearEditState();
                this.frameTabButton.setImageResource(R.drawable.n_main_gallery);
                this.effectTabButton.setImageResource(R.drawable.n_main_filter);
                this.stickerTabButton.setImageResource(R.drawable.n_main_sticker);
                this.textTabButton.setImageResource(R.drawable.n_main_add_text_select);
                hideAllPanels();
                // The dialog opens at once, while the sticker view's icons and listener are
                // configured 500 ms later on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setupSticker();
                    }
                }, 500);
                dialogtextadd();

                return;
            case R.id.ll_save:
                // The loader is dismissed by the save branch of broadcastReceiver_ads, or by
                // saveCollage when the write fails.
                Constant.showSavingLoader(this);
                this.stickerEditListener.clearEditState();
                this.frameTabButton.setImageResource(R.drawable.n_main_gallery);
                this.effectTabButton.setImageResource(R.drawable.n_main_filter);
                this.stickerTabButton.setImageResource(R.drawable.n_main_sticker);
                this.textTabButton.setImageResource(R.drawable.n_main_add_text);
                hideAllPanels();
                // Runs before saveCollage captures mainFrame.
                stickerViewImg.removeicon();
                saveCollage();
                return;
            case R.id.iv_closeframe:
                this.frameListLayout.setVisibility(View.GONE);

                return;
            case R.id.iv_closesticker:
                this.stickerListLayout.setVisibility(View.GONE);
                this.frameTabButton.setImageResource(R.drawable.n_main_gallery);
                this.effectTabButton.setImageResource(R.drawable.n_main_filter);
                this.stickerTabButton.setImageResource(R.drawable.n_main_sticker);
                this.textTabButton.setImageResource(R.drawable.n_main_add_text);
                return;
            case R.id.close_effect:
                this.effectListLayout.setVisibility(View.GONE);
                this.frameTabButton.setImageResource(R.drawable.n_main_gallery);
                this.effectTabButton.setImageResource(R.drawable.n_main_filter);
                this.stickerTabButton.setImageResource(R.drawable.n_main_sticker);
                this.textTabButton.setImageResource(R.drawable.n_main_add_text);
                return;
            case R.id.ef_original:
                // Effects are applied to the photo view itself. The original button applies
                // applyOriginal to the photo, and the others each apply their numbered effect.
                breakingnewsPhotoEffects.applyOriginal(this.photoImage);
                return;
            case R.id.ef1:
                breakingnewsPhotoEffects.applyEffect1(this.photoImage);
                return;
            case R.id.ef2:
                breakingnewsPhotoEffects.applyEffect2(this.photoImage);
                return;
            case R.id.ef3:
                breakingnewsPhotoEffects.applyEffect3(this.photoImage);
                return;
            case R.id.ef5:
                breakingnewsPhotoEffects.applyEffect5(this.photoImage);
                return;
            case R.id.ef6:
                breakingnewsPhotoEffects.applyEffect6(this.photoImage);
                return;
            case R.id.ef7:
                breakingnewsPhotoEffects.applyEffect7(this.photoImage);
                return;
            case R.id.ef8:
                breakingnewsPhotoEffects.applyEffect8(this.photoImage);
                return;
            case R.id.ef9:
                breakingnewsPhotoEffects.applyEffect9(this.photoImage);
                return;
            case R.id.ef10:
                breakingnewsPhotoEffects.applyEffect10(this.photoImage);
                return;
            case R.id.ef11:
                breakingnewsPhotoEffects.applyEffect11(this.photoImage);
                return;
            case R.id.ef12:
                breakingnewsPhotoEffects.applyEffect12(this.photoImage);
                return;
            case R.id.ef13:
                breakingnewsPhotoEffects.applyEffect13(this.photoImage);
                return;
            case R.id.ef14:
                breakingnewsPhotoEffects.applyEffect14(this.photoImage);
                return;
            case R.id.ef15:
                breakingnewsPhotoEffects.applyEffect15(this.photoImage);
                return;
            case R.id.ef16:
                breakingnewsPhotoEffects.applyEffect16(this.photoImage);
                return;
            case R.id.ef17:
                breakingnewsPhotoEffects.applyEffect17(this.photoImage);
                return;
            case R.id.ef18:
                breakingnewsPhotoEffects.applyEffect18(this.photoImage);
                return;
            case R.id.ef19:
                breakingnewsPhotoEffects.applyEffect19(this.photoImage);
                return;
            case R.id.ef20:
                breakingnewsPhotoEffects.applyEffect20(this.photoImage);
                return;
            default:
                return;
        }
    }

    public final void loadFrames() {
        // Eleven entries. Each one passes the same resource for both of its constructor arguments.
        this.frameList = new ArrayList<>();
        this.frameList.add(new breakingnewsFrameItem(R.drawable.bg_1, R.drawable.bg_1));
        this.frameList.add(new breakingnewsFrameItem(R.drawable.bg_2, R.drawable.bg_2));
        this.frameList.add(new breakingnewsFrameItem(R.drawable.bg_3, R.drawable.bg_3));
        this.frameList.add(new breakingnewsFrameItem(R.drawable.bg_4, R.drawable.bg_4));
        this.frameList.add(new breakingnewsFrameItem(R.drawable.bg_5, R.drawable.bg_5));
        this.frameList.add(new breakingnewsFrameItem(R.drawable.bg_6, R.drawable.bg_6));
        this.frameList.add(new breakingnewsFrameItem(R.drawable.bg_7, R.drawable.bg_7));
        this.frameList.add(new breakingnewsFrameItem(R.drawable.bg_8, R.drawable.bg_8));
        this.frameList.add(new breakingnewsFrameItem(R.drawable.bg_9, R.drawable.bg_9));
        this.frameList.add(new breakingnewsFrameItem(R.drawable.bg_10, R.drawable.bg_10));
        this.frameList.add(new breakingnewsFrameItem(R.drawable.bg_11, R.drawable.bg_11));
    }


    public final void openGallery() {
        // Set before the receiver is registered, so broadcastReceiver_ads takes the gallery branch
        // once the ad flow finishes.
        mAppConstant.IdentifyActivity = "ImageActivity_galleryclick";

        // The action name is the package name plus a fixed suffix, so only broadcasts with this
        // exact action reach the receiver.
        breakingnewsImageActivity.this.registerReceiver(breakingnewsImageActivity.this.broadcastReceiver_ads, new IntentFilter(breakingnewsImageActivity.this.getPackageName() + ".ImageActivity_galleryclick_event"));

        mAds_Manage_Class.mShowFullscreen(breakingnewsImageActivity.this);


    }

    public void hideAllPanels() {
        // Hides the frame, sticker and effect lists. Each tab calls this before it opens its own
        // panel.
        this.frameListLayout.setVisibility(View.GONE);
        this.stickerListLayout.setVisibility(View.GONE);
        this.effectListLayout.setVisibility(View.GONE);
    }


    public final void showStickerPanel() {
        loadStickerIds();
        this.stickerAdapter = new breakingnewsRecycleAdapter(this, this.stickerIds, stickerViewImg);
        // A grid with one span and horizontal orientation lays the stickers out as a single
        // scrolling row.
        this.stickerRecycler.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
        this.stickerRecycler.setAdapter(this.stickerAdapter);
    }

    /**
     * Edit-state and ordering callbacks for picture stickers from addImageSticker. It behaves like
     * StickerEventListener: selection moves the edit flag, deletion removes the sticker from the
     * list and the frame, and a raised sticker moves to the end of stickerViews.
     */
    public class StickerEditListener implements com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView.OperationListener {
        public final com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView stickerView;

        public StickerEditListener(com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView stickerView) {
            this.stickerView = stickerView;
        }

        @Override
        public void onStickerSelected(com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView selectedStickerView) {
            breakingnewsImageActivity.this.currentStickerView.setInEdit(false);
            breakingnewsImageActivity.this.currentStickerView = selectedStickerView;
            breakingnewsImageActivity.this.currentStickerView.setInEdit(true);
        }

        @Override
        public void onStickerDeleted() {
            breakingnewsImageActivity.this.stickerViews.remove(this.stickerView);
            breakingnewsImageActivity.this.mainFrame.removeView(this.stickerView);
        }

        @Override
        public void onStickerMovedToFront(com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView movedStickerView) {
            int sourceIndex = breakingnewsImageActivity.this.stickerViews.indexOf(movedStickerView);
            if (sourceIndex != breakingnewsImageActivity.this.stickerViews.size() - 1) {
                // Example: the list holds [A, B, C] and A is raised. Its index 0 differs from 2,
                // so remove(0) returns A and add appends it to give [B, C, A].
                breakingnewsImageActivity.this.stickerViews.add(breakingnewsImageActivity.this.stickerViews.remove(sourceIndex));
            }
        }
    }

    /**
     * Saves the image under the external storage root in a folder named by FOLDER_NAME. It is
     * written as a JPEG at quality 100 and named by the current time to the second. Two saves
     * within the same second get the same name, and the later one overwrites the earlier. Returns
     * whether the file was written.
     */
    public final boolean saveBitmap(Bitmap bitmap) {
        File root = Environment.getExternalStorageDirectory();
        StringBuilder sb = new StringBuilder();
        sb.append(root.getAbsolutePath());
        sb.append("/");
        sb.append(breakingnewsSaveState.FOLDER_NAME);
        File myDir = new File(sb.toString());
        myDir.mkdirs();
        // Names the file from the current time with the pattern yyyyMMdd_HHmmss and the extension
        // .jpeg, placed inside myDir.
        File imageFile = new File(myDir, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg");
        imageFile.renameTo(imageFile);
        StringBuilder savedPath = new StringBuilder();
        savedPath.append(root.getAbsolutePath());
        savedPath.append("/" + breakingnewsSaveState.FOLDER_NAME);
        savedPath.append("/" + imageFile.getName());
        // savedImagePath is set before the write, so it holds the path even when the write fails. Failures
        // are printed and reported by the result.
        breakingnewsSaveState.savedImagePath = savedPath.toString();
        Log.e(TAG, "savedpathb: " + breakingnewsSaveState.savedImagePath);
        // The try-with-resources block closes the stream even if compress or flush throws. Any
        // exception from the write or the media store insert ends in the catch and gives false.
        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            File file = new File(breakingnewsSaveState.savedImagePath);
            // After writing, the file is also inserted into the system media store, with the file
            // name as its title.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getPath(), file.getName(), "description");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Takes the previous sticker out of edit mode, if one exists, then puts the given sticker into
     * it.
     */
    public final void selectStickerView(com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo.StickerView view) {
        if (this.currentStickerView != null) {
            this.currentStickerView.setInEdit(false);
        }
        this.currentStickerView = view;
        this.currentStickerView.setInEdit(true);
    }


    public final Bitmap viewToBitmap(View view) {
        // ARGB_8888 keeps an alpha channel, so the areas the view does not draw stay transparent
        // for the trim. The view must already have a non-zero laid-out size, because
        // Bitmap.createBitmap rejects a zero width or height.
        Bitmap result = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        view.draw(canvas);
        return trimTransparentBorder(result);
    }

    /**
     * Crops the bitmap to the smallest box that holds every pixel with non-zero alpha. It scans
     * each pixel once. Example: a 5×4 bitmap with visible pixels only at (1,1) and (3,2) gives
     * minX 1, maxX 3, minY 1 and maxY 2, so the result is the 3×2 region starting at (1,1). If
     * every pixel is transparent, it returns null.
     */
    public Bitmap trimTransparentBorder(Bitmap bmp) {
        int minX = bmp.getWidth();
        int minY = bmp.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 255 isolates the alpha byte
                // in the range 0 to 255. The mask also drops the sign bits that an arithmetic
                // shift copies in.
                if (((bmp.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // If no visible pixel was found, maxX stays at -1, below minX, which started at the width.
        // That case returns null.
        if (maxX < minX || maxY < minY) {
            return null;
        }
        // The bounds are inclusive, hence the +1. A single visible pixel gives a 1×1 result.
        return Bitmap.createBitmap(bmp, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * All three callbacks have empty bodies, so starting, resetting and finishing an effect cause
     * no action here.
     */
    public class NoOpEffectListener extends breakingnewsEffectCallback {
        public NoOpEffectListener() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onFinished() {
        }
    }
}
