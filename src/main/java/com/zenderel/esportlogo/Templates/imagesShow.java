/*
 * Lists every entry in the DCIM "Logo Maker" folder, shows each one in a grid through Picasso, and
 * opens a tapped entry in an external viewer through a FileProvider content URI. onCreate fills
 * two parallel collections: the raw files array and imagePaths built from it in the same order.
 * The adapter draws from imagePaths, while the tap handler indexes files by the same position. If
 * the folder is missing or cannot be listed, a toast is shown and finish() is called.
 */
package com.zenderel.esportlogo.Templates;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.zenderel.esportlogomaker.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class imagesShow extends AppCompatActivity {
    /**
     * Static application context, set in onCreate and used for toasts and for Picasso.
     */
    public static Context appContext;
    /**
     * Raw result of listFiles; its order matches imagePaths, so one grid position indexes both.
     */
    public File[] files;
    public GridView photoGrid;
    public ImageAdapter adapter;
    public AdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_show);

        appContext=getApplicationContext();

        AudienceNetworkAds.initialize(this);
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        bannerAd = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_fb_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();




        // The leading slash in the child name is joined under the DCIM directory, so the path ends
        // in DCIM/Logo Maker.
        File targetDirector = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Logo Maker");
        if(targetDirector.isDirectory()) {

            if (targetDirector.isDirectory()) {
                // listFiles returns null on an I/O error. An empty folder gives an empty array,
                // which falls through to the "Empty" toast below. Subdirectories are added like
                // files.
                files = targetDirector.listFiles();
                if(files!=null) {
                    for (File file : files) {
                        imagePaths.add(file.getAbsolutePath());
                    }
                }else{

                    Toast.makeText(appContext," Gallery is Empty", Toast.LENGTH_SHORT).show();
                    // finish() does not return from onCreate, so the grid and adapter below are
                    // still set up, with no paths.
                    finish();

                }
            }
        }else{

            Toast.makeText(appContext," Gallery is Empty", Toast.LENGTH_SHORT).show();
            finish();

        }


        photoGrid = (GridView) findViewById(R.id.PhoneImageGrid);

        adapter=new ImageAdapter(this);
        photoGrid.setAdapter(adapter);
        // An empty list only shows a toast; the activity stays open.
        if(imagePaths.isEmpty()) {
            Toast.makeText(appContext, "Empty", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        super.onDestroy();

    }

    /**
     * Although declared below the methods, this instance field is initialized at construction,
     * before onCreate adds to it.
     */
    public ArrayList<String> imagePaths= new ArrayList<>();
    public class ImageAdapter extends BaseAdapter{

        LayoutInflater inflater ;


        public ImageAdapter(Context  c)
        {
            // The inflater comes from the enclosing activity's getSystemService.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount()
        {
            return imagePaths.size();
        }

        public Object getItem(int position)
        {
            return position;
        }


        public long getItemId(int position)
        {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ImageHolder holder;
            // View holder pattern: a recycled row keeps its ImageHolder in its tag, which avoids a
            // findViewById on each bind.
            if (convertView == null) {

                holder = new ImageHolder();
                convertView = inflater.inflate(R.layout.grid_item,
                        null);
                holder.logoView = (ImageView) convertView
                        .findViewById(R.id.ivLogo);

                convertView.setTag(holder);
            } else {

                holder = (ImageHolder) convertView.getTag();
            }

          BitmapFactory.decodeFile(imagePaths.get(position));

// Picasso loads the file URI asynchronously into the recycled ImageView, with no callback.
Picasso.with(appContext).load(Uri.fromFile(new File(imagePaths.get(position)))).into((holder.logoView), null);

            // The listener is set on the whole grid on every bind, each one replacing the last.
            // The inner position parameter is the tapped item, not the bound one.
            photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Indexes files, not imagePaths, relying on both being in the same order.
                    File newFile = files[position];

                    // The authority must match a provider declared in the manifest. FileProvider
                    // throws IllegalArgumentException for a file outside its configured paths.
                    Uri contentUri = FileProvider.getUriForFile(imagesShow.this,"com.zenderel.esportlogo.provider",newFile);
                    imagesShow.this.setShareIntent(contentUri);

                }
            });

            return convertView;
        }

    }

    /**
     * Starts from a share builder, then turns its intent into ACTION_VIEW with data and type set.
     * The read grant flag lets the receiving app open the content URI.
     */
    private void setShareIntent(Uri imageUri) {


            ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(this).

                    setStream(imageUri)
                    .setType("image/*");

            Intent editIntent = builder.getIntent().
                    setAction(Intent.ACTION_VIEW).
                    setDataAndType(imageUri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(editIntent);



    }



    public class ImageHolder {
        public ImageView logoView;
    }


}
