/*
 * Bundles static tables of name strings with independent helpers for bitmaps, files, animations
 * and fonts. The tables are plain public static arrays with no lookup logic, so a name is found by
 * its array index. The save helpers encode a Bitmap as PNG: two write into a fixed DCIM sub-folder
 * under a time-stamped name and return the path, while saveBitmapAndScan writes to a path the
 * caller chooses and then asks the media scanner to index the file. Every method is static and the
 * methods share no state, so their calls need no particular order.
 */
package app.poster.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import com.zenderel.esportlogomaker.R;

import app.util.AssetReader;

import java.io.File;
import java.io.FileOutputStream;

public class PosterUtils {
    /**
     * Forty-five names, bg_template_01 to bg_template_45 in ascending order, so index i holds
     * suffix i + 1. The array is public, static and not final, so any caller can replace it or
     * change an entry, and every later reader sees the change.
     */
    public static String[] bgTemplateNames = {"bg_template_01", "bg_template_02", "bg_template_03",
            "bg_template_04", "bg_template_05", "bg_template_06", "bg_template_07", "bg_template_08",
            "bg_template_09", "bg_template_10", "bg_template_11", "bg_template_12", "bg_template_13",
            "bg_template_14", "bg_template_15", "bg_template_16", "bg_template_17", "bg_template_18",
            "bg_template_19", "bg_template_20", "bg_template_21", "bg_template_22", "bg_template_23",
            "bg_template_24", "bg_template_25", "bg_template_26", "bg_template_27", "bg_template_28",
            "bg_template_29", "bg_template_30", "bg_template_31", "bg_template_32", "bg_template_33",
            "bg_template_34", "bg_template_35", "bg_template_36", "bg_template_37", "bg_template_38",
            "bg_template_39", "bg_template_40", "bg_template_41", "bg_template_42", "bg_template_43",
            "bg_template_44", "bg_template_45"};
    /**
     * Twenty names whose order differs from their numbers: index 1 holds t6 and index 6 holds t9,
     * so a name cannot be rebuilt from its position at the start. From index 9 on, index i holds
     * t(i + 1).
     */
    public static String[] templateNames = {"t1", "t6", "t2", "t3", "t5", "t4", "t9", "t7",
            "t8", "t10", "t11", "t12", "t13", "t14", "t15", "t16", "t17", "t18", "t19", "t20"};
    /**
     * Twenty-three names, out of numeric order at the start and around 11 to 14: index 0 holds
     * shape_3, index 2 holds shape_1 and index 10 holds shape_13, while from index 14 on index i
     * holds shape_(i + 1).
     */
    public static String[] shapeNames = {"shape_3", "shape_4", "shape_1", "shape_2", "shape_5", "shape_6",
            "shape_7", "shape_8", "shape_9", "shape_10", "shape_13", "shape_14", "shape_11",
            "shape_12", "shape_15", "shape_16", "shape_17", "shape_18", "shape_19", "shape_20",
            "shape_21", "shape_22", "shape_23"};
    /**
     * 105 names, ninja_001 to ninja_105 in order, so index i holds i + 1 padded to three digits;
     * for example, index 41 holds ninja_042.
     */
    public static String[] ninjaNames = {"ninja_001", "ninja_002", "ninja_003", "ninja_004",
            "ninja_005", "ninja_006", "ninja_007", "ninja_008", "ninja_009", "ninja_010",
            "ninja_011", "ninja_012", "ninja_013", "ninja_014", "ninja_015", "ninja_016",
            "ninja_017", "ninja_018", "ninja_019", "ninja_020", "ninja_021", "ninja_022",
            "ninja_023", "ninja_024", "ninja_025", "ninja_026", "ninja_027", "ninja_028",
            "ninja_029", "ninja_030", "ninja_031", "ninja_032", "ninja_033", "ninja_034",
            "ninja_035", "ninja_036", "ninja_037", "ninja_038", "ninja_039", "ninja_040",
            "ninja_041", "ninja_042", "ninja_043", "ninja_044", "ninja_045", "ninja_046",
            "ninja_047", "ninja_048", "ninja_049", "ninja_050", "ninja_051", "ninja_052",
            "ninja_053", "ninja_054", "ninja_055", "ninja_056", "ninja_057", "ninja_058",
            "ninja_059", "ninja_060", "ninja_061", "ninja_062", "ninja_063", "ninja_064",
            "ninja_065", "ninja_066", "ninja_067", "ninja_068", "ninja_069", "ninja_070",
            "ninja_071", "ninja_072", "ninja_073", "ninja_074", "ninja_075", "ninja_076",
            "ninja_077", "ninja_078", "ninja_079", "ninja_080", "ninja_081", "ninja_082",
            "ninja_083", "ninja_084", "ninja_085", "ninja_086", "ninja_087", "ninja_088",
            "ninja_089", "ninja_090", "ninja_091", "ninja_092", "ninja_093", "ninja_094",
            "ninja_095", "ninja_096", "ninja_097", "ninja_098", "ninja_099", "ninja_100",
            "ninja_101", "ninja_102", "ninja_103", "ninja_104", "ninja_105"};
    /**
     * Thirty-six names, pirate_01 to pirate_36 in order with two-digit suffixes, so index 35 is
     * the last.
     */
    public static String[] pirateNames = {"pirate_01", "pirate_02", "pirate_03", "pirate_04",
            "pirate_05", "pirate_06", "pirate_07", "pirate_08", "pirate_09", "pirate_10",
            "pirate_11", "pirate_12", "pirate_13", "pirate_14", "pirate_15", "pirate_16",
            "pirate_17", "pirate_18", "pirate_19", "pirate_20", "pirate_21", "pirate_22",
            "pirate_23", "pirate_24", "pirate_25", "pirate_26", "pirate_27", "pirate_28",
            "pirate_29", "pirate_30", "pirate_31", "pirate_32", "pirate_33", "pirate_34",
            "pirate_35", "pirate_36"};
    /**
     * 267 names, combat_001 to combat_267 in order; index 266 holds combat_267.
     */
    public static String[] combatNames = {"combat_001", "combat_002", "combat_003",
            "combat_004", "combat_005", "combat_006", "combat_007", "combat_008", "combat_009",
            "combat_010", "combat_011", "combat_012", "combat_013", "combat_014", "combat_015",
            "combat_016", "combat_017", "combat_018", "combat_019", "combat_020",
            "combat_021", "combat_022", "combat_023", "combat_024", "combat_025",
            "combat_026", "combat_027", "combat_028", "combat_029", "combat_030",
            "combat_031", "combat_032", "combat_033", "combat_034", "combat_035",
            "combat_036", "combat_037", "combat_038", "combat_039", "combat_040",
            "combat_041", "combat_042", "combat_043", "combat_044", "combat_045",
            "combat_046", "combat_047", "combat_048", "combat_049", "combat_050",
            "combat_051", "combat_052", "combat_053", "combat_054", "combat_055",
            "combat_056", "combat_057", "combat_058", "combat_059", "combat_060",
            "combat_061", "combat_062", "combat_063", "combat_064", "combat_065",
            "combat_066", "combat_067", "combat_068", "combat_069", "combat_070",
            "combat_071", "combat_072", "combat_073", "combat_074", "combat_075",
            "combat_076", "combat_077", "combat_078", "combat_079", "combat_080",
            "combat_081", "combat_082", "combat_083", "combat_084", "combat_085",
            "combat_086", "combat_087", "combat_088", "combat_089", "combat_090",
            "combat_091", "combat_092", "combat_093", "combat_094", "combat_095",
            "combat_096", "combat_097", "combat_098", "combat_099", "combat_100",
            "combat_101", "combat_102", "combat_103", "combat_104", "combat_105", "combat_106",
            "combat_107", "combat_108", "combat_109", "combat_110", "combat_111", "combat_112",
            "combat_113", "combat_114", "combat_115", "combat_116", "combat_117", "combat_118",
            "combat_119", "combat_120", "combat_121", "combat_122", "combat_123", "combat_124",
            "combat_125", "combat_126", "combat_127", "combat_128", "combat_129", "combat_130",
            "combat_131", "combat_132", "combat_133", "combat_134", "combat_135", "combat_136",
            "combat_137", "combat_138", "combat_139", "combat_140", "combat_141", "combat_142",
            "combat_143", "combat_144", "combat_145", "combat_146", "combat_147", "combat_148",
            "combat_149", "combat_150", "combat_151", "combat_152", "combat_153", "combat_154",
            "combat_155", "combat_156", "combat_157", "combat_158", "combat_159", "combat_160",
            "combat_161", "combat_162", "combat_163", "combat_164", "combat_165", "combat_166",
            "combat_167", "combat_168", "combat_169", "combat_170", "combat_171", "combat_172",
            "combat_173", "combat_174", "combat_175", "combat_176", "combat_177", "combat_178",
            "combat_179", "combat_180", "combat_181", "combat_182", "combat_183", "combat_184",
            "combat_185", "combat_186", "combat_187", "combat_188", "combat_189", "combat_190",
            "combat_191", "combat_192", "combat_193", "combat_194", "combat_195", "combat_196",
            "combat_197", "combat_198", "combat_199", "combat_200", "combat_201", "combat_202",
            "combat_203", "combat_204", "combat_205", "combat_206", "combat_207", "combat_208",
            "combat_209", "combat_210", "combat_211", "combat_212", "combat_213", "combat_214",
            "combat_215", "combat_216", "combat_217", "combat_218", "combat_219", "combat_220",
            "combat_221", "combat_222", "combat_223", "combat_224", "combat_225", "combat_226",
            "combat_227", "combat_228", "combat_229", "combat_230", "combat_231", "combat_232",
            "combat_233", "combat_234", "combat_235", "combat_236", "combat_237", "combat_238",
            "combat_239", "combat_240", "combat_241", "combat_242", "combat_243", "combat_244",
            "combat_245", "combat_246", "combat_247", "combat_248", "combat_249", "combat_250",
            "combat_251", "combat_252", "combat_253", "combat_254", "combat_255", "combat_256",
            "combat_257", "combat_258", "combat_259", "combat_260", "combat_261", "combat_262",
            "combat_263", "combat_264", "combat_265", "combat_266", "combat_267"};
    /**
     * 153 names, content_logo_001 to content_logo_153 in order, so index i holds suffix i + 1.
     */
    public static String[] contentLogoNames = {"content_logo_001", "content_logo_002",
            "content_logo_003", "content_logo_004", "content_logo_005", "content_logo_006",
            "content_logo_007", "content_logo_008", "content_logo_009", "content_logo_010",
            "content_logo_011", "content_logo_012", "content_logo_013", "content_logo_014",
            "content_logo_015", "content_logo_016", "content_logo_017", "content_logo_018",
            "content_logo_019", "content_logo_020", "content_logo_021", "content_logo_022",
            "content_logo_023", "content_logo_024", "content_logo_025", "content_logo_026",
            "content_logo_027", "content_logo_028", "content_logo_029", "content_logo_030",
            "content_logo_031", "content_logo_032", "content_logo_033", "content_logo_034",
            "content_logo_035", "content_logo_036", "content_logo_037", "content_logo_038",
            "content_logo_039", "content_logo_040", "content_logo_041", "content_logo_042",
            "content_logo_043", "content_logo_044", "content_logo_045", "content_logo_046",
            "content_logo_047", "content_logo_048", "content_logo_049", "content_logo_050",
            "content_logo_051", "content_logo_052", "content_logo_053", "content_logo_054",
            "content_logo_055", "content_logo_056", "content_logo_057", "content_logo_058",
            "content_logo_059", "content_logo_060", "content_logo_061", "content_logo_062",
            "content_logo_063", "content_logo_064", "content_logo_065", "content_logo_066",
            "content_logo_067", "content_logo_068", "content_logo_069", "content_logo_070",
            "content_logo_071", "content_logo_072", "content_logo_073", "content_logo_074",
            "content_logo_075", "content_logo_076", "content_logo_077", "content_logo_078",
            "content_logo_079", "content_logo_080", "content_logo_081", "content_logo_082",
            "content_logo_083", "content_logo_084", "content_logo_085", "content_logo_086",
            "content_logo_087", "content_logo_088", "content_logo_089", "content_logo_090",
            "content_logo_091", "content_logo_092", "content_logo_093", "content_logo_094",
            "content_logo_095", "content_logo_096", "content_logo_097", "content_logo_098",
            "content_logo_099", "content_logo_100", "content_logo_101", "content_logo_102",
            "content_logo_103", "content_logo_104", "content_logo_105", "content_logo_106",
            "content_logo_107", "content_logo_108", "content_logo_109", "content_logo_110",
            "content_logo_111", "content_logo_112", "content_logo_113", "content_logo_114",
            "content_logo_115", "content_logo_116", "content_logo_117", "content_logo_118",
            "content_logo_119", "content_logo_120", "content_logo_121", "content_logo_122",
            "content_logo_123", "content_logo_124", "content_logo_125", "content_logo_126",
            "content_logo_127", "content_logo_128", "content_logo_129", "content_logo_130",
            "content_logo_131", "content_logo_132", "content_logo_133", "content_logo_134",
            "content_logo_135", "content_logo_136", "content_logo_137", "content_logo_138",
            "content_logo_139", "content_logo_140", "content_logo_141", "content_logo_142",
            "content_logo_143", "content_logo_144", "content_logo_145", "content_logo_146",
            "content_logo_147", "content_logo_148", "content_logo_149", "content_logo_150",
            "content_logo_151", "content_logo_152", "content_logo_153"};
    /**
     * 168 names with the sheroz_ prefix, 001 to 168 in order; the field name and the string prefix
     * differ, so a search for one will not find the other.
     */
    public static String[] logoNames = {"sheroz_001", "sheroz_002", "sheroz_003", "sheroz_004",
            "sheroz_005", "sheroz_006", "sheroz_007", "sheroz_008", "sheroz_009", "sheroz_010",
            "sheroz_011", "sheroz_012", "sheroz_013", "sheroz_014", "sheroz_015", "sheroz_016",
            "sheroz_017", "sheroz_018", "sheroz_019", "sheroz_020", "sheroz_021", "sheroz_022",
            "sheroz_023", "sheroz_024", "sheroz_025", "sheroz_026", "sheroz_027", "sheroz_028",
            "sheroz_029", "sheroz_030", "sheroz_031", "sheroz_032", "sheroz_033", "sheroz_034",
            "sheroz_035", "sheroz_036", "sheroz_037", "sheroz_038", "sheroz_039", "sheroz_040",
            "sheroz_041", "sheroz_042", "sheroz_043", "sheroz_044", "sheroz_045", "sheroz_046",
            "sheroz_047", "sheroz_048", "sheroz_049", "sheroz_050", "sheroz_051", "sheroz_052",
            "sheroz_053", "sheroz_054", "sheroz_055", "sheroz_056", "sheroz_057", "sheroz_058",
            "sheroz_059", "sheroz_060", "sheroz_061", "sheroz_062", "sheroz_063", "sheroz_064",
            "sheroz_065", "sheroz_066", "sheroz_067", "sheroz_068", "sheroz_069", "sheroz_070",
            "sheroz_071", "sheroz_072", "sheroz_073", "sheroz_074", "sheroz_075", "sheroz_076",
            "sheroz_077", "sheroz_078", "sheroz_079", "sheroz_080", "sheroz_081", "sheroz_082",
            "sheroz_083", "sheroz_084", "sheroz_085", "sheroz_086", "sheroz_087", "sheroz_088",
            "sheroz_089", "sheroz_090", "sheroz_091", "sheroz_092", "sheroz_093", "sheroz_094",
            "sheroz_095", "sheroz_096", "sheroz_097", "sheroz_098", "sheroz_099", "sheroz_100",
            "sheroz_101", "sheroz_102", "sheroz_103", "sheroz_104", "sheroz_105", "sheroz_106",
            "sheroz_107", "sheroz_108", "sheroz_109", "sheroz_110", "sheroz_111", "sheroz_112",
            "sheroz_113", "sheroz_114", "sheroz_115", "sheroz_116", "sheroz_117", "sheroz_118",
            "sheroz_119", "sheroz_120", "sheroz_121", "sheroz_122", "sheroz_123", "sheroz_124",
            "sheroz_125", "sheroz_126", "sheroz_127", "sheroz_128", "sheroz_129", "sheroz_130",
            "sheroz_131", "sheroz_132", "sheroz_133", "sheroz_134", "sheroz_135", "sheroz_136",
            "sheroz_137", "sheroz_138", "sheroz_139", "sheroz_140", "sheroz_141", "sheroz_142",
            "sheroz_143", "sheroz_144", "sheroz_145", "sheroz_146", "sheroz_147", "sheroz_148",
            "sheroz_149", "sheroz_150", "sheroz_151", "sheroz_152", "sheroz_153", "sheroz_154",
            "sheroz_155", "sheroz_156", "sheroz_157", "sheroz_158", "sheroz_159", "sheroz_160",
            "sheroz_161", "sheroz_162", "sheroz_163", "sheroz_164", "sheroz_165", "sheroz_166",
            "sheroz_167", "sheroz_168"};
    /**
     * Eighty-four names in order, except that shape_elogo_14 sits at index 11, ahead of 12 and 13;
     * from index 14 on, index i holds suffix i + 1.
     */
    public static String[] shapeElogoNames = {"shape_elogo_01", "shape_elogo_02",
            "shape_elogo_03", "shape_elogo_04", "shape_elogo_05", "shape_elogo_06",
            "shape_elogo_07", "shape_elogo_08", "shape_elogo_09", "shape_elogo_10",
            "shape_elogo_11", "shape_elogo_14", "shape_elogo_12", "shape_elogo_13",
            "shape_elogo_15", "shape_elogo_16", "shape_elogo_17", "shape_elogo_18",
            "shape_elogo_19", "shape_elogo_20", "shape_elogo_21", "shape_elogo_22",
            "shape_elogo_23", "shape_elogo_24", "shape_elogo_25", "shape_elogo_26",
            "shape_elogo_27", "shape_elogo_28", "shape_elogo_29", "shape_elogo_30",
            "shape_elogo_31", "shape_elogo_32", "shape_elogo_33", "shape_elogo_34",
            "shape_elogo_35", "shape_elogo_36", "shape_elogo_37", "shape_elogo_38",
            "shape_elogo_39", "shape_elogo_40", "shape_elogo_41", "shape_elogo_42",
            "shape_elogo_43", "shape_elogo_44", "shape_elogo_45", "shape_elogo_46",
            "shape_elogo_47", "shape_elogo_48", "shape_elogo_49", "shape_elogo_50",
            "shape_elogo_51", "shape_elogo_52", "shape_elogo_53", "shape_elogo_54",
            "shape_elogo_55", "shape_elogo_56", "shape_elogo_57", "shape_elogo_58",
            "shape_elogo_59", "shape_elogo_60", "shape_elogo_61", "shape_elogo_62",
            "shape_elogo_63", "shape_elogo_64", "shape_elogo_65", "shape_elogo_66",
            "shape_elogo_67", "shape_elogo_68", "shape_elogo_69", "shape_elogo_70",
            "shape_elogo_71", "shape_elogo_72", "shape_elogo_73", "shape_elogo_74",
            "shape_elogo_75", "shape_elogo_76", "shape_elogo_77", "shape_elogo_78",
            "shape_elogo_79", "shape_elogo_80", "shape_elogo_81", "shape_elogo_82",
            "shape_elogo_83", "shape_elogo_84"};

