// Stand-in for firebase-auth's com.google.firebase.auth.MultiFactorInfo (firebase-auth is not served): one enrolled
// second factor, known by its uid.
package auth.credential;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class EnrollmentItem extends AbstractSafeParcelable {
    public final String uid;

    protected EnrollmentItem(String uid) {
        this.uid = uid;
    }
}
