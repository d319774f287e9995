/*
 * Collects a company name and a tagline, then swaps this activity's layout in place for a grid of
 * logo templates built with that text. Tapping a template opens MainTemplateDesignActivity with
 * the tapped position and both strings. A banner ad shows on the entry form and is replaced by a
 * new one when the layout switches. Only one banner is kept in a field, so the old one is
 * destroyed before the swap and the last one in onDestroy.
 */
package com.zenderel.esportlogo.Templates;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.zenderel.esportlogomaker.R;

import app.ui.LogoGridAdapter;

public class TemplatesDesignActivity extends AppCompatActivity {

    /**
     * Raw resource ids of the templates in display order; the whole array is handed to
     * LogoGridAdapter, while only the tapped grid position is sent on to the next screen.
     */
    public static Integer[] templateIds = {

            R.raw.combat_016,
            R.raw.combat_014,
            R.raw.combat_019,
            R.raw.combat_012,
            R.raw.combat_001,
            R.raw.combat_017,
            R.raw.combat_035,
            R.raw.content_logo_127,
            R.raw.content_logo_136,
            R.raw.content_logo_151,
            R.raw.ninja_001,
            R.raw.shape_elogo_41,
            R.raw.shape_elogo_42,
            R.raw.shape_elogo_67,
            R.raw.sheroz_006,
            R.raw.sheroz_137,
            R.raw.sheroz_144,
            R.raw.t19,


    };
    /**
     * Assigned only after the form passes validation, so it stays null while the entry form is
     * showing.
     */
    public GridView designGrid;
    /**
     * Holds the one live banner; the click handler destroys and replaces it, and onDestroy
     * destroys whichever is current.
     */
    public AdView bannerAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates_design);

        // The Audience Network SDK is initialized before the first AdView is built and loaded.
        AudienceNetworkAds.initialize(this);
         bannerAd = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();




        // Declared final so the click listeners can read them. They stay readable after the layout
        // swap even though they are no longer on screen.
        final EditText companyNameInput = (EditText) findViewById(R.id.etCompanyName);
        final EditText taglineInput = (EditText) findViewById(R.id.etTagline);
        final TextView taglineLabel=findViewById(R.id.tvEnterTagline);
        TextView companyLabel=findViewById(R.id.tvEnter_cname);



        // createFromAsset throws if the font file is missing from assets, which would stop
        // onCreate before the button listener is set.
        Typeface typeface= Typeface.createFromAsset(getAssets(),"fonts/Ubuntu_B.ttf");

         companyLabel.setTypeface(typeface);
       taglineLabel.setTypeface(typeface);

        findViewById(R.id.btnShowTemplates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; TextUtils.isEmpty checks only length, so a field
                // holding just spaces passes.
                if (TextUtils.isEmpty(companyNameInput.getText().toString()) || TextUtils.isEmpty(taglineInput.getText()))
                    Toast.makeText(TemplatesDesignActivity.this, "Plz enter your company name and tag line", Toast.LENGTH_SHORT).show();
                else {
                    // Replaces the whole content view, so the form and its ad container are
                    // detached; every findViewById after this resolves against the grid layout.
                    setContentView(R.layout.templatedesignesgrid);

                    AudienceNetworkAds.initialize(TemplatesDesignActivity.this);

                    // The previous banner is destroyed before the reference is overwritten, since
                    // nothing else keeps hold of it.
                    if (bannerAd != null) {
                        bannerAd.destroy();
                        bannerAd = null;
                    }

                    bannerAd = new AdView(TemplatesDesignActivity.this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

                    // Find the Ad Container

                    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container_fb);

                    // Add the ad view to your activity layout
                    adContainer.addView(bannerAd);

                    // Request an ad
                    bannerAd.loadAd();

                    // The adapter gets the text as it is at submission time, together with the
                    // full template id array.
                    LogoGridAdapter adapter = new LogoGridAdapter(TemplatesDesignActivity.this, companyNameInput.getText().toString(), taglineInput.getText().toString(), templateIds);
                    designGrid = (GridView) findViewById(R.id.gvDesigns);
                    designGrid.setAdapter(adapter);
                    designGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The fields are read again at tap time. They are off screen by then,
                            // so the values match what the adapter was given; position is the grid
                            // index.
                            startActivity(new Intent(TemplatesDesignActivity.this, MainTemplateDesignActivity.class)
                                    .putExtra("logo_number", position)
                                    .putExtra("cname", companyNameInput.getText().toString())
                                    .putExtra("tagLine", taglineInput.getText().toString()));
                        }
                    });
                }
            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The banner is destroyed before super.onDestroy so the ad view is released while the activity
     * still exists.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        super.onDestroy();

    }
}
