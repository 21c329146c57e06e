/*
 * Feeds six prebuilt category fragments into a ViewPager by position, with the page count supplied
 * by the caller rather than taken from the fragments. The fragments are created elsewhere and
 * passed in, so getItem returns those same instances instead of building new ones.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed, while the other pages
 * stay started.
 */
package com.example.backupapp.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.backupapp.fragments.AppsFragment;
import com.example.backupapp.fragments.AudiosFragment;
import com.example.backupapp.fragments.ContactsFragment;
import com.example.backupapp.fragments.DocumentsFragment;
import com.example.backupapp.fragments.ImagesFragment;
import com.example.backupapp.fragments.VideosFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Returned as the page count; values below 6 hide the later pages. For example, 3 shows only
     * the images, videos and documents pages.
     */
    int count;
    ImagesFragment imagesFragment;
    VideosFragment videosFragment;
    AudiosFragment audiosFragment;
    DocumentsFragment documentsFragment;
    ContactsFragment contactsFragment;
    AppsFragment appsFragment;
    /**
     * The parameter order (images, videos, documents, apps, audios, contacts) matches page
     * positions 0 to 5, not the order of the fields.
     */
    public ViewPagerAdapter(@NonNull FragmentManager fm, int count,
                            ImagesFragment imagesFragment,
                            VideosFragment videosFragment,
                            DocumentsFragment documentsFragment,
                            AppsFragment appsFragment,
                            AudiosFragment audiosFragment,
                            ContactsFragment contactsFragment) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count=count;
        this.imagesFragment=imagesFragment;
        this.videosFragment=videosFragment;
        this.audiosFragment=audiosFragment;
        this.documentsFragment=documentsFragment;
        this.contactsFragment=contactsFragment;
        this.appsFragment=appsFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Position 0, and any value outside 1 to 5, falls to the default and returns the images
        // fragment.
        switch (position){
            case 5: return contactsFragment;
            case 4: return audiosFragment;
            case 3: return appsFragment;
            case 2: return documentsFragment;
            case 1: return videosFragment;
            default: return imagesFragment;
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
