/*
 * One method for each ad event; only onAdFailedToLoad carries data, the error code that the
 * service reports.
 */
package unnamed;

import android.os.RemoteException;

/**
 * The ads service's listener on the other side of a binder; every call may fail remotely.
 */
public interface RemoteAdListener {
    void onAdClicked() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdOpened() throws RemoteException;
}
