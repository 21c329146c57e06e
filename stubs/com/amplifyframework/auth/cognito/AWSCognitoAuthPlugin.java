// Stand-in for Amplify's AWSCognitoAuthPlugin (aws-auth-cognito, not served here): the app only adds it;
// there is no sign-in service behind it, so every call answers "not kept" (no current user).
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amplifyframework.auth.AuthCodeDeliveryDetails;
import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions;
import com.amplifyframework.auth.options.AuthConfirmSignInOptions;
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions;
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions;
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions;
import com.amplifyframework.auth.options.AuthResetPasswordOptions;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions;
import com.amplifyframework.auth.options.AuthWebUISignInOptions;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.auth.result.AuthUpdateAttributeResult;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The app signs in with the stand-in FirebaseAuth and never calls Amplify.Auth.
 */
public final class AWSCognitoAuthPlugin extends AuthPlugin<Void> {

    @Override
    public String getPluginKey() {
        return "awsCognitoAuthPlugin";
    }

    /**
     * Ignores the plugin configuration and the Context in this stub, whereas the Amplify plugin
     * sets up its Cognito clients from that configuration.
     */
    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
    }

    @Override
    public Void getEscapeHatch() {
        // Gives null in this stub, unlike the Amplify plugin, which hands back its underlying
        // mobile client for direct use.
        return null;
    }

    @Override
    public String getVersion() {
        // A fixed string in this stub, where the Amplify plugin reports its library version.
        return "stand-in";
    }

    @Override
    public void signUp(String username, String password, AuthSignUpOptions options,
            Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        // Every sign-up, sign-in, session, device, password, attribute, sign-out and delete call
        // in this stub at once passes an AuthException to onError on the calling thread and never
        // calls onSuccess, whereas the Amplify plugin sends the request to Cognito and reports its
        // outcome.
        onError.accept(notKept("signUp"));
    }

    @Override
    public void confirmSignUp(String username, String confirmationCode, AuthConfirmSignUpOptions options,
            Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("confirmSignUp"));
    }

    @Override
    public void confirmSignUp(String username, String confirmationCode,
            Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("confirmSignUp"));
    }

    @Override
    public void resendSignUpCode(String username, AuthResendSignUpCodeOptions options,
            Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("resendSignUpCode"));
    }

    @Override
    public void resendSignUpCode(String username, Consumer<AuthSignUpResult> onSuccess,
            Consumer<AuthException> onError) {
        onError.accept(notKept("resendSignUpCode"));
    }

    @Override
    public void signIn(String username, String password, AuthSignInOptions options,
            Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("signIn"));
    }

    @Override
    public void signIn(String username, String password, Consumer<AuthSignInResult> onSuccess,
            Consumer<AuthException> onError) {
        onError.accept(notKept("signIn"));
    }

    @Override
    public void confirmSignIn(String confirmationCode, AuthConfirmSignInOptions options,
            Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("confirmSignIn"));
    }

    @Override
    public void confirmSignIn(String confirmationCode, Consumer<AuthSignInResult> onSuccess,
            Consumer<AuthException> onError) {
        onError.accept(notKept("confirmSignIn"));
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity,
            Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("signInWithSocialWebUI"));
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity,
            AuthWebUISignInOptions options, Consumer<AuthSignInResult> onSuccess,
            Consumer<AuthException> onError) {
        onError.accept(notKept("signInWithSocialWebUI"));
    }

    @Override
    public void signInWithWebUI(Activity callingActivity, Consumer<AuthSignInResult> onSuccess,
            Consumer<AuthException> onError) {
        onError.accept(notKept("signInWithWebUI"));
    }

    @Override
    public void signInWithWebUI(Activity callingActivity, AuthWebUISignInOptions options,
            Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("signInWithWebUI"));
    }

    /**
     * Does nothing in this stub; the Amplify plugin uses the redirect intent to complete a pending
     * web UI sign-in.
     */
    @Override
    public void handleWebUISignInResponse(Intent intent) {
    }

    @Override
    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("fetchAuthSession"));
    }

    @Override
    public void rememberDevice(Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("rememberDevice"));
    }

    @Override
    public void forgetDevice(Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("forgetDevice"));
    }

    @Override
    public void forgetDevice(AuthDevice device, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("forgetDevice"));
    }

    @Override
    public void fetchDevices(Consumer<List<AuthDevice>> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("fetchDevices"));
    }

    @Override
    public void resetPassword(String username, AuthResetPasswordOptions options,
            Consumer<AuthResetPasswordResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("resetPassword"));
    }

    @Override
    public void resetPassword(String username, Consumer<AuthResetPasswordResult> onSuccess,
            Consumer<AuthException> onError) {
        onError.accept(notKept("resetPassword"));
    }

    @Override
    public void confirmResetPassword(String newPassword, String confirmationCode,
            AuthConfirmResetPasswordOptions options, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("confirmResetPassword"));
    }

    @Override
    public void confirmResetPassword(String newPassword, String confirmationCode, Action onSuccess,
            Consumer<AuthException> onError) {
        onError.accept(notKept("confirmResetPassword"));
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword, Action onSuccess,
            Consumer<AuthException> onError) {
        onError.accept(notKept("updatePassword"));
    }

    @Override
    public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> onSuccess,
            Consumer<AuthException> onError) {
        onError.accept(notKept("fetchUserAttributes"));
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute, AuthUpdateUserAttributeOptions options,
            Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("updateUserAttribute"));
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute,
            Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("updateUserAttribute"));
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes,
            AuthUpdateUserAttributesOptions options, Consumer<Map<AuthUserAttributeKey,
            AuthUpdateAttributeResult>> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("updateUserAttributes"));
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes, Consumer<Map<AuthUserAttributeKey,
            AuthUpdateAttributeResult>> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("updateUserAttributes"));
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey attributeKey,
            AuthResendUserAttributeConfirmationCodeOptions options,
            Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("resendUserAttributeConfirmationCode"));
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey attributeKey,
            Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("resendUserAttributeConfirmationCode"));
    }

    @Override
    public void confirmUserAttribute(AuthUserAttributeKey attributeKey, String confirmationCode,
            Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("confirmUserAttribute"));
    }

    @Override
    public AuthUser getCurrentUser() {
        // Always null in this stub; the Amplify plugin gives null only when no user is signed in.
        return null;
    }

    @Override
    public void signOut(Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("signOut"));
    }

    @Override
    public void signOut(AuthSignOutOptions options, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("signOut"));
    }

    @Override
    public void deleteUser(Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notKept("deleteUser"));
    }

    private static AuthException notKept(String method) {
        return new AuthException(method + " is not kept by this stand-in", "The app does not call it.");
    }
}
