/*
 * Runs a three-page logo designer in a ViewPager whose pages are mirrored by MaterialTabHost tabs.
 * The pages and this activity share company name, tagline, industry and font values through the
 * "MY_PREFS_NAME" preferences. Tab taps, back presses and fragment callbacks (onStepChanged,
 * onNavigate) all move the pager, and some moves depend on which preferences are set. The step
 * from step2 to step3 reads those preferences, escapes single quotes and starts
 * CreateTemplatesTask. That task builds templates through DatabaseHandler behind a progress dialog
 * and opens page 2 when it succeeds. Leaving from the first page requests an interstitial ad.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapters.StepsPagerAdapter;
import app.ui.feedback.AboutFragment;
import app.ui.feedback.StepListener;
import app.poster.util.DesignerPageChangeListener;
import app.poster.util.DialogDismissClickListener;
import app.poster.util.PosterUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenderel.esportlogo.create.DatabaseHandler;
import com.zenderel.esportlogomaker.R;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class DesignerLogoActivity extends AppCompatActivity implements MaterialTabListener, StepListener, AboutFragment.PageNavigationListener{

	public ViewPager viewPager;
	public StepsPagerAdapter pagerAdapter;
	public MaterialTabHost tabHost;
	public SharedPreferences preferences;
	/**
	 * Holds the most recent template task so that back presses and onDestroy can cancel it; it is
	 * null until the first step2-to-step3 move.
	 */
	public CreateTemplatesTask templateTask = null;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates);
        
		getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
		
		preferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
		
		TextView txt_app = (TextView) findViewById(R.id.txt_appname);
		txt_app.setText(getResources().getString(R.string.temp_Designer));
		
		Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "SANSATION_BOLD.TTF");
		txt_app.setTypeface(boldTypeface);
		
		tabHost = (MaterialTabHost) this.findViewById(R.id.tabHost);
		tabHost.setVisibility(View.VISIBLE);
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new StepsPagerAdapter(this,getSupportFragmentManager());
		pagerAdapter.notifyDataSetChanged();
		viewPager.setAdapter(pagerAdapter);
		// Keeps pages up to two positions from the current one attached, so pages 0 to 2 stay
		// alive whichever one is showing.
		viewPager.setOffscreenPageLimit(2);
		// register the page change listener on the pager
		DesignerPageChangeListener pageChangeListener = new DesignerPageChangeListener(DesignerLogoActivity.this);
		viewPager.addOnPageChangeListener(pageChangeListener);
		
		// Adds one tab per adapter title, in order, so a tab's position equals its page index,
		// which onTabSelected relies on.
		for (int i = 0; i < pagerAdapter.titles.length; i++) {
			MaterialTab tab = tabHost.newTab();
			tab.setText(pagerAdapter.titles[i]);
			tab.setTabListener(this);
			tabHost.addTab(tab);
		}
		
		// Opens directly on page 2 only when both companyName and fontName are stored and
		// non-empty; otherwise the pager stays on page 0.
		if(preferences.getString("companyName", null)!=null&&
				preferences.getString("fontName", null)!=null){
			if(!preferences.getString("companyName", null).equals("")&&
					!preferences.getString("fontName", null).equals("")){
				viewPager.setCurrentItem(2, true);
			}
		}
		
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_bck);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
				// On the first page onBackPressed has already finished and asked for the ad.
				if (!isFinishing())
					showInterstitialAd(DesignerLogoActivity.this, "ca-app-pub-0000000000000000/0000000000");
			
			}
		});
	}

	
	/**
	 * Builds a dialog that the back key and outside touches cannot close. A type of "company"
	 * shows txtform1 and any other type shows txtform2. The OK button's listener receives both the
	 * activity and the dialog.
	 */
	public static void showFormDialog(DesignerLogoActivity designerLogoActivity, String type) {

		Dialog dialog = new Dialog(designerLogoActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.designer_dialog);

		TextView heater = (TextView) dialog.findViewById(R.id.heater);

		Typeface bold = Typeface.createFromAsset(designerLogoActivity.getAssets(), "SANSATION_BOLD.TTF");
		heater.setTypeface(bold);

		TextView text = (TextView) dialog.findViewById(R.id.txt_free);
		if(type.equals("company")){
			text.setText(designerLogoActivity.getResources().getString(R.string.txtform1)); 
		}else{
			text.setText(designerLogoActivity.getResources().getString(R.string.txtform2)); 
		}

		Typeface regular = Typeface.createFromAsset(designerLogoActivity.getAssets(), "SANSATION_REGULAR.TTF");
		text.setTypeface(regular);

		Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
		okButton.setTypeface(regular);
		okButton.setOnClickListener(new DialogDismissClickListener(designerLogoActivity, dialog));
		dialog.show();
	}


	@Override
	public void onTabReselected(MaterialTab tab) {}
	
	

	@Override
	public void onTabUnselected(MaterialTab tab) {
	}

	@Override
	public void onTabSelected(MaterialTab tab) {
		try {
			// when a tab is selected, the ViewPager switch to the page with the same index
			if((tab.getPosition()!=1||preferences.getString("companyName", null)!=null)
					&&(tab.getPosition()!=2||preferences.getString("fontName", null)!=null)) {
				if(viewPager!=null){
					viewPager.setCurrentItem(tab.getPosition(), true);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		// A task that is pending or running is cancelled; a finished task is left as it is.
		if(templateTask!=null){
			if(templateTask.getStatus()==AsyncTask.Status.PENDING){
				templateTask.cancel(true);
			}
			if(templateTask.getStatus()==AsyncTask.Status.RUNNING){
				templateTask.cancel(true);
			}
		}
		// Back moves the pager from page 2 to 1 and from 1 to 0; only on page 0 does the activity
		// close and request an ad. Once onDestroy has cleared viewPager, this does nothing beyond
		// cancelling the task.
		if(viewPager!=null){
			if(viewPager.getCurrentItem() == 2){
				viewPager.setCurrentItem(1, true);         
			}
			else if (viewPager.getCurrentItem() == 1){
				viewPager.setCurrentItem(0, true);         
			}
			else{
				super.onBackPressed();
				showInterstitialAd(DesignerLogoActivity.this, "ca-app-pub-0000000000000000/0000000000");
			}
		}
	}
	
	/**
	 * Receives companyName, tagline, industry and fontName, in that order, and returns the value
	 * from createTemplates, or 0 if an Exception is thrown.
	 */
	public class CreateTemplatesTask extends AsyncTask<String, Void, Long>
	{
		public Dialog progressDialog;
		public long result = 0;
		public ImageView imgview;
		public AnimationDrawable frameAnimation;

		@Override
		public void onPreExecute()
		{
			// The dialog has a transparent window, cannot be cancelled and animates the drawable
			// of img_drawable, which must be an AnimationDrawable for the cast to work.
			progressDialog = new Dialog(DesignerLogoActivity.this,R.style.MyDialogTheme);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(R.layout.progressdialog);
			progressDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progressDialog.setCancelable(false);
			imgview = (ImageView)progressDialog.findViewById(R.id.img_drawable);
			frameAnimation = (AnimationDrawable) imgview.getDrawable();
			frameAnimation.start();
			progressDialog.show();
		}

		@Override
		public Long doInBackground(String... param)
		{
			int result=0;
			DatabaseHandler db=DatabaseHandler.getInstance(DesignerLogoActivity.this);
			String companyName = param[0];
			String tagline = param[1];
			String industry = param[2];
			String fontName = param[3];
			try{
				// Loads the native library before the database call; an Exception from either step
				// is printed and leaves the result at 0.
				System.loadLibrary("sqliteXOXO");
				result=db.createTemplates(DatabaseHandler.database,companyName,tagline,industry,fontName,"");//create templates

			}catch (Exception e) {
				e.printStackTrace();
			}
			this.result = result;
			return this.result;							
		}
		@Override
		public void onPostExecute(final Long success)
		{
			frameAnimation.stop();
			progressDialog.dismiss();
			imgview =null;
			// Only a nonzero result advances to page 2. A result of 0 leaves the user on the
			// current page with the dialog gone and the error toast shown.
			if(success!=0){
				if(viewPager!=null){
					viewPager.setCurrentItem(2, true);   
				}
			} else {
				Toast.makeText(DesignerLogoActivity.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onStepChanged(String from_name, String to_name) {

		// An empty target while leaving step2 means going back, which returns the pager to page 1.
		if(from_name.equals("step2")&&to_name.equals("")){
			if(viewPager!=null){
				viewPager.setCurrentItem(1, true);
			}
		}

		if(from_name.equals("step2")&&to_name.equals("step3")){
			if(viewPager!=null){
				// Industry falls back to "OTHER" and the other values to "". Single quotes are
				// doubled for use inside SQL string literals, so a name like O'Neil becomes
				// O''Neil.
				String industry = preferences.getString("indestryName", "OTHER");					
				String companyName =preferences.getString("companyName", "");
				String taglineName = preferences.getString("tagLine", "");
				String fontName = preferences.getString("fontName", "");			
				companyName = companyName.replaceAll("'", "''");
				industry = industry.replaceAll("'", "''");
				taglineName = taglineName.replaceAll("'", "''");
				// The empty check runs before trimming, so a name made only of spaces passes this
				// check and reaches the task trimmed to "".
				if(companyName.equals("")){
					Toast.makeText(DesignerLogoActivity.this, getResources().getString(R.string.txt_companyNametoast), Toast.LENGTH_SHORT).show();
				}else{                

					// Each step2-to-step3 move creates a new task and replaces the stored
					// reference, because an AsyncTask can run only once.
					templateTask = new CreateTemplatesTask();
					templateTask.execute(companyName.trim(),taglineName.trim(),industry,fontName);	
				}
			}
		}	
	}

	@Override
	public void onNavigate(Boolean b) {
		// Ignores its flag, jumps to page 1 without animation and moves the tab highlight to
		// match.
		viewPager.setCurrentItem(1);
		tabHost.setSelectedNavigationItem(1);
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Forwards the result only when the pager has child views and the fragment at the current
		// index in the adapter's list is an AboutFragment.
		if (viewPager != null && viewPager.getChildCount()!= 0) {
			if (pagerAdapter.fragments.get(viewPager.getCurrentItem()) instanceof AboutFragment) {
				pagerAdapter.fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing these references makes onBackPressed and the other pager checks skip their
		// pager work once the activity is destroyed.
		tabHost = null;
		viewPager = null;      
		pagerAdapter = null;
		if(templateTask!=null){
			// A cancelled task never reaches onPostExecute, so its progress dialog goes here.
			templateTask.progressDialog.dismiss();
			if(templateTask.getStatus()==AsyncTask.Status.PENDING){
				templateTask.cancel(true);
				templateTask=null;
			}
			if(templateTask.getStatus()==AsyncTask.Status.RUNNING){
				templateTask.cancel(true);
				templateTask=null;
			}
		}
		PosterUtils.forceGc();
	}

	
	/**
	 * Builds a request and loads the ad, which is shown from the listener only when loading
	 * completes; that can happen after this activity has finished. Any Exception thrown during
	 * setup is ignored.
	 */
	public void showInterstitialAd(Context context,String id){
		try{
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			AdRequest adRequest = adRequestBuilder.build();
			final InterstitialAd interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(id);
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitialAd.show();
				}
			});
		}catch (Exception e) {}

	}

}
