package com.amazon.gallery.thor.widget;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of a screen's tabs: each page is a fragment with its tab title, added in tab order
 * with the id that names it to the fragment manager, so a recreated screen finds its pages again.
 */
public class SupportTabPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final List<Integer> ids = new ArrayList<>();

    public SupportTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Adds a page at the end; the id names the page's fragment, so it must be unique in the pager.
     */
    public void addFragment(Fragment fragment, String title, int id) {
        fragments.add(fragment);
        titles.add(title);
        ids.add(id);
    }

    public void setTitle(int position, String title) {
        titles.set(position, title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    /**
     * A page restored by the fragment manager replaces the new fragment added for it, so getItem
     * returns the fragment that is shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
