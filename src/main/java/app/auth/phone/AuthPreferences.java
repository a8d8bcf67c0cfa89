/*
 * Keeps the phone sign-in state in a private SharedPreferences file named "GPAuthentication": the
 * Firebase user id, the phone number, the user name, the profile picture path and the verification
 * id of a pending code. Companion.getOrCreate lazily creates one instance for the whole process.
 * Each save or clear writes with apply. Each getter returns null when its key was never saved or
 * has been cleared.
 */
package app.auth.phone;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthPreferences {

    public static final Companion companion = new Companion(null);
    /**
     * Declared volatile so that a thread reading a non-null instance outside the lock in
     * getOrCreate also sees its preferences field already set.
     */
    private static volatile AuthPreferences instance;
    private SharedPreferences preferences;

    private AuthPreferences(Context context) {
        this.preferences = context.getSharedPreferences("GPAuthentication", Context.MODE_PRIVATE);
    }

    private void putValue(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called immediately afterwards already sees the new value.
        this.preferences.edit().putString(key, value).apply();
    }

    private void removeValue(String key) {
        this.preferences.edit().remove(key).apply();
    }

    /**
     * Each of the five keys is removed by its own edit and apply, so these are five separate
     * commits and not one.
     */
    public final void clearAll() {
        this.clearVerificationId();
        this.clearPhoneNumber();
        this.clearUserName();
        this.clearProfilePicturePath();
        this.clearFirebaseId();
    }

    public final void saveFirebaseId(String firebaseId) {
        Intrinsics.checkParameterIsNotNull(firebaseId, "firebaseId");

        this.putValue(".FirebaseIdKey", firebaseId);
    }

    public final void clearFirebaseId() {
        this.removeValue(".FirebaseIdKey");
    }

    public final void savePhoneNumber(String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");

        this.putValue(".PhoneNumberKey", phoneNumber);
    }

    public final void clearPhoneNumber() {
        this.removeValue(".PhoneNumberKey");
    }

    public final void saveUserName(String userName) {
        Intrinsics.checkParameterIsNotNull(userName, "userName");

        this.putValue(".UserNameKey", userName);
    }

    public final void clearUserName() {
        this.removeValue(".UserNameKey");
    }

    public final void saveProfilePicturePath(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");

        this.putValue(".UserProfilePicturePathKey", path);
    }

    public final void clearProfilePicturePath() {
        this.removeValue(".UserProfilePicturePathKey");
    }

    public final void saveVerificationId(String verificationId) {
        Intrinsics.checkParameterIsNotNull(verificationId, "verificationId");

        this.putValue(".VerificationIdKey", verificationId);
    }

    public final void clearVerificationId() {
        this.removeValue(".VerificationIdKey");
    }

    public final String getFirebaseId() {
        return this.preferences.getString(".FirebaseIdKey", null);
    }

    public final String getPhoneNumber() {
        return this.preferences.getString(".PhoneNumberKey", null);
    }

    public final String getUserName() {
        return this.preferences.getString(".UserNameKey", null);
    }

    public final String getProfilePicturePath() {
        return this.preferences.getString(".UserProfilePicturePathKey", null);
    }

    public final String getVerificationId() {
        return this.preferences.getString(".VerificationIdKey", null);
    }

    /**
     * Public route to the private constructor, used by Companion; the marker argument is ignored.
     */
    public AuthPreferences(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Double-checked locking. The unlocked read is the fast path, and the second read under
         * the lock stops two threads that both saw null from each creating an instance. Only the
         * context from the first successful call is used to open the preferences; contexts passed
         * on later calls are ignored.
         */
        public final AuthPreferences getOrCreate(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            AuthPreferences prefs = AuthPreferences.instance;
            if (prefs == null) {
                synchronized (this) {
                    prefs = AuthPreferences.instance;
                    if (prefs == null) {
                        AuthPreferences created = new AuthPreferences(context, null);
                        AuthPreferences.instance = created;
                        prefs = created;
                    }
                }
            }

            return prefs;
        }
    }
}
