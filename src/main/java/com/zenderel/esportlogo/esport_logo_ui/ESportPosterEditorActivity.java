/*
 * Runs the poster editor screen. onCreate binds views and option lists and reads ratio,
 * templateId, Temp_Type, profile and hex from the intent. It then either rebuilds a stored design
 * with loadDesign or sizes an empty canvas. Stickers are the children of stickerContainer, whose
 * order is both the drawing order and the saved order. The selected sticker is the one whose
 * border shows; crop, colour and effect actions find it through selectedSticker. Static fields
 * carry bitmaps and the editor itself to other activities. saveDesign and describeSticker write a
 * design to JSON, and loadDesign reads it back.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.zenderel.esportlogo.create.ActivityDestroyService;
import com.zenderel.esportlogo.create.DatabaseHandler;
import com.zenderel.esportlogo.create.GuidelineImageView;
import com.zenderel.esportlogo.create.MaskImageView;
import com.zenderel.esportlogomaker.R;

import app.adapters.BackgroundListAdapter;
import app.adapters.CategoryPagerAdapter;
import app.adapters.DrawableListAdapter;
import app.adapters.FontAdapter;
import app.adapters.RecyclerClickListener;
import app.adapters.TemplateAdapter;
import app.esport.logo.render.TemplateData;
import app.poster.util.BackgroundSelectListener;
import app.poster.util.BorderToggleTask;
import app.poster.util.DismissClickListener;
import app.poster.util.EditorHost;
import app.poster.util.EditorMarkerInterface;
import app.poster.util.EditorNoOpClickListener;
import app.poster.util.EditorPlaceholderClickListener;
import app.poster.util.FontItemClickListener;
import app.poster.util.GridToggleClickListener;
import app.poster.util.MaskSelectListener;
import app.poster.util.PosterEditorBase;
import app.poster.util.PosterUtils;
import app.poster.util.PremiumDialogClickListener;
import app.poster.util.ResetPosterClickListener;
import app.poster.util.SaveSuccessDialogListener;
import app.poster.util.SaveUserPosterTask;
import app.poster.util.TextSizeWatcher;
import app.poster.util.TextureSelectListener;
import app.poster.util.TransparentBackgroundClickListener;
import app.poster.util.WhiteBackgroundClickListener;
import app.sticker.StickerFrame;
import app.sticker.image.view.ImageStickerView;
import app.sticker.text.TextStickerView;
import app.tabs.TabStripLayoutListener;
import app.ui.feedback.BackgroundFragment;
import app.ui.feedback.TemplateSelectionListener;
import app.util.CommonUtils;
import app.utils.BitmapUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The poster editor: a canvas of the given ratio holding a background, a masked picture, an
 * ornament, image and text stickers and a guide grid. It saves the canvas as a PNG, or the design
 * as JSON in the database (reopened with the "templateId" extra).
 */
