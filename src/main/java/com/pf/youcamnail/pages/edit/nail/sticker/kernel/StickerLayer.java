/*
 * A single enum constant serves as the sticker layer type, and create gives each FingerNail its
 * own StickerLayerSession that owns that nail's list of RenderInfo. The session renders that list
 * through StickerParser and StickerView.renderToBitmap. It snapshots the list into a
 * StickerLayerState and restores it with apply, which converts older state versions first. It also
 * replaces the list from a FingerArt's sticker refs and writes it back out through a LookExporter.
 * StickerLayerState keeps a version number, and loadFrom turns version 0 and 101 pair lists into
 * the version-102 list.
 */
package com.pf.youcamnail.pages.edit.nail.sticker.kernel;

import android.graphics.Bitmap;
import android.util.Pair;

import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;
import com.pf.youcamnail.manicure.AbstractLayer;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.Manicurist.FingerNail;
import com.pf.youcamnail.manicure.Manicurist.Layer;
import com.pf.youcamnail.manicure.Manicurist.LayerData;
import com.pf.youcamnail.manicure.Manicurist.LayerType;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerParser.ItemInfo;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.TextBubbleRenderer.RenderInfo;
import com.pf.youcamnail.template.TemplateRepository.FingerArt;
import com.pf.youcamnail.template.TemplateRepository.FingerArt.StickerRef;
import com.pf.youcamnail.template.TemplateRepository.LookExporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single stateless layer type. Per-nail sticker data lives in the StickerLayerSession that
 * create makes for each FingerNail.
 */
public enum StickerLayer implements Manicurist.LayerType {
	INSTANCE {
		@Override
		public String toString() {
			return "StickerLayer";
		}
	};

	/**
	 * Returns a new list holding the same RenderInfo references, so the RenderInfo objects are
	 * shared but the list is not. A null source gives an empty list.
	 */
	private static List<RenderInfo> copyStickers(List<RenderInfo> srcs) {
		List<RenderInfo> dsts = new ArrayList<RenderInfo>();
		
		if (srcs != null) {
			for (RenderInfo src : srcs) {
				dsts.add(src);
			}
		}
		
		return dsts;
	}

	@Override
	public Layer create(FingerNail fingerNail) {
		return new StickerLayerSession(fingerNail);
	}
	
	
	public static final class StickerLayerSession extends AbstractLayer {

		@Override
		public LayerType getType() {
			return getLayer();
		}

		@Override
		public LayerData getData() {
			return createState();
		}

		/**
		 * The session's own list. It is only replaced wholesale through setStickers, and it is
		 * read directly by StickerLayerState's snapshot constructor.
		 */
		private final List<RenderInfo> stickers = new ArrayList<RenderInfo>();
		
		private StickerLayerSession(FingerNail host) {
			super(host);
		}

		/**
		 * Clears first and then adds a fresh copy, so later changes to the caller's list do not
		 * reach this session. Passing null leaves the session with no stickers.
		 */
		public void setStickers(List<RenderInfo> stickers) {
			this.stickers.clear();
			this.stickers.addAll(copyStickers(stickers));
		}
		
		public StickerLayer getLayer() {
			return StickerLayer.INSTANCE;
		}
		
		@Override
		public Bitmap getBitmap() {
			// Reloads every sticker template on each call and indexes them by guid. Any sticker
			// whose guid has no template is dropped before drawing onto a bitmap allocated by the
			// host.
			List<ItemInfo> itemInfos = StickerParser.loadItems();
			List<Pair<StickerInfo, RenderInfo>> matchs = StickerParser.pairWithTemplates(stickers, StickerParser.mapByGuid(itemInfos));
			Bitmap dst = host.allocateBitmap();
			StickerView.renderToBitmap(dst, matchs);
			return dst;
		}
		
		public StickerLayerState createState() {
			return new StickerLayerState(this);
		}
		
