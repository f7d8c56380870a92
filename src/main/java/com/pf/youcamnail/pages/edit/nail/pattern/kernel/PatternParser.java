/*
 * Loads every stored pattern template as an ItemInfo, indexes the templates by guid, and matches
 * saved render settings to their templates. The steps run in that order: loadItemInfos, then
 * indexByGuid on its result, then pairWithTemplates with the settings and the index, as
 * PatternLayer's bitmap path does.
 */
package com.pf.youcamnail.pages.edit.nail.pattern.kernel;

import android.util.Pair;

import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternItem.RenderInfo;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateNewBadge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatternParser {

    /**
     * Wraps a template with its source, its download id and whether it is shown as new.
     */
    public static class ItemInfo {

        public static enum SourceType {
            BUILT_IN, DOWNLOAD
        }

        /**
         * Shared item for the empty template; its badge flag is computed once, when the class
         * loads.
         */
        public static final ItemInfo BUILT_IN_ITEM = new ItemInfo(PatternTemplate.EMPTY);
        public final PatternTemplate template;
        /**
         * Not final, unlike the other fields, so the flag can be changed after construction.
         */
        public boolean isNew;
        public final long downloadId;
        public final SourceType sourceType;

        ItemInfo(PatternTemplate template) {
            // Items made from a template alone are marked built-in with download id -1, and their
            // new flag is looked up at construction.
            this(-1, shouldShowNewBadge(template), SourceType.BUILT_IN, template);
        }

        ItemInfo(long downloadId, boolean isNew, SourceType sourceType, PatternTemplate template) {
            this.downloadId = downloadId;
            this.isNew = isNew;
            this.sourceType = sourceType;
            this.template = template;
        }

        private static boolean shouldShowNewBadge(PatternTemplate pt) {
            // Passes both guid and version to the badge lookup.
            return TemplateNewBadge.INSTANCE.isNew(pt.guid, pt.version);
        }
    }

    public static List<ItemInfo> loadItemInfos() {
        List<ItemInfo> ret = new ArrayList<>();
        // Each stored template becomes a built-in ItemInfo, in the order findAll returns them.
        for (TemplateManager.PatternTemplate2 info : TemplateManager.findAll(TemplateManager.TemplateDao.PATTERNS)) {
            PatternTemplate template = new PatternTemplate(info);
            ret.add(new ItemInfo(template));
        }
        return ret;
    }

    public static Map<String, PatternTemplate> indexByGuid(List<ItemInfo> itemInfos) {
        Map<String, PatternTemplate> ret = new HashMap<>();
        for (ItemInfo itemInfo : itemInfos) {
            // Later entries overwrite earlier ones with the same guid, so with duplicates the last
            // template wins.
            ret.put(itemInfo.template.guid, itemInfo.template);
        }
        return ret;
    }

    public static List<Pair<PatternTemplate, RenderInfo>> pairWithTemplates(List<RenderInfo> patternSetting, Map<String, PatternTemplate> index) {
        List<Pair<PatternTemplate, RenderInfo>> ret = new ArrayList<>();
        for (RenderInfo setting : patternSetting) {
            // Settings whose guid is missing from the index are skipped silently, so the result
            // can be shorter than the input but keeps its order.
            PatternTemplate finder = index.get(setting.guid);
            if (finder != null) {
                ret.add(Pair.create(finder, setting));
            }
        }
        return ret;
    }
}
