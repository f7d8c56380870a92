/*
 * Loads every jewel template, wraps each in an ItemInfo carrying its new-badge flag, indexes the
 * items by GUID, and pairs saved jewel placements with their templates for drawing. JewelryLayer's
 * getBitmap calls parseItems, then buildItemMap on that result, then pairItems with the session's
 * placements.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry.kernel;

import android.util.Pair;

import com.pf.youcamnail.pages.edit.nail.jewelry.kernel.JewelryItem.JewelryItemState;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateNewBadge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JewelryParser {
    public static List<ItemInfo> parseItems() {
        final List<TemplateManager.JewelTemplate> templates = TemplateManager.findAll(TemplateManager.TemplateDao.JEWELS);
        final List<ItemInfo> result = new ArrayList<>();

        for (TemplateManager.JewelTemplate t : templates) {
            final JewelryItem2 j = new JewelryItem2(t);

            result.add(new ItemInfo(j));
        }

        return result;
    }

    public static Map<String, JewelryItem2> buildItemMap(final List<ItemInfo> list) {
        final Map<String, JewelryItem2> map = new HashMap<>();

        for (ItemInfo info : list) {
            // A later item with the same GUID replaces an earlier one, so duplicates resolve to
            // the last in findAll's order.
            map.put(info.item.guid, info.item);
        }

        return map;
    }

    public static List<Pair<JewelryItem2, JewelryItemState>> pairItems (final List<JewelryItemState> stateList, final Map<String, JewelryItem2> itemMap) {
        final List<Pair<JewelryItem2, JewelryItemState>> result = new ArrayList<>();

        for (JewelryItemState state : stateList) {
            // Placements whose GUID has no template are skipped silently, so the result can be
            // shorter than stateList but keeps its order.
            final JewelryItem2 item = itemMap.get(state.guid);

            if (null != item) {
                result.add(Pair.create(item, state));
            }
        }

        return result;
    }

    public static class ItemInfo {
        public enum SourceType {
            BUILT_IN,
            DOWNLOAD
        }

        public final long id;
        public boolean isNew;
        public final SourceType sourceType;
        public final JewelryItem2 item;

        /**
         * Built when the class loads, so the badge store is also queried for the empty item at
         * that point.
         */
        public static final ItemInfo EMPTY = new ItemInfo(JewelryItem2.EMPTY);

        ItemInfo(final JewelryItem2 item) {
            // Items from parseItems get id -1 and the BUILT_IN source. isNew is read once here
            // from the badge store, using the item's GUID and version.
            this (-1, isNewBadge(item), SourceType.BUILT_IN, item);
        }

        ItemInfo(final long id, final boolean isNew, final SourceType type, final JewelryItem2 item) {
            this.id = id;
            this.isNew = isNew;
            this.sourceType = type;
            this.item = item;
        }

        private static boolean isNewBadge(final JewelryItem2 item) {
            return TemplateNewBadge.INSTANCE.isNew(item.guid, item.version);
        }
    }

}
