/*
 * Scales the text size by a ratio chosen for the current locale's language from the muiScaleRatio
 * attribute, a string of entries such as "en, fr : 0.9; ja:1.1". The constructors parse that
 * string into a language-to-ratio map and multiply the inflated text size by the matching ratio.
 * Bad entries are logged and skipped, and any other failure is logged with the text size left
 * unchanged.
 */
package w;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.common.base.Splitter;
import com.renvivel.ycn.R;
import com.pf.common.utility.LocaleUtils;
import com.pf.common.utility.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiLangTextView extends TextView {

    private static final String TAG = "MultiLangTextView";

    public MultiLangTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MultiLangTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLangTextView);
        final String scaleRatio = a.getString(R.styleable.MultiLangTextView_muiScaleRatio);
        a.recycle();

        if (TextUtils.isEmpty(scaleRatio)) {
            //There is no scale ratio config. Skip.
            return;
        }

        try {
            final Map<String, Float> langToScaleRatioMap = parseScaleRatios(scaleRatio);
            // The lookup key is the language code of LocaleUtils.getLocale(); with the config
            // above and language ja, the map gives 1.1.
            final Float ratio = langToScaleRatioMap.get(LocaleUtils.getLocale().getLanguage());

            // A missing, zero or negative ratio leaves the size as inflated; a ratio of 1.1 turns
            // 20px into 22px, set in pixels so the product is applied as is.
            if (ratio != null && ratio > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * ratio);
            }
        } catch (Throwable t) {
            Log.error(TAG, scaleRatio, t);
        }
    }

    /**
     * Splits on ';' into entries, then each entry on ':' into a comma-separated language list and
     * a ratio, trimming every part and dropping empty ones. A language named in two entries keeps
     * the ratio of the later one.
     */
    private static Map<String, Float> parseScaleRatios(final CharSequence scaleRatio) {
        final Iterable<String> configEntries = Splitter.on(";").trimResults().omitEmptyStrings().split(scaleRatio);
        final Map<String, Float> langToRatioMap = new HashMap<>();

        for (final String configEntry : configEntries) {
            final List<String> langsAndRatio = Splitter.on(":").trimResults().omitEmptyStrings().splitToList(configEntry);

            //A configEntry should be in the form of "langs : ratio"
            try {
                final Iterable<String> langs = Splitter.on(",").trimResults().omitEmptyStrings().split(langsAndRatio.get(0));
                // An entry without a ratio, such as "de", throws on get(1), and a non-numeric
                // ratio throws in parseFloat; either way only that entry is dropped. Parts after a
                // second ':' are ignored.
                final Float ratio = Float.parseFloat(langsAndRatio.get(1));

                for (final String lang : langs) {
                    langToRatioMap.put(lang, ratio);
                }
            } catch (Throwable t) {
                //Something is wrong in this configEntry. Log and ignore it.
                Log.error(TAG, configEntry, t);
            }
        }

        return langToRatioMap;
    }
}
