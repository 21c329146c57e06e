/*
 * Runs the help walkthrough: a ViewPager of help pages with next, back and skip buttons and a tab
 * indicator bound to the same pager. Index 4 is treated as the final page. Pressing next there, or
 * skip at any time, starts MainActivity and finishes this activity so it is not left behind it on
 * the back stack. The page-change listener keeps the next icon and back button visibility in step
 * with the shown page, whether it was reached by a button or by a swipe.
 */
package com.example.backupapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.backupapp.R;
import com.example.backupapp.adapters.HelpSrcViewPagerAdapter;
import com.example.backupapp.databinding.ActivityHelpScreenBinding;

public class HelpScreenActivity extends AppCompatActivity {

    ActivityHelpScreenBinding binding;
    HelpSrcViewPagerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        adapter = new HelpSrcViewPagerAdapter(this);
        binding.viewpager.setAdapter(adapter);
        // The listener is attached further down, so onPageSelected does not run for this call.
        binding.viewpager.setCurrentItem(0);


        binding.nextButton.setOnClickListener(view -> {
            // Index 4 is the last page this code steps to: from page 3 a tap moves to 4 and the
            // check icon appears, and a second tap opens MainActivity.
            if (binding.viewpager.getCurrentItem() >= 4) {
                //true if this is the last screen
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {

                // Passing true animates the scroll; the resulting onPageSelected call updates the
                // buttons.
                binding.viewpager.setCurrentItem(binding.viewpager.getCurrentItem() + 1, true);
            }
        });

        binding.skipButton.setOnClickListener(view -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });

        binding.backButton.setOnClickListener(view -> {
            // Guards page 0, where there is nothing to go back to.
            if (binding.viewpager.getCurrentItem() > 0) {
                binding.viewpager.setCurrentItem(binding.viewpager.getCurrentItem() - 1, true);
            }
        });

        // Gives the tab layout one tab per adapter page and keeps the selected tab in step with
        // swipes and button moves.
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                // Each branch re-sets the pager to the position just selected, then sets the icon:
                // the next arrow on pages 0 to 3 and the check icon on page 4. The back button is
                // hidden only on page 0.
                if (position == 0) {
                    binding.viewpager.setCurrentItem(0);
                    binding.nextButton.setImageResource(R.drawable.next_icon);
                    binding.backButton.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    binding.viewpager.setCurrentItem(1);
                    binding.nextButton.setImageResource(R.drawable.next_icon);
                    binding.backButton.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    binding.viewpager.setCurrentItem(2);
                    binding.nextButton.setImageResource(R.drawable.next_icon);
                    binding.backButton.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    binding.viewpager.setCurrentItem(3);
                    binding.nextButton.setImageResource(R.drawable.next_icon);
                    binding.backButton.setVisibility(View.VISIBLE);
                } else if (position == 4) {
                    binding.viewpager.setCurrentItem(4);
                    binding.nextButton.setImageResource(R.drawable.help_check_icon);
                    binding.backButton.setVisibility(View.VISIBLE);
                } else if (position == 5) {
                    Intent intent = new Intent(HelpScreenActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }
}
