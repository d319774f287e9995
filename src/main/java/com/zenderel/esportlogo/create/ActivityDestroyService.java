/*
 * A started service that records two file paths from its start intent and cleans up when the app's
 * task is removed. In onTaskRemoved, the oldPath file is deleted only if the newPath file exists,
 * trying a plain delete, then the canonical file, then the app-private deleteFile by name. After
 * that a media-scan broadcast is sent and the service stops itself. Paths are set only after
 * onStartCommand has run.
 */
package com.zenderel.esportlogo.create;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.zenderel.esportlogomaker.R;

import java.io.File;
import java.io.IOException;

public class ActivityDestroyService extends Service {

    /**
     * Filled from the start intent extras "newPath" and "oldpath" (note the different case);
     * getStringExtra yields null when an extra is absent.
     */
    public String newPath="",oldPath="";

    @Override
    public IBinder onBind(Intent intent)
    {
        Log.i("testing", "onBind called");
        // Returning null makes the service start-only; binding is not supported.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.i("testing", "onCreate called");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("testing", "onDestroy called");
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.i("testing", "onRebind called");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        Log.i("testing", "onTaskRemoved called");
        super.onTaskRemoved(rootIntent);

        // Deletion of the old file happens only when the new file exists on disk.
        File f = new File(newPath);
        if(f.exists()){

            //deleting image if app is killed
            try {

                File file = new File(oldPath);
                file.delete();
                if (file.exists()) {
                    try {
                        file.getCanonicalFile().delete();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                    if (file.exists()) {
                        // deleteFile only removes a file of that name from the app's private files
                        // directory.
                        getApplicationContext().deleteFile(file.getName());
                    }
                }
                // The media scanner broadcast goes out whether or not the delete succeeded, so the
                // gallery index is refreshed.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            }


        }
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("testing", "onStartCommand called");

        // A null intent arrives when the system restarts the service; with no paths to work on, it
        // stops at once.
        if(intent!=null){

        newPath = intent.getStringExtra("newPath");
        oldPath = intent.getStringExtra("oldpath");

        }else{
            stopSelf();
        }




        // super returns START_STICKY on current targets, which is what can bring the null-intent
        // restart above.
        return super.onStartCommand(intent, flags, startId);
    }



}
