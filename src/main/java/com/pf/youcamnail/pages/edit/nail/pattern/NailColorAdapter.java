/*
 * Holds the color swatches of the chosen pattern template for a RecyclerView and tracks one
 * selected index. updateColors refills the list from PatternTemplate.getColorInts() and, when
 * nothing is selected yet, picks a starting swatch with findClosestColorIndex. selectColor and
 * setSelectedIndex change the selection directly. Every selection change calls
 * notifyDataSetChanged, and onBindViewHolder marks the selected row as activated and paints each
 * row through NailColorView.
 */
package com.pf.youcamnail.pages.edit.nail.pattern;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.pages.edit.nail.NailColorView;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternTemplate;

import java.util.ArrayList;
import java.util.List;

public class NailColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Color ints in template order; list positions map one-to-one to adapter positions.
     */
    private final List<Integer> colors = new ArrayList<>();

    /**
     * -1 means no swatch is selected.
     */
    private int selectedIndex = -1;

    public void updateColors(PatternTemplate template, int baseColor, int previousColor) {
        colors.clear();

        if (template == null || !template.hasColors()) {
            setSelectedIndex(-1);
            return;
        }

        for (int color : template.getColorInts()) {
            colors.add(color);
        }

        // An index already selected is kept as it stands; only a -1 selection gets a new starting
        // swatch.
        int index = getSelectedIndex();
        if (index == -1) {
            if (colors.isEmpty()) {
                index = -1;
            } else {
                index = findClosestColorIndex(baseColor, previousColor);
            }
        }
        setSelectedIndex(index);
    }

    /**
     * Returns the first swatch that is either more than 3 away from srcColor or less than 3 away
     * from lastColor. Example: srcColor opaque red 0xFFFF0000, lastColor 0, swatches [0xFFFF0002,
     * 0xFF00FF00]: the first is distance 2 from red and far from 0, so it is skipped; the second
     * is far from red, so 1 is returned. If no swatch qualifies, 0 is returned, or -1 on an empty
     * list.
     */
    private int findClosestColorIndex(int srcColor, int lastColor) {
        final double DIFF = 3;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            int tmpColor = getColor(i);
            // First color that differs from the source color or matches the last color
            if (colorDistance(tmpColor, srcColor) > DIFF || colorDistance(tmpColor, lastColor) < DIFF) {
                return i;
            }
        }
        return count <= 0 ? -1 : 0;
    }

    /**
     * Euclidean distance over the four 0–255 ARGB channels, so results range from 0 to 510.
     */
    private static double colorDistance(int c1, int c2) {
        int a = Color.alpha(c1) - Color.alpha(c2);
        int r = Color.red(c1) - Color.red(c2);
        int g = Color.green(c1) - Color.green(c2);
        int b = Color.blue(c1) - Color.blue(c2);
        return Math.sqrt((a * a + r * r + g * g + b * b));
    }

    public void clearColors() {
        colors.clear();
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public boolean selectColor(int color) {
        int index = indexOfColor(color);
        setSelectedIndex(index);
        return index != -1;
    }

    private int indexOfColor(int color) {
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            int colorItem = getColor(i);
            if (colorItem == color) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1, including -1.
     */
    public Integer getColor(int position) {
        return colors.get(position);
    }

    public boolean hasColors() {
        return !colors.isEmpty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns 1, so only swatch holders are created.
        switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_nail_pattern_color_item, parent, false);
                return new ColorViewHolder(itemView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setActivated(position == getSelectedIndex());
        switch (getItemViewType(position)) {
            case 1:
                int c = getColor(position);
                ColorViewHolder vh = (ColorViewHolder) holder;
                vh.setColor(c);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    private static class ColorViewHolder extends RecyclerView.ViewHolder {
        private NailColorView colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.colorBgView);
        }

        public void setColor(int color) {
            colorView.setColor(color);
        }
    }

}
