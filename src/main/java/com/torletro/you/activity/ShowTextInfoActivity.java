/*
 * Shows the text from the "displayText" extra in a scrollable text area of its layout, falling
 * back to a fixed message when the extra is absent.
 */
package com.torletro.you.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.torletro.you.AppResources;
import com.torletro.you.BaseActivity;

public class ShowTextInfoActivity extends BaseActivity {

    @Override()
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layout.u_activity_show_text_info);

        // With no intent it returns right after setting the layout, so the text area is never
        // filled.
        if( getIntent() == null )
            return;

        String displayText = getIntent().getStringExtra("displayText");
        if( displayText == null )
            displayText = "No Info Data show \n";

        TextView showTextArea = (TextView)findViewById(AppResources.Id.ShowTextInfoTextArea);
        showTextArea.setText(displayText);
        // ScrollingMovementMethod lets the TextView itself scroll text that is longer than its
        // height.
        showTextArea.setMovementMethod(new ScrollingMovementMethod());
    }
}
