/*
 * Holds the state of one signed-in user for an app: its token, a primary UserInfo, the provider
 * entries and their ids, metadata and multi-factor data. The FirebaseApp constructor fills the
 * provider lists through withProviders, while AuthUserCreator restores every field through the
 * full constructor, using the same field ids 1 to 12 that writeToParcel writes. Most profile
 * getters read through userInfo, and the token-based getters parse claims from accessToken.zze()
 * with TokenClaimsParser. The anonymous flag is worked out lazily from the provider count and the
 * "sign_in_provider" claim, then cached in anonymous.
 */
package auth.session;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzadr;

import auth.credential.EnrollmentItem;
import auth.credential.MultiFactor;
import auth.credential.OtherEnrollmentItem;
import auth.credential.PhoneEnrollmentItem;
import auth.credential.ProviderInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AuthUser extends auth.credential.AuthUser {
    public static final Parcelable.Creator<AuthUser> CREATOR = new AuthUserCreator();

    public zzadr accessToken;
    public UserInfo userInfo;
    public final String appName;
    public final String userType;
    public List providerData;
    public List providerIds;
    public String version;
    public Boolean anonymous;

    public UserMetadata metadata;
    public boolean newUser;
    public MultiFactor multiFactor;
    public MultiFactorInfo multiFactorInfo;

    /**
     * Used when restoring from a parcel; it assigns each field as given and does not run
     * withProviders, so userInfo and providerIds stay exactly as the parcel held them.
     */
    public AuthUser(zzadr zzadr, UserInfo userInfo,
             String str, String str2, ArrayList arrayList, ArrayList arrayList2,
             String str3, Boolean bool, UserMetadata userMetadata, boolean z, MultiFactor multiFactor,
             MultiFactorInfo multiFactorInfo) {
        this.accessToken = zzadr;
        this.userInfo = userInfo;
        this.appName = str;
        this.userType = str2;
        this.providerData = arrayList;
        this.providerIds = arrayList2;
        this.version = str3;
        this.anonymous = bool;
        this.metadata = userMetadata;
        this.newUser = z;
        this.multiFactor = multiFactor;
        this.multiFactorInfo = multiFactorInfo;
    }

    /**
     * Throws if appInstance is null. Only the app name is kept, and getApp looks the app up again
     * by that name. The list passed to withProviders must not be empty, because userInfo starts
     * null and falls back to the first entry.
     */
    public AuthUser(FirebaseApp appInstance, ArrayList arrayList
    ) {
        Preconditions.checkNotNull(appInstance);
        this.appName = appInstance.getName();
        this.userType = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        withProviders(arrayList);
        this.version = "2";
    }

    /**
     * Looks the app up by its stored name on each call, so it throws if no app with that name is
     * registered.
     */
    @Override
    @NonNull
    public final FirebaseApp getApp() {
        return FirebaseApp.getInstance(this.appName);
    }

    @Override
    public final String getTenantId() {
        zzadr zzadr = this.accessToken;
        if (zzadr == null || zzadr.zze() == null) {
            return null;
        }
        // Reads the nested "firebase" claim map; a token without that map gives a null tenant
        // rather than an error.
        Map map2 = (Map) TokenClaimsParser.parse(this.accessToken.zze()).claims.get("firebase");
        if (map2 != null) {
            return (String) map2.get("tenant");
        }
        return null;
    }

    @Override
    public final UserJsonWriter getMetadata() {
        return new UserJsonWriter(this);
    }

    @Override 
    public final String getProvider() {
        return this.userInfo.provider;
    }

    @Override 
    public final String getEmail() {
        return this.userInfo.email;
    }

    @Override 
    public final String getDisplayName() {
        return this.userInfo.displayName;
    }

    @Override 
    public final Uri getPhotoUrl() {
        UserInfo userInfo = this.userInfo;
        String str = userInfo.photoUrl;
        // Parses photoUrl once and caches the Uri in userInfo for later calls. An empty or null
        // photoUrl returns whatever photoUri already holds, which may be null.
        if (!TextUtils.isEmpty(str) && userInfo.photoUri == null) {
            userInfo.photoUri = Uri.parse(str);
        }
        return userInfo.photoUri;
    }

    @Override 
    @NonNull
    public final String getUid() {
        return this.userInfo.uid;
    }

    @Override
    @NonNull
    public final String getProviderId() {
        return this.userInfo.providerId;
    }

    @Override 
    public final boolean isAnonymous() {
        String str;
        Boolean bool = this.anonymous;
        // The cached value is recomputed only while it is null or true. Once it is false it stays
        // false, which is how getMetadataInfo pins it.
        if (bool == null || bool.booleanValue()) {
            zzadr zzadr = this.accessToken;
            Map map = null;
            if (zzadr != null) {
                Map map2 = (Map) TokenClaimsParser.parse(zzadr.zze()).claims.get("firebase");
                if (map2 != null) {
                    map = map2;
                }
                str = map != null ? (String) map.get("sign_in_provider") : null;
            } else {
                // Without a token the provider name is empty, so the provider count alone decides.
                str = "";
            }
            boolean z = true;
            // The user counts as anonymous only with at most one provider entry and a sign-in
            // provider other than "custom". For example, one entry with the claim "anonymous"
            // gives true, while two entries or a "custom" claim give false.
            if (this.providerData.size() > 1 || (str != null && str.equals("custom"))) {
                z = false;
            }
            this.anonymous = Boolean.valueOf(z);
        }
        return this.anonymous.booleanValue();
    }

    @Override
    public final AuthUser getMetadataInfo() {
        // Setting this to false makes every later isAnonymous call skip recomputation.
        this.anonymous = Boolean.FALSE;
        return this;
    }

    /**
     * Rebuilds providerData and providerIds from list while holding the object lock. Each entry
     * must be a UserInfo. The entry whose provider id is "firebase" becomes userInfo and is kept
     * out of providerIds, and every other entry adds its id. userInfo is not cleared first, so the
     * first-entry fallback applies only while it is still null, and in that case an empty list
     * throws on get(0).
     */
    @Override
    @NonNull
    public final synchronized AuthUser withProviders(List list) {
        Preconditions.checkNotNull(list);
        this.providerData = new ArrayList(list.size());
        this.providerIds = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ProviderInfo providerInfo = (ProviderInfo) list.get(i);
            if (providerInfo.getProviderId().equals("firebase")) {
                this.userInfo = (UserInfo) providerInfo;
            } else {
                this.providerIds.add(providerInfo.getProviderId());
            }
            this.providerData.add((UserInfo) providerInfo);
        }
        if (this.userInfo == null) {
            this.userInfo = (UserInfo) this.providerData.get(0);
        }
        return this;
    }

    @Override
    @NonNull
    public final zzadr getAccessToken() {
        return this.accessToken;
    }

    @Override
    public final void setAccessToken(zzadr zzadr) {
        Preconditions.checkNotNull(zzadr);
        this.accessToken = zzadr;
    }

    /**
     * Builds multiFactorInfo from enrollment items, putting phone items and OtherEnrollmentItem
     * items in separate lists; items of any other type are dropped. An empty input sets
     * multiFactorInfo to null.
     */
    @Override
    public final void setProviderData(ArrayList arrayList) {
        MultiFactorInfo multiFactorInfo;
        if (arrayList.isEmpty()) {
            multiFactorInfo = null;
        } else {
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                EnrollmentItem enrollmentItem = (EnrollmentItem) it.next();
                if (enrollmentItem instanceof PhoneEnrollmentItem) {
                    arrayList2.add((PhoneEnrollmentItem) enrollmentItem);
                } else if (enrollmentItem instanceof OtherEnrollmentItem) {
                    arrayList3.add((OtherEnrollmentItem) enrollmentItem);
                }
            }
            multiFactorInfo = new MultiFactorInfo(arrayList2, arrayList3);
        }
        this.multiFactorInfo = multiFactorInfo;
    }

    @Override
    @NonNull
    public final String getRefreshToken() {
        return this.accessToken.zze();
    }

    @Override
    @NonNull
    public final String getUserId() {
        return this.accessToken.zzh();
    }

    @Override
    public final List getProviderInfoList() {
        return this.providerIds;
    }

    /**
     * The field ids written here must match the cases in AuthUserCreator.createFromParcel, or
     * fields will be read back into the wrong places.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int m = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.accessToken, i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.userInfo, i, false);
        SafeParcelWriter.writeString(parcel, 3, this.appName, false);
        SafeParcelWriter.writeString(parcel, 4, this.userType, false);
        SafeParcelWriter.writeTypedList(parcel, 5, this.providerData, false);
        SafeParcelWriter.writeStringList(parcel, 6, this.providerIds, false);
        SafeParcelWriter.writeString(parcel, 7, this.version, false);
        // Writes isAnonymous() rather than the raw field, so a flag that is still null gets
        // computed and cached before it is stored.
        SafeParcelWriter.writeBooleanObject(parcel, 8, isAnonymous(), false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.metadata, i, false);
        SafeParcelWriter.writeBoolean(parcel, 10, this.newUser);
        SafeParcelWriter.writeParcelable(parcel, 11, this.multiFactor, i, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.multiFactorInfo, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, m);
    }

    @Override
    @NonNull
    public final List<? extends ProviderInfo> getProviderData() {
        return this.providerData;
    }
}
