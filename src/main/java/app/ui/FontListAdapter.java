/*
 * Supplies a list of typeface samples. The constructor loads thirty fonts from the app's assets
 * folder into a static array. Each row that getView renders shows the same title string in the
 * typeface at that row's position, in black at 21sp. The row count is the length of that array, so
 * the loading done in the constructor decides what the list shows. Because the array is static,
 * building a new adapter replaces the typefaces that every existing instance sees.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderel.esportlogomaker.R;

public class FontListAdapter extends BaseAdapter {

    /**
     * Shared by all instances and reassigned on each construction. It holds 30 typefaces, so
     * positions run from 0 to 29.
     */
    public static Typeface[] fontFaces;
    public LayoutInflater inflater;
    public Context context;
    public String title;


    /**
     * fontFileNames is an instance field with an initializer. Java runs such initializers before
     * the constructor body, so the field is already filled here even though it is declared further
     * down.
     */
    public FontListAdapter(Context ctx, String title) {

        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);

        this.title = title;

        // The first fifteen paths add the prefix fonts/ to entries 0 to 14 of fontFileNames; for
        // example, index 3 gives fonts/Alien League.ttf. The other fifteen are literal paths.
        // context was set to ctx above, so both read the same assets.
        fontFaces = new Typeface[] {
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[0]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[1]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[2]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[3]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[4]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[5]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[6]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[7]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[8]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[9]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[10]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[11]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[12]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[13]),
                Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileNames[14]),
                Typeface.createFromAsset(context.getAssets(),"fonts/BTTTRIAL_0.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Bira_PERSONAL_USE_ONLY.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/SansitaOne.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/ADAMCGPRO.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/comicbd_1.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Bodonitown.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Roboto_Bold_0.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Ubuntu_B.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/tt0627m_0.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/calibri_1.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/GOTHICB_0.TTF"),
                Typeface.createFromAsset(context.getAssets(),"fonts/BLACKJAR.TTF"),
                Typeface.createFromAsset(context.getAssets(),"fonts/YellowtailRegular.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans_Bold_0.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Quicksand_Book.otf")


        };
    }

    public String[] fontFileNames = {

            "OpenSans.ttf",
            "CaslonAntique.ttf",
            "FFF_Tusj.ttf",
            "Alien League.ttf",
            "Bankgothic.ttf",
            "CarbonType.ttf",
            "Coolvetica.ttf",
            "Especial Kay.ttf",
            "Capture_it_2.ttf",
            "Rambo Killer.ttf",
            "Vivaldi.ttf",
            "Wierdo.ttf",
            "Continuum.ttf",
            "Windsong.ttf",
            "cac_champagne.ttf",
            "chawp.ttf",
            "SEASRN__.ttf",



    };



    @Override
    public int getCount() {
        // Always thirty, the fixed size of the array built in the constructor.
        return fontFaces.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the Typeface itself. A position outside 0 to 29 throws
        // ArrayIndexOutOfBoundsException.
        return fontFaces[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView fontNameTV;

        // Inflates a new row only when no recycled view is offered; a recycled row is restyled
        // below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_font, parent, false);
        }
        // The cast requires list_item_font to have a TextView as its root, otherwise this throws
        // ClassCastException.
        fontNameTV = (TextView) convertView;
        fontNameTV.setText(this.title);
        fontNameTV.setTypeface(fontFaces[position]);
        fontNameTV.setTextSize(21f);
        fontNameTV.setTextColor(Color.BLACK);
        return convertView;
    }

}
