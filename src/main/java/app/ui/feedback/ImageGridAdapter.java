/*
 * Supplies grid cells that show drawable images looked up by name, loading each one through Glide
 * into a square image view. Cells are recycled with a ViewHolder stored in each view's tag, so a
 * reused cell only gets a new image request.
 */
package app.ui.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.zenderel.esportlogo.utility.CustomSquareImageView;
import com.zenderel.esportlogomaker.R;

public class ImageGridAdapter extends BaseAdapter {
    // Context of the adapter's creator:
    public Context context;
    // Asset names of the images to display:
    public String[] imageNames;

    public ImageGridAdapter(final Context localContext,
                            String[] pImageNames,
                            SharedPreferences prefs) {
        // The name array is kept as given; its length becomes the cell count.
        context = localContext;
        imageNames = pImageNames;
        LayoutInflater.from(context);

    }

    public int getCount() {
        return imageNames.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // Create an ImageView for a given position:
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final ViewHolder holder;
        // A cell is inflated only when no recycled view is supplied; otherwise the holder in its
        // tag gives the image view without another findViewById.
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.item_snap, null);
            holder = new ViewHolder();

            holder.thumbnail = (CustomSquareImageView) v
                    .findViewById(R.id.thumbnail_image);
            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();

        }

        // The name is resolved at bind time to a drawable resource id in the app package.
        // thumbnail(0.1f) first shows a tenth-size version, the placeholder shows while loading
        // and the error drawable appears if the load fails. Loading into a recycled view replaces
        // any earlier request on it.
        String photoEntryStr = imageNames[position];
        Glide.with(context)
                .load(context.getResources().getIdentifier(photoEntryStr, "drawable", context.getPackageName()))
                .thumbnail(0.1f)
                .dontAnimate().centerCrop()
                .placeholder(R.drawable.loading2)
                .error(R.drawable.error2)
                .into(holder.thumbnail);

        return v;
    }

    /**
     * Caches a cell's image view; it is attached to the cell with setTag.
     */
    public class ViewHolder {
        public CustomSquareImageView thumbnail;

        ViewHolder() {

        }
    }

}
