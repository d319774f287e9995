/*
 * Fills an AdapterView with one sample label per font, drawn in that font, and highlights the
 * entry at selectedIndex. Entry 0 always uses the default typeface. Every other entry is an asset
 * path, loaded with Typeface.createFromAsset on each getView call. Views are recycled through a
 * tag that holds a FontViewHolder.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderel.esportlogomaker.R;

import androidx.core.content.ContextCompat;

public class FontAdapter extends BaseAdapter {

    public Context context;

    public int selectedIndex=0;
    public final String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return this.fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return this.fonts[position];
    }

    @Override
    public long getItemId(int position) {
        // Every entry reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        FontViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_txtfonts, null);
            holder = new FontViewHolder();

            holder.label = convertView.findViewById(R.id.grid_text);
            // The sample text is set only when the row is inflated, since recycled rows already
            // carry it.
            holder.label.setText("Text");

            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        // Index 0 is never loaded from assets, so fonts[0] need not name a file.
        if (position == 0) {
            holder.label.setTypeface(Typeface.DEFAULT);
        } else {
            Log.e("position",""+position);
            holder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fonts[position]));
        }
        // White is set first so that a recycled row that was highlighted loses the highlight. The
        // selected index then overrides it with dialogColor.
        holder.label.setTextColor(ContextCompat.getColor(context, R.color.white));
        if(position==selectedIndex) {
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.dialogColor));
        }
        return convertView;
    }

    public class FontViewHolder {
        public TextView label;

    }
}
