/*
 * Builds the four tabs of the home screen pager. getItem gives each position its fragment and
 * getPageTitle gives its label, with the same order in both: new, rating, random, then all.
 * getCount fixes the number of pages at four, so the two switches and the count must change
 * together.
 */
package vn.zensara.exo_wallpaper.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import vn.zensara.exo_wallpaper.R;
import vn.zensara.exo_wallpaper.fragments.FrgTabAll;
import vn.zensara.exo_wallpaper.fragments.FrgTabNew;
import vn.zensara.exo_wallpaper.fragments.FrgTabRandom;
import vn.zensara.exo_wallpaper.fragments.FrgTabRating;
import vn.zensara.exo_wallpaper.utils.ViewUtils;

public class HomePagerAdapter extends FragmentPagerAdapter {
    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 have their own cases, and anything else, normally only 3, falls to the
        // default and gets the all-images tab.
        switch (position) {
            case 0:
                return new FrgTabNew();
            case 1:
                return new FrgTabRating();
            case 2:
                return new FrgTabRandom();
            default:
                return new FrgTabAll();
        }
    }

    @Override
    public int getCount() {
        // Must equal the number of distinct tabs the two switches produce, or a page would have no
        // fragment or title.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Mirrors getItem case by case, so each tab's title matches its fragment.
        switch (position) {
            case 0:
                return ViewUtils.getString(R.string.new_txt);
            case 1:
                return ViewUtils.getString(R.string.rating);
            case 2:
                return ViewUtils.getString(R.string.random);
            default:
                return ViewUtils.getString(R.string.all);
        }
    }
}
