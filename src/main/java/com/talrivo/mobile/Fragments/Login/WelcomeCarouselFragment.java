/*
 * Shows a paged welcome carousel with a login button, with no toolbar menu, no navigation button,
 * and the action bar hidden while it is on screen. Page changes in the pager drive a circle
 * indicator sized from the adapter's page count, and the button asks the login delegate to check
 * the login.
 */
package com.talrivo.mobile.Fragments.Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.talrivo.mobile.Fragments.Login.PageAdapter.CarouselPagerAdapter;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CirclePageIndicator;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;

public class WelcomeCarouselFragment extends AbstractLoginFragment {

    public static final String FRAGMENT_SWITCH_TO_END_ARG = "SWITCH_TO_END";

    private ViewPager carouselViewPager;

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {
        toolbarHelper.clear();
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbarHelper) {
        toolbarHelper.removeNavigationButton();
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_carousel, container, false);

        final CirclePageIndicator pageIndicator = view.findViewById(R.id.circlePageIndicator);
        CarouselPagerAdapter adapter = new CarouselPagerAdapter(getChildFragmentManager());
        // The indicator is sized from the same adapter that the pager uses, so positions from
        // onPageSelected line up with its dots.
        pageIndicator.setPages(adapter.getCount());

        carouselViewPager = view.findViewById(R.id.carouselViewPager);
        // Keeps one page on each side of the current one alive.
        carouselViewPager.setOffscreenPageLimit(1);
        carouselViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                pageIndicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        carouselViewPager.setAdapter(adapter);

        AppCompatButton loginButton = view.findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoginDelegate().checkLogin(true);
            }
        });

        return view;
    }

    @Override
    protected void setupCustomToolBar() {
        super.setupCustomToolBar();
        // Hidden here and shown again in onDestroyView; the two calls must stay paired or later
        // screens of the same activity keep a hidden action bar.
        getBaseLayoutActivity().getSupportActionBar().hide();
    }

    @Override
    public void onDestroyView() {
        getBaseLayoutActivity().getSupportActionBar().show();
        // Removes the listener, which holds the indicator view, from the pager as the view is torn
        // down.
        carouselViewPager.clearOnPageChangeListeners();
        super.onDestroyView();
    }
}
