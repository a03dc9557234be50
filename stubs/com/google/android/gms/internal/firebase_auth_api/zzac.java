// Stand-in for firebase-auth's internal string helper (obfuscated zzac; firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth_api;

public final class zzac {
    private zzac() {
    }

    /** True for a null or empty string. */
    public static boolean zzd(String value) {
        return value == null || value.isEmpty();
    }
}
