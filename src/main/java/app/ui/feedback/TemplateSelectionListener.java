/*
 * Callback through which a grid reports a chosen image name, filter name and file name.
 */
package app.ui.feedback;

public interface TemplateSelectionListener {
    void onTemplateSelected(String url, String filterName, String fileName);
}
