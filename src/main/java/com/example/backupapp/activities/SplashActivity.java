/*
 * Launcher screen that sets up the cloud backends and then hands the user on. On creation it
 * registers the Cognito auth, API and S3 storage plugins with Amplify and configures it. A shared
 * flag keeps a later visit to this screen in the same process from adding the plugins again. A
 * failure is only logged, and the buttons still work. The start button picks the next screen from
 * Firebase's current user and closes this one, while the language and privacy controls leave it
 * open.
 */
package com.example.backupapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.api.aws.AWSApiPlugin;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.example.backupapp.R;
import com.example.backupapp.databinding.ActivitySplashBinding;
import com.example.backupapp.utils.Constants;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Launcher screen. Configures Amplify once per process, then the start button routes: nobody
 * signed in goes to LoginActivity, a signed-in user to MainActivity. The language text opens
 * LanguageSelectionActivity, and "Privacy Policy" shows the policy's text.
 */
public class SplashActivity extends AppCompatActivity {

    ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first, because setContentView and every listener below use its
        // views.
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Same guard as AutoBackupWM: plugins are added and configured once per process.
        if (!Constants.amplifyInIt) {
            try {
                Amplify.addPlugin(new AWSCognitoAuthPlugin());
                Amplify.addPlugin(new AWSApiPlugin());
                Amplify.addPlugin(new AWSS3StoragePlugin());
                Amplify.configure(getApplicationContext());
                // The flag is set only after configure returns without throwing, so a failed
                // attempt is tried again the next time this screen is created.
                Constants.amplifyInIt = true;
            } catch (AmplifyException error) {
                Log.e("MyAmplifyApp", "Could not initialize Amplify", error);
            }
        }
        // The progress bar is hidden at once, and nothing in this screen shows it again.
        binding.progressBar.setVisibility(View.GONE);

        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user is checked at click time rather than in onCreate, so a sign-in made
                // from the language screen before coming back is taken into account.
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                // finish takes the splash off the back stack, so Back from the next screen does
                // not return here.
                finish();
            }
        });

        binding.languageSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no finish here, so Back from the language screen returns to this one.
                startActivity(new Intent(SplashActivity.this, LanguageSelectionActivity.class));
            }
        });

        binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OK button has a null listener, so pressing it only dismisses the dialog.
                new AlertDialog.Builder(SplashActivity.this)
                        .setTitle(R.string.privacy_policy)
                        .setMessage(R.string.privacy_policy_text)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
