// Stand-in for Firebase Auth's GetTokenResult (not served here): the token the stand-in
// FirebaseAuth gave the signed-in user.
package com.google.firebase.auth;

public final class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
