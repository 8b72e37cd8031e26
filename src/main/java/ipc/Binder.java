package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The base of an AIDL stub: a binder that is its own interface; a call's interface token (when
 * the binder has a descriptor) is checked before the stub handles it.
 */
public abstract class Binder extends android.os.Binder implements IInterface {

    /**
     * Implemented by the stub. The interface token has already been read from data.
     */
    protected abstract boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the call range are system transactions and go to android.os.Binder without a
        // token check.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        String descriptor = getInterfaceDescriptor();
        if (descriptor != null) {
            // Throws SecurityException on a token mismatch, before the stub reads any argument.
            data.enforceInterface(descriptor);
        }
        return onTransact(code, data, reply);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
