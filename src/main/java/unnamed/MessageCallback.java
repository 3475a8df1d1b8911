/*
 * Binder-style interface whose one callback receives an Android Message and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

public interface MessageCallback extends IInterface {
    void onMessage(Message msg) throws RemoteException;
}
