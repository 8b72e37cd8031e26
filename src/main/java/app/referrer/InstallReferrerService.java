/*
 * Binder interface for asking an external install referrer service for referrer details, sending a
 * request Bundle and receiving a response Bundle. Stub.asInterface returns a same-process
 * implementation when one is registered under the descriptor, and otherwise wraps the binder in a
 * Proxy. The Proxy writes the request into a parcel, transacts, and reads the response Bundle
 * back. onTransact does the reverse for implementations in this process.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.Binder;
import ipc.BinderProxy;
import ipc.ParcelUtils;

// Google Play Install Referrer Service
public interface InstallReferrerService extends IInterface {
  abstract class Stub extends Binder implements InstallReferrerService {
    public static InstallReferrerService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }

      // The descriptor must match the service's interface name exactly, or no local implementation
      // is found and a Proxy is used.
      IInterface iInterface =
              binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");

      if (iInterface instanceof InstallReferrerService) {
        return ((InstallReferrerService) iInterface);
      }

      // Reached when the binder belongs to another process or to a different interface.
      return new Proxy(binder);
    }

    @Override
    protected final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
      // Only transaction code 1 is served; other codes return false so the binder layer treats
      // them as unhandled.
      if(code == 1) {
        Bundle response = getInstallReferrer(ParcelUtils.createFromParcel(data, Bundle.CREATOR));
        // Follows the usual reply layout of an exception header first, then the result value.
        reply.writeNoException();
        // Write the result into the reply
        ParcelUtils.writeReturnValue(reply, response);
        return true;
      }
      return false;
    }

    public static class Proxy extends BinderProxy implements InstallReferrerService {

      Proxy(IBinder binder) {
        super(binder);
      }

      @Override
      public final Bundle getInstallReferrer(Bundle request) throws RemoteException {
        // Transact request
        Parcel data = obtainParcel();
        ParcelUtils.writeToParcel(data, request);
        Parcel reply = transact(data);
        // Parse response
        Bundle response = ParcelUtils.createFromParcel(reply, Bundle.CREATOR);
        // Recycled only after the Bundle has been read out of it.
        reply.recycle();
        return response;
      }
    }
  }

  Bundle getInstallReferrer(Bundle request) throws RemoteException;
}
