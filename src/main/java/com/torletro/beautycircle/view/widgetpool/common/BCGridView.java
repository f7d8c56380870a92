package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the beauty-circle pages (the product page's brand menu).
 */
public class BCGridView extends GridView {
    public BCGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
