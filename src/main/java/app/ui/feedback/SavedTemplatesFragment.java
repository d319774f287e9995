/*
 * Shows the designs stored under one type as a two-column grid. onCreateView inflates the layout
 * and passes it to createList with the type "USER", which wires the adapter and touch listener to
 * the shared templates list and then fills it from DatabaseHandler. loadTemplates refills that
 * same list object in place and notifies the adapter. onResume repeats the reload only when the
 * static TemplateListAdapter.templateOpened flag is up, and clears the flag first.
 */
package app.ui.feedback;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TemplateListAdapter;
import app.esport.logo.render.TemplateData;

import com.zenderel.esportlogo.create.DatabaseHandler;
import com.zenderel.esportlogomaker.R;

import java.util.ArrayList;

/**
 * Grid of the stored designs of templateType, each rendered in a DynamicTemplateView. A tap opens
 * the design in the editor, a long press offers open / delete / cancel (TemplateTouchListener).
 */
public class SavedTemplatesFragment extends Fragment {

    /**
     * One list object for the fragment's whole life: the adapter keeps this reference, so
     * loadTemplates clears and refills it instead of assigning a new list.
     */
    public ArrayList<TemplateData> templates = new ArrayList<>();
    public String templateType;
    public Typeface typeface;
    public RecyclerView recyclerView;
    public TemplateListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager's only page, "categoryName" MY_TEMP, lists the editor's saved designs.
        return createList(inflater.inflate(R.layout.fragment_saved_templates, container, false), "USER");
    }

    /** Sets up the grid in view (its recycler_templates) for the designs of type. */
    public View createList(View view, String type) {
        templateType = type;
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "SANSATION_REGULAR.TTF");
        recyclerView = view.findViewById(R.id.recycler_templates);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Each cell is given half the screen width in pixels, to match the two grid columns; a
        // 1080 px wide screen gives 540f.
        adapter = new TemplateListAdapter(getActivity(), templates, getResources().getDisplayMetrics().widthPixels / 2f);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new TemplateTouchListener(getActivity(), recyclerView, new TemplateClickHandler()));
        // Must come after the adapter is assigned, because loadTemplates calls
        // notifyDataSetChanged on it.
        loadTemplates();
        return view;
    }

    public void loadTemplates() {
        templates.clear();
        // getTemplates orders rows by id descending, so the newest design comes first; no rows
        // leaves an empty grid.
        templates.addAll(DatabaseHandler.getInstance(getActivity()).getTemplates(templateType));
        adapter.notifyDataSetChanged();
    }

    /** Back from the editor (templateOpened is set before it opens): the design may have changed. */
    @Override
    public void onResume() {
        super.onResume();
        if (TemplateListAdapter.templateOpened) {
            // The flag is static and shared, so it is cleared before reloading; one return from
            // the editor then causes exactly one reload.
            TemplateListAdapter.templateOpened = false;
            loadTemplates();
        }
    }

    /** The listener TemplateTouchListener is given; it leads back to this fragment. */
    public class TemplateClickHandler implements TemplateTouchListener.TemplateListener {
        public SavedTemplatesFragment fragment = SavedTemplatesFragment.this;
    }
}
