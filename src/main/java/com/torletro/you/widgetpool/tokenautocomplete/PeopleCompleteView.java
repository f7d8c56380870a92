/*
 * Token-style autocomplete field for people, where each token is a SearchPeopleData shown as an
 * inflated view with its display name. A token's delete icon is visible only while the token is
 * selected, duplicates are disallowed, and clicking a token selects it.
 */
package com.torletro.you.widgetpool.tokenautocomplete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletro.you.AppResources;
import com.torletro.you.adapter.searchpeople.SearchPeopleData;

/**
 * A multiple item auto complete text field, displayed as tokens with a clear button.
 */
public class PeopleCompleteView extends TokenCompleteTextView {

    /**
     * The cast is unchecked, so any object that is not a SearchPeopleData throws
     * ClassCastException.
     */
    @Override
    protected View getViewForObject(Object o) {
        return createTokenView((SearchPeopleData) o);
    }

    /**
     * Text entered without picking a suggestion becomes an empty SearchPeopleData, because
     * createDataForText ignores the string.
     */
    @Override
    protected Object defaultObject(String s) {
        return createDataForText(s);
    }

    public PeopleCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureView();
    }

    private void configureView() {
        allowDuplicates(false);
        setTokenClickStyle(TokenClickStyle.Select);
    }

    protected View createTokenView(SearchPeopleData data) {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false gives the token matching layout params
        // without adding it to the hierarchy.
        RelativeLayout view = (RelativeLayout)inflater.inflate(AppResources.layout.u_view_people_complete_token, (ViewGroup)getParent(), false);
        ((TextView)view.findViewById(AppResources.id.txt_token)).setText(data.displayName);
        return view;
    }

    @Override
    protected void onTokenSelectionChanged(View view) {
        ImageView iv = (ImageView)view.findViewById(AppResources.id.imageViewDelete);
        if (iv!= null) {
            iv.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    protected SearchPeopleData createDataForText(String text) {
        return new SearchPeopleData();
    }
}
