/*
 * TextView that reads a text-size description string and a flag from the MultiLangLayoutArgs
 * attributes. At construction it parses the string with MultiLangUtils and applies the result to
 * itself.
 */
package w;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pf.common.utility.Log;
import com.pf.youcamnail.utility.MultiLangUtils;
import com.renvivel.ycn.R;

import java.util.Map;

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

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLangLayoutArgs);

        // The position flag defaults to true.
        final String arg = a.getString(R.styleable.MultiLangLayoutArgs_text_size_info);
        final boolean applyPosition = a.getBoolean(R.styleable.MultiLangLayoutArgs_suppress_max, true);
        a.recycle();

        // No description, or an empty one, leaves the view as styled.
        if(arg==null || arg.equals(""))
        	return;

        final Map<String, MultiLangUtils.MultiLangEntry> argMap;
        try {
        	argMap = MultiLangUtils.parse(arg);
        }catch (Exception ex){
            Log.d("MultiLangTextView", arg, ex);
        	return;
        }

        // applyPosition comes from the suppress_max attribute and is passed through as read.
        MultiLangUtils.apply(this, applyPosition, argMap);

    }
}
