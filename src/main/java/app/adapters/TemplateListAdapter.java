/*
 * Binds a list of TemplateData to rows that each hold a DynamicTemplateView. On each bind the view
 * receives the context, the item size and the template to show. The size comes from the
 * constructor's itemWidth, which is used for the height as well. Row clicks go to
 * EmptyClickListener. Every position is its own view type, so holders stay tied to one position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.esportlogo.create.DynamicTemplateView;
import com.zenderel.esportlogomaker.R;

import app.esport.logo.render.TemplateData;

import java.util.ArrayList;

public class TemplateListAdapter extends RecyclerView.Adapter {
    public static boolean templateOpened;
    public Context context;
    public float itemHeight;
    public float itemWidth;
    public ArrayList<TemplateData> templates;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        TemplateHolder holder = (TemplateHolder) viewHolder;

        // Float sizes are cut to whole pixels, so 120.7 becomes 120.
        holder.centerLayout.getLayoutParams().width = (int) this.itemWidth;
        holder.centerLayout.getLayoutParams().height = (int) this.itemHeight;

        TemplateData templateData = this.templates.get(n);
        // The holder keeps the bound data next to its view.
        holder.template = templateData;
        DynamicTemplateView templateView = holder.templateView;
        templateView.context = this.context;
        templateView.width = (int) this.itemWidth;
        templateView.height = (int) this.itemHeight;
        templateView.templateData = templateData;
        holder.container.setOnClickListener(new EmptyClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_adapter_templates, viewGroup, false);
        TemplateHolder holder = new TemplateHolder(view);
        // The row's id becomes i once the holder has found the row's views; the focus calls act
        // on the parent passed in.
        view.setId(i);
        viewGroup.setFocusable(false);
        viewGroup.setFocusableInTouchMode(false);
        return holder;
    }

    /**
     * Nothing is released when a row is recycled.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    }

    public static class TemplateHolder extends RecyclerView.ViewHolder {
        public RelativeLayout centerLayout;
        public RelativeLayout container;
        public TemplateData template;
        public DynamicTemplateView templateView;

        public TemplateHolder(View view) {
            super(view);
            this.centerLayout = view.findViewById(R.id.center_rel);
            this.templateView = view.findViewById(R.id.iv_OutputView);
            this.container = view.findViewById(R.id.lay);
        }
    }

    public TemplateListAdapter(Context context, ArrayList<TemplateData> templates, float itemWidth) {
        this.templates = new ArrayList<>();
        this.context = context;
        this.itemWidth = itemWidth;
        // Height is set equal to width, so every cell is square.
        this.itemHeight = itemWidth;
        // The caller's list is stored by reference, so items it adds or removes later appear once
        // the adapter is notified.
        this.templates = templates;
    }

    @Override
    public int getItemCount() {
        return this.templates.size();
    }

    @Override
    public long getItemId(int n) {
        return n;
    }

    /**
     * The position doubles as the view type and reaches onCreateViewHolder as i.
     */
    @Override
    public int getItemViewType(int n) {
        return n;
    }
}
