/*
 * Lets the user pick the app language from a fixed list of twelve names and saves it, with its
 * two-letter code, to the "BackUpApp" shared preferences under LanguageName and LanguageCode. On
 * start the list is built, then the stored name (English when none is stored) is marked checked
 * and kept in previousLanguageName. Taps update languageName and move the checked mark; confirm
 * writes the matching pair and goes back. onBackPressed returns RESULT_OK only when the stored
 * name now differs from the one read at start, and RESULT_CANCELED otherwise, so the caller can
 * tell whether the language changed.
 */
package com.example.backupapp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.backupapp.adapters.LanguageSelectionAdapter;
import com.example.backupapp.databinding.ActivityLanguageSelectionBinding;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.LanguageModel;

import java.util.ArrayList;

public class LanguageSelectionActivity extends AppCompatActivity implements OnClick {

    ActivityLanguageSelectionBinding binding;

    ArrayList<LanguageModel> languageList = new ArrayList<>();
    LanguageSelectionAdapter languageSelectionAdapter;

    /**
     * Index of the row that was checked before the latest tap; it starts at 0 and is only
     * rewritten when a checked row is found.
     */
    int lastSelectedLanguage = 0;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the row last tapped; stays null until the user taps a row, and while null the
     * confirm button saves nothing.
     */
    String languageName;
    /**
     * The saved language name read at start. onBackPressed compares against it.
     */
    String previousLanguageName;
    /**
     * Read fresh from preferences in onBackPressed so the comparison sees any value confirm has
     * just saved.
     */
    String newLanguageName;

    /**
     * The launching intent, handed back unchanged as the result data.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguageSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferences = getSharedPreferences("BackUpApp", MODE_PRIVATE);
        // Same preferences file as the line above; apply updates the in-memory values at once, so
        // a read in onBackPressed right after confirm already sees the new name.
        editor = getSharedPreferences("BackUpApp", MODE_PRIVATE).edit();
        intent = getIntent();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        languageSelectionAdapter = new LanguageSelectionAdapter(this, languageList, this);
        binding.languageRecycler.setLayoutManager(layoutManager);
        binding.languageRecycler.setAdapter(languageSelectionAdapter);

        // Order matters: previousLanguage searches languageList, so the list has to be filled
        // first or no row would be checked.
        addLanguages();
        previousLanguage();
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each known name maps to its ISO 639-1 code, for example German to de and Irish
                // to ga; a name outside these twelve writes nothing.
                if (languageName != null) {
                    if (languageName.equals("English")) {
                        editor.putString("LanguageCode", "en");
                        editor.putString("LanguageName", "English");
                        editor.apply();

                    } else if (languageName.equals("German")) {
                        editor.putString("LanguageCode", "de");
                        editor.putString("LanguageName", "German");
                        editor.apply();

                    } else if (languageName.equals("French")) {
                        editor.putString("LanguageCode", "fr");
                        editor.putString("LanguageName", "French");
                        editor.apply();

                    } else if (languageName.equals("Spanish")) {
                        editor.putString("LanguageCode", "es");
                        editor.putString("LanguageName", "Spanish");
                        editor.apply();

                    } else if (languageName.equals("Dutch")) {
                        editor.putString("LanguageCode", "nl");
                        editor.putString("LanguageName", "Dutch");
                        editor.apply();

                    } else if (languageName.equals("Norwegian")) {
                        editor.putString("LanguageCode", "no");
                        editor.putString("LanguageName", "Norwegian");
                        editor.apply();

                    } else if (languageName.equals("Swedish")) {
                        editor.putString("LanguageCode", "sv");
                        editor.putString("LanguageName", "Swedish");
                        editor.apply();

                    } else if (languageName.equals("Irish")) {
                        editor.putString("LanguageCode", "ga");
                        editor.putString("LanguageName", "Irish");
                        editor.apply();

                    } else if (languageName.equals("Arabic")) {
                        editor.putString("LanguageCode", "ar");
                        editor.putString("LanguageName", "Arabic");
                        editor.apply();

                    } else if (languageName.equals("Italian")) {
                        editor.putString("LanguageCode", "it");
                        editor.putString("LanguageName", "Italian");
                        editor.apply();

                    } else if (languageName.equals("Chinese")) {
                        editor.putString("LanguageCode", "zh");
                        editor.putString("LanguageName", "Chinese");
                        editor.apply();

                    } else if (languageName.equals("Hindi")) {
                        editor.putString("LanguageCode", "hi");
                        editor.putString("LanguageName", "Hindi");
                        editor.apply();
                    }
                }

                // Goes through onBackPressed instead of finish so the result code reflects whether
                // this confirm changed the saved name; confirming the language that was already
                // saved yields RESULT_CANCELED.
                onBackPressed();

            }
        });
    }

    /**
     * These display names must match the strings in the confirm handler and in previousLanguage
     * exactly, since all three compare with equals; every row starts unchecked.
     */
    private void addLanguages() {

        languageList.add(new LanguageModel("English", false));
        languageList.add(new LanguageModel("German", false));
        languageList.add(new LanguageModel("French", false));
        languageList.add(new LanguageModel("Spanish", false));
        languageList.add(new LanguageModel("Dutch", false));
        languageList.add(new LanguageModel("Norwegian", false));
        languageList.add(new LanguageModel("Swedish", false));
        languageList.add(new LanguageModel("Irish", false));
        languageList.add(new LanguageModel("Arabic", false));
        languageList.add(new LanguageModel("Italian", false));
        languageList.add(new LanguageModel("Chinese", false));
        languageList.add(new LanguageModel("Hindi", false));

    }

