/*
 * Shows the signed-in user's name, their email or guest uid, and their avatar. It then fetches
 * their BackupApp record through Amplify to show free cloud space in the largest fitting unit and
 * usage as a percentage bar. onCreate picks the same key LoginActivity stores, email or uid, and
 * fetchCloudStorageInfo uses it as the record id.
 */
package com.example.backupapp.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.amplifyframework.api.graphql.model.ModelQuery;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.datastore.generated.model.BackupApp;
import com.example.backupapp.R;
import com.example.backupapp.databinding.ActivityProfileBinding;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class ProfileActivity extends AppCompatActivity {
    ActivityProfileBinding binding;
    FirebaseAuth firebaseAuth;
    float freeSpace;
    Uri uri;
    String userName;
    String userEmail;
    boolean guestUser;
    long totalSpace,spaceUsed;
    String TAG = getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        firebaseAuth = FirebaseAuth.getInstance();
        if(firebaseAuth.getCurrentUser() != null){
            guestUser = firebaseAuth.getCurrentUser().isAnonymous();
            // Guests have no email or photo, so the uid is shown in the email field and a bundled
            // icon replaces the photo.
            if(guestUser){
                userEmail = firebaseAuth.getCurrentUser().getUid();
                userName = "Guest";
                binding.userImage.setImageResource(R.drawable.guestuser_icon);
            }else {
                userEmail = firebaseAuth.getCurrentUser().getEmail();
                userName = firebaseAuth.getCurrentUser().getDisplayName();
                uri = firebaseAuth.getCurrentUser().getPhotoUrl();
                Picasso.with(ProfileActivity.this).load(uri).into(binding.userImage);
            }
        }
        binding.userNameTV.setText(userName);
        binding.userEmailTV.setText(userEmail);
        fetchCloudStorageInfo(userEmail);
    }

    /**
     * Free space is total minus used bytes. It is divided by 1024 while the result stays at least
     * 1024, and each step overwrites the label. For example, 5368709120 free becomes 5242880 KB,
     * then 5120 MB, then 5 GB, shown as "5 GB", while 500 free stays "500 B".
     */
    private void fetchCloudStorageInfo(String userEmail) {
        Amplify.API.query(ModelQuery.get(BackupApp.class, userEmail),
                response -> {
                    if (response.hasData()) {
                        BackupApp profile = response.getData();
                        totalSpace = Long.parseLong(profile.getTotalSpace());
                        spaceUsed = Long.parseLong(profile.getSpaceUsed());
                        freeSpace = totalSpace - spaceUsed;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (freeSpace >= 1024) {
                                    float kb = (float) freeSpace / 1024;
                                    binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(kb) + " " + "KB");
                                    if (kb >= 1024) {
                                        float mb = kb / 1024;
                                        binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(mb) + " MB");
                                        if (mb >= 1024) {
                                            float gb = mb / 1024;
                                            binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(gb) + " GB");
                                            if (gb >= 1024) {
                                                float tb = gb / 1024;
                                                binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(tb) + " TB");
                                            }
                                        }
                                    }
                                } else {
                                    binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(freeSpace) + " B");
                                }

                            }
                        });
                        // Both sizes are converted to float so the division does not truncate to
                        // 0, and the percent is truncated afterwards; for example, 1073741824 used
                        // of 10737418240 gives 10.
                        int percentage = (int) (((float) spaceUsed / totalSpace) * 100);
                        binding.progressBarCloud.setMax(100);
                        binding.progressBarCloud.setProgress(percentage);
                    }
                },
                error -> Log.e(TAG, "Error", error)
        );
    }

}