public class ESportPosterEditorActivity extends AppCompatActivity implements PosterEditorBase, EditorMarkerInterface,
        EditorHost, TemplateSelectionListener, ImageStickerView.OnStickerTouchListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /** The open editor, for CropActivityTwo, SelectImageTwoActivity and the premium dialog. */
    public static ESportPosterEditorActivity editorInstance, instance;
    /** What CropActivityTwo crops in "sticker" mode. */
    public static Bitmap stickerBitmap;
    /** The canvas snapshot PickColorImageActivity samples, and who hears the picked colour. */
    public static Bitmap colorPickBitmap;
    /**
     * Set by pickTextColor just before the picker activity starts.
     */
    public static EditorMarkerInterface colorPickListener;

    /** Entry 0 is shown in the default typeface by FontAdapter but is applied like the others. */
    public String[] fonts = {"fonts/OpenSans.ttf", "fonts/Bankgothic.ttf", "fonts/Coolvetica.ttf",
            "fonts/Capture_it_2.ttf", "fonts/Continuum.ttf", "fonts/chawp.ttf", "fonts/Roboto_Bold_0.ttf",
            "fonts/Ubuntu_B.ttf"};
    /**
     * The same array object as PosterUtils.bgTemplateNames, not a copy.
     */
    public String[] textBackgroundNames = PosterUtils.bgTemplateNames;
    /**
     * Asset paths; the texture buttons numbered 1 to 3 select entries 0 to 2.
     */
    public String[] patternNames = {"patterns/pattern_01.png", "patterns/pattern_02.png", "patterns/pattern_03.png"};
    /**
     * Same order as the children of bottom_bar: showPanel opens panelIds[i] for the i-th bar
     * child, so the two must match in order and count.
     */
    public int[] panelIds = {R.id.panel_background, R.id.panel_stickers, R.id.panel_text, R.id.panel_mask,
            R.id.panel_ornament, R.id.panel_layers};

    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;
    public Typeface headingTypeface, bodyTypeface;
    /**
     * tempType is the type of the template this editor was opened with; saveDesign compares it
     * with the requested type.
     */
    public String ratio = "1:1", tempType, editedTemplateName = "", colorType = "colored";
    /** The chosen template background; white and transparent are shown without replacing it. */
    public String backgroundName = "white";
    /**
     * templateId 0 means the design has no database row yet.
     */
    public int templateId, canvasWidth, canvasHeight;
    /**
     * Passed to the share screen as "saveImageSize".
     */
    public float imageSize = 2048.0f;
    /** The PNG this design was last saved to, "" before its first save. */
    public String savedImagePath = "";

    public RelativeLayout posterCanvas, stickerContainer;
    public ImageView backgroundImage, ornamentView;
    public GuidelineImageView gridOverlay;
    public MaskImageView maskImageView, maskPreviewView;
    public View maskPlaceholderView, colorOptionsLayout, shadowOptionsLayout, textureOptionsLayout;
    public SeekBar hueSeekBar, horizontalSeekBar, verticalSeekBar, blurSeekBar, textureSeekBar, textBgAlphaSeekBar,
            maskAlphaSeekBar;
    public GridView fontGrid;
    public FontAdapter fontAdapter;
    public LayerPanel layerPanel;

    /**
     * An empty fontName makes addText keep the sticker's default font.
     */
    public String fontName = "", textBgDrawable = "0", texturePattern;
    public int textBgColor, textBgAlpha = 255;
    /**
     * An empty maskName or ornamentName is not in the name lists, so loadDesign skips restoring
     * it.
     */
    public String maskName = "", customMaskPath = "", ornamentName = "";
    public boolean resetMaskAlpha = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_editor);
        // Both statics point at the most recently created editor and are overwritten by the next
        // one.
        editorInstance = this;
        instance = this;
        preferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        prefsEditor = preferences.edit();
        headingTypeface = PosterUtils.loadBoldTypeface(this);
        bodyTypeface = PosterUtils.loadRegularTypeface(this);
        Intent intent = getIntent();
        if (intent.getStringExtra("ratio") != null) {
            ratio = intent.getStringExtra("ratio");
        }
        // Defaults to 0 when the extra is absent, which starts a new design.
        templateId = intent.getIntExtra("templateId", 0);
        tempType = intent.getStringExtra("Temp_Type");

        posterCanvas = findViewById(R.id.poster_canvas);
        stickerContainer = findViewById(R.id.sticker_container);
        backgroundImage = findViewById(R.id.background_image);
        ornamentView = findViewById(R.id.ornament_image);
        gridOverlay = findViewById(R.id.grid_overlay);
        maskImageView = findViewById(R.id.mask_image);
        maskPreviewView = findViewById(R.id.mask_preview);
        maskPlaceholderView = findViewById(R.id.mask_placeholder);
        colorOptionsLayout = findViewById(R.id.color_options);
        shadowOptionsLayout = findViewById(R.id.shadow_options);
        textureOptionsLayout = findViewById(R.id.texture_options);
        hueSeekBar = seekBar(R.id.hue_seek);
        horizontalSeekBar = seekBar(R.id.shadow_x_seek);
        verticalSeekBar = seekBar(R.id.shadow_y_seek);
        blurSeekBar = seekBar(R.id.blur_seek);
        textureSeekBar = seekBar(R.id.texture_seek);
        textBgAlphaSeekBar = seekBar(R.id.text_bg_alpha_seek);
        maskAlphaSeekBar = seekBar(R.id.mask_alpha_seek);
        layerPanel = new LayerPanel((RecyclerView) findViewById(R.id.panel_layers));

        int[] buttonIds = {R.id.btn_background, R.id.btn_stickers, R.id.btn_text, R.id.btn_mask, R.id.btn_ornament,
                R.id.btn_layers, R.id.btn_image, R.id.btn_crop, R.id.btn_save_image, R.id.btn_save_design,
                R.id.btn_bg_plain, R.id.btn_sticker_color, R.id.btn_sticker_shadow, R.id.btn_sticker_texture,
                R.id.btn_add_text, R.id.btn_text_font, R.id.btn_text_bg, R.id.btn_text_color};
        // Every listed button shares onClick, which dispatches on the view id.
        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }
        ToggleButton gridButton = findViewById(R.id.btn_grid);
        gridButton.setOnClickListener(new GridToggleClickListener(this, gridButton));
        // Taps on the option panels stay there instead of reaching the canvas below.
        findViewById(R.id.panel_holder).setOnClickListener(new EditorNoOpClickListener(this));
        maskPlaceholderView.setOnClickListener(new EditorPlaceholderClickListener(this));

        // Backgrounds: the template grid fragment reports taps through onItemSelected.
        getSupportFragmentManager().beginTransaction().replace(R.id.background_fragment, new BackgroundFragment()).commitNow();

        // Stickers: six category pages; a tap reaches onTemplateSelected.
        ViewPager stickerPager = findViewById(R.id.sticker_pager);
        stickerPager.setAdapter(new CategoryPagerAdapter(this, getSupportFragmentManager()));
        PagerSlidingTabStrip tabStrip = findViewById(R.id.tab_strip);
        tabStrip.setViewPager(stickerPager);
        tabStrip.getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(tabStrip));
        ViewGroup textureList = findViewById(R.id.texture_list);
        // Starting at -1 adds a first button, "none", which sets texturePattern to null; buttons 1
        // to 3 take patternNames[0] to patternNames[2].
        for (int i = -1; i < patternNames.length; i++) {
            final String pattern = i < 0 ? null : patternNames[i];
            Button button = new Button(this);
            button.setText(i < 0 ? getString(R.string.ed_texture_none) : String.valueOf(i + 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    texturePattern = pattern;
                    // Re-renders the selected image sticker at once; with no image sticker
                    // selected, nothing is drawn.
                    applyStickerEffects();
                }
            });
            textureList.addView(button);
        }

        // Texts: font grid and text backgrounds.
        fontGrid = findViewById(R.id.font_grid);
        fontAdapter = new FontAdapter(this, fonts);
        fontGrid.setAdapter(fontAdapter);
        fontGrid.setOnItemClickListener(new FontItemClickListener(this));
        RecyclerView textBgList = horizontalList(R.id.text_bg_list);
        textBgList.setAdapter(new DrawableListAdapter(this, textBackgroundNames));
        textBgList.addOnItemTouchListener(new RecyclerClickListener(this, new BackgroundSelectListener(this)));

        // Masks and ornaments.
        RecyclerView maskList = horizontalList(R.id.mask_list);
        maskList.setAdapter(new DrawableListAdapter(this, PosterUtils.shapeNames));
        maskList.addOnItemTouchListener(new RecyclerClickListener(this, new MaskSelectListener(this)));
        RecyclerView ornamentList = horizontalList(R.id.panel_ornament);
        ornamentList.setAdapter(new BackgroundListAdapter(this, PosterUtils.ornamentNames));
        ornamentList.addOnItemTouchListener(new RecyclerClickListener(this, new TextureSelectListener(this)));
        // The masked picture is the "profile" image file when one is given, else a fill of "hex".
        String profile = intent.getStringExtra("profile");
        String hex = intent.getStringExtra("hex");
        // A missing path, or one that is not a regular file, falls back to the colour fill.
        if (profile != null && new File(profile).isFile()) {
            maskImageView.setImageBitmap(BitmapFactory.decodeFile(profile));
            maskPreviewView.setImageBitmap(BitmapFactory.decodeFile(profile));
        } else {
            // Only a value starting with "#" is parsed; any other value gives dark grey.
            int fill = hex != null && hex.startsWith("#") ? Color.parseColor(hex) : Color.DKGRAY;
            maskImageView.setImageDrawable(new ColorDrawable(fill));
            maskPreviewView.setImageDrawable(new ColorDrawable(fill));
        }

        // A stored id with no matching row gives null, and the editor starts with an empty canvas.
        TemplateData template = templateId == 0 ? null : DatabaseHandler.getInstance(this).getTemplate(templateId);
        if (template != null) {
            editedTemplateName = String.valueOf(templateId);
            // loadDesign sizes the canvas itself, from the saved ratio.
            loadDesign(template.source);
        } else {
            sizeCanvas();
            // Passing false records "white" as the chosen background, so a later Reset returns to
            // it.
            applyBackground(this, backgroundName, false);
        }
    }

    public SeekBar seekBar(int id) {
        // Routes the bar's changes to onProgressChanged, which tells the bars apart by identity.
        SeekBar bar = findViewById(id);
        bar.setOnSeekBarChangeListener(this);
        return bar;
    }

    /** The list in frame id (the list adapters give a RecyclerView their own ids). */
    public RecyclerView horizontalList(int id) {
        // The frame's first child must be the RecyclerView; otherwise this cast throws.
        RecyclerView list = (RecyclerView) ((ViewGroup) findViewById(id)).getChildAt(0);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return list;
    }

    /**
     * Fits the canvas to the ratio "w:h" within the screen width and half its height, and within
     * the room that the other rows leave with the tallest panel open, so no panel shrinks it; a
     * screen too short for that keeps a quarter of its height.
     */
    public void sizeCanvas() {
        String[] parts = ratio.split(":");
        // ratio must be two numbers joined by ":"; with no colon, parts has a single entry and
        // parts[1] throws.
        float ratioW = Float.parseFloat(parts[0]), ratioH = Float.parseFloat(parts[1]);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The room is at most half the screen height, at least a quarter, and otherwise what the
        // other rows leave; a 2000 px tall screen with 1300 px of other rows gives min(1000,
        // max(500, 700)) = 700.
        int room = Math.min(metrics.heightPixels / 2,
                Math.max(metrics.heightPixels / 4, metrics.heightPixels - heightBesideCanvas(metrics.widthPixels)));
        canvasWidth = metrics.widthPixels;
        // The canvas first takes the full width and the height follows from the ratio; 1080 px at
        // 9:16 gives 1920, which exceeds a room of 700, so the height becomes 700 and the width
        // 393.
        canvasHeight = (int) (canvasWidth * ratioH / ratioW);
        if (canvasHeight > room) {
            canvasHeight = room;
            canvasWidth = (int) (canvasHeight * ratioW / ratioH);
        }
        posterCanvas.getLayoutParams().width = canvasWidth;
        posterCanvas.getLayoutParams().height = canvasHeight;
        // Needed so the changed layout params take effect.
        posterCanvas.requestLayout();
    }

    /** The height of the rows beside the canvas, measured with each panel and each of its options open. */
    public int heightBesideCanvas(int width) {
        View frame = findViewById(R.id.canvas_frame);
        View root = (View) frame.getParent();
        // Every option view is shown in turn with every panel, 30 measurements in all, and the
        // tallest combination decides; each visibility is restored right after its measurement, so
        // the screen is left as it was.
        View[] options = {colorOptionsLayout, shadowOptionsLayout, textureOptionsLayout, fontGrid, findViewById(R.id.text_bg_options)};
        int beside = 0;
        for (View option : options) {
            int optionVisibility = option.getVisibility();
            option.setVisibility(View.VISIBLE);
            for (int panelId : panelIds) {
                View panel = findViewById(panelId);
                int panelVisibility = panel.getVisibility();
                panel.setVisibility(View.VISIBLE);
                // An exact width and an unbounded height make the root report the height its
                // content wants; subtracting the frame's height leaves what the other rows take.
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                beside = Math.max(beside, root.getMeasuredHeight() - frame.getMeasuredHeight());
                panel.setVisibility(panelVisibility);
            }
            option.setVisibility(optionVisibility);
        }
        return beside;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_background || id == R.id.btn_stickers || id == R.id.btn_text || id == R.id.btn_mask
                || id == R.id.btn_ornament || id == R.id.btn_layers) {
            // The bottom-bar buttons are TextViews; showPanel relies on that.
            showPanel((TextView) v);
        } else if (id == R.id.btn_image) {
            startActivity(new Intent(this, SelectImageTwoActivity.class));
        } else if (id == R.id.btn_crop) {
            View selected = selectedSticker();
            if (!(selected instanceof ImageStickerView)) {
                Toast.makeText(this, R.string.ed_select_sticker, Toast.LENGTH_SHORT).show();
                return;
            }
            // The crop screen gets only "value" = "sticker" in the intent; the sticker's original
            // bitmap, without effects, travels through the static field.
            stickerBitmap = ((ImageStickerView) selected).getOriginalBitmap();
            startActivity(new Intent(this, CropActivityTwo.class).putExtra("value", "sticker"));
        } else if (id == R.id.btn_save_image) {
            saveImage();
        } else if (id == R.id.btn_save_design) {
            ProgressDialog progress = ProgressDialog.show(this, "", getString(R.string.ed_saving), true);
            // The save runs on a later turn of the main thread, after this click handler has
            // returned and the progress dialog has been shown.
            new Handler(Looper.getMainLooper()).post(new SaveUserPosterTask(this, progress));
        } else if (id == R.id.btn_bg_plain) {
            showBackgroundDialog();
        } else if (id == R.id.btn_sticker_color || id == R.id.btn_sticker_shadow || id == R.id.btn_sticker_texture) {
            // Exactly one of the three option layouts is shown, the one matching the button.
            colorOptionsLayout.setVisibility(id == R.id.btn_sticker_color ? View.VISIBLE : View.GONE);
            shadowOptionsLayout.setVisibility(id == R.id.btn_sticker_shadow ? View.VISIBLE : View.GONE);
            textureOptionsLayout.setVisibility(id == R.id.btn_sticker_texture ? View.VISIBLE : View.GONE);
        } else if (id == R.id.btn_add_text) {
            showAddTextDialog();
        } else if (id == R.id.btn_text_font || id == R.id.btn_text_bg) {
            fontGrid.setVisibility(id == R.id.btn_text_font ? View.VISIBLE : View.GONE);
            findViewById(R.id.text_bg_options).setVisibility(id == R.id.btn_text_bg ? View.VISIBLE : View.GONE);
        } else if (id == R.id.btn_text_color) {
            pickTextColor();
        }
    }

    /** Shows the option panel of a bottom-bar button and marks that button. */
    public void showPanel(TextView button) {
        for (int panelId : panelIds) {
            findViewById(panelId).setVisibility(View.GONE);
        }
        ViewGroup bar = findViewById(R.id.bottom_bar);
        // Every child of bottom_bar must be a TextView; all are reset to white before the chosen
        // button is coloured.
        for (int i = 0; i < bar.getChildCount(); i++) {
            ((TextView) bar.getChildAt(i)).setTextColor(Color.WHITE);
        }
        // The button's position among the bar's children selects the panel id.
        int index = bar.indexOfChild(button);
        CommonUtils.setTextColorAndFind(this, R.color.dialogColor, button, panelIds[index]).setVisibility(View.VISIBLE);
        if (panelIds[index] == R.id.panel_layers) {
            // The layer list is rebuilt when it opens, because refresh(false) skips the list while
            // it is hidden.
            layerPanel.refresh(true);
        }
    }

    /** White, transparent, reset, premium and cancel. */
    public void showBackgroundDialog() {
        Dialog dialog = new Dialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        dialog.requestWindowFeature(1);
        LinearLayout box = dialogBox();
        dialogButton(box, R.id.ed_bg_white, R.string.ed_white, new WhiteBackgroundClickListener(this, dialog));
        dialogButton(box, R.id.ed_bg_transparent, R.string.ed_transparent, new TransparentBackgroundClickListener(this, dialog));
        dialogButton(box, R.id.ed_bg_reset, R.string.ed_reset, new ResetPosterClickListener(this, dialog));
        dialogButton(box, R.id.ed_bg_premium, R.string.ed_premium, new PremiumDialogClickListener(this, dialog));
        dialogButton(box, R.id.ed_cancel, R.string.ed_cancel, new DismissClickListener(this, dialog));
        dialog.setContentView(box);
        dialog.show();
    }

    /** A text field mirrored into a preview label; Add puts the text on the canvas. */
    public void showAddTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        LinearLayout box = dialogBox();
        final EditText field = new EditText(this);
        field.setId(R.id.ed_text_field);
        field.setHint(R.string.ed_text_hint);
        TextView preview = new TextView(this);
        preview.setId(R.id.ed_text_preview);
        field.addTextChangedListener(new TextSizeWatcher(this, field, preview));
        box.addView(field);
        box.addView(preview);
        dialogButton(box, R.id.ed_text_ok, R.string.ed_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a toast, and the dialog stays open.
                if (field.getText().length() == 0) {
                    Toast.makeText(ESportPosterEditorActivity.this, R.string.ed_enter_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                addText(field.getText().toString());
                dialog.dismiss();
            }
        });
        dialogButton(box, R.id.ed_cancel, R.string.ed_cancel, new DismissClickListener(this, dialog));
        dialog.setContentView(box);
        dialog.show();
    }

    public LinearLayout dialogBox() {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        // The padding is in raw pixels, not scaled by density.
        box.setPadding(24, 24, 24, 24);
        return box;
    }

    public void dialogButton(LinearLayout box, int id, int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        box.addView(button);
    }

    /**
     * Shows name on the canvas: "white", "transparent" or a drawable name. A plain choice (true)
     * keeps backgroundName, so Reset brings the chosen template back.
     */
    public static void applyBackground(ESportPosterEditorActivity editor, String name, boolean plain) {
        if (!plain) {
            editor.backgroundName = name;
        }
        // The tag holds what is shown; a saved design stores it.
        editor.backgroundImage.setTag(name);
        if (name.equals("white") || name.equals("transparent")) {
            editor.backgroundImage.setImageDrawable(null);
            editor.backgroundImage.setBackgroundColor(name.equals("white") ? Color.WHITE : Color.TRANSPARENT);
        } else {
            // The background colour is cleared, so an earlier white choice does not show behind
            // the drawable's transparent parts.
            editor.backgroundImage.setBackgroundColor(Color.TRANSPARENT);
            editor.backgroundImage.setImageResource(editor.getResources().getIdentifier(name, "drawable", editor.getPackageName()));
        }
    }

    public static void applyOrnament(ESportPosterEditorActivity editor, int ornamentId) {
        editor.ornamentView.setImageResource(ornamentId);
    }

    /** BackgroundFragment's tap: a "Texture" is a template background. */
    @Override
    public void onItemSelected(String name, String kind, String filePath, Bitmap bitmap, Uri uri, String colorHex,
                               int position, String profile, String videoMode, boolean fromGallery) {
        // Other kinds are ignored, and so are all the other arguments.
        if (kind.equals("Texture")) {
            applyBackground(this, name, false);
        }
    }

    /** CategoryFragment's tap: the art becomes a sticker. */
    @Override
    public void onTemplateSelected(String url, String filterName, String fileName) {
        // colorType keeps the filter name; url is passed on as the drawable name and fileName as
        // the file path.
        colorType = filterName;
        addSticker(url, fileName);
    }

    /**
     * Adds an image sticker in the middle of the canvas, half its width: from the PNG at path, or
     * when path is empty from the drawable called name.
     */
    public void addSticker(String name, String path) {
        Bitmap bitmap = null;
        String source = name;
        // A non-empty path takes priority over name and becomes the stored source; loadDesign
        // tells the two apart by a leading "/".
        if (path != null && !path.equals("")) {
            bitmap = BitmapFactory.decodeFile(path);
            source = path;
        } else {
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            if (id != 0) {
                // A drawable is rendered to fit within 400x400 while keeping its ratio.
                bitmap = BitmapUtils.getResizedBitmap(this, id, 400, 400, true);
            }
        }
        // decodeFile returns null for an unreadable file, and an unknown drawable name leaves
        // bitmap null; both cases end with the error toast and no sticker.
        if (bitmap == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        ImageStickerView sticker = new ImageStickerView(this);
        sticker.setBitmap(bitmap);
        sticker.source = source;
        int width = canvasWidth / 2;
        // The height follows the bitmap's ratio; a 1000 px canvas gives width 500, and a 400x200
        // bitmap then gives height 250.
        int height = width * bitmap.getHeight() / bitmap.getWidth();
        addToCanvas(sticker, width, height);
    }

    /** Adds a text sticker in the last chosen font. */
    public void addText(String text) {
        TextStickerView sticker = new TextStickerView(this);
        sticker.setText(text);
        if (!fontName.equals("")) {
            sticker.setTextFont(fontName);
        }
        // A text box starts at four fifths of the canvas width and a quarter of its height; a
        // 1000x1000 canvas gives 800x250.
        addToCanvas(sticker, canvasWidth * 4 / 5, canvasHeight / 4);
    }

    /** Centres the sticker on the canvas and selects it. */
    public void addToCanvas(StickerFrame sticker, int width, int height) {
        // The new sticker is added last, so it is drawn on top and saved last.
        stickerContainer.addView(sticker, new RelativeLayout.LayoutParams(width, height));
        // The position goes into the view's x and y rather than layout margins; describeSticker
        // reads it back with getX and getY.
        sticker.setX((canvasWidth - width) / 2f);
        sticker.setY((canvasHeight - height) / 2f);
        sticker.setOnStickerTouchListener(this);
        onStickerTouched(sticker);
        // onStickerTouched has just cleared every border, so setting this border afterwards makes
        // the new sticker the only selection.
        sticker.setBorderVisibility(true);
        // Rebuilds the layer rows only while the layer list is shown.
        layerPanel.refresh(false);
    }

    /** The sticker whose border shows, or null. */
    public View selectedSticker() {
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            // Returns the first child in container order whose border is visible.
            if (((StickerFrame) stickerContainer.getChildAt(i)).getBorderVisibility()) {
                return stickerContainer.getChildAt(i);
            }
        }
        return null;
    }

    /** A touched sticker becomes the only selected one (it shows its own border next). */
    @Override
    public void onStickerTouched(View sticker) {
        new StickerTask().run();
    }

    @Override
    public void onStickerDeleted(View sticker) {
        layerPanel.refresh(false);
    }

    /** Hides every sticker's border, as before the canvas is drawn into a picture. */
    public class StickerTask implements Runnable {
        @Override
        public void run() {
            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                View child = stickerContainer.getChildAt(i);
                // Text stickers go through BorderToggleTask and every other child through
                // setBorderVisibility(false); every child must be a StickerFrame.
                if (child instanceof TextStickerView) {
                    new BorderToggleTask(this, (TextStickerView) child).run();
                } else {
                    ((StickerFrame) child).setBorderVisibility(false);
                }
            }
        }
    }

    /** The canvas as a picture, without borders or grid; the selection is kept. */
    public Bitmap snapshot() {
        // Taken before StickerTask clears all borders, so the selection can be restored after
        // drawing.
        View selected = selectedSticker();
        new StickerTask().run();
        int gridVisibility = gridOverlay.getVisibility();
        gridOverlay.setVisibility(View.GONE);
        // The bitmap has the size sizeCanvas set, so sizeCanvas must have run; it captures what
        // posterCanvas currently shows.
        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        posterCanvas.draw(new Canvas(bitmap));
        gridOverlay.setVisibility(gridVisibility);
        if (selected != null) {
            ((StickerFrame) selected).setBorderVisibility(true);
        }
        return bitmap;
    }

    /**
     * Redraws the selected image sticker from its original: hue turned by the hue bar (180 is
     * none), a shadow moved by the across/down bars (45 is none) and blurred, and the chosen texture
     * filling its shape.
     */
    public void applyStickerEffects() {
        View selected = selectedSticker();
        if (!(selected instanceof ImageStickerView)) {
            return;
        }
        ImageStickerView sticker = (ImageStickerView) selected;
        // Every call starts from the original bitmap, so repeated calls do not stack their
        // effects.
        Bitmap source = sticker.getOriginalBitmap();
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Bar value 45 is the zero point; 55 across and 40 down move the shadow 10 px right and 5
        // px up.
        int dx = horizontalSeekBar.getProgress() - 45, dy = verticalSeekBar.getProgress() - 45;
        // With no offset the shadow is skipped, even when a blur is set.
        if (dx != 0 || dy != 0) {
            Paint blur = new Paint();
            if (blurSeekBar.getProgress() > 0) {
                blur.setMaskFilter(new BlurMaskFilter(blurSeekBar.getProgress(), BlurMaskFilter.Blur.NORMAL));
            }
            int[] offset = new int[2];
            // With a blur paint, extractAlpha returns a larger alpha-only bitmap and writes into
            // offset where its top-left lies relative to the source; that offset is added to the
            // shift.
            Bitmap shadow = source.extractAlpha(blur, offset);
            Paint shadowPaint = new Paint();
            // An alpha-only bitmap is drawn in the paint's colour, here translucent black.
            shadowPaint.setColor(0xA0000000);
            canvas.drawBitmap(shadow, dx + offset[0], dy + offset[1], shadowPaint);
        }
        Bitmap top = source;
        if (texturePattern != null) {
            Bitmap pattern = PosterUtils.fillWithPattern(this, texturePattern, source, textureSeekBar);
            // A mutable copy is textured, so the original stays untouched for later renders;
            // SRC_IN keeps pattern pixels only where the copy is opaque.
            top = source.copy(Bitmap.Config.ARGB_8888, true);
            Paint inside = new Paint();
            inside.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            new Canvas(top).drawBitmap(pattern, 0, 0, inside);
        }
        Paint hue = new Paint();
        // Bar value 180 means no turn; 270 turns hues by 90 degrees.
        hue.setColorFilter(new ColorMatrixColorFilter(hueMatrix(hueSeekBar.getProgress() - 180)));
        canvas.drawBitmap(top, 0, 0, hue);
        sticker.getMainImageView().setImageBitmap(result);
        SeekBar[] bars = effectBars();
        // The values are stored in effectBars order, which loadDesign feeds back through the same
        // bars.
        sticker.effects = new int[bars.length];
        for (int b = 0; b < bars.length; b++) {
            sticker.effects[b] = bars[b].getProgress();
        }
        // Null when the "none" texture button was chosen.
        sticker.texture = texturePattern;
    }

    /** The bars that make an image sticker's effects, in the order a saved design stores them. */
    public SeekBar[] effectBars() {
        return new SeekBar[]{hueSeekBar, horizontalSeekBar, verticalSeekBar, blurSeekBar, textureSeekBar};
    }

    /** The usual luminance-keeping hue rotation by degrees. */
    public static ColorMatrix hueMatrix(float degrees) {
        float cos = (float) Math.cos(Math.toRadians(degrees)), sin = (float) Math.sin(Math.toRadians(degrees));
        // Uses the luminance weights 0.213, 0.715 and 0.072; at 0 degrees (cos 1, sin 0), every
        // row reduces to the identity.
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrix(new float[]{
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0});
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Text background alpha and mask alpha react to any change, including setProgress from
        // code, which is how loadDesign restores the mask alpha; the effect bars re-render only on
        // user moves.
        if (seekBar == textBgAlphaSeekBar) {
            View selected = selectedSticker();
            if (selected instanceof TextStickerView) {
                ((TextStickerView) selected).setBgAlpha(progress);
                // textBgAlpha is recorded only when a text sticker is selected.
                textBgAlpha = progress;
            }
        } else if (seekBar == maskAlphaSeekBar) {
            maskImageView.setImageAlpha(progress);
            maskPreviewView.setImageAlpha(progress);
        } else if (fromUser) {
            applyStickerEffects();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** Opens the picker on a snapshot of the canvas for the selected text's colour. */
    public void pickTextColor() {
        View selected = selectedSticker();
        if (!(selected instanceof TextStickerView)) {
            Toast.makeText(this, R.string.ed_select_text, Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker reads the static snapshot and answers through colorPickListener; the child
        // index sent with it identifies the text sticker on return.
        colorPickBitmap = snapshot();
        colorPickListener = this;
        Intent intent = new Intent(this, PickColorImageActivity.class);
        intent.putExtra("way", "text");
        intent.putExtra("visiPosition", stickerContainer.indexOfChild(selected));
        // The current colour is passed as the starting value.
        intent.putExtra("color", ((TextStickerView) selected).getTextInfo().textColor);
        startActivity(intent);
    }

    /** The picker's answer; colour 0 means it was left with Back, so nothing changes. */
    public void onColorPicked(int color, String way, int position) {
        if (color == 0) {
            return;
        }
        // Only the "text" way is handled; other ways are ignored.
        if (way.equals("text")) {
            ((TextStickerView) stickerContainer.getChildAt(position)).setTextColor(color);
        }
    }

    /** Where "Save image" writes its PNGs. */
    public static File getSaveFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ESport Logo Maker");
    }

    /**
     * Writes the canvas as a PNG, shows the success dialog and opens the share screen on it. A
     * second save of this design asks ActivityDestroyService to drop the older PNG.
     */
    public void saveImage() {
        // Taken on the calling thread, with borders and the grid hidden, before any dialog
        // appears.
        final Bitmap bitmap = snapshot();
        final ProgressDialog progress = ProgressDialog.show(this, "", getString(R.string.ed_saving), true);
        getSaveFolder().mkdirs();
        // The millisecond timestamp gives each save a new file name, so a second save does not
        // overwrite the first.
        final File file = new File(getSaveFolder(), "ESport_" + System.currentTimeMillis() + ".png");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ESportPosterEditorActivity editor = ESportPosterEditorActivity.this;
                if (!PosterUtils.saveBitmapAndScan(editor, bitmap, file.getAbsolutePath())) {
                    // On failure the dialog closes without the success listener, and
                    // savedImagePath keeps its old value.
                    progress.dismiss();
                    Toast.makeText(editor, R.string.error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener is attached before dismiss, so the success dialog follows as the
                // progress dialog closes.
                progress.setOnDismissListener(new SaveSuccessDialogListener(editor));
                progress.dismiss();
                // Only from the second save onward; the service receives both the new path and the
                // previous one.
                if (!savedImagePath.equals("")) {
                    Intent service = new Intent(editor, ActivityDestroyService.class);
                    service.putExtra("newPath", file.getAbsolutePath());
                    service.putExtra("oldpath", savedImagePath);
                    startService(service);
                }
                // Updated only after the service is started, so the service gets the old path.
                savedImagePath = file.getAbsolutePath();
                Intent share = new Intent(editor, ESportShareImageAct.class);
                share.putExtra("way", "logo");
                share.putExtra("uri", savedImagePath);
                share.putExtra("templateId", templateId);
                share.putExtra("saveImageSize", imageSize);
                startActivity(share);
            }
        });
    }

    /**
     * Stores the design as JSON in a template of type: the ratio, the background, the mask shape
     * and its alpha, the ornament and the items bottom to top (see describeSticker). A design
     * opened from a template of that type is updated in place. defaultBackground stands in when
     * none is shown.
     */
    public static void saveDesign(ESportPosterEditorActivity editor, String type, String defaultBackground) {
        try {
            JSONObject design = new JSONObject();
            design.put("ratio", editor.ratio);
            Object shown = editor.backgroundImage.getTag();
            // The tag applyBackground set; it is null only when no background was ever applied.
            design.put("background", shown == null ? defaultBackground : shown);
            design.put("mask", editor.maskName);
            design.put("maskAlpha", editor.maskAlphaSeekBar.getProgress());
            design.put("ornament", editor.ornamentName);
            JSONArray items = new JSONArray();
            // Children are read in container order, bottom first.
            for (int i = 0; i < editor.stickerContainer.getChildCount(); i++) {
                items.put(editor.describeSticker(editor.stickerContainer.getChildAt(i)));
            }
            design.put("items", items);
            DatabaseHandler db = DatabaseHandler.getInstance(editor);
            // The row is updated in place only when the editor has an id and the requested type
            // equals the opened type; otherwise a new row is inserted and the editor takes its id
            // and type, so later saves of that type update it.
            if (editor.templateId != 0 && type.equals(editor.tempType)) {
                db.updateTemplate(editor.templateId, design.toString());
            } else {
                editor.templateId = (int) db.insertTemplate(type, design.toString());
                editor.tempType = type;
            }
            // Tells the activity that started the editor that a design was saved.
            editor.setResult(RESULT_OK);
            Toast.makeText(editor, R.string.ed_design_saved, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Toast.makeText(editor, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One item of the design: place and size of its content (inside the handles' margin) as
     * fractions of the canvas; an image's effect bar values and texture, a text's look.
     */
    public JSONObject describeSticker(View view) throws JSONException {
        JSONObject item = new JSONObject();
        // Any view that is not an ImageStickerView is treated as a text sticker and cast.
        if (view instanceof ImageStickerView) {
            ImageStickerView sticker = (ImageStickerView) view;
            item.put("kind", "image");
            item.put("src", sticker.source);
            // effects and texture are written only after applyStickerEffects has run on this
            // sticker; a null texture leaves the key out, which loadDesign reads back as null.
            if (sticker.effects != null) {
                item.put("effects", new JSONArray(sticker.effects));
                item.put("texture", sticker.texture);
            }
        } else {
            TextStickerView.TextInfo info = ((TextStickerView) view).getTextInfo();
            item.put("kind", "text");
            item.put("text", info.text);
            item.put("font", info.fontName);
            item.put("color", info.textColor);
            item.put("bgDrawable", info.bgDrawable);
            item.put("bgAlpha", info.bgAlpha);
            item.put("bgColor", info.bgColor);
        }
        // handleSize is the frame's margin around the content, half on each side, so the content
        // begins at x + margin / 2; a 1000 px canvas with x 90 and margin 20 stores 0.1.
        int margin = ((StickerFrame) view).handleSize;
        item.put("x", (view.getX() + margin / 2f) / canvasWidth);
        item.put("y", (view.getY() + margin / 2f) / canvasHeight);
        // Fractions let a design reopen on a canvas of a different pixel size.
        item.put("w", (view.getLayoutParams().width - margin) / (double) canvasWidth);
        item.put("h", (view.getLayoutParams().height - margin) / (double) canvasHeight);
        item.put("rotation", view.getRotation());
        return item;
    }

    /** Rebuilds a saved design: ratio, background, mask, ornament, then the items bottom to top. */
    public void loadDesign(String source) {
        try {
            JSONObject design = new JSONObject(source);
            // A missing ratio keeps the current one; sizeCanvas must run before items are placed,
            // since their fractions are scaled by canvasWidth and canvasHeight.
            ratio = design.optString("ratio", ratio);
            sizeCanvas();
            applyBackground(this, design.optString("background", "white"), false);
            // Mask and ornament are restored by replaying a list tap at the saved name's index; an
            // unknown or empty name gives -1 and is skipped.
            int mask = Arrays.asList(PosterUtils.shapeNames).indexOf(design.optString("mask"));
            if (mask >= 0) {
                new MaskSelectListener(this).onItemClick(null, mask);
                // setProgress from code still reaches onProgressChanged, which applies the alpha
                // to both mask views.
                maskAlphaSeekBar.setProgress(design.optInt("maskAlpha", 255));
            }
            int ornament = Arrays.asList(PosterUtils.ornamentNames).indexOf(design.optString("ornament"));
            if (ornament >= 0) {
                new TextureSelectListener(this).onItemClick(null, ornament);
            }
            JSONArray items = design.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // The child count before adding is the index the new sticker takes.
                int count = stickerContainer.getChildCount();
                if (item.optString("kind").equals("text")) {
                    addText(item.optString("text"));
                    TextStickerView text = (TextStickerView) stickerContainer.getChildAt(count);
                    if (!item.optString("font").equals("")) {
                        text.setTextFont(item.optString("font"));
                    }
                    text.setTextColor(item.optInt("color", Color.BLACK));
                    text.setBgDrawable(item.optString("bgDrawable", "0"));
                    // A stored 0, or no value, leaves the background colour that addText gave the
                    // sticker.
                    if (item.optInt("bgColor") != 0) {
                        text.setBgColor(item.optInt("bgColor"));
                    }
                    text.setBgAlpha(item.optInt("bgAlpha", 255));
                } else {
                    String src = item.optString("src");
                    // Saved file paths begin with "/", and anything else is a drawable name; the
                    // name "0" is not used when a path is given.
                    if (src.startsWith("/")) {
                        addSticker("0", src);
                    } else {
                        addSticker(src, "");
                    }
                }
                // When addSticker could not load the file or drawable, nothing was added and the
                // item is skipped.
                if (stickerContainer.getChildCount() == count) {
                    continue;
                }
                View sticker = stickerContainer.getChildAt(count);
                int margin = ((StickerFrame) sticker).handleSize;
                // Reverses describeSticker: the content fraction times the canvas, plus the handle
                // margin; w 0.5 on a 1000 px canvas with margin 20 gives 520.
                sticker.getLayoutParams().width = Math.round((float) item.optDouble("w", 0.5) * canvasWidth) + margin;
                sticker.getLayoutParams().height = Math.round((float) item.optDouble("h", 0.5) * canvasHeight) + margin;
                sticker.setX((float) (item.optDouble("x", 0) * canvasWidth) - margin / 2f);
                sticker.setY((float) (item.optDouble("y", 0) * canvasHeight) - margin / 2f);
                sticker.setRotation((float) item.optDouble("rotation", 0));
                sticker.requestLayout();
                // Effects are replayed through the bars. setProgress from code does not render,
                // since fromUser is false. The sticker just added is the only selected one, so
                // applyStickerEffects draws on it.
                JSONArray effects = item.optJSONArray("effects");
                if (effects != null) {
                    SeekBar[] bars = effectBars();
                    for (int b = 0; b < bars.length; b++) {
                        // effects must hold at least five values; otherwise getInt throws, and
                        // loading stops with the error toast.
                        bars[b].setProgress(effects.getInt(b));
                    }
                    texturePattern = item.optString("texture", null);
                    applyStickerEffects();
                }
            }
            // Clears the border that the last added sticker kept, so the reopened design shows no
            // selection.
            new StickerTask().run();
        } catch (JSONException e) {
            // Items added before the failing one stay on the canvas.
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /** The layer list: one TemplateAdapter row per sticker, topmost first. */
    public class LayerPanel {
        public RecyclerView list;

        public LayerPanel(RecyclerView list) {
            this.list = list;
        }

        /** Rebuilds the rows while the panel shows; show opens it first. */
        public void refresh(boolean show) {
            if (show) {
                list.setVisibility(View.VISIBLE);
            }
            // refresh(false), called after adding or deleting a sticker, does nothing while the
            // list is hidden.
            if (list.getVisibility() != View.VISIBLE) {
                return;
            }
            ArrayList<Pair<Long, View>> rows = new ArrayList<>();
            // Walks the children from last to first, so the topmost sticker is the first row; each
            // row carries its child index as the id.
            for (int i = stickerContainer.getChildCount() - 1; i >= 0; i--) {
                rows.add(new Pair<Long, View>((long) i, stickerContainer.getChildAt(i)));
            }
            // The row holder takes the preview as its drag handle.
            list.setAdapter(new TemplateAdapter(ESportPosterEditorActivity.this, rows, R.layout.editor_layer_item, R.id.image1, false));
        }
    }
}
