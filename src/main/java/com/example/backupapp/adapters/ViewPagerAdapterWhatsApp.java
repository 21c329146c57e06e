/*
 * Supplies a pager with four category fragments that are built elsewhere and passed in. The same
 * instance comes back for a position each time it is asked, and no new fragments are created here.
 */
package com.example.backupapp.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.backupapp.fragments.AudiosFragment;
import com.example.backupapp.fragments.DocumentsFragment;
import com.example.backupapp.fragments.ImagesFragment;
import com.example.backupapp.fragments.VideosFragment;

/**
 * Positions map to fragments in a fixed order: images, videos, audios, documents.
 */
public class ViewPagerAdapterWhatsApp extends FragmentPagerAdapter {
    /**
     * Page total reported to the pager. If it is above four, positions past three still show the
     * images fragment.
     */
    int count;
    ImagesFragment imagesFragment;
    VideosFragment videosFragment;
    AudiosFragment audiosFragment;
    DocumentsFragment documentsFragment;

    public ViewPagerAdapterWhatsApp(@NonNull FragmentManager fm, int count, ImagesFragment imagesFragment, VideosFragment videosFragment, AudiosFragment audiosFragment, DocumentsFragment documentsFragment) {
        // Only the fragment on screen reaches the resumed state; neighbouring pages the pager
        // keeps stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
        this.imagesFragment = imagesFragment;
        this.videosFragment = videosFragment;
        this.audiosFragment = audiosFragment;
        this.documentsFragment = documentsFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return imagesFragment;
            case 1: return videosFragment;
            case 2: return audiosFragment;
            case 3: return documentsFragment;
            // Any position outside zero to three, including a negative one, returns the images
            // fragment again.
            default: return imagesFragment;
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
