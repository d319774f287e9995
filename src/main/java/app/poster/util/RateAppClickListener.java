/*
 * Opens the Play Store web page for this app. It builds the details URL from the package name and
 * starts an ACTION_VIEW intent, which the system routes to whatever app handles that link.
 */
package app.poster.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.CommonUtils;

import com.zenderel.esportlogo.esport_logo_ui.EsportLandingAct;

public class RateAppClickListener implements View.OnClickListener {

    public final EsportLandingAct activity;

    public RateAppClickListener(EsportLandingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( CommonUtils.newStringBuilder("http://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString())));
    }
}
