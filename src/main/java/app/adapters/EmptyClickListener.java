/*
 * A click listener whose onClick does nothing. The adapter argument is not kept.
 */
package app.adapters;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener  {
    public EmptyClickListener(TemplateListAdapter templateListAdapter) {
    }

    @Override
    public void onClick(View v) {

    }
}
