// Stand-in for Firebase Auth's FirebaseAuth (not served here): a plain local sign-in (anonymous, or as
// the user an ID token's claims name), kept in the running Application's SharedPreferences via ActivityThread.
package com.google.firebase.auth;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * getInstance() takes no Context, so every call reads the preferences of the Application that
 * ActivityThread.currentApplication() names (by reflection); nothing is held in memory, and the
 * signed-in user outlives a restart of the app. Results are completed gms Tasks, whose listeners
 * run on the main thread.
 */
public class FirebaseAuth {
    private static final String PREFERENCES = "firebase_auth_stand_in";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in user, or null when signed out.
     */
    public FirebaseUser getCurrentUser() {
        SharedPreferences preferences = preferences();
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            return null;
        }
        String photoUrl = preferences.getString("photoUrl", null);
        return new FirebaseUser(uid,
                preferences.getString("email", null),
                preferences.getString("displayName", null),
                photoUrl == null ? null : Uri.parse(photoUrl),
                preferences.getBoolean("anonymous", false));
    }

    /**
     * Signs in a new anonymous user with a fresh uid.
     */
    public Task<AuthResult> signInAnonymously() {
        save(UUID.randomUUID().toString(), null, null, null, true);
        return Tasks.forResult(new AuthResult());
    }

    /**
     * Signs in the user that the credential's Google ID token names: uid from "sub", and "email",
     * "name", "picture" from the token's payload (base64url JSON, second part of the JWT). The
     * token's signature is not checked.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.idToken == null ? new String[0] : credential.idToken.split("\\.");
            if (parts.length < 2) {
                throw new IllegalArgumentException("The ID token is not a JWT");
            }
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            String uid = claims.optString("sub", null);
            save(uid == null ? UUID.randomUUID().toString() : uid,
                    claims.optString("email", null),
                    claims.optString("name", null),
                    claims.optString("picture", null),
                    false);
            return Tasks.forResult(new AuthResult());
        } catch (JSONException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * The token given to the user at sign-in; fails when nobody is signed in.
     */
    public Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        String token = preferences().getString("token", null);
        if (token == null) {
            return Tasks.forException(new IllegalStateException("No user is signed in"));
        }
        return Tasks.forResult(new GetTokenResult(token));
    }

    public void signOut() {
        preferences().edit().clear().apply();
    }

    private void save(String uid, String email, String displayName, String photoUrl, boolean anonymous) {
        preferences().edit().clear()
                .putString("uid", uid)
                .putString("email", email)
                .putString("displayName", displayName)
                .putString("photoUrl", photoUrl)
                .putBoolean("anonymous", anonymous)
                .putString("token", UUID.randomUUID().toString())
                .apply();
    }

    private static SharedPreferences preferences() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running Application", e);
        }
    }
}