    @Override
    public void onitemclick(int position) {

        // Finds the checked row before marking the tapped one. If French at index 2 is checked and
        // Norwegian at index 5 is tapped, lastSelectedLanguage becomes 2; then 5 is checked and 2
        // unchecked.
        languageName = languageList.get(position).getLanguageName();
        for (int i = 0; i < languageList.size(); i++) {
            if (languageList.get(i).isChecked()) {
                lastSelectedLanguage = i;
            }
        }
        languageList.get(position).setChecked(true);
        // Tapping the row that is already checked leaves it checked instead of clearing it.
        if (position != lastSelectedLanguage) {
            languageList.get(lastSelectedLanguage).setChecked(false);
        }
        // A full refresh, since two rows can change in one tap.
        languageSelectionAdapter.notifyDataSetChanged();

    }

    public void previousLanguage() {
        // Defaults to English when nothing is stored yet, so the first run shows English checked.
        previousLanguageName = preferences.getString("LanguageName", "English");
        // Every branch runs the same loop, so the row whose name equals the stored one is checked;
        // a stored name matching none of the twelve leaves all rows unchecked.
        if (previousLanguageName.equals("English")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        } else if (previousLanguageName.equals("German")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        } else if (previousLanguageName.equals("French")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        } else if (previousLanguageName.equals("Spanish")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        } else if (previousLanguageName.equals("Dutch")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        } else if (previousLanguageName.equals("Norwegian")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        } else if (previousLanguageName.equals("Swedish")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        } else if (previousLanguageName.equals("Irish")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        } else if (previousLanguageName.equals("Arabic")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        } else if (previousLanguageName.equals("Italian")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        } else if (previousLanguageName.equals("Chinese")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        } else if (previousLanguageName.equals("Hindi")) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getLanguageName().equals(previousLanguageName)) {
                    languageList.get(i).setChecked(true);

                }
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Compared by value with the name read at start. Starting on English and confirming French
        // gives RESULT_OK. Pressing back without confirming gives RESULT_CANCELED, since only
        // confirm writes preferences.
        newLanguageName = preferences.getString("LanguageName", "English");
        // Logs both names at error level under the tag "TAG" on every back press.
        Log.e("TAG", "onBackPressed: " + newLanguageName + "....." + previousLanguageName);
        if (newLanguageName.equals(previousLanguageName)) {
            setResult(RESULT_CANCELED, intent);
            finish();

        } else {
            setResult(RESULT_OK, intent);
            finish();

        }
    }
}
