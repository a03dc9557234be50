// Stand-in for play-services-ads' IAdManagerCreator.Stub.Proxy (play-services-ads is not served): the client side of a
// remote "com.google.android.gms.ads.internal.client.IAdManagerCreator" binder.
package app.ads.binder;

import android.os.IBinder;
import android.os.IInterface;

public final class AdManagerCreatorProxy implements IInterface {
    private final IBinder remote;

    public AdManagerCreatorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
