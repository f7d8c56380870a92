/*
 * Builds the brush, color and topcoat swatches for the nail color picker and renders a preview
 * bitmap for each one. A BrushStyleAdapter loads brush templates into BrushStyle items, sometimes
 * followed by topcoats. A template with a color list becomes one ColorStyle per color.
 * ColorAdapter tracks one selected row and chooses between two row layouts. An item's transform
 * paints its preview in one of three ways: a flat color, a tiled back material, or the particle
 * brush engine drawing a fixed stroke into an offscreen GL buffer. The adapter gives its
 * MirrorCheck to every item it returns, and that check flips both the tiled previews and the erase
 * material served to the engine.
 */
package com.pf.youcamnail.pages.edit.color;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.clbrushsystem.ParticleModifier;
import com.torletro.clbrushsystem.Template;
import com.torletro.clgpuimage.GPUImageFilter;
import com.torletro.clgpuimage.GPUImageRenderer;
import com.torletro.clgpuimage.PixelBuffer;
import com.renvivel.ycn.R;
import com.pf.common.io.BitmapLoader;
import com.pf.common.io.InputSource;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.jniproxy.LightReflectionType;
import com.pf.youcamnail.manicure.BitmapTransform;
import com.pf.youcamnail.pages.edit.nail.EditNailFragmentBase;
import com.pf.youcamnail.pages.edit.nail.NailColorView;
import com.pf.youcamnail.template.Sku;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateNewBadge;
import com.pf.youcamnail.utility.BrandSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.microedition.khronos.egl.EGL10;

final class BrushStyles {
    /**
     * Uses the template's own middle, min and max, so the same slider value gives a size relative
     * to each brush.
     */
    static float scale(Template template, float zeroToOneToMax) {
        return scale(template.getScaleMiddle(), template.getScaleMin(), template.getScaleMax(), zeroToOneToMax);
    }

    /**
     * Defaults are middle 40, min 0.35 and max 5.6, so an input of 0 gives 14, 1 gives 40 and 2
     * gives 224.
     */
    static float scale(float zeroToOneToMax) {
        return scale(40.0F, 0.35F, 5.6F, zeroToOneToMax);
    }

    /**
     * Maps 0..1 linearly onto min..1 and values above 1 onto 1..max, then multiplies by middle.
     */
    static float scale(float middle, float min, float max, float zeroToOneToMax) {
        // The two linear pieces meet at 1, where the factor is exactly 1. With min 0.35, an input
        // of 0.5 gives 0.65 * 0.5 + 0.35 = 0.675. With max 5.6, an input of 1.5 gives 1 + 4.6 *
        // 0.5 = 3.3. Inputs below 0 are not clamped.
        float factor = zeroToOneToMax > 1.0F ? 1.0F + (max - 1.0F) * (zeroToOneToMax - 1.0F) : (1.0F - min) * zeroToOneToMax + min;
        return factor * middle;
    }

    /**
     * Adapter whose items are BrushStyles; it hands its own mirror setting to each item as that
     * item is read.
     */
    static class BrushStyleAdapter extends ColorAdapter<BrushStyle> {
        /**
         * Decided once in create from the manicurist's light reflection, and given to every item
         * fetched through getBrush.
         */
        private final BrushStyles.MirrorCheck mirror;

        public BrushStyle get(int position) {
            return this.getBrush(position);
        }

        static BrushStyles.BrushStyleAdapter create(String sku, Sku.SkuSeries series, EditActivity.BaseFragment fragment) {
            // Captured as a final boolean, so the mirror check keeps the reflection type seen at
            // creation and does not follow later changes.
            final boolean reflectLeft = fragment.getManicurist().getLightReflectionType() == LightReflectionType.LIGHT_REFLECTION_LEFT;
            BrushStyles.MirrorCheck mirrorCheck = new BrushStyles.MirrorCheck() {
                public boolean isMirrored() {
                    return reflectLeft;
                }
            };
            return new BrushStyles.BrushStyleAdapter(sku, series, mirrorCheck, shouldAddTopcoats(sku, fragment));
        }

