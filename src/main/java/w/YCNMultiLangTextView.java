package w;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pf.common.utility.Log;
import com.pf.youcamnail.utility.MultiLangUtils;
import com.renvivel.resources.SharedR;

import java.util.Map;

/**
 * TextView configured by MultiLangUtils from layout attributes.
 */
public class YCNMultiLangTextView extends TextView {

	public YCNMultiLangTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readMultiLangArgs(context, attrs);
    }

	public YCNMultiLangTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readMultiLangArgs(context, attrs);
    }

	private void readMultiLangArgs(
            final Context context,
            final AttributeSet attrs){

        final TypedArray a = context.obtainStyledAttributes(attrs, SharedR.Styleables.MultiLangLayoutArgs);

        // Index 1 holds the argument string and index 0 the position flag, which defaults to true.
        final String arg = a.getString(1);
        final boolean applyPosition = a.getBoolean(0, true);
        a.recycle();

        // Without an argument, or when parsing fails below, the view keeps its inflated state.
        if(arg==null || arg.equals(""))
        	return;

        final Map<String, MultiLangUtils.MultiLangEntry> argMap;
        try {
        	argMap = MultiLangUtils.parse(arg);
        }catch (Exception ex){
            Log.d("MultiLangTextView", arg, ex);
        	return;
        }

        MultiLangUtils.apply(this, applyPosition, argMap);

    }
}
