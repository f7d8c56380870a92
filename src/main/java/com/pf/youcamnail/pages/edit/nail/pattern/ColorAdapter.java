/*
 * Holds the colors offered by one pattern template and shows them as a RecyclerView list with a
 * single row type, marking the selected row through the item view's activated state. setTemplate
 * refills the list and, when nothing is selected yet, picks a starting color with findBestColor.
 * selectColor and setSelectedIndex move the selection. Every change calls notifyDataSetChanged, so
 * all rows rebind.
 */
package com.pf.youcamnail.pages.edit.nail.pattern;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.ycn.R;
import com.pf.youcamnail.pages.edit.nail.NailColorView;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternTemplate;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Packed ARGB ints in template order; a position in this list is what selectedIndex refers to.
     */
    private final List<Integer> colors = new ArrayList();
    /**
     * -1 means no selection; otherwise an index into colors.
     */
    private int selectedIndex = -1;

    public ColorAdapter() {
    }

    public void setTemplate(PatternTemplate template, int dominantColor, int selectedColor) {
        this.colors.clear();
        if (template != null && template.hasColors()) {
            for (int color : template.getColorInts()) {
                this.colors.add(color);
            }

            // An index that is already selected is kept as a position in the new list, not matched
            // by color value; a fresh pick is made only when it is -1.
            int newSelectedIndex = this.getSelectedIndex();
            if (newSelectedIndex == -1) {
                newSelectedIndex = this.colors.isEmpty() ? -1 : this.findBestColor(dominantColor, selectedColor);
            }

            this.setSelectedIndex(newSelectedIndex);
        } else {
            this.setSelectedIndex(-1);
        }

    }

    /**
     * Returns the first color that either stands out from dominantColor (distance above 3) or
     * nearly equals selectedColor (distance below 3), and falls back to 0. Example: dominant
     * 0xFFFF0000, selected 0, colors [0xFFFF0000, 0xFF00FF00]: the first is 0 from dominant and
     * about 361 from 0, so it is skipped; the second is about 361 from dominant, so 1 is returned.
     */
    private int findBestColor(int dominantColor, int selectedColor) {
        int count = this.getItemCount();

        for(int i = 0; i < count; ++i) {
            int color = this.getColor(i);
            if (colorDistance(color, dominantColor) > 3.0D || colorDistance(color, selectedColor) < 3.0D) {
                return i;
            }
        }

        return count <= 0 ? -1 : 0;
    }

    /**
     * Euclidean distance over the four 0-255 channels, so results run from 0 to 510; the squared
     * sum is at most 260100 and fits in an int.
     */
    private static double colorDistance(int a, int b) {
        int alphaD = Color.alpha(a) - Color.alpha(b);
        int redD = Color.red(a) - Color.red(b);
        int greenD = Color.green(a) - Color.green(b);
        int blueD = Color.blue(a) - Color.blue(b);
        return Math.sqrt((double)(alphaD * alphaD + redD * redD + greenD * greenD + blueD * blueD));
    }

    public void clear() {
        this.colors.clear();
        this.selectedIndex = -1;
        this.notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }

    /**
     * Matches by exact ARGB value; when absent, the selection is cleared to -1 and false is
     * returned.
     */
    public boolean selectColor(int color) {
        int index = this.indexOf(color);
        this.setSelectedIndex(index);
        return index != -1;
    }

    private int indexOf(int color) {
        int count = this.getItemCount();

        for(int i = 0; i < count; ++i) {
            if (this.getColor(i) == color) {
                return i;
            }
        }

        return -1;
    }

    public Integer getColor(int index) {
        return this.colors.get(index);
    }

    public boolean hasColors() {
        return !this.colors.isEmpty();
    }

    /**
     * Only view type 1 exists, which getItemViewType always returns; any other type would yield
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object result = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_nail_pattern_color_item, parent, false);
            result = new ColorViewHolder(view);
        }

        return (RecyclerView.ViewHolder)result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Selection is shown through the row's activated state, not a separate view.
        holder.itemView.setActivated(position == this.getSelectedIndex());
        int viewType = this.getItemViewType(position);
        if (viewType == 1) {
            int color = this.getColor(position);
            ((ColorViewHolder)holder).bind(color);
        }

    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    private static class ColorViewHolder extends RecyclerView.ViewHolder {
        private NailColorView colorView;

        public ColorViewHolder(View view) {
            super(view);
            this.colorView = (NailColorView)view.findViewById(R.id.colorBgView);
        }

        public void bind(int color) {
            this.colorView.setColor(color);
        }
    }
}
