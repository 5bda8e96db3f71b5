package c.d.b.b.e.a;

import android.os.RemoteException;

/**
 * Stand-in for the Google Mobile Ads remote ad interface (shrunk name): remembers whether its ad
 * is loaded.
 */
public class c8 {

    public boolean loaded;

    public boolean Z() throws RemoteException {
        return loaded;
    }

    public void destroy() throws RemoteException {
        loaded = false;
    }
}
