/*
 * Static helpers that read sticker templates from TemplateManager's STICKERS store, wrap them as
 * StickerInfo and ItemInfo, and index them by guid. Saved RenderInfo entries are then matched to
 * those templates. StickerLayer's getBitmap chains loadItems, mapByGuid and pairWithTemplates in
 * that order to get the pairs it draws.
 */
package com.pf.youcamnail.pages.edit.nail.sticker.kernel;

import android.util.Pair;

import com.pf.youcamnail.pages.edit.nail.sticker.kernel.TextBubbleRenderer.RenderInfo;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateManager.StickerTemplate;
import com.pf.youcamnail.template.TemplateNewBadge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerParser {

	/**
	 * An unknown guid yields StickerInfo.EMPTY rather than null.
	 */
	public static StickerInfo findTemplate(String guid) {
		StickerTemplate template = TemplateManager.findByGuid(TemplateManager.TemplateDao.STICKERS, guid);
		if (template == null) {
			return StickerInfo.EMPTY;
		} else {
			return new StickerInfo(template);
		}
	}
	
	/**
	 * Every template becomes a built-in ItemInfo with rowId -1, and its new-badge flag is computed
	 * at load time.
	 */
	public static List<ItemInfo> loadItems() {
		List<ItemInfo> infos = new ArrayList<ItemInfo>();
		
		List<StickerTemplate> templates = TemplateManager.findAll(TemplateManager.TemplateDao.STICKERS);
		for (StickerTemplate templateTag : templates) {
			StickerInfo item = new StickerInfo(templateTag);
			infos.add(new ItemInfo(item));
		}
		
		return infos;
	}
	
	/**
	 * If two items share a guid, the later one in the list replaces the earlier in the map.
	 */
	public static Map<String, StickerInfo> mapByGuid(List<ItemInfo> stickerInfos) {
		Map<String, StickerInfo> dst = new HashMap<String, StickerInfo>();
		for (ItemInfo info : stickerInfos) {
			dst.put(info.template.guid, info.template);
		}
		
		return dst;
	}
	
	/**
	 * Keeps the order of rs and silently skips entries whose guid is not in ts. For example, three
	 * RenderInfos, one with an unknown guid, give two pairs.
	 */
	public static List<Pair<StickerInfo, RenderInfo>> pairWithTemplates(List<RenderInfo> rs, Map<String, StickerInfo> ts) {
		List<Pair<StickerInfo, RenderInfo>> out = new ArrayList<Pair<StickerInfo, RenderInfo>>();
		
		for (RenderInfo r : rs) {
			StickerInfo t = ts.get(r.guid);
			if (t != null) {
				out.add(Pair.create(t, r));
			}
		}
		
		return out;
	}
	
	public static class ItemInfo {
		
		public static final ItemInfo EMPTY = new ItemInfo(StickerInfo.EMPTY);
		
		public enum SourceType {
			BUILT_IN,
			DOWNLOAD,
		}
		
		public final long rowId;
		public final StickerInfo template;
		public boolean newBadge;
		public final SourceType sourceType;
		
		/**
		 * Defaults used by loadItems and EMPTY: rowId -1, source BUILT_IN, and a badge looked up
		 * from the template.
		 */
		ItemInfo(StickerInfo template) {
			this(-1, computeNewBadge(template), SourceType.BUILT_IN, template);
		}
		
		ItemInfo(long rowId, boolean newBadge, SourceType type, StickerInfo template) {
			this.rowId = rowId;
			this.newBadge = newBadge;
			this.sourceType = type;
			this.template = template;
		}

		/**
		 * The badge depends on both the guid and the version, so a new version of the same
		 * template can show as new again.
		 */
		private static boolean computeNewBadge(StickerInfo template) {
			return TemplateNewBadge.INSTANCE.isNew(template.guid, template.version);
		}
	}
	
	
}
