/*
 * Keeps the list of pattern render settings for one nail and turns it into a bitmap, a saved state
 * or template data. The enum's single constant is the layer type, and create gives each finger
 * nail its own PatternLayerSession. That session's patterns list is the state the other methods
 * read and replace. getData snapshots the list into a State, and apply reads a State back after
 * migrating a version-0 State from its pair list. getBitmap resolves each setting's guid against
 * the stored templates and draws the matches onto a host bitmap, while applyFingerArt and exportTo
 * move a single pattern between the session and template finger art.
 */
package com.pf.youcamnail.pages.edit.nail.pattern.kernel;

import android.graphics.Bitmap;
import android.util.Pair;

import com.google.gson.annotations.Expose;
import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;
import com.pf.youcamnail.manicure.AbstractLayer;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternItem.RenderInfo;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared layer type; each finger nail gets its own PatternLayerSession from create.
 */
public enum PatternLayer implements Manicurist.LayerType {
    INSTANCE {
        @Override
        public String toString() {
            return "PatternLayer";
        }
    };

    /**
     * Builds a new list holding the same RenderInfo references, so callers get their own list but
     * share the elements; a null source yields an empty list rather than null.
     */
    private static List<RenderInfo> copyPatterns(List<RenderInfo> srcList) {
        List<RenderInfo> result = new ArrayList<>();
        if (srcList != null) {
            for (RenderInfo src : srcList) {
                result.add(src);
            }
        }
        return result;
    }

    @Override
    public Manicurist.Layer create(Manicurist.FingerNail host) {
        // Each call builds a fresh session, so two nails never share one pattern list.
        return new PatternLayerSession(host);
    }

    public static final class PatternLayerSession extends AbstractLayer {
        /**
         * Settings in drawing order; only setPatterns changes this list, and State takes a copy of
         * it.
         */
        private final List<RenderInfo> patterns = new ArrayList<>();

        private PatternLayerSession(Manicurist.FingerNail host) {
            super(host);
        }

        @Override
        public Manicurist.LayerType getType() {
            // Every session reports the one INSTANCE constant as its type.
            return getLayer();
        }

        @Override
        public Manicurist.LayerData getData() {
            // Returns a snapshot: later setPatterns calls do not change a State already returned,
            // because the State constructor copies the list.
            return createState();
        }

        public void setPatterns(List<RenderInfo> patterns) {
            this.patterns.clear();
            // Replaces rather than appends; a null argument leaves the session with no patterns,
            // because copyPatterns turns null into an empty list.
            this.patterns.addAll(copyPatterns(patterns));
        }

        public PatternLayer getLayer() {
            return INSTANCE;
        }

        @Override
        public Bitmap getBitmap() {
            // Templates are reloaded and indexed by guid on every call; settings whose guid has no
            // template are dropped by pairWithTemplates and are not drawn.
            List<PatternParser.ItemInfo> infos = PatternParser.loadItemInfos();
            List<Pair<PatternTemplate, RenderInfo>> patternSetting = PatternParser.pairWithTemplates(patterns, PatternParser.indexByGuid(infos));
            Bitmap background = host.allocateBitmap();
            // Draws with no vertical offset; drawPatterns returns without drawing if the bitmap is
            // not usable, and the bitmap is still returned.
            PatternView.drawPatterns(background, 0.0F, patternSetting);
            return background;
        }

        public State createState() {
            return new State(this);
        }

        @Override
        public void apply(final Manicurist.LayerData c) {
            // Assumes the content came from this layer's getData; any other LayerData type throws
            // ClassCastException.
            State state = (State) c;
            // Runs before reading, so a version-0 State first has its legacy pairs moved into the
            // version 102 list; for a State already at 102 it only clears the legacy field.
            state.upgradeToV102();
            setPatterns(state.getPatterns());
        }

        @Override
        public boolean applyFingerArt(TemplateRepository.FingerArt template) {
            boolean edited;

            // A finger art with no pattern leaves the current patterns untouched and reports no
            // edit.
            if (template.pattern == null) {
                edited = false;
            } else {
                List<RenderInfo> infos = new ArrayList<>();

                String guid = template.pattern.guid;
                // Looks up the stored template by the art's guid only to get its type for the
                // RenderInfo.
                final TemplateManager.PatternTemplate2 t = TemplateManager.findByGuid(TemplateManager.TemplateDao.PATTERNS, guid);
                infos.add(new RenderInfo(template.pattern, t.type));
                // The art's one pattern replaces the whole list.
                setPatterns(infos);

                edited = true;
            }
            return edited;
        }

        @Override
        public boolean exportTo(TemplateRepository.LookExporter exporter) {
            boolean edited;
            TemplateRepository.FingerArt template = exporter.getBuilder().getFingerArt(host.getConcreteFinger().finger);
            if (patterns.isEmpty()) {
                edited = false;
            } else {
                // Only the first pattern is exported; any others are not written to the template.
                template.pattern = patterns.get(0).toTemplateData();
                edited = true;
            }
            return edited;
        }
    }

    /**
     * Snapshot of a session's patterns, tagged with a format version so older saved forms can be
     * migrated on apply.
     */
    public static final class State implements Manicurist.LayerData {
        /**
         * Defaults to 0, which upgradeToV102 treats as the legacy pair format; the session
         * constructor sets 102.
         */
        private int version = 0;
        /**
         * Gson's Expose annotation marks this legacy field as not written on serialization, which
         * takes effect when Gson is set to honor Expose annotations.
         */
        @Expose(serialize = false)
        private List<Pair<String, RenderInfo>> patternSetting;

        private List<RenderInfo> patternSettingV102 = new ArrayList<>();

        private State() {
        }

        @Override
        public void readFrom(ReadStorage in) {
        }

        @Override
        public void writeTo(WriteStorage out) {
        }

        private State(PatternLayerSession session) {
            version = 102;
            this.patternSettingV102 = copyPatterns(session.patterns);
        }

        public List<RenderInfo> getPatterns() {
            // Returns a new list on each call, so callers cannot change the stored one.
            return copyPatterns(patternSettingV102);
        }

        // Migrates settings saved in the legacy format to the version 102 list.
        protected void upgradeToV102() {
            // Only version 0 converts; any other version keeps its list and is then stamped 102.
            switch (version) {
                case 0:
                    patternSettingV102 = convertLegacyPatterns();
                    break;
            }
            version = 102;
            // The legacy pairs are dropped once migrated, and with version now 102 a second call
            // converts nothing.
            patternSetting = null;
        }

        private List<RenderInfo> convertLegacyPatterns() {
            List<RenderInfo> result = new ArrayList<>();
            // Keeps only the RenderInfo from each pair, in the same order; the String halves are
            // discarded.
            for (Pair<String, RenderInfo> pair : patternSetting) {
                result.add(pair.second);
            }
            return result;
        }
    }
}
