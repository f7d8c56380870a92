package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pf.common.utility.StringUtils;

/**
 * A post's text, given as simple HTML: the marks style it and its links can be tapped.
 */
public class PostContentTextView extends TextView {
    public PostContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextViewHTML(String html) {
        setText(StringUtils.toStyledText(html));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
