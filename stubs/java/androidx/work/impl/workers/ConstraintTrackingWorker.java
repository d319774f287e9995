// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker (WorkManager is not served
// here): only the internals app/work/tracking/WorkerFutureRunnable touches: the lock mLock, the
// constraints-unmet flag mAreConstraintsUnmet, the retry call setFutureRetry() and the result
// future mFuture with setFuture(future).
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Unlike the library class, this is no ListenableWorker: it only holds the fields, and a retry is
 * a flag rather than a completed retry result.
 */
public class ConstraintTrackingWorker {
    /** The lock guarding mAreConstraintsUnmet and mFuture. */
    public final Object mLock = new Object();
    /** Whether the constraints stopped being met while the delegate worker ran. */
    public volatile boolean mAreConstraintsUnmet;
    /** The worker's own result. */
    public final SettableFuture mFuture = new SettableFuture();

    /** Ends the work with a request to retry it later. */
    public void setFutureRetry() {
        mFuture.retry = true;
    }

    public static class SettableFuture {
        public boolean retry;
        public ListenableFuture<?> future;

        /** Takes the result from the delegate's future; false once a result is set. */
        public boolean setFuture(ListenableFuture<?> delegate) {
            if (retry || future != null) {
                return false;
            }
            future = delegate;
            return true;
        }
    }
}
