/*
 * Builds an editable logo canvas from a chosen template: a sticker image plus two sticker text
 * views (club name and tagline), then lets the user restyle the text view picked last and finally
 * crop and save the canvas as an image. onCreate wires every control, and static fields
 * (selectedViewId, the two text views, the canvas) carry the current selection between those
 * listeners and onBtnClick, which switches between the color, font, size and shadow panels. Each
 * styling listener changes only the text view whose id equals selectedViewId, which the text
 * views' own click listeners set. The crop button takes two presses: the first snapshots the
 * canvas into the crop view, the second calls saveCroppedImage, which writes the file, requests an
 * interstitial ad and opens imagesShow.
 */
package com.zenderel.esportlogo.Templates;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenderel.esportlogo.crop.CropImageView;
import com.zenderel.esportlogomaker.R;
import com.linearlistview.LinearListView;

import logo.maker.app.editor.sticker.StickerImageView;
import logo.maker.app.editor.sticker.StickerTextView;
import app.ui.FontListAdapter;
import app.ui.LogoGridAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MainTemplateDesignActivity extends AppCompatActivity {

    /**
     * Outer layout; a tap on it hides the control handles of all three stickers.
     */
    public static RelativeLayout mainLayout;
    /**
     * Club name from the "cname" extra, shown in the title text and used as font preview text when
     * the title is selected.
     */
    public static String clubName;
    // id of the text view currently being edited
    public static int selectedViewId;
    /**
     * Preview text handed to FontListAdapter by the font panel; if neither id matches, it keeps
     * its earlier value, which is null at first.
     */
    public String currentText;
    public static LinearListView fontList;
    public static RelativeLayout canvasLayout;
    public static String tagLine;
    public static StickerTextView logoTextView;
    public static StickerTextView taglineTextView;
    public ImageView btnBack;
    /**
     * Index into TemplatesDesignActivity.templateIds and the LogoGridAdapter tables; 0 when the
     * intent has no "logo_number" extra.
     */
    public int logoNumber;
    public SeekBar seekbar;
    public ImageView colorDot, fontDot, sizeDot, shadowDot;
    public File storageDir = Environment.getExternalStorageDirectory();
    public LinearLayout seekbarLayout;
    public SeekBar shadowSeekBar;
    public String fname;
    public HorizontalScrollView scrollView;
    public LinearLayout colorPanel;
    public LinearLayout mainColorLayout;
    public AlertDialog colorDialog;
    public ImageView btnDeleteShadow;
    /**
     * Set true by any shadow bar change and false by the delete button; while true, every color
     * change reapplies the shadow in the new color.
     */
    public boolean shadowEnabled = false;
    /**
     * Ten swatch colors; the loop in onCreate reads indices 0 to 9, so this array must keep at
     * least ten entries.
     */
    public String[] colors = {"#000000", "#4c4c4c", "#bfbfbf", "#ff0707", "#b40303", "#ff4200", "#ff4e00", "#14d314", "#149723", "#f41d5c"};
    /**
     * Used as the swatch loop counter, so it holds 10 once onCreate has run.
     */
    public int index = 0;

    public CropImageView cropView;
    public ImageView btnCrop;
    /**
     * False while editing; true once the crop view is showing, after which each crop press saves
     * instead of snapshotting again.
     */
    public Boolean cropMode = false;

    public MainTemplateDesignActivity() {
        String path = storageDir.getAbsolutePath() + "/Logo Maker";
        new File(path);
        fname = "Logo-" + System.currentTimeMillis() + ".PNG";
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_main_template_design);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Every findViewById here depends on setContentView having run first; called earlier, they
        // would return null.
        canvasLayout = findViewById(R.id.rvMain);
        mainLayout = findViewById(R.id.MainLayout);

        logoNumber = getIntent().getIntExtra("logo_number", 0);
        clubName = getIntent().getStringExtra("cname");
        tagLine = getIntent().getStringExtra("tagLine");

        seekbarLayout = findViewById(R.id.seekbarLayout);
        fontList = findViewById(R.id.list);
        seekbar = findViewById(R.id.seekbar);
        seekbar.setClickable(true);
        seekbar.setFocusable(true);
        seekbar.setEnabled(true);
        shadowSeekBar = findViewById(R.id.shadow_seekbar);
        colorDot = findViewById(R.id.colorDot);
        fontDot = findViewById(R.id.fontDot);
        sizeDot = findViewById(R.id.sizeDot);
        shadowDot = findViewById(R.id.shadowDot);
        scrollView = findViewById(R.id.scrollView);
        colorPanel = findViewById(R.id.colorPanel);
        mainColorLayout = findViewById(R.id.mainColorLayout);

        // Final so the click listeners below can capture it; it is not stored in a field.
        final StickerImageView logo = new StickerImageView(this);

        cropView = findViewById(R.id.cropImageViewEdmodo);
        btnDeleteShadow = findViewById(R.id.btnDeleteShadow);

        logoTextView = new StickerTextView(this);
        taglineTextView = new StickerTextView(this);
        // logoNumber must be a valid index into templateIds, or this throws
        // ArrayIndexOutOfBoundsException.
        logo.setImageDrawable(MainTemplateDesignActivity.this.getResources().getDrawable(TemplatesDesignActivity.templateIds[logoNumber]));
        // Layout sizes and margins here are raw pixels, not dp, so the on-screen size changes with
        // screen density.
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(300, 300);
        logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logoParams.setMargins(0, 150, 0, 0);
        canvasLayout.addView(logo, logoParams);

        // Builds one clickable ColorCircleView per entry of colors into the horizontal color
        // panel.
        for (index = 0; index < 10; index++) {

            ColorCircleView circle = new ColorCircleView(this);
            circle.setStrokeWidth(1);
            circle.setGravity(Gravity.CENTER);
            circle.setStrokeColor("#ffffff");
            circle.setSolidColor(colors[index]);

            final Resources r = getResources();
            // Converts 50 dp to pixels for a square swatch, for example 100 px at density 2.0.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    r.getDisplayMetrics());
            circle.setWidth(px);
            circle.setHeight(px);
            colorPanel.addView(circle);
            // The listener runs after the loop ends, when index is 10, so the current value is
            // copied into a final local; reading colors[index] at click time would throw.
            final int colorIndex = index;
            circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two separate checks rather than else-if; at most one matches, since the two
                    // text views have different ids.
                    if (selectedViewId == logoTextView.getId()) {
                        logoTextView.setColor(Color.parseColor(colors[colorIndex]));
                        if (shadowEnabled) {
                            // The shadow takes the new color and the radius the shadow bar gives
                            // (progress minus 10).
                            logoTextView.setShadow(shadowSeekBar.getProgress() - 10, Color.parseColor(colors[colorIndex]));
                        }
                    }
                    if (selectedViewId == taglineTextView.getId()) {
                        taglineTextView.setColor(Color.parseColor(colors[colorIndex]));
                        if (shadowEnabled) {
                            taglineTextView.setShadow(shadowSeekBar.getProgress() - 10, Color.parseColor(colors[colorIndex]));
                        }
                    }
                }
            });

        }

        TextView tvFonts = findViewById(R.id.tvFonts);
        TextView tvSize = findViewById(R.id.tvSize);
        TextView tvShadow = findViewById(R.id.tvShadow);
        TextView tvColor = findViewById(R.id.tvColor);

        Typeface typeface;
        // Typeface.createFromAsset throws if this asset is missing, which would stop onCreate.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu_B.ttf");

        tvColor.setTypeface(typeface);
        tvFonts.setTypeface(typeface);
        tvSize.setTypeface(typeface);
        tvShadow.setTypeface(typeface);

        // Progress is used directly as the text size; the size button sets the bar's range to
        // 0–140.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (selectedViewId == logoTextView.getId()) {
                    logoTextView.setTextSize(progress);
                }
                if (selectedViewId == taglineTextView.getId()) {
                    taglineTextView.setTextSize(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // A new dialog and color picker view are built on each click; the picked color goes
        // through the pickedColor field.
        findViewById(R.id.btncolorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = LayoutInflater.from(MainTemplateDesignActivity.this);
                View dialogView = inflater.inflate(R.layout.colorpicker_dialog, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(MainTemplateDesignActivity.this);
                builder.setTitle("Select Color");
                builder.setCancelable(true);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // pickedColor is an activity field, so pressing Ok without touching the
                        // picker applies the color from an earlier dialog, or 0 (fully
                        // transparent) if no color was ever picked.
                        if (selectedViewId == logoTextView.getId()) {
                            logoTextView.setColor(pickedColor);
                            if (shadowEnabled) {
                                logoTextView.setShadow(shadowSeekBar.getProgress() - 10, pickedColor);
                            }
                            colorDialog.dismiss();
                        }
                        if (selectedViewId == taglineTextView.getId()) {
                            taglineTextView.setColor(pickedColor);
                            if (shadowEnabled) {
                                taglineTextView.setShadow(shadowSeekBar.getProgress() - 10, pickedColor);
                            }
                            colorDialog.dismiss();
                        }
                    }
                });
                builder.setView(dialogView);
                colorDialog = builder.create();

                // The picker view comes from the inflated dialog layout, not from the activity's
                // layout.
                ColorPickerView colorPickerView = (ColorPickerView) dialogView.findViewById(R.id.color_picker_view);

                colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int newColor) {
                        // Both callbacks store the picker's color.
                        pickedColor = newColor;
                        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(newColor));
                    }
                });

                colorPickerView.addOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        pickedColor = selectedColor;
                    }
                });

                colorDialog.show();

            }
        });

        // A tap on the empty background hides every sticker's handles, which acts as deselecting.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logo.setControlItemsHidden(true);

                logoTextView.setControlItemsHidden(true);
                taglineTextView.setControlItemsHidden(true);

            }
        });

        // All stickers start with their handles hidden.
        logo.setControlItemsHidden(true);
        logoTextView.setControlItemsHidden(true);
        taglineTextView.setControlItemsHidden(true);

        // Title box of 500×180 px, placed 380 px from the top, below the 300 px logo that starts
        // at 150 px.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(500, 180);

        logoTextView.setText(clubName);

        titleParams.setMargins(0, 380, 0, 0);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Field initializers have already run, so this is 98765.
        logoTextView.setId(logoViewId);
        // The grid adapter fills the static font tables; a start without the grid needs them too.
        new LogoGridAdapter(this, clubName, tagLine, TemplatesDesignActivity.templateIds);
        // These LogoGridAdapter tables are indexed by logoNumber, so each must have an entry for
        // every template.
        logoTextView.setTypeface(LogoGridAdapter.titleFonts[logoNumber]);
        logoTextView.setColor(Color.parseColor(LogoGridAdapter.titleColors[logoNumber]));

        logoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes 1 for the title (the tagline writes 2) under "selected_text"; commit
                // writes synchronously, before selectedViewId changes.
                SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(MainTemplateDesignActivity.this).edit();
                settings.putInt("selected_text", 1);
                settings.commit();
                // Here view.getId() is logoViewId, so the color, size, font and shadow controls
                // act on the title from now on.
                selectedViewId = view.getId();
                taglineTextView.setControlItemsHidden(true);
                logo.setControlItemsHidden(true);
            }
        });

        canvasLayout.addView(logoTextView, titleParams);

        // Tagline box of 500×190 px at a 460 px top margin, with a starting text size of 50.
        RelativeLayout.LayoutParams taglineParams = new RelativeLayout.LayoutParams(500, 190);
        taglineTextView.setText(tagLine);
        taglineTextView.setTextSize(50.0f);
        taglineParams.setMargins(0, 460, 0, 0);
        taglineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        taglineTextView.setTypeface(LogoGridAdapter.taglineFonts[logoNumber]);
        taglineTextView.setColor(Color.parseColor(LogoGridAdapter.taglineColors[logoNumber]));
        canvasLayout.addView(taglineTextView, taglineParams);

        // The fixed id is set only after the view is added; selection is compared against it only
        // when clicks arrive, so this order is enough.
        taglineTextView.setId(taglineViewId);

        // Tapping the logo hides the text handles but leaves selectedViewId unchanged, so text
        // edits still go to the last tapped text view.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoTextView.setControlItemsHidden(true);
                taglineTextView.setControlItemsHidden(true);
            }
        });

        taglineTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(MainTemplateDesignActivity.this).edit();
                settings.putInt("selected_text", 2);
                settings.commit();
                selectedViewId = view.getId();
                logoTextView.setControlItemsHidden(true);
                logo.setControlItemsHidden(true);

                // Unlike the title's listener, this one also refills the font list, previewing
                // each font with the tagline text.
                FontListAdapter adapter = new FontListAdapter(MainTemplateDesignActivity.this, taglineTextView.getText());
                fontList.setAdapter(adapter);
            }
        });

        // position indexes FontListAdapter.fontFaces, so the list must come from that adapter's
        // fonts.
        fontList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                if (selectedViewId == logoTextView.getId()) {
                    logoTextView.setTypeface(FontListAdapter.fontFaces[position]);
                }
                if (selectedViewId == taglineTextView.getId()) {
                    taglineTextView.setTypeface(FontListAdapter.fontFaces[position]);
                }
            }
        });


        btnCrop = findViewById(R.id.btnCrop);
        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First press: shows the crop view with a snapshot of the canvas and turns the
                // button into a save icon.
                if (!cropMode) {
                    cropView.setVisibility(View.VISIBLE);
                    btnCrop.setImageResource(R.drawable.save);
                    ViewGroup viewGroup = (ViewGroup) findViewById(R.id.rvMain);
                    viewGroup.setDrawingCacheEnabled(true);
                    // The drawing cache is released when caching is turned off on the next line,
                    // so the bitmap is copied first.
                    Bitmap bm = Bitmap.createBitmap(viewGroup.getDrawingCache());
                    viewGroup.setDrawingCacheEnabled(false);
                    cropView.setImageBitmap(bm);
                    // INVISIBLE rather than GONE keeps the canvas's layout space.
                    canvasLayout.setVisibility(View.INVISIBLE);
                    cropMode = true;
                } else {
                    try {
                        // The activity goes in as both arguments; true asks for PNG, which matters
                        // only below Android 10.
                        saveCroppedImage(MainTemplateDesignActivity.this, MainTemplateDesignActivity.this, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(MainTemplateDesignActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

    }

    /**
     * Saves the crop and then shows an ad, opens imagesShow and finishes. From Android 10 (API 29)
     * on it always writes PNG through MediaStore and png is ignored. Before that, png picks PNG
     * (true) or JPEG (false).
     */
    public static void saveCroppedImage(final MainTemplateDesignActivity activity, Activity context, boolean png) throws IOException {

        // Name such as "Logo_love_Logoo" + millis + ".png"; only the MediaStore branch uses it.
        String displayName = "Logo_love_Logoo" + System.currentTimeMillis() + ".png";
        Bitmap croppedImage = activity.cropView.getCroppedImage();

        // Android 10 and later: the image goes through MediaStore into DCIM/Logo Maker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Logo Maker");
            // Inserting the row first gives the content Uri that the bitmap is streamed into.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream fos = resolver.openOutputStream(imageUri);
            // The quality value 100 is ignored for PNG, which is lossless.
            croppedImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The ad request, the start of imagesShow and finish run in this order; showAd returns
            // at once, so the ad loads while the next screen opens.
            activity.showAd(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            Intent ii = new Intent(activity, imagesShow.class);
            activity.startActivity(ii);
            activity.finish();

        } else {
            // Before Android 10 the file goes straight into DCIM/Logo Maker, creating that folder
            // if needed.
            File storagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Logo Maker");
            Bitmap rotatedBitmap = croppedImage;
            try {
                // If the folder is missing and cannot be created, a toast is shown and the method
                // returns with nothing saved and no ad or next screen.
                if (!storagePath.exists() && !storagePath.mkdirs()) {
                    Log.d("", "Can't create directory to save image.");
                    Toast.makeText(
                            context,
                            context.getResources().getString(R.string.create_dir_err),
                            Toast.LENGTH_LONG).show();
                    return;

                }

                // Name is "Photo_" + millis plus ".png" or ".jpg", depending on png.
                String fileName = "Photo_" + System.currentTimeMillis();

                if (png) {
                    fileName += ".png";
                } else {
                    fileName += ".jpg";
                }

                // The full path is kept on the activity in savedPath.
                activity.savedPath = storagePath.getPath() + File.separator + fileName;
                File file = new File(activity.savedPath);
                try {
                    if (!file.exists()) {

                        file.createNewFile();

                    }

                    FileOutputStream fileOut = new FileOutputStream(file);
                    if (png) {
                        rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOut);
                    } else {
                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOut);
                        // Only the JPEG branch recycles the bitmap, releasing its pixel memory
                        // right after the write.
                        rotatedBitmap.recycle();
                        rotatedBitmap = null;
                    }

                    fileOut.flush();
                    fileOut.close();
                    // The media scan broadcast makes the new file show up in gallery apps.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    activity.showAd(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    Intent ii = new Intent(activity, imagesShow.class);
                    activity.startActivity(ii);
                    activity.finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.i("testing", "Exception" + e.getMessage());
            }

        }

    }

    /**
     * Requests an interstitial and returns right away; the ad appears later from onAdLoaded if it
     * loads. Exceptions while setting up the request are caught and dropped, so the save flow goes
     * on either way.
     */
    public void showAd(Context context, String adUnitId) {
        try {
            AdRequest.Builder b = new AdRequest.Builder();
            AdRequest adRequest = b.build();
            InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void onAdClosed() {

                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Just defers to the default behaviour, which finishes the activity.
        super.onBackPressed();
    }

    /**
     * Switches on the tapped button's id: each panel case shows its panel, hides the others and
     * marks its dot as selected.
     */
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btnTextColor:

                mainColorLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                seekbarLayout.setVisibility(View.GONE);

                colorDot.setImageResource(R.drawable.dot_selected);
                fontDot.setImageResource(R.drawable.blackdot);
                sizeDot.setImageResource(R.drawable.blackdot);
                shadowDot.setImageResource(R.drawable.blackdot);

                break;
            case R.id.btnTextFont:
                scrollView.setVisibility(View.VISIBLE);
                // Compares against the id fields directly; these hold the same values the text
                // views were given in onCreate.
                if (selectedViewId == logoViewId) {
                    currentText = clubName;
                }
                if (selectedViewId == taglineViewId) {
                    currentText = tagLine;
                }
                FontListAdapter adapter = new FontListAdapter(this, currentText);
                fontList.setAdapter(adapter);
                mainColorLayout.setVisibility(View.GONE);
                seekbarLayout.setVisibility(View.GONE);

                colorDot.setImageResource(R.drawable.blackdot);
                fontDot.setImageResource(R.drawable.dot_selected);
                sizeDot.setImageResource(R.drawable.blackdot);
                shadowDot.setImageResource(R.drawable.blackdot);

                break;
            case R.id.btnTextSize:
                shadowSeekBar.setVisibility(View.GONE);
                seekbar.setVisibility(View.VISIBLE);
                // Raises the size bar's range to 0–140, which onProgressChanged uses as text size.
                seekbar.setMax(140);


                seekbarLayout.setVisibility(View.VISIBLE);
                seekbar.setVisibility(View.VISIBLE);
                shadowSeekBar.setVisibility(View.GONE);
                btnDeleteShadow.setVisibility(View.GONE);

                scrollView.setVisibility(View.GONE);
                mainColorLayout.setVisibility(View.GONE);

                colorDot.setImageResource(R.drawable.blackdot);
                fontDot.setImageResource(R.drawable.blackdot);
                sizeDot.setImageResource(R.drawable.dot_selected);
                shadowDot.setImageResource(R.drawable.blackdot);

                break;
            case R.id.btnArc:

                seekbarLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                mainColorLayout.setVisibility(View.GONE);
                shadowSeekBar.setVisibility(View.VISIBLE);
                seekbar.setVisibility(View.GONE);
                shadowSeekBar.setVisibility(View.VISIBLE);
                btnDeleteShadow.setVisibility(View.VISIBLE);

                colorDot.setImageResource(R.drawable.blackdot);
                fontDot.setImageResource(R.drawable.blackdot);
                sizeDot.setImageResource(R.drawable.blackdot);
                shadowDot.setImageResource(R.drawable.dot_selected);

                // Shadow bar range 0–100 maps to radius progress − 10, so −10 to 90; the reset to
                // 10 means radius 0. For example, progress 35 gives setShadow(25, the current text
                // color).
                shadowSeekBar.setMax(100);
                shadowSeekBar.setProgress(10);
                // A new listener replaces the earlier one on each press, and it is attached only
                // after the progress reset above.
                shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (selectedViewId == logoTextView.getId()) {
                            // The shadow takes the text's current color, so it follows whatever
                            // color was set last.
                            logoTextView.setShadow(progress - 10, logoTextView.getTextColor());
                        }
                        if (selectedViewId == taglineTextView.getId()) {
                            taglineTextView.setShadow(progress - 10, taglineTextView.getTextColor());

                        }
                        shadowEnabled = true;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                break;

            // Removes the shadow by setting a zero-radius shadow layer directly on the text paint.
            case R.id.btnDeleteShadow:
                if (selectedViewId == logoTextView.getId()) {
                    logoTextView.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.BLACK);
                }
                if (selectedViewId == taglineTextView.getId()) {
                    taglineTextView.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.BLACK);
                }
                // Cleared so later color changes stop putting the shadow back.
                shadowEnabled = false;
                break;

        }
    }

    /**
     * TextView drawn as a filled circle inside a ring of the stroke color; as an inner class it
     * needs the activity instance to be created.
     */
    @SuppressLint("AppCompatCustomView")
    public class ColorCircleView extends TextView {
        public int solidColor;
        public int strokeColor;
        public float strokeWidth;

        public ColorCircleView(Context context) {
            super(context);
        }

        /**
         * Squares the view to its larger side, draws the stroke circle at full radius and the fill
         * circle inside it, then lets TextView draw its text on top.
         */
        @Override
        public void draw(Canvas canvas) {
            Paint solidPaint = new Paint();
            solidPaint.setColor(this.solidColor);
            // Anti-aliasing smooths the circle edges.
            solidPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            Paint strokePaint = new Paint();
            strokePaint.setColor(this.strokeColor);
            strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            int h = getHeight();
            int w = getWidth();

            // Uses the larger side, for example 100×80 becomes 100×100 with radius 50.
            if (h > w) w = h;
            else h = w;
            int radius = w / 2;
            this.setHeight(h);
            this.setWidth(w);
            canvas.drawCircle((float) radius, (float) radius, (float) radius, strokePaint);
            // The fill is strokeWidth px smaller in radius, so a ring of that width shows; at
            // density 2 with width 1 dp that is 50 then 48 px.
            canvas.drawCircle((float) radius, (float) radius, (float) radius - this.strokeWidth, solidPaint);
            super.draw(canvas);
        }

        public void setSolidColor(String solidColor) {
            this.solidColor = Color.parseColor(solidColor);
        }

        public void setStrokeColor(String strokeColor) {
            this.strokeColor = Color.parseColor(strokeColor);
        }

        public void setStrokeWidth(int dpWidth) {
            // Converts dp to pixels, for example 1 dp at density 3.0 gives 3.0 px.
            this.strokeWidth = (float) dpWidth * this.getContext().getResources().getDisplayMetrics().density;
        }

    }

    /**
     * Fixed ids that tell the title and tagline apart in every listener; the two values must
     * differ.
     */
    public int logoViewId = 98765;
    /**
     * Full path of the last file written; only the pre-Android 10 save sets it.
     */
    public String savedPath = "";
    public int taglineViewId = 98764;
    /**
     * Last color reported by the picker dialog; 0 until the picker reports one.
     */
    public int pickedColor = 0;

}
