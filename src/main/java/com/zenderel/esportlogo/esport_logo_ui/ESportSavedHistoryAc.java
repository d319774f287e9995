/*
 * Lists the PNG files in the editor's save folder as a grid of thumbnails and opens a preview
 * dialog with share and close buttons when one is tapped. onCreate fills the static savedFiles
 * array and sorts it in place. It then hands that same array to the grid adapter, so a grid
 * position is also an index into savedFiles. The dialog's HistoryShareClickListener relies on that
 * when it is given the tapped position. The back button closes the screen and then requests an
 * interstitial ad.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenderel.esportlogomaker.R;

import app.poster.util.HistoryShareClickListener;
import app.poster.util.NewestFirstFileComparator;
import app.poster.util.SavedHistoryAdCallback;
import app.poster.util.SavedHistoryDismissListener;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/**
 * My work: the PNGs the editor saved, newest first. A tap offers share or close.
 */
public class ESportSavedHistoryAc extends Activity implements AdapterView.OnItemClickListener {

    /** The listed files, in grid order; HistoryShareClickListener reads them by position. */
    public static File[] savedFiles = new File[0];
    public SharedPreferences preferences;
    public GridView grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_history);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // listFiles returns null when the folder is missing or can't be read. The filter keeps
        // only regular files whose name ends in .png in any letter case, so "logo.PNG" is listed
        // and a folder named "x.png" is not.
        File[] files = ESportPosterEditorActivity.getSaveFolder().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().toLowerCase().endsWith(".png");
            }
        });
        // A null result becomes an empty array, which the grid shows as no items and which turns
        // on the empty-state text below.
        savedFiles = files == null ? new File[0] : files;
        // Sorted in place before the adapter is built, so the grid is created in the final order
        // and position i shows savedFiles[i].
        Arrays.sort(savedFiles, new NewestFirstFileComparator(this));

        findViewById(R.id.txt_history_empty).setVisibility(savedFiles.length == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_history_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                showInterstitial();
            }
        });
        grid = (GridView) findViewById(R.id.grid_history);
        grid.setAdapter(new ArrayAdapter<File>(this, R.layout.saved_history_item, savedFiles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when there is one; the cast requires the root of
                // saved_history_item to be an ImageView.
                ImageView view = (ImageView) (convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.saved_history_item, parent, false));
                // Glide loads this position's file into the cell. For a recycled cell, the new
                // load replaces the request made for the cell's previous file.
                Glide.with(ESportSavedHistoryAc.this).load(savedFiles[position]).into(view);
                return view;
            }
        });
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.saved_history_dialog);
        Glide.with(this).load(savedFiles[position]).into((ImageView) dialog.findViewById(R.id.img_history_preview));
        // The share listener gets the position, not the file, and reads savedFiles itself, so the
        // array must still be in grid order when it is tapped.
        dialog.findViewById(R.id.btn_history_share).setOnClickListener(new HistoryShareClickListener(this, position, dialog));
        dialog.findViewById(R.id.btn_history_close).setOnClickListener(new SavedHistoryDismissListener(this, dialog));
        dialog.show();
    }

    /** Requests an interstitial; SavedHistoryAdCallback shows it once loaded. Failures only lose the ad. */
    public void showInterstitial() {
        try {
            InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new SavedHistoryAdCallback(this, interstitialAd));
        } catch (Exception e) {
        }
    }
}
