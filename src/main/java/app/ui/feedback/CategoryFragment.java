/*
 * Shows one category of logo images in a grid and reports a tapped image name to the hosting
 * activity through TemplateSelectionListener. The "cataName" argument picks one name array from
 * PosterUtils, and each recognised category sets the filter name to "colored". Both onDestroyView
 * and onDestroy clear Glide's caches, drop the grid, adapter and listener references and request a
 * garbage collection. When the fragment is destroyed together with its view, this cleanup
 * therefore runs twice.
 */
package app.ui.feedback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.poster.util.PosterUtils;

import com.zenderel.esportlogomaker.R;

public class CategoryFragment extends Fragment {
    /**
     * Set in onCreateView from the category argument; the adapter and the click handler both index
     * into this array.
     */
    public String[] imageNames = null;
    public ImageGridAdapter adapter;
    public SharedPreferences prefs;
    public GridView gridView;
    public String category;
    public TemplateSelectionListener listener;

    /**
     * Only defers to the superclass.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_frag,
                container,
                false);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The arguments must hold a "cataName" string; if the arguments or that key are absent,
        // the calls below throw NullPointerException.
        Bundle arguments = getArguments();
        String categoryName = arguments.getString("cataName");
        // Six names are recognised, and each picks its own array; for example "fps" selects
        // PosterUtils.contentLogoNames. Any other name leaves imageNames null and category unset.
        if (categoryName.equals("combat")) {
            imageNames = PosterUtils.combatNames;
            category = "colored";
        } else if (categoryName.equals("fps")) {
            imageNames = PosterUtils.contentLogoNames;
            category = "colored";
        } else if (categoryName.equals("logo")) {
            imageNames = PosterUtils.logoNames;
            category = "colored";
        } else if (categoryName.equals("ninja")) {
            imageNames = PosterUtils.ninjaNames;
            category = "colored";
        } else if (categoryName.equals("pirates")) {
            imageNames = PosterUtils.pirateNames;
            category = "colored";
        } else if (categoryName.equals("shapes")) {
            imageNames = PosterUtils.shapeElogoNames;
            category = "colored";
        }

        PosterUtils.loadBoldTypeface(getActivity());
        PosterUtils.loadRegularTypeface(getActivity());
        adapter = new ImageGridAdapter(getActivity(),
                imageNames,
                prefs);
        // The hosting activity must implement TemplateSelectionListener, or this cast fails.
        listener = (TemplateSelectionListener) getActivity();
        gridView = (GridView) rootView.findViewById(R.id.grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // The file name is always empty. The position maps straight to imageNames because
                // the adapter takes its cell count from the same array.
                listener.onTemplateSelected(imageNames[position],
                        category,
                        "");
            }
        });
        return rootView;
    }

    /**
     * Activity results are not handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Failures, including OutOfMemoryError, are printed and ignored, so forceGc below always
        // runs.
        try {
            // Glide requires disk cache clearing off the main thread, so it gets its own thread,
            // while clearMemory runs here on the main thread.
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
            // References are cleared after the caches so the grid, the adapter and the activity
            // held as listener can be collected.
            gridView = null;
            adapter = null;
            listener = null;
        } catch (OutOfMemoryError ignored) {
            ignored.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        PosterUtils.forceGc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same cleanup as onDestroy; whichever runs second finds the references already null and
        // clears the caches again.
        try {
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
            gridView = null;
            adapter = null;
            listener = null;
        } catch (OutOfMemoryError ignored) {
            ignored.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        PosterUtils.forceGc();
    }
}