		@Override
		public void apply(LayerData state) {
			// Any LayerData other than StickerLayerState fails this cast. loadFrom must run
			// before getStickers so that older saved versions are first converted to the
			// version-102 list.
			StickerLayerState s = (StickerLayerState) state;
			s.loadFrom(host);
			setStickers(s.getStickers());
		}

		@Override
		public boolean applyFingerArt(FingerArt t) {
			// A FingerArt with no sticker list leaves the current stickers untouched and reports
			// false. An empty list replaces them with nothing and reports true.
			if (t.sticker == null) { return false; }
			
			List<RenderInfo> stickers = new ArrayList<RenderInfo>();
			for (StickerRef ref : t.sticker) {
				stickers.add(new RenderInfo(ref));
			}

			setStickers(stickers);
			
			return true;
		}

		@Override
		public boolean exportTo(LookExporter exporter) {
			// The FingerArt for this finger is fetched even when there is nothing to export. With
			// no stickers its sticker field is left as it was and false is returned.
			FingerArt t = exporter.getBuilder().getFingerArt(host.getConcreteFinger().finger);
			
			if (!stickers.isEmpty()) {
				int stickerCount = stickers.size();
				List<StickerRef> sticker_report = new ArrayList<StickerRef>();
				for (int i = 0; i < stickerCount; ++i) {
					RenderInfo stickerRenderInfo = stickers.get(i);
					sticker_report.add(stickerRenderInfo.toTemplateItem());
				}
				
				t.sticker = sticker_report;
				return true;
			}
			
			return false;
		}
	}
	
	public static final class StickerLayerState implements LayerData {
		
		@Override
		public void writeTo(WriteStorage out) {
		}

		@Override
		public void readFrom(ReadStorage in) {
		}

		/**
		 * 0 is the default for an instance made by the no-argument constructor; snapshots taken
		 * from a session start at 102.
		 */
		private int version = 0;
		
		/**
		 * Older-format storage that loadFrom reads for versions 0 and 101. Only the RenderInfo
		 * half of each pair is used.
		 */
		private List<Pair<String, RenderInfo>> stickerSetting;

		private List<RenderInfo> stickerSettingV102 = new ArrayList<RenderInfo>();
		

		private StickerLayerState() {
		}
		
		private StickerLayerState(StickerLayerSession layer) {
			version = 102;
			stickerSettingV102 = copyStickers(layer.stickers);
		}
		
		public List<RenderInfo> getStickers() {
			return copyStickers(stickerSettingV102);
		}
		
		/**
		 * Version 0 entries are resized to the host layer, version 101 entries are taken as they
		 * are, and any other version keeps stickerSettingV102. Afterwards the state is marked 102
		 * and the old list is dropped, so a second call changes nothing.
		 */
		protected void loadFrom(FingerNail host) {
			switch (version) {
				case 0:
					stickerSettingV102 = scaleStickers(host);
					break;
				case 101:
					stickerSettingV102 = extractStickers();
					break;
			}
			version = 102;
			stickerSetting = null;
		}
		
		/**
		 * Each stored RenderInfo is resolved against the host layer's width and height, and the
		 * results keep the stored order.
		 */
		private List<RenderInfo> scaleStickers(FingerNail host) {
			float hostWidth = host.getLayerWidth();
			float hostHeight = host.getLayerHeight();
			
			List<RenderInfo> dsts = new ArrayList<RenderInfo>();
			for (Pair<String, RenderInfo> stickers : stickerSetting) {
				RenderInfo rs = stickers.second;
				dsts.add(rs.resolveAgainst(hostWidth, hostHeight));
			}
			
			return dsts;
		}
		
		private List<RenderInfo> extractStickers() {
			List<RenderInfo> dsts = new ArrayList<RenderInfo>();
			for (Pair<String, RenderInfo> stickers : stickerSetting) {
				dsts.add(stickers.second);
			}
			
			return dsts;
		}

	}
}
