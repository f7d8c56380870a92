/*
 * Shows a dialog with a hashtag and, however the dialog is dismissed, copies the hashtag without
 * newlines to the clipboard and then runs the given runnable.
 */
package app.utility;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.pf.common.PfCommon;
import com.renvivel.ycn.R;

public class HashTagDialogs
{
    public static void showHashTagDialog(app.dialogs.AlertDialog.Builder builder,
                                         final String hashTag,
                                         int hashTagTextColor,
                                         final Runnable runnable)
    {
        builder.setCustomView(R.layout.pf_alert_dialog_ig_copy_tag);
        final app.dialogs.AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // Only the copied text loses its newlines; the dialog still shows the original
                // string.
                String cleanHashTag = hashTag.replace("\n", "");
                ((ClipboardManager)PfCommon.getContext().getSystemService(
                    Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                    ClipData.newPlainText(null, cleanHashTag));

                // hashTag and runnable must be non-null, since both are used unchecked when the
                // dialog is dismissed.
                runnable.run();
            }
        });
        TextView textView = dialog.findViewById(R.id.ig_hash_tag_text);
        textView.setText(hashTag);
        // A color of 0 keeps the layout's own text color.
        if (hashTagTextColor != 0)
        {
            textView.setTextColor(hashTagTextColor);
        }
        dialog.show();
    }
}
