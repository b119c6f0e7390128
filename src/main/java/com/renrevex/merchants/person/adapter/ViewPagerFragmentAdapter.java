package com.renrevex.merchants.person.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrevex.baselib.base.BaseFragment;

import java.util.ArrayList;

/**
 * Pages over a fixed list of fragments; only the page shown is resumed, so each fragment loads
 * when it is first shown.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragList;

    public ViewPagerFragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragList = fragList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        return fragList.size();
    }
}
