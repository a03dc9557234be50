// Stand-in for play-services-ads' internal binder-to-interface factory (obfuscated zzbzc; play-services-ads is not
// served): turns a remote binder into the interface it carries.
package com.google.android.gms.internal.ads;

public interface zzbzc {
    Object zza(Object binder);
}
