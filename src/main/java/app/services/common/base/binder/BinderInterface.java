/*
 * An IInterface with no transactions, laid out like the code AIDL generates: the Stub registers
 * itself under a descriptor, and asInterface gives back that same object in-process or wraps a
 * foreign binder in a Proxy.
 */
package app.services.common.base.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A binder interface with no calls of its own; Stub is the local side, Proxy wraps a remote binder.
 */
public interface BinderInterface extends IInterface {

    abstract class Stub extends Binder implements BinderInterface {

        public static final String DESCRIPTOR = "app.services.common.base.binder.BinderInterface";

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface on it returns
            // this object.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object the binder holds for this interface, else a proxy over it; null for null.
         */
        public static BinderInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process the binder is the Stub itself and is returned as it is; any
            // other binder gets a Proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof BinderInterface) {
                return (BinderInterface) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder.
            return this;
        }

        public static class Proxy implements BinderInterface {

            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // The Proxy returns the binder it wraps, not itself.
                return remote;
            }
        }
    }
}
