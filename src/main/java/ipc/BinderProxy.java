package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The base of an AIDL proxy: calls the remote binder with method code 1. */
public class BinderProxy implements IInterface {
    private final IBinder remote;

    protected BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    /** A parcel for a call, with the remote's interface token when it has a descriptor. */
    protected Parcel obtainParcel() throws RemoteException {
        // Callers write the arguments after the token; transact always recycles this parcel.
        Parcel data = Parcel.obtain();
        String descriptor = remote.getInterfaceDescriptor();
        if (descriptor != null) {
            data.writeInterfaceToken(descriptor);
        }
        return data;
    }

    /** Makes the call; the reply, once its exception (if any) is thrown. */
    protected Parcel transact(Parcel data) throws RemoteException {
        // data is always recycled. On success the caller owns the reply and must recycle it. On a
        // RuntimeException, including one rethrown by readException, the reply is recycled here.
        Parcel reply = Parcel.obtain();
        try {
            // Code 1 is IBinder.FIRST_CALL_TRANSACTION. Flags 0 make a blocking call that waits
            // for the reply.
            remote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
