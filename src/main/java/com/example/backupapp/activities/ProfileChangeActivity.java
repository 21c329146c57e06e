/*
 * Signs the user in again with a Google account, then makes sure their BackupApp record exists and
 * opens MainActivity. The button shows the spinner and opens the account chooser. onActivityResult
 * turns the chosen account's ID token into a Firebase credential, and updateUI stores the email
 * and name in fields the later callbacks read. getUserProfile creates a record for a new user, or
 * checks Play Billing for an existing one and rewrites the record when there is no subscription.
 * Failures go through signInFailed. There is no guest path and no help screen.
 */
package com.example.backupapp.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.amplifyframework.api.graphql.model.ModelMutation;
import com.amplifyframework.api.graphql.model.ModelQuery;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.datastore.generated.model.BackupApp;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.example.backupapp.databinding.ActivityProfileChangeBinding;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

public class ProfileChangeActivity extends AppCompatActivity {
    ActivityProfileChangeBinding binding;
    private FirebaseAuth firebaseAuth;
    /**
     * Request code that links the chooser started in createRequestGmail to its result in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;
    String userEmail;
    String userName;
    /**
     * Used bytes from the existing record, carried from getUserProfile to updateProfile so a
     * rewrite keeps the current usage.
     */
    long spaceUsed;
    BackupApp userProfile;
    ACProgressFlower loadingBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileChangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        firebaseAuth = FirebaseAuth.getInstance();
        loadingBar = new ACProgressFlower.Builder(ProfileChangeActivity.this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY)
                .build();
        // The spinner is shown before the chooser opens. For that reason onActivityResult
        // dismisses it when the chooser closes without an account, and signInFailed dismisses it
        // on errors.
        binding.gmailButton.setOnClickListener(view->{
            if(loadingBar != null){
                loadingBar.show();
            }
            createRequestGmail();
        });
    }

    /**
     * requestIdToken makes the chosen account carry the ID token that firebaseAuthWithGoogle turns
     * into a credential, and requestEmail supplies the record key.
     */
    private void createRequestGmail() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Builds a Firebase credential from the ID token alone and signs in. The listener is tied to
     * this activity, success hands the current user to updateUI, and failure goes to signInFailed.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this,
                        new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // Sign in success, update UI with the signed-in user's information
                                    FirebaseUser user = firebaseAuth.getCurrentUser();
                                    updateUI(user);
                                } else {
                                    // If sign in fails, display a message to the user.
                                    Log.e("TAG", "signInWithCredential:failure", task.getException());
                                    signInFailed();
                                }
                            }
                        });
    }

    /**
     * updateUI is only reached from the Google sign-in path, so the email is always the record key
     * and no guest uid branch is needed.
     */
    private void updateUI(FirebaseUser user) {
        userEmail = user.getEmail();
        userName = user.getDisplayName();
        getUserProfile(userEmail); // here getting profile of the specific user
    }

    /**
     * An existing record provides spaceUsed, a decimal string parsed by Long.parseLong, and leads
     * to the subscription check. No data means a new user, so a record is created. A query error
     * goes to signInFailed.
     */
    private void getUserProfile(String userEmail) {
        Amplify.API.query(ModelQuery.get(BackupApp.class, userEmail),
                response -> {
                    if (response.hasData()) {
                        BackupApp profile = response.getData();
                        spaceUsed = Long.parseLong(profile.getSpaceUsed());
                        checkSubscription();
                    } else {
                        // New records get the default total of "10737418240" and 0 bytes used.
                        // this.userEmail names the field that the parameter of the same name
                        // hides; both hold the same value here.
                        profileCreation(userName,this.userEmail,"10737418240",0L);
                    }
                },
                error -> {
                    Log.e("TAG", "Error", error);
                    signInFailed();
                }
        );
    }

    /**
     * Creates the record keyed by email with both sizes stored as strings. MainActivity opens once
     * Amplify confirms the write, and an error goes to signInFailed.
     */
    private void profileCreation(String name,String email,String totalSpace,long spaceUsed) {
        userProfile = BackupApp.builder()
                .name(name)
                .id(email)
                .totalSpace(String.valueOf(totalSpace))
                .spaceUsed(String.valueOf(spaceUsed))
                .build();
        Amplify.API.mutate(ModelMutation.create(userProfile),
                response -> {
                    startActivity(new Intent(ProfileChangeActivity.this,MainActivity.class));
                },
                error -> {
                    Log.e("TAG", "Create failed", error);
                    signInFailed();
                }
        );

    }

    /**
     * Connection setup and the purchase query each continue only on an OK response. With no
     * subscriptions the record is rewritten with the default total and the stored usage. With any
     * subscriptions MainActivity opens directly, without the rewrite and without changing the
     * auto-backup flag.
     */
    void checkSubscription(){
        final BillingClient finalBillingClient;
        finalBillingClient = BillingClient.newBuilder(ProfileChangeActivity.this).enablePendingPurchases().setListener((billingResult, list) -> {
        }).build();
        finalBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    finalBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (billingResult1,list)->{
                        if(billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK){
                            // Posted with runOnUiThread so the mutation and the navigation start
                            // on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(list.isEmpty()){
                                        updateProfile(userName, userEmail,"10737418240",spaceUsed
                                        );
                                    }else {
                                        Intent intent = new Intent(ProfileChangeActivity.this,MainActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Uses the id found in getUserProfile, so the update replaces that record's name, total and
     * usage; success opens MainActivity.
     */
    private void updateProfile(String name,String email,String totalSpace,long spaceUsed) {
        BackupApp userProfile = BackupApp.builder()
                .name(name)
                .id(email)
                .totalSpace(totalSpace)
                .spaceUsed(String.valueOf(spaceUsed))
                .build();
        Amplify.API.mutate(ModelMutation.update(userProfile),
                response -> {
                    startActivity(new Intent(ProfileChangeActivity.this,MainActivity.class));
                },
                error -> {
                    Log.e("TAG", "Create failed", error);
                    signInFailed();
                }
        );
    }

    /**
     * A successful chooser result passes the account's ID token on to Firebase, and an
     * ApiException ends in signInFailed. Any other result for this request code only dismisses the
     * spinner shown by the button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN && resultCode == RESULT_OK) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // Google Sign In failed
                Log.e("TAG", "Google sign in failed", e);
                signInFailed();
            }
        } else if (requestCode == RC_SIGN_IN) {
            // the user cancelled the account chooser
            loadingBar.dismiss();
        }
    }

    /**
     * Reached from the chooser result and from Firebase and Amplify callbacks, so the dismiss and
     * the toast are posted to the UI thread; the user stays on this screen to try again.
     */
    private void signInFailed() {
        runOnUiThread(() -> {
            loadingBar.dismiss();
            Toast.makeText(ProfileChangeActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
        });
    }
}
