/*
 * Inflates a download item layout into itself and shows an in-place download button, a progress
 * container, or neither. Each DownloadState applies its visibility in its constructor, so
 * assigning a new state object is what changes the views. setDownloadable picks the starting
 * state, advanceState toggles between button and progress, and setProgress hides both once
 * progress reaches 100. setDownloadable must run before advanceState, because state is null until
 * then.
 */
package com.pf.youcamnail.pages.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renvivel.ycn.R;

public class DownloadItemView extends RelativeLayout {

    abstract class DownloadState {
        abstract DownloadState nextState();
    }

    private class ButtonState extends DownloadState {
        ButtonState() {
            contentView.findViewById(R.id.inplaceDownloadBtn).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.downloadItemProgressContanier).setVisibility(View.GONE);
        }

        @Override
        DownloadState nextState() {
            return new ProgressState();
        }
    }

    private class ProgressState extends DownloadState {
        ProgressState() {
            contentView.findViewById(R.id.inplaceDownloadBtn).setVisibility(View.GONE);
            contentView.findViewById(R.id.downloadItemProgressContanier).setVisibility(View.VISIBLE);
        }

        @Override
        DownloadState nextState() {
            return new ButtonState();
        }
    }

    private class HiddenState extends DownloadState {

        HiddenState() {
            contentView.findViewById(R.id.inplaceDownloadBtn).setVisibility(View.GONE);
            contentView.findViewById(R.id.downloadItemProgressContanier).setVisibility(View.GONE);
        }

        @Override
        DownloadState nextState() {
            // Hidden does not change on advanceState; only setDownloadable(true) brings the button
            // back.
            return this;
        }
    }

    private View contentView;
    private DownloadState state;

    public DownloadItemView(Context context, int viewId) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout as a child of this view and returns
        // the root, so contentView is this view itself and later lookups search the inflated
        // children.
        contentView = inflater.inflate(viewId, this);
    }

    public void setDownloadable(boolean downloadable) {
        state = downloadable ? new ButtonState() : new HiddenState();
    }

    public void advanceState() {
        state = state.nextState();
    }

    public void setProgress(int percent) {
        final ProgressBar v = (ProgressBar) contentView.findViewById(R.id.downloadItemProgress);
        v.setProgress(percent);
        if (percent >= 100) {
            state = new HiddenState();
        }
    }
}
