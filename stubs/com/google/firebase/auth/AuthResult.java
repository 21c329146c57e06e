// Stand-in for Firebase Auth's AuthResult (not served here): the result of a sign-in of the
// stand-in FirebaseAuth; callers read the user from FirebaseAuth.getCurrentUser().
package com.google.firebase.auth;

public final class AuthResult {

    AuthResult() {
    }
}
