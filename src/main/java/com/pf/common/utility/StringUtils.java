package com.pf.common.utility;

import android.text.Html;
import android.text.Spanned;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * Text with simple HTML marks (&lt;b&gt;, &lt;u&gt;, &lt;font color&gt;...) as styled text.
     */
    public static Spanned toStyledText(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
