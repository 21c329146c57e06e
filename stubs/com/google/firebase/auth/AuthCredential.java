// Stand-in for Firebase Auth's AuthCredential (not served here): the Google ID token that the
// stand-in FirebaseAuth signs in with.
package com.google.firebase.auth;

public final class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
