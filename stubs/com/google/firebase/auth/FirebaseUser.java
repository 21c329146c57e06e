// Stand-in for Firebase Auth's FirebaseUser (not served here): the signed-in user of the stand-in
// FirebaseAuth (email, name and photo are null for an anonymous user).
package com.google.firebase.auth;

import android.net.Uri;

public final class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private final boolean anonymous;

    FirebaseUser(String uid, String email, String displayName, Uri photoUrl, boolean anonymous) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}
