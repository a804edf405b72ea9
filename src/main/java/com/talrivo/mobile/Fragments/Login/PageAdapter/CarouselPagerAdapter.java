/*
 * Supplies the fixed sequence of onboarding pages to a view pager. The first page is a welcome
 * page, followed by six full-image slides that each pair a text resource with a drawable. The
 * pager gets pages by index and gets the page total from one array built when the adapter is
 * constructed.
 */
package com.talrivo.mobile.Fragments.Login.PageAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talrivo.mobile.Fragments.Login.IntroFullimageSlidesFragment;
import com.talrivo.mobile.Fragments.Login.IntroWelcomeFragment;
import com.talrivo.mobile.R;

public class CarouselPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The array order is the page order. Valid positions are 0 to 6, and any other position makes
     * getItem throw ArrayIndexOutOfBoundsException.
     */
    private Fragment[] fragments = {
            new IntroWelcomeFragment(),
            IntroFullimageSlidesFragment.newInstance(R.string.lng_entry_welcome_slide_0, R.drawable.intro01),
            IntroFullimageSlidesFragment.newInstance(R.string.lng_entry_welcome_slide_1, R.drawable.intro02),
            IntroFullimageSlidesFragment.newInstance(R.string.lng_entry_welcome_slide_2, R.drawable.intro03),
            IntroFullimageSlidesFragment.newInstance(R.string.lng_entry_welcome_slide_3, R.drawable.intro04),
            IntroFullimageSlidesFragment.newInstance(R.string.lng_entry_welcome_slide_4, R.drawable.intro05),
            IntroFullimageSlidesFragment.newInstance(R.string.lng_entry_welcome_slide_5, R.drawable.intro06)};

    public CarouselPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