        private BrushStyleAdapter(String sku, Sku.SkuSeries series, BrushStyles.MirrorCheck mirrorCheck, boolean addTopcoats) {
            // When topcoats are included they are appended after all brush items, so they take the
            // last positions.
            super(addTopcoats ? BrushStyles.BrushStyle.loadBrushesAndTopcoats(sku, series) : BrushStyles.BrushStyle.loadBrushes(sku, series));
            this.mirror = mirrorCheck;
        }

        BrushStyles.BrushStyle getBrush(int index) {
            // Items start with MirrorCheck.NONE. Overwriting the field on every access means any
            // item reached through this adapter previews with the adapter's reflection.
            BrushStyles.BrushStyle brushStyle = (BrushStyles.BrushStyle)super.get(index);
            brushStyle.mirror = this.mirror;
            return brushStyle;
        }

        private static boolean shouldAddTopcoats(String sku, EditActivity.BaseFragment fragment) {
            // True for any sku other than "PERFECT" and the empty string. Inside a nail editing
            // fragment it is true whatever the sku.
            return !"PERFECT".equals(sku) && !"".equals(sku) || fragment instanceof EditNailFragmentBase;
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // The badge is set after the base bind, keyed by the brush template's guid and
            // version.
            this.getBrush(position).showBadge(holder.itemView, TemplateNewBadge.INSTANCE.isNew(this.getBrush(position).template.guid, this.getBrush(position).template.version));
        }
    }

    /**
     * Generic list adapter with a single selection; a selectedIndex of -1 leaves no row activated.
     */
    private static class ColorAdapter<E extends BrushStyles.ColorItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<E> items;
        private int selectedIndex = -1;

        public ColorAdapter(List<E> items) {
            this.items = items;
        }

        public E get(int index) {
            return this.items.get(index);
        }

        /**
         * Requires a selected row, because the index is passed straight to the list.
         */
        public E getSelected() {
            return this.get(this.getSelectedIndex());
        }

        public int getSelectedIndex() {
            return this.selectedIndex;
        }

