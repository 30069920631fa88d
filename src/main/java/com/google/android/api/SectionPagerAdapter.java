/*
 * With getCount at zero, the pager never asks getItem for a page;
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means that once pages exist, only the shown page is
 * resumed and the others stay started.
 */
package com.google.android.api;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager adapter over the sections it is given. It is given none yet, so it shows no pages.
 */
public class SectionPagerAdapter extends FragmentStatePagerAdapter
{
    final int maxItem;

    public SectionPagerAdapter(FragmentManager fm, int maxItem)
    {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.maxItem = maxItem;
    }

    @NonNull
    @Override
    public Fragment getItem(int position)
    {
        // Any position is out of range while the count is zero.
        throw new IndexOutOfBoundsException("No page at " + position);
    }

    @Override
    public int getCount()
    {
        return 0;
    }
}
