package com.pf.youcamnail.pages.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivel.ycn.R;

/**
 * Detail row of an expanded notice: its description and an optional action button.
 */
public class NoticeGridItemChild extends RelativeLayout {
    private TextView descriptionView;
    private TextView actionView;

    public NoticeGridItemChild(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.notice_grid_item_child, this);
        descriptionView = (TextView) root.findViewById(R.id.NoticeItemDescription);
        actionView = (TextView) root.findViewById(R.id.NoticeItemAction);
    }

    /**
     * The click reaches the listener with this row as the view, so the row's tag is what the
     * listener reads.
     */
    public void setActionOnclickListener(final View.OnClickListener listener) {
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(NoticeGridItemChild.this);
            }
        });
    }

    public void setFeatureDescription(String description) {
        descriptionView.setText(description);
    }

    public void setActionName(String name) {
        actionView.setText(name);
    }

    public void setActionVisible(boolean visible) {
        actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
