/*
 * Feeds a grid of logo previews. Each cell loads the image for one id in logoIds through Glide and
 * shows the shared title and tagline strings. Each string is styled with the font and color stored
 * at the same position in four parallel tables. The constructor keeps the caller's title, tagline
 * and ids and loads the two font tables from assets. getCount follows logoIds, while getView
 * indexes all four tables by position. The font tables are static, so each new adapter replaces
 * the fonts of every existing one.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenderel.esportlogomaker.R;

public class LogoGridAdapter extends BaseAdapter {

    /**
     * Eighteen typefaces each, lined up by index with the two color tables. Both are rebuilt
     * whenever an adapter is constructed.
     */
    public static  Typeface[] titleFonts, taglineFonts;


    public Context context;
    public String title, tagline;
    public Integer[] logoIds;
    /**
     * Eighteen entries, one per grid position. They are parsed by Color.parseColor, which reads
     * #RRGGBB as fully opaque and #AARRGGBB with a leading alpha byte, so #76A80E and #FF76A80E
     * give the same opaque color.
     */
    public static String[] titleColors = {"#76A80E","#7FBD00","#76A80E","#42C4E1","#42C4E1","#42C4E1","#EE4815","#3A993F","#2AB8D5",
    "#E41C26","#F3A244","#EC1C24","#D40000","#0AAACB","#FFF14E1C","#FFC70000","#FF76A80E","#FF7FBD00"};

    /**
     * Eighteen entries that match titleColors by position. Each must be in a format
     * Color.parseColor accepts, or getView throws IllegalArgumentException for that cell.
     */
    public static  String[] taglineColors = {"#FF346B00","#FF346B00","#FF346B00","#FF034B6B","#FF034B6B","#FF034B6B","#FF931150",
            "#FF346B00","#116b93","#FF4BC3F9","#FFFF4400","#FF023C56","#000000","#116b93",
            "#76A80E","#7FBD00","#76A80E","#7FBD00"};

    public LogoGridAdapter(Context ctx, String title, String tagline, Integer[] logoIds){

        this.context = ctx;

        this.title = title;
        this.tagline = tagline;
        this.logoIds = logoIds;


        titleFonts = new Typeface[] {
                Typeface.createFromAsset(ctx.getAssets(),"fonts/BTTTRIAL_0.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/ADAMCGPRO.otf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Bira_PERSONAL_USE_ONLY.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/SansitaOne.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/ADAMCGPRO.otf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/comicbd_1.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Bodonitown.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Bold_0.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Ubuntu_B.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/SansitaOne.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/SansitaOne.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/tt0627m_0.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/calibri_1.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/GOTHICB_0.TTF"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/BLACKJAR.TTF"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/YellowtailRegular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/OpenSans_Bold_0.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Quicksand_Book.otf")

        };
        taglineFonts = new Typeface[] {
                Typeface.createFromAsset(ctx.getAssets(),"fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/OpenSans_Regular_0.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf"),
                Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto_Regular.ttf")

        };
    }

    @Override
    public int getCount() {
        // getView receives every position below this length and indexes the 18-entry style tables
        // with it. A logoIds array longer than 18 therefore makes getView throw
        // ArrayIndexOutOfBoundsException at position 18.
        return logoIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, not a view or an image.
        return logoIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ImageView imageView;
        if (convertView == null) {
            // Inflates a new cell only when the grid offers no recycled view.
            final LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = layoutInflater.inflate(R.layout.grid_item, null);
        }

        // Looked up on every call, including for recycled cells, because no references to the
        // child views are cached.
        imageView = ( ImageView )  view.findViewById(R.id.ivLogo);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvName);
        TextView tvTagline = (TextView) view.findViewById(R.id.tvTagLine);


        tvTitle.setText(this.title);
        // Example: position 14 gives the title BLACKJAR.TTF in #FFF14E1C and the tagline
        // OpenSans_Regular_0.ttf in #76A80E. Both colors are opaque, since the first has alpha FF
        // and the second has no alpha byte.
        tvTitle.setTypeface(titleFonts[position]);
        tvTitle.setTextSize(15f);
        tvTitle.setTextColor(Color.parseColor(titleColors[position]));

        tvTagline.setText(this.tagline);
        tvTagline.setTypeface(taglineFonts[position]);
        tvTagline.setTextSize(10f);
        tvTagline.setTextColor(Color.parseColor(taglineColors[position]));

        // Given an Integer, Glide treats it as an Android resource id. Binding to the ImageView
        // replaces any earlier request on a recycled cell.
        Glide.with(this.context).load(logoIds[position]).into(imageView);

        return view;
    }

}
