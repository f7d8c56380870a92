/*
 * Supplies 12000 fragment pages built by HoroscopeFragmentFactory, and also serves as the pager's
 * page transformer, shrinking each page's header as the page slides away. Position 6000 is built
 * fully opaque and every other page at 0.4 alpha.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torletro.beautycircle.AppResources.IdRes;
import com.torletro.beautycircle.view.widgetpool.common.HoroscopeFragmentFactory;
import com.torletro.beautycircle.view.widgetpool.common.HoroscopeHeaderLinearLayout;

public class HoroscopeFragmentPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer {

    private Activity activity;

    public HoroscopeFragmentPagerAdapter(Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        float alpha = 0.4F;
        if (position == 6000) {
            alpha = 1.0f;
        }
        return HoroscopeFragmentFactory.newFragment(activity, position, alpha);
    }

    @Override
    public int getCount() {
        return 12000;
    }
    @Override
    public void transformPage(View page, float position) {
        HoroscopeHeaderLinearLayout constellationZoomImage = (HoroscopeHeaderLinearLayout) page.findViewById(IdRes.bc_horo_header_zoom);
        float slidePercentage = position > 0 ? 1 - 0.6F * position : 1 + 0.6F * position;
        constellationZoomImage.setScaleBoth(slidePercentage < 0 ? 0 : slidePercentage);
    }
}
