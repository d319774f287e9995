package app.poster.util;

/**
 * The poster editor as CropActivityTwo keeps it. It declares nothing: the crop screen casts it
 * back to ESportPosterEditorActivity.
 */
public interface PosterEditorBase {
}
