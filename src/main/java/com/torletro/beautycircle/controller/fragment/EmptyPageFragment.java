/*
 * Shows a fixed empty-page layout with no data or listeners; the inflated view is returned
 * unattached for the fragment manager to place.
 */
package com.torletro.beautycircle.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.ycn.R;

public class EmptyPageFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bc_fragment_page_empty, container, false);
    }
}
