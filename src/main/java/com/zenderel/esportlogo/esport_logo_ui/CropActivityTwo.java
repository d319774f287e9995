/*
 * Lets the user crop a bitmap, which arrives through static fields set by other screens, and then
 * either returns the crop or adds it to the editor as a sticker. The "value" intent extra picks
 * the mode. "image" crops SelectImageTwoActivity.selectedBitmap at a locked 1:1 ratio with all
 * ratio buttons hidden. "sticker" crops ESportPosterEditorActivity.stickerBitmap with the ratio
 * buttons usable. Done stores the crop in the static croppedBitmap before taking either path, so
 * the source bitmap and, for stickers, ESportPosterEditorActivity.editorInstance must be set
 * before this screen is launched.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.poster.util.PosterEditorBase;
import app.poster.util.PosterUtils;

import com.zenderel.esportlogo.crop.CropImageView;
import com.zenderel.esportlogomaker.R;

public class CropActivityTwo extends Activity {

	public PosterEditorBase posterEditor;
	public CropImageView cropImageView;
	public Button doneButton, customButton, squareButton, ratio1Button, ratio2Button, ratio3Button, ratio4Button, ratio5Button, ratio6Button,
			ratio7Button, ratio8Button, ratio9Button, ratio10Button, ratio11Button, ratio12Button, ratio13Button, ratio14Button, ratio15Button;
	public Bitmap bitmap;
	public TextView headerText;
	public RelativeLayout footerLayout;
	public Animation slideUpAnimation;
	public Typeface regularTypeface, boldTypeface;
	/**
	 * Static so the launching screen can read the last crop after this activity finishes; each
	 * press of Done overwrites it.
	 */
	public static Bitmap croppedBitmap;
	/**
	 * Set only when the "value" extra is "image" or "sticker"; the Done handler branches on it.
	 */
	public String mode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_crop);
		// Captured once at creation; in sticker mode Done casts it to ESportPosterEditorActivity
		// and changes that editor's views directly.
		posterEditor = ESportPosterEditorActivity.editorInstance;
		footerLayout = (RelativeLayout) findViewById(R.id.footer);
		footerLayout.setVisibility(View.INVISIBLE);
		cropImageView = (CropImageView) findViewById(R.id.cropimage);
		doneButton = (Button) findViewById(R.id.done);
		customButton = (Button) findViewById(R.id.cutom);
		squareButton = (Button) findViewById(R.id.square);
		ratio1Button = (Button) findViewById(R.id.ratio1);
		ratio2Button = (Button) findViewById(R.id.ratio2);
		ratio3Button = (Button) findViewById(R.id.ratio3);
		ratio4Button = (Button) findViewById(R.id.ratio4);
		ratio5Button = (Button) findViewById(R.id.ratio5);
		ratio6Button = (Button) findViewById(R.id.ratio6);
		ratio7Button = (Button) findViewById(R.id.ratio7);
		ratio8Button = (Button) findViewById(R.id.ratio8);
		ratio9Button = (Button) findViewById(R.id.ratio9);
		ratio10Button = (Button) findViewById(R.id.ratio10);
		ratio11Button = (Button) findViewById(R.id.ratio11);
		ratio12Button = (Button) findViewById(R.id.ratio12);
		ratio13Button = (Button) findViewById(R.id.ratio13);
		ratio14Button = (Button) findViewById(R.id.ratio14);
		ratio15Button = (Button) findViewById(R.id.ratio15);

		headerText = (TextView) findViewById(R.id.headertext);
		slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
		AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);

		// The footer is shown only after every button has been looked up, and it then slides in
		// with the bottom_up animation.
		footerLayout.setVisibility(View.VISIBLE);
		footerLayout.startAnimation(slideUpAnimation);
		regularTypeface = Typeface.createFromAsset(getAssets(), "SANSATION_REGULAR.TTF");
		boldTypeface = Typeface.createFromAsset(getAssets(), "SANSATION_BOLD.TTF");
		headerText.setTypeface(boldTypeface, Typeface.BOLD);
		customButton.setTypeface(regularTypeface, Typeface.BOLD);
		squareButton.setTypeface(regularTypeface, Typeface.BOLD);
		// The intent must carry a "value" string extra; a value other than "image" or "sticker"
		// sets neither mode nor bitmap.
		if (getIntent().getExtras().getString("value").equals("image")) {
			mode = "image";
			bitmap = SelectImageTwoActivity.selectedBitmap;
			// Image mode locks the crop box to a square, and the buttons hidden below are the only
			// controls that could change that ratio.
			cropImageView.setFixedAspectRatio(true);
			cropImageView.setAspectRatio(1, 1);
			customButton.setVisibility(View.GONE);
			squareButton.setVisibility(View.GONE);
			ratio1Button.setVisibility(View.GONE);
			ratio2Button.setVisibility(View.GONE);
			ratio3Button.setVisibility(View.GONE);
			ratio4Button.setVisibility(View.GONE);
			ratio5Button.setVisibility(View.GONE);
			ratio6Button.setVisibility(View.GONE);
			ratio7Button.setVisibility(View.GONE);
			ratio8Button.setVisibility(View.GONE);
			ratio9Button.setVisibility(View.GONE);
			ratio10Button.setVisibility(View.GONE);
			ratio11Button.setVisibility(View.GONE);
			ratio12Button.setVisibility(View.GONE);
			ratio13Button.setVisibility(View.GONE);
			ratio14Button.setVisibility(View.GONE);
			ratio15Button.setVisibility(View.GONE);
		} else if (getIntent().getExtras().getString("value").equals("sticker")) {
			mode = "sticker";
			bitmap = ESportPosterEditorActivity.stickerBitmap;
		}
		getIntent().getIntExtra("forcal", 102);
		// Runs after the mode branch so the view receives whichever source bitmap that branch
		// picked.
		cropImageView.setImageBitmap(bitmap);

		findViewById(R.id.btn_bck).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The crop is read from the view at press time, so it reflects the last box the
				// user set.
				bitmap = cropImageView.getCroppedImage();
				croppedBitmap = bitmap;
				if (mode.equals("image")) {

					// Only a result code goes back, with no Intent data; the caller has to read
					// the static croppedBitmap.
					setResult(RESULT_OK);
				} else {
					ESportPosterEditorActivity editorActivity = (ESportPosterEditorActivity) posterEditor;
					// Resets four of the editor's sliders to fixed starting values (45, 45, 180,
					// 10) before the new sticker is added.
					editorActivity.horizontalSeekBar.setProgress(45);
					editorActivity.verticalSeekBar.setProgress(45);
					editorActivity.hueSeekBar.setProgress(180);
					editorActivity.blurSeekBar.setProgress(10);
					// Any error here, including while saving the file, shows the error toast and
					// the screen still finishes.
					try {
						// Puts the editor in "colored" mode and closes its colour, shadow and
						// texture panels, so the sticker appears with no option panel open.
						editorActivity.colorType = "colored";
						editorActivity.colorOptionsLayout.setVisibility(View.GONE);
						editorActivity.shadowOptionsLayout.setVisibility(View.GONE);
						editorActivity.textureOptionsLayout.setVisibility(View.GONE);
						// saveStickerPath writes croppedBitmap out and returns a path, which
						// addSticker receives together with "0".
						editorActivity.addSticker("0", PosterUtils.saveStickerPath(croppedBitmap));
					} catch (Error|Exception e) {
						Toast.makeText(CropActivityTwo.this, R.string.error, Toast.LENGTH_SHORT).show();
					}

				}
				// Reached on every path, so the screen closes after success, after the image
				// result and after the error toast.
				finish();

			}
		});

		// Turns off the fixed ratio so the box can be resized freely; it stays free until a ratio
		// button is pressed.
		customButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(false);
			}
		});

		// Each ratio button enables the fixed ratio first and then sets its pair, so pressing one
		// after Custom restores a locked box.
		squareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(1, 1);
			}
		});

		// The pairs come mostly in mirrored twins, for example ratio1 (1, 2) and ratio2 (2, 1), or
		// ratio14 (9, 16) and ratio15 (16, 9).
		ratio1Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(1, 2);
			}
		});

		ratio2Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(2, 1);
			}
		});

		ratio3Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(2, 3);
			}
		});

		ratio4Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 2);
			}
		});

		ratio5Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 4);
			}
		});

		ratio6Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 5);
			}
		});

		ratio7Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 3);
			}
		});

		ratio8Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 5);
			}
		});

		ratio9Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 7);
			}
		});

		ratio10Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 3);
			}
		});

		ratio11Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 4);
			}
		});

		ratio12Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 6);
			}
		});

		ratio13Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 7);
			}
		});

		ratio14Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(9, 16);
			}
		});

		ratio15Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(16, 9);
			}
		});
	}
}
