package com.pf.youcamnail.pages.edit.color;

import java.util.ArrayList;
import java.util.List;

/**
 * The colours last used on a nail, newest first, shown as the "Recent" colour list. A colour used
 * again moves to the front.
 */
enum RecentColorHistory {
    INSTANCE;

    private static final int MAX_COUNT = 20;

    private final List<BrushStyle.BrushItem> items = new ArrayList<>();

    synchronized void add(BrushStyle.BrushItem item) {
        for (int i = items.size() - 1; i >= 0; i--) {
            BrushStyle.BrushItem recent = items.get(i);
            if (recent.guid.equals(item.guid) && recent.color == item.color) {
                items.remove(i);
            }
        }
        items.add(0, item);
        while (items.size() > MAX_COUNT) {
            items.remove(items.size() - 1);
        }
    }

    synchronized List<BrushStyle.BrushItem> getBrushItems() {
        return new ArrayList<>(items);
    }
}
