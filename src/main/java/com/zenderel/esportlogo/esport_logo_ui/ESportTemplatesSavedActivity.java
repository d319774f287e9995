/*
 * Hosts a ViewPager of saved designs under a MaterialTabHost, with one tab built per entry of the
 * adapter's titles array. Tab i and page i therefore share an index. A tab tap moves the pager in
 * onTabSelected, and page changes also go to TemplatesPageChangeListener. The back button acts as
 * the system back, and the designer button opens DesignerLogoActivity.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapters.SavedTemplatesPagerAdapter;
import app.poster.util.TemplatesPageChangeListener;

import com.zenderel.esportlogomaker.R;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

/**
 * The saved designs: one tab and one page (MY_TEMP) listing the designs saved from the editor.
 */
public class ESportTemplatesSavedActivity extends AppCompatActivity implements MaterialTabListener {

    public MaterialTabHost tabHost;
    public ViewPager pager;
    public SavedTemplatesPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates_saved);
        tabHost = findViewById(R.id.tabHost);
        pager = findViewById(R.id.pager);
        pagerAdapter = new SavedTemplatesPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new TemplatesPageChangeListener(this));
        // One tab per page title, in the pager's order.
        for (int i = 0; i < pagerAdapter.titles.length; i++) {
            MaterialTab tab = tabHost.newTab();
            tab.setText(pagerAdapter.titles[i]);
            // Every tab reports to this activity, which turns a selection into a page by the tab's
            // position.
            tab.setTabListener(this);
            tabHost.addTab(tab);
        }
        findViewById(R.id.btn_bck).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_designer).setOnClickListener(v -> startActivity(new Intent(this, DesignerLogoActivity.class)));
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // The tab's position is the order it was added in, which matches the page index because
        // the loop adds tabs in title order.
        pager.setCurrentItem(tab.getPosition());
    }

    /**
     * Reselecting or leaving a tab needs no action, since the pager already shows the selected
     * page.
     */
    @Override
    public void onTabReselected(MaterialTab tab) {
    }

    @Override
    public void onTabUnselected(MaterialTab tab) {
    }
}
