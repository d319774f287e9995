package app.poster.util;

import com.zenderel.esportlogo.esport_logo_ui.ESportShareImageAct;

/**
 * Passes x on to the stored callback's e; d does nothing.
 */
public class ShareAdCallback extends d.f.b.b.a.c_2 {

    public final d.f.b.b.a.l callback;

    public ShareAdCallback(ESportShareImageAct activity, d.f.b.b.a.l callback) {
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
