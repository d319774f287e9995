// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker (WorkManager is not served
// here): only the internals app/work/tracking/WorkerFutureRunnable touches, under the names it
// calls them (no public name does that job): the lock g, the constraints-unmet flag h, the retry
// call b() and the result future i with k(future).
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingWorker {
    /** The lock guarding h and i. */
    public final Object g = new Object();
    /** Whether the constraints stopped being met while the delegate worker ran. */
    public volatile boolean h;
    /** The worker's own result. */
    public final Result i = new Result();

    /** Ends the work with a request to retry it later. */
    public void b() {
        i.retry = true;
    }

    public static class Result {
        public boolean retry;
        public ListenableFuture<?> future;

        /** Takes the result from the delegate's future; false once a result is set. */
        public boolean k(ListenableFuture<?> delegate) {
            if (retry || future != null) {
                return false;
            }
            future = delegate;
            return true;
        }
    }
}
