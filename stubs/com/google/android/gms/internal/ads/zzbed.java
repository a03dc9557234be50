// Stand-in for play-services-ads' internal stub of a remote ads interface (obfuscated zzbed; play-services-ads is not
// served): asInterface for a binder, reusing a local interface and otherwise wrapping the binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class zzbed {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator";

    private zzbed() {
    }

    public static IInterface zzb(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local != null) {
            return local;
        }
        return () -> binder;
    }
}
