package com.torletro.beautycircle.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.controller.adapter.HoroscopeAdapter;
import com.torletro.beautycircle.utility.HoroscopeUtils;

import java.util.Arrays;

/**
 * The horoscope page: today's horoscope, opened on the sign the page was opened with (the
 * activity's "sign" extra, one of HoroscopeUtils.SIGNS), over the list of horoscopes; a tap on
 * the list opens the horoscope's post.
 */
public class HoroscopeListFragment extends BaseListFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bc_fragment_horoscope_list, container, false);
        initListView(inflater, rootView, null, R.layout.bc_view_footer);
        adapter = new HoroscopeAdapter(getActivity(), listView, R.layout.bc_view_item_horoscope, new ListCallback(), "horoscope_list");
        adapter.loadData();
        bindViews(rootView, false, false, false, null);
        showEmptyLayout(rootView, 0, true);
        if (savedInstanceState == null) {
            String sign = getActivity().getIntent().getStringExtra("sign");
            Bundle args = new Bundle();
            args.putBoolean("BUNDLE_KEY_YMK_LAUNCHER_MODE", false);
            args.putInt("BUNDLE_KEY_HOROSCOPE_INDEX", Arrays.asList(HoroscopeUtils.SIGNS).indexOf(sign));
            DailyHoroscopeFragment daily = new DailyHoroscopeFragment();
            daily.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(R.id.bc_horoscope_daily_container, daily).commit();
        }
        return rootView;
    }
}