    /**
     * Thirty-one names in a mixed order: o3, o4, o1, o2, then o5 to o14, then o26 to o30, then o15
     * to o25, and o31 last, so o26 sits at index 14 and o15 at index 19.
     */
    public static String[] ornamentNames = {"o3", "o4", "o1", "o2", "o5", "o6", "o7", "o8",
            "o9", "o10", "o11", "o12", "o13", "o14", "o26", "o27", "o28", "o29", "o30", "o15",
            "o16", "o17", "o18", "o19", "o20", "o21", "o22", "o23", "o24", "o25", "o31"
    };

    /**
     * Writes the bitmap as a PNG into the category1 folder inside the .LogoMaker Stickers
     * directory of the public DCIM folder, and returns the new file's absolute path, or an empty
     * string when opening or writing the file throws.
     */
    public static String saveStickerFile(Bitmap bitmap) {
        File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".LogoMaker Stickers"), "category1");
        // The boolean result of mkdirs is ignored; if the folders cannot be made, the
        // FileOutputStream below throws and the method returns an empty string.
        file.mkdirs();
        // The name is raw1- plus the current time in milliseconds and .png, for example
        // raw1-123456789.png, so two saves in the same millisecond produce the same name.
        StringBuilder sb = new StringBuilder();
        sb.append("raw1-");
        sb.append(System.currentTimeMillis());
        sb.append(".png");
        File file2 = new File(file, sb.toString());
        String absolutePath = file2.getAbsolutePath();
        // An existing file with the same name is deleted first, so the second of two saves in one
        // millisecond replaces the first.
        if (file2.exists()) {
            file2.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            // PNG is lossless, so the quality value 100 has no effect; the path is returned only
            // after the stream has closed without an exception.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            return absolutePath;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("testing", "Exception" + e.getMessage());
            return "";
        }
    }

    /**
     * Renders the drawable into a new width x height ARGB_8888 bitmap, at 4 bytes per pixel:
     * 512 x 512 takes 1,048,576 bytes. Both sizes must be positive, or createBitmap throws.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Sets the bounds to cover the whole bitmap, because draw paints within the drawable's
        // current bounds; the new bounds stay on the drawable object after this returns, so other
        // users of the same drawable see them.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return createBitmap;
    }

    /**
     * Requests pending finalizers to run and then a collection; the runtime treats these as hints,
     * so no memory is guaranteed to be freed when this returns. Runtime.gc and System.gc make the
     * same request, so the last call only repeats it.
     */
    public static void forceGc() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Inflates R.anim.slide_down into a fresh Animation on every call; nothing is cached here, so
     * callers that want one shared instance must keep it themselves.
     */
    public static Animation loadSlideDownAnimation(Activity activity){
        return AnimationUtils.loadAnimation(activity, R.anim.slide_down);
    }

    /**
     * Inflates R.anim.slide_up the same way, returning a new Animation each time.
     */
    public static Animation loadSlideUpAnimation(Activity activity){
        return AnimationUtils.loadAnimation(activity, R.anim.slide_up);
    }

    /**
     * Builds a Typeface from SANSATION_BOLD.TTF at the root of the app's assets; a new Typeface is
     * created on each call and nothing is cached, and a missing asset makes createFromAsset throw.
     */
    public static Typeface loadBoldTypeface(Activity activity){
        return Typeface.createFromAsset(activity.getAssets(), "SANSATION_BOLD.TTF");
    }

    /**
     * Works like loadBoldTypeface but reads SANSATION_REGULAR.TTF from the assets root.
     */
    public static Typeface loadRegularTypeface(Activity activity){
        return Typeface.createFromAsset(activity.getAssets(), "SANSATION_REGULAR.TTF");
    }

    /**
     * Returns a new bitmap the size of src, filled edge to edge with the image asset named by
     * patternType, tiled in squares whose side follows the seek bar. Only src's width and height
     * are used; its pixels are neither read nor changed.
     */
    public static Bitmap fillWithPattern(Activity activity, String patternType, Bitmap src, SeekBar seekBar){
        Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
        Paint paint = new Paint();
        // Adding 10 keeps each tile at least 10 pixels wide when progress is 0; progress 40 gives
        // 50 x 50 tiles, so a 300 x 200 src holds six tiles across and four down.
        int progress = seekBar.getProgress() + 10;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled off, the asset is decoded at its stored pixel size rather than scaled for
        // screen density, so the tile size below depends only on progress.
        options.inScaled = false;
        byte[] b= AssetReader.readBytes(activity, patternType);
        // decodeByteArray returns null when the bytes are not a decodable image, and
        // createScaledBitmap on the next line then throws.
        Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length, options);
        // The pattern is stretched with filtering to a progress x progress square, ignoring its
        // aspect ratio, and REPEAT in both directions tiles it outward from the canvas origin at
        // the top-left.
        paint.setShader(new BitmapShader(Bitmap.createScaledBitmap(bitmap, progress, progress, true), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap blankBitmap = Bitmap.createBitmap(src.getWidth(),src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blankBitmap);
        // One rectangle covering the whole bitmap lets the shader paint every pixel of the result.
        canvas.drawRect(rect, paint);
        return blankBitmap;
    }

    /**
     * Writes bitmap as a PNG to the given path, asks the media scanner to index the file, and
     * returns the boolean that compress reported. Exceptions are caught and logged rather than
     * passed to the caller.
     */
    public static boolean saveBitmapAndScan (Activity activity, Bitmap bitmap, String sbFilepath){
        boolean ret=false;
        // Compresses a mutable copy, which needs as much memory again as the original, and
        // recycles only that copy, so the caller's bitmap stays usable afterwards.
        Bitmap mutableBitmap = bitmap.copy(bitmap.getConfig(), true);
        File sizefile;
        sizefile = new File(sbFilepath);
        try{
            // createNewFile does not create parent folders; if the directory is missing it throws
            // IOException, the catch below logs it, and the method returns false.
            if (!sizefile.exists())sizefile.createNewFile();
            // try-with-resources closes the stream even when compress or flush throws, and the
            // finally block then recycles the copy in every case.
            try (FileOutputStream out = new FileOutputStream(sizefile)) {
                ret = mutableBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                mutableBitmap.recycle();
            }
            // The scan broadcast is sent whenever no exception occurred above, even if compress
            // returned false.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(sizefile)));
        }catch(Exception e){
            e.printStackTrace();
            Log.i("testing","Exception"+e.getMessage());
        }
        return ret;
    }

    /**
     * Produces the same file and the same results as saveStickerFile: it writes raw1- plus the
     * millisecond time as a PNG into the same DCIM folder and returns its absolute path, or an
     * empty string when an exception is thrown. Only the place of the final return differs.
     */
    public static String saveStickerPath(Bitmap bitmap) {
        File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".LogoMaker Stickers"), "category1");
        file.mkdirs();
        StringBuilder sb = new StringBuilder();
        sb.append("raw1-");
        sb.append(System.currentTimeMillis());
        sb.append(".png");
        File file2 = new File(file, sb.toString());
        String absolutePath = file2.getAbsolutePath();
        if (file2.exists()) {
            file2.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("testing", "Exception" + e.getMessage());
            return "";
        }
        return absolutePath;
    }
}
