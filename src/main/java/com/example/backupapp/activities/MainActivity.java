/*
 * Runs the app's main screen: a bottom bar swaps fragments into one frame, a header shows device
 * or cloud storage use on a circular progress bar, and a side drawer leads to other screens,
 * confirmation dialogs, logout and account deletion. onCreate applies the saved language, starts
 * the notification service when it is not running, registers a connectivity receiver, reads the
 * signed-in user, caches a Firebase access token and starts both storage fetches. Device figures
 * come at once from StatFs. Cloud figures arrive later from an Amplify GraphQL query followed by a
 * Storage listing, and are kept in fields that the Cloud tab and onActivityResult read back.
 * Results from the subscription screen, the language screen and barcode scans all return through
 * onActivityResult.
 */
package com.example.backupapp.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.api.graphql.model.ModelQuery;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.datastore.generated.model.BackupApp;
import com.amplifyframework.storage.StorageItem;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.example.backupapp.R;
import com.example.backupapp.databinding.ActivityMainBinding;
import com.example.backupapp.fragments.CloudFragment;
import com.example.backupapp.fragments.HomeFragment;
import com.example.backupapp.fragments.RecentFragment;
import com.example.backupapp.fragments.SettingFragment;
import com.example.backupapp.utils.BottomSheetDialogAdd;
import com.example.backupapp.utils.Constants;
import com.example.backupapp.utils.LocaleHelper;
import com.example.backupapp.utils.NetworkReceiver;
import com.example.backupapp.utils.NotificationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private String TAG = getClass().getSimpleName();
    FirebaseAuth firebaseAuth;
    ActivityMainBinding binding;
    DrawerLayout drawerLayout;
    String mainText, userName, userEmail;
    /**
     * Sum in bytes of every cloud item size, set by the Storage listing callback and passed to
     * fragments as "UsedSpace".
     */
    public long spaceUsed;
    /**
     * Cloud quota as parsed from the BackupApp record, passed to fragments and the bottom sheet as
     * "TotalSpace".
     */
    public long totalSpace;
    /**
     * Byte copies of the cloud figures, used only as numerator and denominator of the cloud
     * percentage.
     */
    long spaceUsedBytes, totalSpaceBytes;
    /**
     * Formatted cloud labels shown by the Cloud tab; they hold "0" until a cloud fetch has
     * completed.
     */
    String spaceTotal = "0";
    String usedSpace = "0";
    /**
     * isFirstTime turns true when the first cloud listing completes, and only listings after that
     * redraw the header; isFirstTimeDeviceLoaded turns true only when device stats are computed
     * without an exception.
     */
    boolean isFirstTime, isFirstTimeDeviceLoaded;
    boolean guest;
    /**
     * Rounded device capacity in GB, used GB and its label; they keep 0, 0 and null when the
     * reported size falls outside 1 to 512 GB.
     */
    long actualGB=0L;
    long gbU = 0L;                //used
    String spaceU = null;
    /**
     * The same fragment instances are reused on every tab switch, so arguments set before
     * setFragment land on the instance being shown.
     */
    HomeFragment homeFragment = new HomeFragment();
    RecentFragment recentFragment = new RecentFragment();
    SettingFragment settingFragment = new SettingFragment();

    CloudFragment cloudFragment = new CloudFragment();
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver MyReceiver = null;
    /**
     * Filled asynchronously after onCreate; deleteAccount sends nothing while it is still null.
     */
    String firebaseToken = null;
    /**
     * Set only when a language code has been saved.
     */
    Context context;
    Resources resources;
    /**
     * Set just before recreate() for a language change, so that onDestroy leaves
     * Constants.isMobileDataLoaded untouched.
     */
    boolean fromLanguage = false;
    ACProgressFlower loadingBar;
    /**
     * updateUI dismisses the loading bar only once both flags are true.
     */
    boolean isAdsLoaded = false;
    boolean isDataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the reader and the editor open the same "BackUpApp" preferences file.
        preferences = getSharedPreferences("BackUpApp", MODE_PRIVATE);
        editor = getSharedPreferences("BackUpApp", MODE_PRIVATE).edit();

        // The locale is applied only when a language code was saved earlier by the language
        // screen.
        if (preferences.contains("LanguageCode")) {
            context = LocaleHelper.setLocale(this, preferences.getString("LanguageCode", "en"));
            resources = context.getResources();
        } 
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        loadingBar = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();

        inAppReview();

        // Starts NotificationServices with action "StartService"; from Android O (API 26) a
        // service begun from the app must use startForegroundService.
        if (!Constants.isForegroundServiceRunning(this)) {
            Intent stickyService = new Intent(this, NotificationServices.class);
            stickyService.setAction("StartService");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(stickyService);
            }else 
                startService(stickyService);
        }

        MyReceiver = new NetworkReceiver();
        // Listens for the CONNECTIVITY_ACTION broadcast for the lifetime of this activity.
        registerReceiver(MyReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        firebaseAuth = FirebaseAuth.getInstance();
        // For an anonymous user the uid goes into userEmail and the name becomes "Guest", which
        // the Profile menu item checks. userEmail is also the record id for the cloud query, the
        // listing path and the deletion key. With no signed-in user both stay null.
        if (firebaseAuth.getCurrentUser() != null) {
            guest = firebaseAuth.getCurrentUser().isAnonymous();
            if (guest) {
                userEmail = firebaseAuth.getCurrentUser().getUid();
                userName = "Guest";
            } else {
                userEmail = firebaseAuth.getCurrentUser().getEmail();
                userName = firebaseAuth.getCurrentUser().getDisplayName();
            }
        }
        drawerLayout = findViewById(R.id.my_drawer_layout);

        setNavigationViewListener();
        AndroidNetworking.initialize(this);

        firebaseAuth = FirebaseAuth.getInstance();
        // false requests the current token without forcing a refresh; the token later goes into
        // the Authorization header in deleteAccount.
        com.google.android.gms.tasks.Task<GetTokenResult> tokenResult = firebaseAuth.getAccessToken(false);
        tokenResult.addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
            @Override
            public void onSuccess(GetTokenResult getTokenResult) {
                firebaseToken = getTokenResult.getToken();
            }
        });

        //Initially open home fragment
        mainText = "<font color=#000000>" + getString(R.string.phone_text) + "</font> <font color=#438FFF><b>" + getString(R.string.storage_text) + "</b> </font>";
        // Html.fromHtml renders the two-colour heading, black first word and bold blue second
        // word.
        binding.mainText.setText(Html.fromHtml(mainText));

        // Device stats fill the header immediately. The cloud fetch runs in the background, and
        // because isFirstTime is still false its first result is only stored, not drawn.
        fetchDeviceStorageInfo();
        fetchCloudStorageInfo(userEmail);

        setFragment(homeFragment);
        // Constants.lastFragmentSelected records the active tab, and onActivityResult reads it
        // after the subscription screen.
        Constants.lastFragmentSelected = "Home";

        binding.menuButton.setOnClickListener(v -> {
            drawerLayout.openDrawer(Gravity.START);
        });

        // Home tab redraws the header from cached device fields, fetching again only if the first
        // attempt threw. Example: actualGB 128 and gbU 50 give 50 / 128 * 100 = 39.06, truncated
        // to 39%.
        binding.buttonHome.setOnClickListener(v -> {
            binding.mainLayout.setVisibility(View.VISIBLE);
            mainText = "<font color=#000000>" + getString(R.string.phone_text) + "</font> <font color=#438FFF><b>" + getString(R.string.storage_text) + "</b> </font>";
            binding.mainText.setText(Html.fromHtml(mainText));
            binding.homeImage.setImageResource(R.drawable.home_icon_blue);
            binding.homeText.setTextColor(getResources().getColor(R.color.sky_blue));
            binding.homeSelectorImage.setVisibility(View.VISIBLE);

            unSelectedRestore();
            unSelectedCloud();
            unSelectedSetting();

            if (!isFirstTimeDeviceLoaded) {
                fetchDeviceStorageInfo();
            }


            binding.progressBar.setMax((int) actualGB);
            binding.progressBar.setProgress((int) gbU);

            double pp = ((double) gbU / (double) actualGB) * 100;
            int p = (int) pp;
            binding.percentage.setText(p + "%");

            binding.usedspaceText.setText(spaceU);
            binding.totalspaceText.setText(actualGB + " GB");

            // HomeFragment receives the cloud totals, not the device figures shown in the header.
            Bundle args = new Bundle();
            args.putLong("TotalSpace", totalSpace);
            args.putLong("UsedSpace", spaceUsed);
            homeFragment.setArguments(args);

            setFragment(homeFragment);
            Constants.lastFragmentSelected = "Home";
        });

        // Restore tab hides the header panel and clears the heading, then highlights itself and
        // greys the other three tabs.
        binding.buttonRestore.setOnClickListener(v -> {
            binding.mainLayout.setVisibility(View.GONE);

            binding.mainText.setText("");
            setFragment(recentFragment);

            binding.restoreImage.setImageResource(R.drawable.restore_icon_blue);
            binding.restoreText.setTextColor(getResources().getColor(R.color.sky_blue));
            binding.restoreSelectorImage.setVisibility(View.VISIBLE);

            unSelectedHome();
            unSelectedCloud();
            unSelectedSetting();

            Constants.lastFragmentSelected = "Restore";

        });

        // Cloud tab refetches when the first listing has not finished or Constants.uploaded is
        // set. That fetch is asynchronous, so the labels and percentage drawn next come from the
        // previous fetch.
        binding.buttonCloud.setOnClickListener(v -> {
            binding.mainLayout.setVisibility(View.VISIBLE);

            mainText = "<font color=#000000>" + getString(R.string.cloud_text) + "</font> <font color=#438FFF><b>" + getString(R.string.storage_text) + "</b> </font>";
            binding.mainText.setText(Html.fromHtml(mainText));

            binding.cloudImage.setImageResource(R.drawable.storage_icon_blue);
            binding.cloudText.setTextColor(getResources().getColor(R.color.sky_blue));
            binding.cloudSelectorImage.setVisibility(View.VISIBLE);

            unSelectedHome();
            unSelectedRestore();
            unSelectedSetting();

            if (!isFirstTime || Constants.uploaded) {
                fetchCloudStorageInfo(userEmail);
            }

            binding.usedspaceText.setText(usedSpace);
            binding.totalspaceText.setText(spaceTotal);

            // Example: 536,870,912 bytes used of 2,147,483,648 gives 25%; the bar uses a fixed max
            // of 100 here, unlike the GB scale on the Home tab.
            double pp = ((double) spaceUsedBytes / (double) totalSpaceBytes) * 100;
            int p = (int) pp;
            binding.percentage.setText(p + "%");
            binding.progressBar.setMax(100);
            binding.progressBar.setProgress((p));

            Bundle args = new Bundle();
            args.putLong("TotalSpace", totalSpace);
            cloudFragment.setArguments(args);
            setFragment(cloudFragment);

            Constants.lastFragmentSelected = "Cloud";


        });

        // This button shows SettingFragment and records "Setting" as the last tab.
        binding.buttonTransfer.setOnClickListener(v -> {
            mainText = "<font color=#000000>" + getString(R.string.file_text) + "</font> <font color=#438FFF><b>" + getString(R.string.sharing_text) + "</b> </font>";
            binding.mainText.setText(Html.fromHtml(mainText));

            binding.mainLayout.setVisibility(View.GONE);
            setFragment(settingFragment);

            binding.transferImage.setImageResource(R.drawable.transfer_icon_blue);
            binding.transferText.setTextColor(getResources().getColor(R.color.sky_blue));
            binding.transferSelectorImage.setVisibility(View.VISIBLE);

            unSelectedHome();
            unSelectedRestore();
            unSelectedCloud();

            Constants.lastFragmentSelected = "Setting";

        });

        // The add sheet gets the cloud totals so it can compare them before adding files.
        binding.buttonAdd.setOnClickListener(v -> {
            BottomSheetDialogAdd bottomSheetDialog=new BottomSheetDialogAdd();
            Bundle args = new Bundle();
            args.putLong("TotalSpace", totalSpace);
            args.putLong("UsedSpace", spaceUsed);
            bottomSheetDialog.setArguments(args);
            bottomSheetDialog.show(getSupportFragmentManager(), "BottomSheet");
        });

        binding.subscriptionButton.setOnClickListener(v -> {
            Intent i=new Intent(MainActivity.this, SubscriptionActivity.class);
            // Request code 890 is matched in onActivityResult to refresh the Cloud tab.
            startActivityForResult(i, 890);
        });
    }


    /**
     * Each unSelected method greys one tab's icon and label and hides its underline; every tab
     * click calls the other three so only one stays highlighted.
     */
    private void unSelectedHome() {
        binding.homeImage.setImageResource(R.drawable.home_icon_gray);
        binding.homeText.setTextColor(getResources().getColor(R.color.gray));
        binding.homeSelectorImage.setVisibility(View.INVISIBLE);
    }

    private void unSelectedRestore() {
        binding.restoreImage.setImageResource(R.drawable.restore_icon_gray);
        binding.restoreText.setTextColor(getResources().getColor(R.color.gray));
        binding.restoreSelectorImage.setVisibility(View.INVISIBLE);
    }

    private void unSelectedCloud() {
        binding.cloudImage.setImageResource(R.drawable.storage_icon_gray);
        binding.cloudText.setTextColor(getResources().getColor(R.color.gray));
        binding.cloudSelectorImage.setVisibility(View.INVISIBLE);
    }

    private void unSelectedSetting() {
        binding.transferImage.setImageResource(R.drawable.transfer_icon_gray);
        binding.transferText.setTextColor(getResources().getColor(R.color.gray));
        binding.transferSelectorImage.setVisibility(View.INVISIBLE);
    }


    /**
     * Replaces whatever is in frameLayout; commit() schedules the transaction rather than running
     * it at once.
     */
    public void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.frameLayout, fragment);
        ft.commit();
    }

    private void setNavigationViewListener() {
        NavigationView navigationView = findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * WrongConstant is suppressed for Gravity.START, which closeDrawer is given instead of a
     * GravityCompat value.
     */
    @SuppressLint({"WrongConstant"})
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.Profile) {
            // Nothing opens when userName is null or empty, as with no signed-in user or a missing
            // display name; guests get the login prompt instead of the profile.
            if (userName != null && !userName.isEmpty()) {
                if (userName.equals("Guest")) {
                    changeProfileDialog();
                } else {
                    Intent i = new Intent(this, ProfileActivity.class);
                    startActivity(i);
                }
            }

        } else if (itemId == R.id.AutoBackup) {
            Intent i = new Intent(this, AutoBackupActivity.class);
            startActivity(i);
        } else if (itemId == R.id.FileSharingRestored) {
            Intent i = new Intent(this, FileSharingRestoredActivity.class);
            startActivity(i);
        } else if (itemId == R.id.Language) {
            Intent i = new Intent(this, LanguageSelectionActivity.class);
            // Request code 1122 makes onActivityResult recreate the activity so the new locale is
            // applied in onCreate.
            startActivityForResult(i, 1122);

        } else if (itemId == R.id.Rateus) {
            // The market: scheme opens the Play Store app; when nothing handles it,
            // ActivityNotFoundException falls back to the web page in a browser.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i2);
            }
        } else if (itemId == R.id.ShareApp) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "Here is the app I want to share with you\n" + getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=com.cloudstorage.cloudbackup.drivebackup\n\n");
            startActivity(Intent.createChooser(i, "choose one"));
        } else if (itemId == R.id.Logout) {
            logoutDialog();
        } else if (itemId == R.id.Help) {
            Intent i = new Intent(this, HelpScreenActivity.class);
            startActivity(i);
        } else if (itemId == R.id.DeleteAccount) {
            deleteUserDialog();
        }
        // The drawer closes after any item, and returning true marks the item as handled.
        drawerLayout.closeDrawer(Gravity.START);

        return true;
    }


    private void fetchDeviceStorageInfo() {
        try {
            File phone = Environment.getExternalStorageDirectory();
            StatFs statPhone = new StatFs(phone.getPath());
            // Bytes are divided down to MB and then GB with integer division, dropping fractions.
            // Example: 4096-byte blocks times 5,000,000 available gives 20,480,000,000 bytes,
            // 19,531 MB, 19 GB.
            long free = statPhone.getBlockSizeLong() * statPhone.getAvailableBlocksLong() / 1024 / 1024;
            long freeGB = free / 1024;

            File phoneTotal = Environment.getExternalStorageDirectory();
            StatFs statPhoneTotal = new StatFs(phoneTotal.getPath());
            long total = statPhoneTotal.getBlockSizeLong() * statPhoneTotal.getBlockCountLong() / 1024 / 1024;
            long totalGB = total / 1024;

            // Round the reported capacity up to the nominal storage size
            if (totalGB > 0 && totalGB <= 32) {
                actualGB = 32;
                gbU = 32 - freeGB;
                spaceU = gbU + " GB ";
            } else if (totalGB > 32 && totalGB <= 64) {
                actualGB = 64;
                gbU = 64 - freeGB;
                spaceU = gbU + " GB ";
            } else if (totalGB > 64 && totalGB <= 128) {
                actualGB = 128;
                gbU = 128 - freeGB;
                spaceU = gbU + " GB ";
            } else if (totalGB > 128 && totalGB <= 512) {
                actualGB = 512;
                gbU = 512 - freeGB;
                spaceU = gbU + " GB ";
            }

            binding.progressBar.setCircleColor(Color.parseColor("#A4CAFE"));
            binding.progressBar.setCircleProgressColor(Color.parseColor("#FF1B7BFF"));
            binding.progressBar.setPointerColor(Color.parseColor("#FF1B7BFF"));

            binding.progressBar.setMax((int) actualGB);
            binding.progressBar.setProgress((int) gbU);

            // The percentage is truncated, not rounded, to a whole number.
            double pp = ((double) gbU / (double) actualGB) * 100;
            int p = (int) pp;
            binding.percentage.setText(p + "%");

            binding.usedspaceText.setText(spaceU);
            binding.totalspaceText.setText(actualGB + " GB");


            // Reached only if StatFs and the drawing succeeded; the catch handles the
            // IllegalArgumentException StatFs raises for an unusable path.
            isFirstTimeDeviceLoaded = true;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "fetchDeviceStorageInfo: " + e);
        }
    }

    private void fetchCloudStorageInfo(String userID) {
        // Looks up the BackupApp record whose id is the user's uid or email.
        GraphQLRequest<BackupApp> modelQuery = ModelQuery.get(BackupApp.class, userID);
        Amplify.API.query(
                modelQuery,
                response -> {
                    // Without data nothing is updated and the Storage listing is not started.
                    if (response.hasData()) {
                        long total = Long.parseLong(response.getData().getTotalSpace());
                        totalSpace = total;
                        totalSpaceBytes = total;
                        Constants.totalSpace = total;
                        // Format the total space in the largest fitting unit
                        if (total >= 1024) {
                            long totalKB = total / 1024;
                            spaceTotal = totalKB + " KB";
                            if (totalKB >= 1024) {
                                long totalMB = totalKB / 1024;
                                spaceTotal = totalMB + " MB";
                                if (totalMB >= 1024) {
                                    long totalGB = totalMB / 1024;
                                    spaceTotal = totalGB + " GB";
                                    if (totalGB >= 1024) {
                                        spaceTotal = totalGB / 1024 + " TB";
                                    }
                                }
                            }
                        }
                        // Lists the stored items under the userID path; their sizes make up the
                        // used figure.
                        Amplify.Storage.list(
                                userID,
                                result -> {

                                    ArrayList<Long> sizes = new ArrayList<Long>();
                                    // Reset before summing so a repeat fetch does not add to the
                                    // previous total.
                                    spaceUsed = 0;
                                    for (StorageItem item : result.getItems()) {
                                        sizes.add(item.getSize());
                                    }
                                    for (int i = 0; i < sizes.size(); i++) {
                                        spaceUsed += sizes.get(i);
                                    }
                                    spaceUsedBytes = spaceUsed;
                                    Constants.usedSpace = spaceUsed;
                                    // The KB step divides as long before converting to float, so
                                    // bytes below a whole KB are lost; MB and GB keep fractions.
                                    // Example: 1,572,864 bytes gives 1536 KB, then 1.5 MB,
                                    // formatted as "1.5 MB" with at most two decimals.
                                    if (spaceUsed >= 1024) {
                                        float usedKB = spaceUsed / 1024;
                                        usedSpace=new DecimalFormat("####.##")
                                                .format(usedKB)+" KB";
                                        if (usedKB >= 1024) {
                                            float usedMB = usedKB / 1024;
                                            usedSpace=new DecimalFormat("####.##")
                                                    .format(usedMB)+" MB";
                                            if (usedMB >= 1024) {
                                                usedSpace=new DecimalFormat("####.##")
                                                        .format(usedMB / 1024)+" GB";
                                            }
                                        }
                                    } else {
                                        usedSpace = spaceUsed + " B";
                                    }

                                    // Only listings after the first redraw the header, and they
                                    // post to the UI thread because views cannot be touched from
                                    // the callback thread.
                                    if(isFirstTime) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.progressBar.setCircleColor(Color.parseColor("#A4CAFE"));
                                                binding.progressBar.setCircleProgressColor(Color.parseColor("#FF1B7BFF"));
                                                binding.progressBar.setPointerColor(Color.parseColor("#FF1B7BFF"));


                                                binding.usedspaceText.setText(usedSpace);
                                                binding.totalspaceText.setText(totalSpace+" GB");
                                                binding.totalspaceText.setText(spaceTotal);

                                                double pp = ((double) spaceUsedBytes / (double) totalSpaceBytes) * 100;
                                                int p = (int) pp;
                                                binding.percentage.setText(p + "%");

                                                binding.progressBar.setProgress((p));
                                            }
                                        });
                                    }

                                    // Clearing uploaded and setting isFirstTime means the Cloud
                                    // tab fetches again only after a new upload.
                                    Constants.uploaded = false;
                                    isFirstTime = true;
                                },
                                error -> Log.e(TAG, "listFilesImages failure", error));
                    }
                },
                error -> Log.e(TAG, "Error", error)
        );
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise it asks before leaving.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            exitDialogCustom();
        }
    }

    private void exitDialogCustom() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_exit);
        // A transparent window background lets the layout's own rounded shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes so only width and height change; they are applied
        // after show(), once the window exists.
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView imageView = dialog.findViewById(R.id.exitAnimation);
        Glide.with(MainActivity.this).load(R.drawable.exit_animation).into(imageView);

        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finishAffinity closes this activity and every activity below it in the task.
                finishAffinity();

            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(MyReceiver);
        // A recreate for a language change keeps isMobileDataLoaded; any other destruction resets
        // it.
        if (!fromLanguage)
            Constants.isMobileDataLoaded = false;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 890 pairs with the subscription screen and 1122 with language selection. A resultCode of
        // RESULT_CANCELED falls to the last branch.
        if (requestCode == 890 && resultCode != RESULT_CANCELED) {
            // Only when the Cloud tab was active before the subscription screen: re-highlight it
            // and refetch. The refetch is asynchronous, so the labels and bar drawn next show the
            // previous figures.
            if (Constants.lastFragmentSelected.equals("Cloud")) {
                binding.cloudImage.setImageResource(R.drawable.storage_icon_blue);
                binding.cloudText.setTextColor(getResources().getColor(R.color.sky_blue));
                binding.cloudSelectorImage.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.VISIBLE);

                unSelectedHome();
                unSelectedRestore();
                unSelectedSetting();

                binding.mainLayout.setVisibility(View.VISIBLE);

                fetchCloudStorageInfo(userEmail);
                binding.usedspaceText.setText(usedSpace);
                binding.totalspaceText.setText(spaceTotal);

                double pp = ((double) spaceUsedBytes / (double) totalSpaceBytes) * 100;
                binding.progressBar.setMax(100);
                int p = (int) pp;
                binding.progressBar.setProgress((p));
                binding.percentage.setText(p + "%");

                Bundle args = new Bundle();
                args.putLong("TotalSpace", totalSpace);
                cloudFragment.setArguments(args);
                setFragment(cloudFragment);
            }
        } else if (requestCode == 1122 && resultCode != RESULT_CANCELED) {
            // Marks the destruction as a language change, then rebuilds the activity so onCreate
            // applies the new locale.
            fromLanguage = true;
            recreate();
        } else {
            // parseActivityResult returns null for request codes other than the scanner's, and
            // getContents() is null when the scan was cancelled.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() != null) {
                    String codeValue = result.getContents();

                    // The scanned text is the file-sharing code, handed to DownloadingActivity as
                    // FileCode with RestoreType "FileSharing".
                    Intent intent = new Intent(this, DownloadingActivity.class);
                    intent.putExtra("RestoreType", "FileSharing");
                    intent.putExtra("FileCode", codeValue);
                    startActivity(intent);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void inAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        // Asks Play for a ReviewInfo; launching the flow needs that object, and the empty
        // completion listener ignores how the flow ends.
        com.google.android.play.core.tasks.Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Log.e("TAG", "onComplete: 1");

                com.google.android.play.core.tasks.Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                });
            } else {
                task.getException();
                // Any failure to get the ReviewInfo just shows a short toast.
                Toast.makeText(MainActivity.this, "Can't add feedback this time", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shown to guests from the Profile item; its one button leads to ProfileChangeActivity to sign
     * in with a real account.
     */
    private void changeProfileDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.changeprofile_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView imageView = dialog.findViewById(R.id.profileAnimation);
        Glide.with(MainActivity.this).load(R.drawable.changeprofile_animation).into(imageView);

        dialog.findViewById(R.id.logintocontinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, ProfileChangeActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Same layout and window setup as the exit dialog, with the logout text and animation.
     */
    private void logoutDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logout_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView imageView = dialog.findViewById(R.id.logoutAnimation);
        TextView textView = dialog.findViewById(R.id.text);
        textView.setText(getResources().getString(R.string.logout_dialog_text));
        Glide.with(MainActivity.this).load(R.drawable.logout_animation).into(imageView);

        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signs out, closes this screen and restarts from SplashActivity; signOut returns
                // immediately, so the loading bar is dismissed straight away.
                if (loadingBar != null) loadingBar.show();
                dialog.dismiss();
                logOut();
                loadingBar.dismiss();
                finish();

                Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                startActivity(intent);

            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    private void logOut() {
        // signOut is called only when someone is signed in.
        if (firebaseAuth.getCurrentUser() != null) {
            FirebaseAuth.getInstance().signOut();
        }
    }

    /**
     * Reuses the logout layout with the delete text and animation.
     */
    private void deleteUserDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logout_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView imageView = dialog.findViewById(R.id.logoutAnimation);
        TextView textView = dialog.findViewById(R.id.text);
        textView.setText(getResources().getString(R.string.deleteuser_dialog_text));
        Glide.with(MainActivity.this).load(R.drawable.delete_animation).into(imageView);

        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading bar stays visible until deleteAccount's request answers.
                if (loadingBar != null) loadingBar.show();

                dialog.dismiss();
                deleteAccount(userEmail);
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    private void deleteAccount(String email) {
        if (firebaseToken != null) {
            // Sends a GET with the user's email or uid as the key and the cached Firebase token as
            // Authorization; the base address can be overridden by the backupapp.api system
            // property.
            AndroidNetworking.get(System.getProperty("backupapp.api", "https://api.backupapp.example") + "/dev/userID?key=" + email)
                    .addHeaders("Authorization", firebaseToken)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Success and failure both sign out and return to SplashActivity;
                            // failure only adds a log line with the error body.
                            logOut();
                            loadingBar.dismiss();
                            finish();

                            Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(ANError anError) {
                            Log.e(TAG, "onError: " + anError.getErrorBody());
                            logOut();
                            loadingBar.dismiss();
                            finish();

                            Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * Called from outside this activity to report that data has loaded; the loading bar closes
     * only once ads have also loaded.
     */
    public void updateUI(boolean isDataLoaded){
        this.isDataLoaded = isDataLoaded;
        if (isAdsLoaded && isDataLoaded){
            loadingBar.dismiss();
        }
    }
}
