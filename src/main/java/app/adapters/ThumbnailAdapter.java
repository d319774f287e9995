/*
 * Backs a grid of thumbnails. Each entry of paths is a drawable resource name, looked up with
 * getIdentifier and loaded through Glide into a CustomSquareImageView, centre-cropped, with
 * loading and error images. Rows are recycled through a tag that holds a ThumbnailViewHolder. The
 * two SharedPreferences passed to the constructor are not stored.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderel.esportlogo.utility.CustomSquareImageView;
import com.zenderel.esportlogomaker.R;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

public class ThumbnailAdapter extends BaseAdapter {
    public Context context;
    public String[] paths;

    public ThumbnailAdapter(Context context, String[] paths, SharedPreferences defaultPrefs, SharedPreferences prefs) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return this.paths.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so callers must map a
        // position back to paths themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes in the XML are not
            // applied.
            convertView  = LayoutInflater.from(context).inflate(R.layout.picker_grid_item_gallery_thumbnail, null);
            holder = new ThumbnailViewHolder();

            holder.image = convertView.findViewById(R.id.thumbnail_image);

            convertView.setTag(holder);
        } else {
            holder = (ThumbnailViewHolder) convertView.getTag();
        }

        DrawableTypeRequest<Integer> request = Glide
                .with(context)
                .load(context.getResources().getIdentifier(paths[position], "drawable", context.getPackageName()));
        request.thumbnail(0.1f);

        request.dontAnimate().centerCrop().placeholder(R.drawable.loading2).error(R.drawable.error2)
                .into(holder.image);
        return convertView;
    }

    public class ThumbnailViewHolder {
        public CustomSquareImageView image;
    }
}
