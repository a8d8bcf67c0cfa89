package app.auth.phone;

import android.content.Context;
import android.content.SharedPreferences;

import h.y.d.e_2;
import h.y.d.g_2;

/**
 * Process-wide store for the phone sign-in state kept in the "GPAuthentication" preferences file.
 */
public final class AuthPreferences {

    public static final Companion companion = new Companion(null);
    /**
     * Volatile so the double-checked lock in getOrCreate publishes a fully built instance.
     */
    private static volatile AuthPreferences instance;
    private SharedPreferences preferences;

    private AuthPreferences(Context context) {
        // Mode 0 makes the file private to the app.
        this.preferences = context.getSharedPreferences("GPAuthentication", 0);
    }

    private void putValue(String key, String value) {
        // apply writes asynchronously; a read right after sees the new value in memory, but a
        // crash can lose it.
        this.preferences.edit().putString(key, value).apply();
    }

    private void removeValue(String key) {
        this.preferences.edit().remove(key).apply();
    }

    /**
     * Removes all five keys, each in its own separate edit.
     */
    public final void clearAll() {
        this.clearVerificationId();
        this.clearPhoneNumber();
        this.clearUserName();
        this.clearProfilePicturePath();
        this.clearFirebaseId();
    }

    public final void saveFirebaseId(String firebaseId) {
        g_2.b(firebaseId, "firebaseId");

        this.putValue(".FirebaseIdKey", firebaseId);
    }

    public final void clearFirebaseId() {
        this.removeValue(".FirebaseIdKey");
    }

    public final void savePhoneNumber(String phoneNumber) {
        g_2.b(phoneNumber, "phoneNumber");

        this.putValue(".PhoneNumberKey", phoneNumber);
    }

    public final void clearPhoneNumber() {
        this.removeValue(".PhoneNumberKey");
    }

    public final void saveUserName(String userName) {
        g_2.b(userName, "userName");

        this.putValue(".UserNameKey", userName);
    }

    public final void clearUserName() {
        this.removeValue(".UserNameKey");
    }

    public final void saveProfilePicturePath(String path) {
        g_2.b(path, "path");

        this.putValue(".UserProfilePicturePathKey", path);
    }

    public final void clearProfilePicturePath() {
        this.removeValue(".UserProfilePicturePathKey");
    }

    public final void saveVerificationId(String verificationId) {
        g_2.b(verificationId, "verificationId");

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
     * Only getOrCreate calls this; the marker argument is ignored.
     */
    public AuthPreferences(Context context, e_2 marker) {
        this(context);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(e_2 marker) {
            this();
        }

        /**
         * The first caller's Context creates the instance; contexts from later calls are ignored.
         */
        public final AuthPreferences getOrCreate(Context context) {
            g_2.b(context, "context");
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
