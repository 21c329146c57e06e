/*
 * Signs the user in, either by trading a Google Sign-In ID token for a Firebase credential or
 * anonymously as a guest. It then makes sure a BackupApp record exists for them through the
 * Amplify API before moving on to the help screen or the main screen. Both sign-in paths meet in
 * updateUI, which stores userEmail and userName in fields that the later asynchronous callbacks
 * read. getUserProfile then sends a missing record to profileCreation and an existing one to
 * checkSubscription. checkSubscription rewrites the record through updateProfile when no
 * subscription is found. Failures end in loginFailed and successes in gotoMainActivity, and both
 * post their work to the UI thread.
 */
package com.example.backupapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.bumptech.glide.Glide;
import com.example.backupapp.R;
import com.example.backupapp.databinding.ActivityLoginBinding;
import com.example.backupapp.utils.Constants;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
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

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity {
    /**
     * Request code that links the chooser started in createRequestGmail to its result in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth firebaseAuth;
    private ActivityLoginBinding binding;
    CallbackManager callbackManager;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    ACProgressFlower loadingBar;
    Dialog dialogAuth;
    FirebaseUser currentUser;
    BackupApp userProfile;
    /**
     * True for anonymous Firebase users; set in updateUI and used there to pick the record key and
     * the name.
     */
    boolean guestUser;
    Dialog dialog;
    /**
     * Bytes already used, read from the stored record in getUserProfile and written back by
     * updateProfile, so rewriting the record keeps the current usage.
     */
    long spaceUsed;
    /**
     * Record key: the email for Google users and the Firebase uid for guests, as set in updateUI.
     */
    String userEmail;
    String userName;
    /**
     * Copy of the "isHelpingDone" preference, read in gotoMainActivity to decide whether the help
     * screen is shown.
     */
    boolean isHelpingDone;
    private String TAG = getClass().getSimpleName();
    ArrayList<String> permissionList = new ArrayList<>();
    boolean isStorageDown = false;
    boolean isLocationDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //initializing Firebase authentication
        firebaseAuth = FirebaseAuth.getInstance();
        currentUser = firebaseAuth.getCurrentUser();
        Glide.with(LoginActivity.this).load(R.drawable.authentication_icon).into(binding.authMainImage);
        // The reader and the editor open the same private "BackUpApp" file, so gotoMainActivity
        // can read the first-run flag through one and write it through the other.
        preferences = getSharedPreferences("BackUpApp",MODE_PRIVATE);
        editor = getSharedPreferences("BackUpApp",MODE_PRIVATE).edit();
        // Spinner shown from updateUI while the profile and billing lookups run; loginFailed and
        // gotoMainActivity dismiss it.
        loadingBar = new ACProgressFlower.Builder(LoginActivity.this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY)
                .build();
        // Google sign-in opens the account chooser at once; the spinner only appears later, in
        // updateUI.
        binding.gmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createRequestGmail(); //login via gmail
            }
        });

        // Guest sign-in goes through a confirmation dialog instead of signing in straight away.
        binding.guestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warningDialog();
            }
        });
    }

    /**
     * Builds the guest warning dialog from warningauth_layout. The back button closes it, but a
     * touch outside does not. "Continue as guest" starts anonymous sign-in and then dismisses the
     * dialog, while "back to login" only dismisses it.
     */
    private void warningDialog() {
        dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.warningauth_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // The params are copied from the window's current attributes, so only the width and height
        // change and the dialog spans the screen width.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        View login = dialog.findViewById(R.id.continueasguestbutton);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAuthWithAnonymous(); //here we authenticate user as a guest user
                dialog.dismiss(); //dialog is dismissed
            }
        });

        View backToLogin = dialog.findViewById(R.id.backtologinbutton);
        backToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Signs in anonymously. The listener is bound to this activity, so the result is delivered
     * through the activity-scoped listener and success goes to updateUI like the Google path.
     */
    private void firebaseAuthWithAnonymous() {
        firebaseAuth.signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            updateUI(user);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.e(TAG, "signInAnonymously:failure", task.getException());
                            loginFailed();
                        }
                    }
                });
    }

    /**
     * requestIdToken makes the chosen account carry an ID token, which firebaseAuthWithGoogle
     * needs to build the Firebase credential; requestEmail supplies the email used later as the
     * record key.
     */
    private void createRequestGmail() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result returns to onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request goes on. A closed chooser needs no cleanup here,
        // because the spinner has not been shown yet on this path.
        if (requestCode == RC_SIGN_IN && resultCode == RESULT_OK) {
            try {
                // the account Google Sign-In answered with: authenticate it with Firebase
                firebaseAuthWithGoogle(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class).getIdToken());
            } catch (ApiException e) {
                Log.e(TAG, "Google sign in failed", e);
                loginFailed();
            }
        }
    }

    /**
     * Builds a credential from the ID token alone, with no access token, and signs in with it. On
     * success the now-current user goes to updateUI, and on failure the user goes to loginFailed.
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
                                    loginFailed();
                                }
                            }
                        });
    }

    /**
     * Shows the spinner and then picks the record key. Anonymous users have no email, so their uid
     * is used instead and the name is fixed to "Guest". For example, a guest whose uid is U gets a
     * BackupApp record with id U, while a Google user's record id is their email.
     */
    private void updateUI(FirebaseUser user) {
        if(loadingBar != null){
            loadingBar.show();
        }
        // Anonymity is read from the current Firebase user, which is the user just signed in on
        // both callers' success paths.
        guestUser = FirebaseAuth.getInstance().getCurrentUser().isAnonymous();
         if(guestUser){
             userEmail = user.getUid();
             userName = "Guest";
        }else {
             userEmail = user.getEmail();
             userName = user.getDisplayName();
        }
        getUserProfile(userEmail); // here getting profile of the specific user
    }

    /**
     * Looks up the record whose id is the key. With data, the stored spaceUsed, a decimal string
     * parsed by Long.parseLong, is kept and the subscription check follows. Without data, there is
     * no record yet, so one is created. A query error goes to loginFailed.
     */
    private void getUserProfile(String userEmail) {
        Amplify.API.query(ModelQuery.get(BackupApp.class, userEmail),
                response -> {
                    if (response.hasData()) {
                        BackupApp profile = response.getData();
                        spaceUsed = Long.parseLong(profile.getSpaceUsed());
                        checkSubscription();
                    } else {
                        // Creation only goes ahead when both the name and the key are known;
                        // this.userEmail is written out because the parameter of the same name
                        // hides the field.
                        if (userName != null) {
                            if (this.userEmail != null) {
                                // New records start with a total of "10737418240" and 0 bytes
                                // used. The profile screen divides free bytes by 1024 per unit, so
                                // this total with nothing used shows as 10 GB there.
                                profileCreation(userName, this.userEmail,"10737418240",0L
                                );
                            }
                        }
                    }
                },
                error -> {
                    Log.e(TAG, "Error", error);
                    loginFailed();
                }
        );
    }

    /**
     * Connects to Play Billing and asks for the user's subscription purchases. Connection setup
     * and the query each continue only on an OK response. The purchase-update listener given to
     * the builder does nothing, so only the query result matters. With no subscriptions the record
     * is rewritten before navigating. With any subscriptions the user goes straight on.
     */
    void checkSubscription(){
        final BillingClient finalBillingClient;
        finalBillingClient = BillingClient.newBuilder(LoginActivity.this).enablePendingPurchases().setListener((billingResult, list) -> {
        }).build();
        finalBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    finalBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (billingResult1,list)->{
                        if(billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK){
                            // Posted with runOnUiThread so the profile update and the navigation
                            // start on the main thread whichever thread delivers the query result.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(list.isEmpty()){
                                        if(userName != null){
                                            // With no subscription, the total is set back to the
                                            // default while spaceUsed, read earlier in
                                            // getUserProfile, is kept.
                                            updateProfile(userName, userEmail,"10737418240",spaceUsed
                                            );
                                        }
                                    }else {
                                        for(int i = 0; i < list.size(); i++){
                                            List<String> allPurchaseProducts = list.get(i).getProducts();
                                            // This method only ever sets the flag to true and
                                            // never clears it; one matching product in any
                                            // purchase is enough.
                                            if(allPurchaseProducts.contains("auto_backup")){
                                                Constants.isAutoBackupSubscribed = true;
                                            }
                                        }
                                        // Subscribed users skip the profile rewrite.
                                        gotoMainActivity();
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
     * Creates the BackupApp record with the key as its id and both sizes stored as strings.
     * Success goes on to gotoMainActivity and an error goes to loginFailed.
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
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    }, 2000);
                    gotoMainActivity();
                },
                error -> {
                    Log.e(TAG, "Create failed", error);
                    loginFailed();
                }
        );

    }

    /**
     * Uses the id found in getUserProfile, so ModelMutation.update replaces that record's name,
     * total and usage.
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
                    gotoMainActivity();
                },
                error -> {
                    Log.e(TAG, "Create failed", error);
                    loginFailed();
                }
        );
    }

    /**
     * Shared failure path for sign-in, lookups and mutations. It is reached from Firebase and
     * Amplify callbacks alike, so the dismiss and the toast are posted to the UI thread, and the
     * user stays on this screen to try again.
     */
    private void loginFailed(){
        runOnUiThread(()->{
            loadingBar.dismiss();
            Toast.makeText(LoginActivity.this,"Authentication failed.",Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * On the first run the stored flag is false, so it is saved as true and the help screen opens;
     * later logins go straight to MainActivity. finish() takes the login screen off the back stack
     * in both cases.
     */
    private void gotoMainActivity(){
        runOnUiThread(()->{
           loadingBar.dismiss();
           isHelpingDone = preferences.getBoolean("isHelpingDone",false);
           if(isHelpingDone){
               startActivity(new Intent(LoginActivity.this,MainActivity.class));
               finish();
           }else {
               editor.putBoolean("isHelpingDone",true);
               // apply() writes in the background, but the in-memory preferences already hold true
               // for the next read.
               editor.apply();
               startActivity(new Intent(LoginActivity.this,HelpScreenActivity.class));
               finish();
           }
        });
    }
}
