/*
 * Shows a grid of background templates named by PosterUtils.templateNames and passes a tapped name
 * to the hosting activity through EditorHost. The grid is built in onCreateView. When the view is
 * torn down, Glide's memory cache is cleared on the main thread and its disk cache on a worker
 * thread, and then a collection is forced.
 */
package app.ui.feedback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.adapters.ThumbnailAdapter;
import app.poster.util.EditorHost;
import app.poster.util.PosterUtils;

import com.zenderel.esportlogomaker.R;

public class BackgroundFragment extends Fragment {
    /**
     * Default shared preferences, which are handed to the thumbnail adapter together with prefs.
     */
    public SharedPreferences defaultPrefs;
    public GridView gridView;
    public EditorHost editor;
    public Typeface titleTypeface, bodyTypeface;
    public SharedPreferences prefs;


    /**
     * Results from activities started elsewhere are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the grid reference so the fragment does not hold on to the destroyed view tree.
        gridView = null;
        PosterUtils.forceGc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_backgund, container, false);

        SharedPreferences.Editor editorshared = getActivity()
                .getSharedPreferences("MY_PREFS_NAME", getActivity().MODE_PRIVATE)
                .edit();

        // Private preferences file that the thumbnail adapter reads; the same file is also opened
        // for editing just above.
        prefs = getActivity()
                .getSharedPreferences("MY_PREFS_NAME", getActivity().MODE_PRIVATE);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        this.bodyTypeface = PosterUtils.loadBoldTypeface(getActivity());
        this.titleTypeface = PosterUtils.loadRegularTypeface(getActivity());

        // The hosting activity must implement EditorHost, or this cast throws ClassCastException.
        editor = ((EditorHost) getActivity());

        gridView = (GridView) rootView.findViewById(R.id.gridview);
        // Grid cells match the entries of PosterUtils.templateNames one to one, so a click
        // position indexes the same array.
        ThumbnailAdapter adapter = new ThumbnailAdapter(getActivity(),
                PosterUtils.templateNames,
                defaultPrefs,
                prefs);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the template name changes per click; every other argument is a fixed value,
                // such as the "Texture" type and "hideVideo".
                editor.onItemSelected(PosterUtils.templateNames[position],
                        "Texture", "", null,
                        null, "",
                        0, "", "hideVideo", false);
            }
        });

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any Exception or OutOfMemoryError from the cache clearing is printed and swallowed, so
        // the forced collection below still runs.
        try {
            // Glide requires clearDiskCache to run off the main thread, so it runs on a
            // short-lived worker thread, while clearMemory runs on the main thread right after
            // start.
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Glide.get(getActivity()).clearDiskCache();
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });

            thread.start();

            Glide.get(getActivity()).clearMemory();
        } catch (OutOfMemoryError ignored) {
            ignored.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        PosterUtils.forceGc();
    }

    /**
     * Adds nothing to the default resume behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