        public void setSelectedIndex(int index) {
            if(this.selectedIndex != index) {
                this.selectedIndex = index;
                // A full refresh is needed because both the old and the new selected rows must
                // redraw their activated state.
                this.notifyDataSetChanged();
            }

        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BrushStyles.ColorAdapter.ItemHolder viewHolder = null;
            // View type 1 inflates the color row and type 2 the topcoat row; getItemViewType
            // decides which.
            if(viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_nail_brush_color_item, parent, false);
                viewHolder = new BrushStyles.ColorAdapter.ItemHolder(view);
            } else if(viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_nail_brush_topcoat_item, parent, false);
                viewHolder = new BrushStyles.ColorAdapter.ItemHolder(view);
            }

            return viewHolder;
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every bind resets the activated state, so recycled rows never keep a stale
            // selection.
            holder.itemView.setActivated(position == this.selectedIndex);
            if(this.getItemViewType(position) == 1 || this.getItemViewType(position) == 2) {
                ((BrushStyles.ColorItem)this.get(position)).bindView(holder.itemView);
            }

        }

        public int getItemViewType(int position) {
            BrushStyles.ColorItem item = (BrushStyles.ColorItem)this.get(position);
            // Type 2 applies only when the item's topcoat id is non-empty and equals its own guid,
            // meaning the item is the topcoat itself. A color that merely carries a different
            // topcoat id gets type 1.
            return !TextUtils.isEmpty(item.topcoat) && item.topcoat.equals(item.guid)?2:1;
        }

        public int getItemCount() {
            return this.items.size();
        }

        private static class ItemHolder extends RecyclerView.ViewHolder {
            public ItemHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Topcoat swatch with color 0 that uses its loaded thumbnail as its texture.
     */
    static class TopcoatStyle extends BrushStyles.BrushStyle {
        TopcoatStyle(TemplateManager.BrushTemplate template, Bitmap thumbnail, Sku.SkuSeries sku) {
            super(template, 0, thumbnail, template.guid, sku);
        }

        Bitmap transform(Bitmap bitmap) {
            // Topcoat previews return the input bitmap unchanged, with no color, material or
            // engine pass.
            return bitmap;
        }

        static void addTopcoat(TemplateManager.TopcoatTemplate topcoat, List<BrushStyles.BrushStyle> outItems, Sku.SkuSeries sku) {
            Bitmap thumbnail = null;

            try {
                thumbnail = BitmapLoader.loadBitmap(topcoat, topcoat.getThumb());
            } catch (Throwable error) {
                // A failed thumbnail load still adds the topcoat, with a null texture that
                // bindView then skips.
                Log.e("BrushStyle", "No thumbnail for topcoat: " + topcoat.guid);
            }

            outItems.add(new BrushStyles.TopcoatStyle(topcoat.toBrush(), thumbnail, sku));
        }

        void bindView(View view) {
            NailTopcoatView topcoat = (NailTopcoatView)view.findViewById(R.id.topcoatBgView);
            if(this.texture != null) {
                // With no button action from the sku the base is drawn in PERFECT mode; with an
                // action it is drawn in SKU_COLOR mode.
                topcoat.setBaseBitmap(this.texture, TextUtils.isEmpty(this.action)? NailTopcoatView.Mode.PERFECT : NailTopcoatView.Mode.SKU_COLOR);
            }

            int rawIconRes = this.topcoatIconRes();
            if(rawIconRes != -1) {
                topcoat.setSelectedBitmap(BitmapFactory.decodeResource(Globals.getContext().getResources(), rawIconRes));
            } else {
                topcoat.setSelectedBitmap(null);
            }

        }

        private int topcoatIconRes() {
            int rawIconRes = -1;
            // Only the three known button actions map to icons. Any other or missing action
            // returns -1, which clears the selected overlay.
            if(!TextUtils.isEmpty(this.action)) {
                switch(this.action) {
                    case "shopping":
                        rawIconRes = R.drawable.products_p;
                        break;
                    case "freesample":
                        rawIconRes = R.drawable.icon_topcoat_consultation_p;
                        break;
                    case "moreinfo":
                        rawIconRes = R.drawable.icon_topcoat_learn_p;
                        break;
                    default:
                        break;
                }
            }

            return rawIconRes;
        }
    }

    /**
     * Flat-color swatch; several can share one template, one for each entry in its color list.
     */
    static class ColorStyle extends BrushStyles.BrushStyle {
        ColorStyle(TemplateManager.BrushTemplate template, int color, Sku.SkuSeries sku) {
            super(template, color, null, template.guid, sku);
        }

        BrushParams adjustParams(BrushParams params) {
            // Sends the color as eight upper-case hex digits in ARGB order, so opaque red
            // 0xFFFF0000 becomes "FFFF0000".
            params.setBrushColor(String.format("%08X", new Object[]{Integer.valueOf(this.color)}));
            return params;
        }

        Bitmap transform(Bitmap bitmap) {
            // Fills the whole bitmap with the color, replacing any pixels already there.
            bitmap.eraseColor(this.color);
            return bitmap;
        }

        static void addColors(TemplateManager.BrushTemplate template, List<BrushStyles.BrushStyle> outItems, Sku.SkuSeries sku) {
            Iterator colors = template.colors.iterator();

            while(colors.hasNext()) {
                String c = (String)colors.next();
                // Null entries are skipped. The other entries are hex without a leading '#', which
                // is added here, so "FF0000" parses to opaque red. Color.parseColor throws
                // IllegalArgumentException on unparsable text, and nothing here catches it.
                if(c != null) {
                    outItems.add(new BrushStyles.ColorStyle(template, Color.parseColor("#" + c), sku));
                }
            }

        }
    }

    /**
     * Preview item for one brush template; it can build the brush parameters and feed them to the
     * particle engine.
     */
    static class BrushStyle extends BrushStyles.ColorItem {
        private static final BrushStyles.TemplateModifier MAX_SCALE = new BrushStyles.TemplateModifier() {
            public void apply(Template template) {
                // An input of 2 makes the scale factor equal to the template's max, so the result
                // is middle times max.
                template.setScale(BrushStyles.scale(template, 2.0F));
            }
        };
        final TemplateManager.BrushTemplate template;
        BrushStyles.MirrorCheck mirror;

        BrushStyle(TemplateManager.BrushTemplate template, int color, Bitmap texture, String guid, Sku.SkuSeries sku) {
            super(color, texture, guid, template.getColorNumber(), template.getColorName(), sku, template.getTopcoat());
            this.mirror = BrushStyles.MirrorCheck.NONE;
            this.template = template;
        }

        private static List<BrushStyles.BrushStyle> loadBrushes(String sku, Sku.SkuSeries seriesSku) {
            ArrayList result = new ArrayList();
            // An empty sku loads every brush template; any other sku narrows the list to that
            // sku's brushes.
            Object brushItemList = "".equals(sku)? TemplateManager.findAll(TemplateManager.TemplateDao.BRUSHES) : TemplateManager.findBySku(TemplateManager.TemplateDao.BRUSHES, sku);
            Iterator iterator = ((List)brushItemList).iterator();

            while(iterator.hasNext()) {
                TemplateManager.BrushTemplate template = (TemplateManager.BrushTemplate)iterator.next();
                addStyles(template, result, seriesSku);
            }

            return result;
        }

        private static List<BrushStyles.BrushStyle> loadBrushesAndTopcoats(String sku, Sku.SkuSeries seriesSku) {
            List result = loadBrushes(sku, seriesSku);
            List topcoatItems = "".equals(sku)? TemplateManager.findAll(TemplateManager.TemplateDao.TOPCOATS) : TemplateManager.findBySku(TemplateManager.TemplateDao.TOPCOATS, sku);
            Iterator iterator = topcoatItems.iterator();

            while(iterator.hasNext()) {
                TemplateManager.TopcoatTemplate topcoat = (TemplateManager.TopcoatTemplate)iterator.next();
                BrushStyles.TopcoatStyle.addTopcoat(topcoat, result, seriesSku);
            }

            return result;
        }

        private static void addStyles(TemplateManager.BrushTemplate template, List<BrushStyles.BrushStyle> resultList, Sku.SkuSeries seriesSKU) {
            // A template with a non-empty color list becomes one swatch per color. Otherwise it
            // becomes a single textured swatch built from its thumbnail.
            if(template.colors != null && !template.colors.isEmpty()) {
                BrushStyles.ColorStyle.addColors(template, resultList, seriesSKU);
            } else {
                resultList.add(createBrushStyle(template, seriesSKU));
            }

        }

        private static BrushStyles.BrushStyle createBrushStyle(TemplateManager.BrushTemplate template, Sku.SkuSeries seriesSKU) {
            Bitmap thumbnail = null;

            try {
                thumbnail = BitmapLoader.loadBitmap(template, template.getThumbPath());
            } catch (Throwable error) {
                // The brush is still listed, but with a null texture, so bindView falls back to
                // its color, which is 0 here.
                Log.e("BrushStyle", "No thumbnail for brush: " + template.guid);
            }

            return new BrushStyles.BrushStyle(template, 0, thumbnail, template.guid, seriesSKU);
        }

        BrushParams adjustParams(BrushParams params) {
            return params;
        }

        final BrushParams buildParams() {
            // This method is final, so subclasses change parameters only through adjustParams;
            // ColorStyle injects its color that way.
            return this.adjustParams(BrushTemplateFactory.loadBrushParams(this.template));
        }

        Bitmap transform(Bitmap bitmap) {
            BrushParams params = this.buildParams();
            String backMaterialName = params.getBackMaterial();
            // A named back material takes priority: the preview becomes a tiled copy of it and the
            // engine is not run.
            if(!TextUtils.isEmpty(backMaterialName)) {
                try {
                    InputSource source = this.template.export();
                    Bitmap material = BitmapLoader.loadBitmap(source, backMaterialName);
                    return this.tile(bitmap, material);
                } catch (Throwable error) {
                    // If the material cannot be opened or decoded, execution falls through to the
                    // engine render.
                    Log.error("BrushStyle", "Could not load the brush material.", error);
                }
            }

            return this.renderWithEngine(bitmap, params);
        }

        private Bitmap tile(Bitmap thumbnail, Bitmap material) {
            Canvas canvas = new Canvas(thumbnail);
            // Scaling x by -1 and then shifting by the width flips the canvas horizontally, so the
            // material tiles mirrored.
            if(this.mirror.isMirrored()) {
                canvas.scale(-1.0F, 1.0F);
                canvas.translate(-(float)thumbnail.getWidth(), 0.0F);
            }

            // Centers a material that is larger than the thumbnail on that axis; a smaller
            // material starts at the corner.
            canvas.translate((float)offset(thumbnail.getWidth(), material.getWidth()), (float)offset(thumbnail.getHeight(), material.getHeight()));
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(material, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawPaint(paint);
            return thumbnail;
        }

        private static int offset(int total, int size) {
            // Example: a total of 100 and a size of 160 give (100 - 160) / 2 = -30, while a size
            // of 80 gives 0.
            return size > total?(total - size) / 2:0;
        }

        private Bitmap renderWithEngine(Bitmap bitmap, BrushParams params) {
            ParticleModifier engine = EditNailColorPanel.createBrushEngine();
            // MAX_SCALE is applied on top of the params' template before the engine receives it.
            this.applyParams(engine, params, MAX_SCALE);
            GPUImageFilter filter = engine.getFilter();
            GPUImageRenderer renderer = new GPUImageRenderer(filter);
            renderer.setImageBitmap(bitmap, false);
            // Offscreen GL buffer the same size as the input, created with no shared context.
            PixelBuffer contex = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight(), EGL10.EGL_NO_CONTEXT);
            contex.setRenderer(renderer);
            // The stroke is laid down before drawFrame, and the frame drawn is then read back as
            // the result.
            applyStrokes(engine);
            contex.drawFrame();
            Bitmap output = contex.getBitmap();
            // GL resources are released only after the output bitmap has been read from the
            // buffer.
            filter.destroy();
            renderer.deleteImage();
            contex.destroy();
            return output;
        }

        /**
         * Builds fresh params from the template, including any subclass adjustments, before
         * applying them.
         */
        void applyParams(ParticleModifier engine, BrushStyles.TemplateModifier templateModifier) {
            BrushParams params = this.buildParams();
            this.applyParams(engine, params, templateModifier);
        }

        void applyParams(ParticleModifier engine, final BrushParams params, BrushStyles.TemplateModifier templateModifier) {
            Template et = params.toTemplate();
            if(templateModifier != null) {
                // The modifier edits the engine template before the engine sees it; a null
                // modifier leaves the params' scale as built.
                templateModifier.apply(et);
            }

            engine.setTemplate(et, new ParticleModifier.ResourceProvider() {
                // Resolved once when the provider is created, so every resource the engine opens
                // comes from the same source. That source includes the mirrored erase material
                // when mirroring applies.
                final InputSource source = BrushStyle.this.sourceFor(params);

                public InputStream openResource(String name) {
                    return this.source.open(name);
                }
            });
        }

        /**
         * Paints the whole surface with one jittered zig-zag stroke.
         */
        static void applyStrokes(ParticleModifier engine) {
            // A new Jitter on each call restarts the seeded sequence, so every preview gets the
            // same offsets.
            BrushStyles.BrushStyle.Jitter jitter = new BrushStyles.BrushStyle.Jitter();
            // The stroke starts at -1.01, -1.01 and ends at 1.01, 1.01, both inside the span the
            // loops sweep.
            engine.strokeBegin(-1.01F, -1.01F);

            // Rows step by 0.09 from -1.1 to just below 1.1, giving about 25 rows. Within each
            // row, x steps by 0.2, giving about 12 points. Every point is shifted by jitter on
            // both axes.
            for(float row = -1.1F; (double)row < 1.1D; row += 0.09F) {
                for(float x = -1.1F; (double)x <= 1.1D; x += 0.2F) {
                    engine.strokeMove(jitter.next() + x, jitter.next() + row);
                }
            }

            engine.strokeEnd(1.01F, 1.01F);
            engine.flush();
        }

        /**
         * When mirrored, serves a mirrored copy of the erase material instead of the original.
         */
        InputSource sourceFor(BrushParams params) {
            final InputSource source = this.template.export();
            final String eraseMaterial = params.getEraseMaterial();
            // When there is no mirroring, or the params name no erase material, the template
            // source is returned as is.
            return this.mirror.isMirrored() && !TextUtils.isEmpty(eraseMaterial)?new InputSource() {
                // Encoded bytes of the mirrored erase material, filled on the first request and
                // reused afterwards.
                byte[] cached;

                public InputStream open(String name) {
                    // Only the exact erase material name is intercepted; every other resource
                    // comes straight from the template.
                    return eraseMaterial.equals(name)?this.cachedMirror():source.open(name);
                }

                InputStream cachedMirror() {
                    if(this.cached == null) {
                        // The material is decoded, transformed and re-encoded with the default
                        // encoder, so the engine reads it like any other file resource.
                        Bitmap original = BitmapLoader.decode(source.open(eraseMaterial));
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        Bitmaps.Encoder.DEFAULT.encode(BitmapTransform.transform(original), out);
                        this.cached = out.toByteArray();
                    }

                    // Each call returns a new stream over the cached bytes, so every open reads
                    // from the start.
                    return new ByteArrayInputStream(this.cached);
                }
            }:source;
        }

        static class Jitter {
            /**
             * The fixed seed 42 makes the offsets the same on every run.
             */
            final Random random = new Random(42L);

            float next() {
                // Offsets fall in [-0.01, 0.01): nextFloat in [0, 1) is shifted by -0.5 and then
                // divided by 50.
                return (this.random.nextFloat() - 0.5F) / 50.0F;
            }
        }
    }

    /**
     * Display data for one swatch: color or texture, ids, name and number, and the sku button
     * action with its link.
     */
    static class ColorItem {
        final int color;
        final Bitmap texture;
        final String guid;
        final String topcoat;
        final String colorNumber;
        final String colorName;
        final Sku.SkuSeries.SkuItem skuItem;
        final String action;
        final String url;

        ColorItem(int color, Bitmap texture, String guid, String colorNumber, String colorName, Sku.SkuSeries sku, String topcoat) {
            this.color = color;
            this.texture = texture;
            this.guid = guid;
            this.topcoat = topcoat;
            this.colorNumber = colorNumber;
            this.colorName = colorName;
            Sku.RoomTemplate.ButtonInfo button;
            // Sku data is looked up only when a series with a non-empty skuGUID is given;
            // otherwise action and url stay null.
            if(sku != null && !TextUtils.isEmpty(sku.skuGUID)) {
                this.skuItem = findSkuItem(guid, sku);
                button = sku.loadRoomTemplate().getButton();
            } else {
                this.skuItem = null;
                button = null;
            }

            if(this.skuItem != null && button != null) {
                // Lower-cased with Locale.US so the comparison below does not depend on the device
                // locale.
                this.action = button.action.toLowerCase(Locale.US);
                // Each known action picks the matching link from the sku item. An unknown action
                // is kept, but url is left null.
                switch(this.action) {
                    case "shopping":
                        this.url = this.skuItem.shoppingURL;
                        break;
                    case "freesample":
                        this.url = this.skuItem.freeSampleURL;
                        break;
                    case "moreinfo":
                        this.url = this.skuItem.moreInfoURL;
                        break;
                    default:
                        this.url = null;
                        break;
                }
            } else {
                this.url = null;
                this.action = null;
            }
        }

        void bindView(View view) {
            NailColorView color = (NailColorView)view.findViewById(R.id.colorBgView);
            // A texture wins over the flat color when both are present.
            if(this.texture != null) {
                color.setTexture(this.texture);
            } else {
                color.setColor(this.color);
            }

            int selectedIconRes = this.selectedIconRes();
            if(selectedIconRes != -1) {
                color.setSelectedBitmap(BitmapFactory.decodeResource(Globals.getContext().getResources(), selectedIconRes));
            } else {
                color.setSelectedBitmap(null);
            }

        }

        void showBadge(View view, boolean isbadge) {
            NailColorView color = (NailColorView)view.findViewById(R.id.colorBgView);
            view.getDrawingCache();
            View v = view.findViewById(R.id.bubbleItemNewIcon);
            if(v != null) {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift.
                if(isbadge) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.INVISIBLE);
                }
            }


        }

        private int selectedIconRes() {
            int rawIconRes = -1;
            if(!TextUtils.isEmpty(this.action)) {
                boolean isBrandAndCoolEC = BrandSettings.hasBrandId();
                boolean isBrandandEC = BrandSettings.isShowEcLink();
                switch(this.action) {
                    case "shopping":
                        // The shopping icon is withheld only when BrandSettings reports a brand id
                        // and isShowEcLink is false.
                        if(!isBrandAndCoolEC || isBrandandEC) {
                            rawIconRes = R.drawable.icon_shopping;
                        }
                        break;
                    case "freesample":
                        rawIconRes = R.drawable.icon_consultation;
                        break;
                    case "moreinfo":
                        rawIconRes = R.drawable.icon_learn;
                        break;
                    default:
                        break;
                }
            }

            return rawIconRes;
        }

        String getUrl() {
            return this.url;
        }

        String getItemGuid() {
            // Returns the empty string rather than null when no sku item matched.
            return this.skuItem != null?this.skuItem.itemGUID:"";
        }

        private static Sku.SkuSeries.SkuItem findSkuItem(String guid, Sku.SkuSeries series) {
            // Linear search that returns the first item whose itemGUID equals guid, or null when
            // none does. A null guid never matches, because equals is called on the item's id.
            Iterator iterator = series.items.iterator();

            Sku.SkuSeries.SkuItem item;
            do {
                if(!iterator.hasNext()) {
                    return null;
                }

                item = (Sku.SkuSeries.SkuItem)iterator.next();
            } while(!item.itemGUID.equals(guid));

            return item;
        }
    }

    /**
     * Hook for changing an engine template after it is built from params and before the engine
     * receives it.
     */
    interface TemplateModifier {
        void apply(Template template);
    }

    /**
     * Tells a brush item whether to mirror its tiled preview and the erase material it serves to
     * the engine.
     */
    interface MirrorCheck {
        /**
         * Default for every BrushStyle until an adapter supplies its own check.
         */
        BrushStyles.MirrorCheck NONE = new BrushStyles.MirrorCheck.NotMirrored();

        boolean isMirrored();

        public static class NotMirrored implements MirrorCheck {
            public NotMirrored() {
            }

            public boolean isMirrored() {
                return false;
            }
        }
    }

}
