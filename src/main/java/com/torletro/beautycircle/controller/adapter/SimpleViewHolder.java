/*
 * A plain RecyclerView holder that wraps the given view and adds nothing else.
 */
package com.torletro.beautycircle.controller.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
