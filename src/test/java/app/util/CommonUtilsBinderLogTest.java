/*
 * Checks two CommonUtils helpers under Robolectric. createRemoteException must write an error
 * entry with the given message and the very same cause under AppLogger.TAG. readBinderInterface,
 * given a parcel holding a local stub, must return that same object.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.util.Log;

import app.services.common.base.binder.BinderInterface;
import app.services.common.base.logging.AppLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsBinderLogTest {

    @Test
    public void remoteExceptionReportsToTheLog() {
        Throwable cause = new IllegalStateException("gone");
        CommonUtils.createRemoteException("bind failed", cause);
        // Takes the first entry for the tag, so nothing else may log under it earlier in this
        // test.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag(AppLogger.TAG).get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("bind failed", item.msg);
        assertSame(cause, item.throwable);
    }

    @Test
    public void readsTheLocalObjectABinderHolds() {
        BinderInterface.Stub local = new BinderInterface.Stub() {
        };
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(local);
        // Rewinds the parcel so the read starts at the binder just written.
        parcel.setDataPosition(0);
        assertSame(local, CommonUtils.readBinderInterface(parcel));
    }
}
