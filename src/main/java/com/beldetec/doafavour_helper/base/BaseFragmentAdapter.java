/*
 * Feeds a view pager from a fixed list of BaseFragment pages, with the page count taken from the
 * list size.
 */
package com.beldetec.doafavour_helper.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beldetec.doafavour_helper.BaseFragment;

import java.util.List;

/**
 * One page per fragment of the list, in its order.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so each index is valid for the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never reached with it.
        return fragments == null ? 0 : fragments.size();
    }
}
