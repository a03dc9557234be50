// Stand-in for firebase-auth's internal reCAPTCHA config response (obfuscated zzadq; firebase-auth is not served):
// the reCAPTCHA Enterprise site key of the project.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzadq {
    private final String siteKey;

    public zzadq(String siteKey) {
        this.siteKey = siteKey;
    }

    /** The reCAPTCHA Enterprise site key. */
    public String zzb() {
        return siteKey;
    }
}
