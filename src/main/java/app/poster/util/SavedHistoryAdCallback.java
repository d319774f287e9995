package app.poster.util;

import com.zenderel.esportlogo.esport_logo_ui.ESportSavedHistoryAc;

/**
 * Passes x on to e of the callback given at construction; d does nothing.
 */
public class SavedHistoryAdCallback extends d.f.b.b.a.c_2 {

    public final d.f.b.b.a.l callback;

    public SavedHistoryAdCallback(ESportSavedHistoryAc activity, d.f.b.b.a.l callback) {
        this.callback = callback;
    }

    @Override
    public void x() {
        this.callback.e();
    }

    @Override
    public void d() {
    }
}
