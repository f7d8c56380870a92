/*
 * Registers jewelry as a single nail layer type whose create call gives each finger its own
 * session holding a list of jewel placements. A session fills that list from a saved State
 * snapshot, from a finger-art template, or from stickers converted by fromSticker. It renders by
 * pairing each placement with the jewel templates that JewelryParser loads. Snapshots and sessions
 * copy the list on the way in and out through copyList, so a State handed out does not follow
 * later session edits. Export writes the placements back into the look builder's finger art.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry.kernel;

import android.graphics.Bitmap;
import android.util.Pair;

import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;
import com.pf.youcamnail.manicure.AbstractLayer;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.edit.nail.jewelry.kernel.JewelryItem.JewelryItemState;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerLayer;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.TextBubbleRenderer;
import com.pf.youcamnail.template.TemplateRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Single layer key. Per-finger state lives in the JewelryLayerSession that create makes.
 */
public enum JewelryLayer implements Manicurist.LayerType {
    INSTANCE {
        @Override
        public String toString() {
            return "JewelryLayer";
        }
    };

    /**
     * Sticker GUIDs that fromSticker turns into jewels.
     */
    private static final String[] PRESET_STICKERS = {"sticker_03", "sticker_04", "sticker_01", "sticker_02", "sticker_09", "sticker_10", "sticker_11"};
    /**
     * Held as a list so fromSticker can test membership with contains, a linear scan over the
     * seven entries.
     */
    private static final List<String> PRESET_GUIDS = new ArrayList<>(Arrays.asList(PRESET_STICKERS));

    /**
     * Copies only the list, not the item states, which stay shared. A null input gives an empty
     * list rather than null, so callers can always iterate the result.
     */
    private static List<JewelryItemState> copyList (final List<JewelryItemState> listToCopy) {
        final List<JewelryItemState> copy = new ArrayList<>();

        if (null != listToCopy) {
            for (JewelryItemState state : listToCopy) {
                copy.add(state);
            }
        }

        return copy;
    }

    @Override
    public Manicurist.Layer create(Manicurist.FingerNail host) {
        return new JewelryLayerSession(host);
    }

    public static final class State implements Manicurist.LayerData {
        private int version = 102;
        private final List<JewelryItemState> jewelrySettingV102;

        /**
         * Returns null, not an empty State, when no sticker GUID is a preset, so callers must
         * check for null. Each matching sticker adds one jewel, so two copies of the same preset
         * give two jewels, in sticker order.
         */
        public static State fromSticker (final StickerLayer.StickerLayerState stickerState) {
            State snapshot = null;
            for (TextBubbleRenderer.RenderInfo info : stickerState.getStickers()) {
                if (PRESET_GUIDS.contains(info.guid)) {
                    if (null == snapshot) {
                        snapshot = new State();
                    }

                    snapshot.jewelrySettingV102.add(JewelryItemState.fromSticker(info));
                }
            }

            return snapshot;
        }

        /**
         * Called only by fromSticker, which fills the list itself.
         */
        private State() {
            jewelrySettingV102 = new ArrayList<>();
        }

        /**
         * Captures a copy of the session's list, so later setJewelries calls on the session leave
         * this snapshot unchanged.
         */
        private State(final JewelryLayerSession session) {
            jewelrySettingV102 = copyList(session.jewelries);
        }

        @Override
        public void writeTo(WriteStorage sink) {

        }

        @Override
        public void readFrom(ReadStorage source) {

        }

        /**
         * Hands out a fresh copy on each call, so apply and other callers cannot change the stored
         * list.
         */
        public List<JewelryItemState> getJewelries() {
            return copyList(jewelrySettingV102);
        }
    }

    public static final class JewelryLayerSession extends AbstractLayer {
        private final List<JewelryItemState> jewelries;

        /**
         * Starts with no jewels. The host finger passed to the superclass is later read as host
         * for bitmap allocation and export.
         */
        private JewelryLayerSession(Manicurist.FingerNail s) {
            super(s);
            jewelries = new ArrayList<>();
        }

        /**
         * Replaces the whole list. Because the list is cleared first and copyList turns null into
         * an empty list, a null or empty argument leaves the finger with no jewels.
         */
        public void setJewelries(final List<JewelryItemState> states) {
            jewelries.clear();
            jewelries.addAll(copyList(states));
        }

        @Override
        public Manicurist.LayerType getType() {
            return getLayer();
        }

        public JewelryLayer getLayer() {
            return INSTANCE;
        }

        @Override
        public Bitmap getBitmap() {
            // Rebuilds the template lookup on every call. Only placements whose GUID matches a
            // known template are drawn; a placement with an unknown GUID is left out of the bitmap
            // but stays in the list.
            final List<JewelryParser.ItemInfo> itemInfos = JewelryParser.parseItems();
            final Map<String, JewelryItem2> itemMap = JewelryParser.buildItemMap(itemInfos);
            final List<Pair<JewelryItem2, JewelryItemState>> jewelryList = JewelryParser.pairItems(jewelries, itemMap);
            final Bitmap result = host.allocateBitmap();

            JewelryView.renderToBitmap(result, jewelryList, host.getManicurist().getReflectionType());
            return result;
        }

        @Override
        public Manicurist.LayerData getData() {
            return createSnapshot();
        }

        public State createSnapshot() {
            return new State(this);
        }

        @Override
        public void apply(Manicurist.LayerData content) {
            // Accepts only State content; any other type fails the cast.
            final State jewelrySnapshot = (State)content;

            setJewelries(jewelrySnapshot.getJewelries());
        }

        @Override
        public boolean applyFingerArt(TemplateRepository.FingerArt template) {
            // A template with a null jewel list keeps the current jewels and returns false. An
            // empty but non-null list clears them and still returns true.
            final boolean hasJewelry = (null != template.jewel);

            if (hasJewelry) {
                final List<JewelryItemState> jewels = new ArrayList<>();
                for (TemplateRepository.FingerArt.JewelRef jewel : template.jewel) {
                    jewels.add(new JewelryItemState(jewel));
                }

                setJewelries(jewels);
            }

            return hasJewelry;
        }

        @Override
        public boolean exportTo(TemplateRepository.LookExporter exporter) {
            final TemplateRepository.FingerArt ft = exporter.getBuilder().getFingerArt(host.getConcreteFinger().finger);
            // With no jewels the finger art's jewel field is left untouched, so any value already
            // in the builder stays and false is returned.
            final boolean hasJewelry = jewelries.isEmpty() == false;
            int i, n;

            if (hasJewelry) {
                n = jewelries.size();
                final List<TemplateRepository.FingerArt.JewelRef> jewelryList = new ArrayList<>();
                for (i = 0; i < n; ++i) {
                    // Each placement is converted to its template form, in list order.
                    jewelryList.add(jewelries.get(i).toTemplateData());
                }

                ft.jewel = jewelryList;
            }

            return hasJewelry;
        }
    }
}
