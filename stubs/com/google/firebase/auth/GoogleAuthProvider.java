// Stand-in for Firebase Auth's GoogleAuthProvider (not served here): wraps a Google ID token in a
// credential for the stand-in FirebaseAuth.
package com.google.firebase.auth;

public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /**
     * The access token is not used by the stand-in.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
