/*
 * A RelativeLayout row for one notice group: each constructor inflates notice_grid_item into it
 * and keeps references to its icons and text views, and the adapter then fills the row through the
 * setters. showArrowUp and showArrowDown each show one arrow and remove the other from layout, so
 * the row can reflect whether its group is expanded.
 */
package com.pf.youcamnail.pages.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivel.ycn.R;

public class NoticeGridItem extends RelativeLayout {
    private ImageView newIconView;
    private ImageView arrowUpView;
    private ImageView arrowDownView;
    private TextView dateView;
    private TextView versionView;
    private TextView featureView;
    /**
     * Assigned before initViews runs in each constructor, since initViews uses it to get the
     * inflater.
     */
    protected final Context context;

    public NoticeGridItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NoticeGridItem(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    protected void initViews() {
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as the root attaches the inflated layout to this view, so root is this row
        // and the lookups search its children.
        View root = inflater.inflate(R.layout.notice_grid_item, this);
        newIconView = (ImageView) root.findViewById(R.id.NoticeItemNewIcon);
        arrowUpView = (ImageView) root.findViewById(R.id.NoticeItemArrowUp);
        arrowDownView = (ImageView) root.findViewById(R.id.NoticeItemArrowDown);
        dateView = (TextView) root.findViewById(R.id.NoticeItemDate);
        versionView = (TextView) root.findViewById(R.id.NoticeItemVersion);
        featureView = (TextView) root.findViewById(R.id.NoticeItemFeature);
    }

    public void showArrowUp() {
        arrowUpView.setVisibility(View.VISIBLE);
        arrowDownView.setVisibility(View.GONE);
    }

    public void showArrowDown() {
        arrowUpView.setVisibility(View.GONE);
        arrowDownView.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or INVISIBLE, not a boolean.
     */
    public void setNewIconVisibility(int visible) {
        newIconView.setVisibility(visible);
    }

    public void setDate(String date) {
        dateView.setText(date);
    }

    public void setVersion(String version) {
        versionView.setText(version);
    }

    public void setFeature(String feature) {
        featureView.setText(feature);
    }
}
