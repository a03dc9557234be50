// Stand-in for ML Kit common's internal component class that the build named
// com.google.android.gms.internal.mlkit_common.zzds (from an ML Kit release that is not served). The served
// com.google.mlkit:common 18.11.0 holds an unrelated package-private zzds there, so the stand-in cannot take that package.
package vf;

public final class zzds {
}
