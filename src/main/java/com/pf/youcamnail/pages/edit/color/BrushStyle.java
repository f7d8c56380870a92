/*
 * Builds the nail polish swatch lists for the edit color panel and turns a chosen swatch into a
 * rendered nail texture. Items come from the template repository for a SKU. A brush with a color
 * list becomes one flat color item per color, any other brush becomes one thumbnail item, and
 * topcoats can be added after them. BrushStyleAdapter sets its mirror check on each item it hands
 * out, and that check decides whether material and stroke images are flipped horizontally.
 * applyBrush either tiles a material image over the bitmap or drives the GPU brush engine through
 * a fixed, jittered stroke grid, with the intensity helpers scaling the template's color
 * intensity.
 */
package com.pf.youcamnail.pages.edit.color;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torletro.clbrushsystem.ResourceProvider;
import com.torletro.clbrushsystem.Template;
import com.torletro.clgpuimage.ImageFilter;
import com.torletro.clgpuimage.ImageRenderer;
import com.torletro.clgpuimage.OffscreenBuffer;
import com.renvivel.ycn.R;
import com.pf.common.io.BitmapDecoder;
import com.pf.common.io.ReadStorage;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.jniproxy.LightReflectionType;
import com.pf.youcamnail.manicure.BitmapTransform;
import com.pf.youcamnail.pages.edit.nail.BaseEditPanelFragment;
import com.pf.youcamnail.pages.edit.nail.NailColorView;
import com.pf.youcamnail.template.Sku;
import com.pf.youcamnail.template.TemplateNewBadge;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.utility.RegionUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.microedition.khronos.egl.EGL10;

final class BrushStyle
{
    /**
     * A swatch backed by a brush template; config supplies the pattern, material and stroke files,
     * and mirrorCheck stays NONE (no flipping) until BrushStyleAdapter.getBrush sets it.
     */
    static class BrushItem extends StyleItem
    {
        /**
         * brushModifier passes this ratio to intensityFor; because it is above 1, computeIntensity
         * takes the metallic branch, so with intensity 40 and metallicDiffuse 5.6 the result is 40
         * * 5.6 = 224.
         */
        private static final float INTENSITY_RATIO = 2.0f;

        final TemplateRepository.Brush config;
        TopcoatCheck mirrorCheck = TopcoatCheck.NONE;

        BrushItem(TemplateRepository.Brush config, int color, Bitmap bitmap, String guid, Sku.SkuSeries skuItem)
        {
            // Number, name and topcoat guid come from the template, and StyleItem uses them to
            // find the matching SKU item and its button.
            super(color, bitmap, guid, config.getColorNumber(), config.getColorName(), skuItem, config.getTopcoat());
            this.config = config;
        }

        /**
         * "Recent" returns the history list as is; an empty skuId searches every brush with no SKU
         * filter; any other skuId queries that SKU's brushes and keeps only those whose guid
         * matches an item in skuItem, so skuItem must be non-null in that case.
         */
        private static List<BrushItem> loadBrushes(String skuId, Sku.SkuSeries skuItem)
        {
            if ("Recent".equals(skuId))
            {
                return RecentColorHistory.INSTANCE.getBrushItems();
            }

            List<BrushItem> list = new ArrayList<>();
            for (TemplateRepository.Brush config : !"".equals(skuId)
                ? (List<TemplateRepository.Brush>) TemplateRepository.newQuery(TemplateRepository.TemplateKind.BRUSH, skuId).list()
                : (List<TemplateRepository.Brush>) TemplateRepository.newSearch(TemplateRepository.TemplateKind.BRUSH).list())
            {
                if (!"".equals(skuId) && StyleItem.findItem(config.guid, skuItem) == null)
                {
                    continue;
                }
                addBrushItems(config, list, skuItem);
            }

            return list;
        }

        /**
         * Topcoats go after all brushes. The adapter never calls this for "Recent", because
         * shouldShowTopcoat returns false for it.
         */
        private static List<BrushItem> loadBrushesAndTopcoats(String skuId, Sku.SkuSeries skuItem)
        {
            List<BrushItem> result = loadBrushes(skuId, skuItem);

            for (TemplateRepository.Topcoat topcoat : !"".equals(skuId)
                ? (List<TemplateRepository.Topcoat>) TemplateRepository.newQuery(TemplateRepository.TemplateKind.TOPCOAT, skuId).list()
                : (List<TemplateRepository.Topcoat>) TemplateRepository.newSearch(TemplateRepository.TemplateKind.TOPCOAT).list())
            {
                TopcoatStyle.addTopcoats(topcoat, result, skuItem);
            }
            return result;
        }

        /**
         * A brush with a null or empty color list gives one thumbnail item; otherwise it gives one
         * ColorStyle per non-null color and no thumbnail item.
         */
        private static void addBrushItems(TemplateRepository.Brush config, List<BrushItem> list, Sku.SkuSeries skuItem)
        {
            if (config.colors == null || config.colors.isEmpty())
            {
                BrushItem item = createBrushItem(config, skuItem);
                list.add(item);
            }
            else
            {
                ColorStyle.addBrushItems(config, list, skuItem);
            }
        }

        /**
         * A thumbnail that fails to load is only logged, so the item keeps a null texture and
         * bindView falls back to setColor with 0.
         */
        private static BrushItem createBrushItem(TemplateRepository.Brush config, Sku.SkuSeries skuItem)
        {
            Bitmap thumb = null;
            try
            {
                thumb = BitmapDecoder.readBitmap(config, config.getThumb());
            }
            catch (Throwable e)
            {
                Log.e("BrushStyle", "No thumbnail for brush: " + config.guid);
            }
            return new BrushItem(config, 0, thumb, config.guid, skuItem);
        }

        /**
         * The params are read again from the pattern file on each call and passed through prepare,
         * so a subclass can change this fresh copy (ColorStyle writes its color into it).
         */
        final BrushParams getSample()
        {
            return prepare(BrushTemplateFactory.readBrushParams(config::openRead, config.getPattern()));
        }

        /**
         * A non-empty back material is tiled over the bitmap; if loading it throws, the error is
         * logged and the brush engine renders instead.
         */
        Bitmap applyBrush(Bitmap bitmap)
        {
            BrushParams sample = getSample();
            String materialFileName = sample.getBackMaterial();

            // Use the detail template material to draw.
            if (!TextUtils.isEmpty(materialFileName))
            {
                try
                {
                    ReadStorage storage = config.export();
                    Bitmap material = BitmapDecoder.readBitmap(storage, materialFileName);
                    return compositeMaterial(bitmap, material);
                }
                catch(Throwable tr)
                {
                    Log.d("BrushStyle", "Could not load the brush material.", tr);
                }
            }

            // Run the brush engine.
            return renderBrush(bitmap, sample);
        }

        /**
         * Draws into the given bitmap in place and returns that same object, so the bitmap must be
         * mutable for Canvas to accept it.
         */
        private Bitmap compositeMaterial(Bitmap bitmap, Bitmap material)
        {
            Canvas canvas = new Canvas(bitmap);

            // The flip is applied before the centering translate, so the centering offset is
            // measured in mirrored coordinates.
            if (mirrorCheck.isEnabled())
            {
                flipHorizontal(canvas, bitmap);
            }

            centerMaterial(bitmap, material, canvas);

            Paint p = new Paint();
            // The material repeats in both directions and drawPaint covers the whole canvas, so a
            // small material tiles across the full bitmap.
            BitmapShader repeat = new BitmapShader(material, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            p.setShader(repeat);
            canvas.drawPaint(p);

            return bitmap;
        }

        private static void centerMaterial(Bitmap bitmap, Bitmap material, Canvas canvas)
        {
            canvas.translate(centerOffset(bitmap.getWidth(), material.getWidth()), centerOffset(bitmap.getHeight(), material.getHeight()));
        }

        private static void flipHorizontal(Canvas canvas, Bitmap bitmap)
        {
            // Scaling x by -1 and then translating by -width maps each x to width - x, which keeps
            // the mirrored drawing inside the bitmap.
            canvas.scale(-1, 1);
            canvas.translate(-bitmap.getWidth(), 0);
        }

        /**
         * Only a material larger than the bitmap is shifted. For example, a bitmap 100 wide and a
         * material 160 wide give (100 - 160) / 2 = -30, which crops 30 px from each side. A
         * smaller material gets 0 and tiles from the origin.
         */
        private static int centerOffset(int container, int length)
        {
            return length > container ? (container - length) / 2 : 0;
        }

        /**
         * Uses a fresh engine for each call with brushModifier applied, and renders offscreen at
         * the bitmap's size without a shared EGL context. The strokes are queued after the
         * renderer is attached and before render(). The filter, image and buffer are released
         * after the result is read, and the result is the buffer's bitmap, not the input.
         */
        private Bitmap renderBrush(Bitmap bitmap, BrushParams sample)
        {
            ResourceProvider brushEngine = EditNailColorPanel.createBrushEngine();
            applyTo(brushEngine, sample, brushModifier);

            ImageFilter filter = brushEngine.getFilter();
            ImageRenderer original = new ImageRenderer(filter);
            original.setImageBitmap(bitmap, false);

            OffscreenBuffer gpu = new OffscreenBuffer(bitmap.getWidth(), bitmap.getHeight(), EGL10.EGL_NO_CONTEXT);
            gpu.setRenderer(original);
            applyStrokes(brushEngine);
            gpu.render();

            Bitmap result = gpu.getBitmap();

            filter.destroy();
            original.deleteImage();
            gpu.destroy();

            return result;
        }

        void applyTo(ResourceProvider brushEngine, TemplateModifier modifier)
        {
            applyTo(brushEngine, getSample(), modifier);
        }

        /**
         * The modifier is optional. Every file the engine asks for is read through getStrokeFile's
         * storage, which is created once per call when the loader's field is initialized.
         */
        void applyTo(ResourceProvider brushEngine, final BrushParams sample, TemplateModifier modifier)
        {
            Template paint = sample.toTemplate();
            if (null != modifier)
            {
                modifier.modify(paint);
            }

            ResourceProvider.StreamLoader storage = new ResourceProvider.StreamLoader()
            {
                final ReadStorage storage = getStrokeFile(sample);

                @Override
                public InputStream load(String s)
                {
                    return storage.openRead(s);
                }
            };
            brushEngine.setTemplate(paint, storage);
        }

        /**
         * When mirroring is on and the sample names an erase material, returns a wrapper that
         * serves a horizontally flipped, re-encoded copy of that one file; all other names pass
         * through to the template's storage.
         */
        ReadStorage getStrokeFile(final BrushParams sample)
        {
            final ReadStorage storage = config.export();
            final String strokeFile = sample.getEraseMaterial();

            // Serve a horizontally flipped stroke file when the check is enabled
            if (mirrorCheck.isEnabled() && !TextUtils.isEmpty(strokeFile))
            {
                return new ReadStorage()
                {
                    byte[] cachedBytes;

                    @Override
                    public InputStream openRead(String file)
                    {
                        if (strokeFile.equals(file))
                        {
                            return encodedStroke();
                        }
                        return storage.openRead(file);
                    }

                    InputStream encodedStroke()
                    {
                        // The flip and encode run only on the first request; later opens read the
                        // cached bytes, so repeated loads by the engine don't decode again.
                        if (null == cachedBytes)
                        {
                            Bitmap bitmap = BitmapDecoder.decode(storage.openRead(strokeFile));
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            Bitmaps.BaseCodec.DEFAULT_CODEC.encode(BitmapTransform.flipHorizontally(bitmap), output);
                            cachedBytes = output.toByteArray();
                        }
                        return new ByteArrayInputStream(cachedBytes);
                    }
                };
            }
            return storage;
        }

        /**
         * Draws one continuous stroke in normalized coordinates from (-1.01, -1.01) to (1.01,
         * 1.01). It sweeps a grid a little beyond [-1, 1]: rows every 0.09 in y from -1.1 (25
         * rows) and points every 0.2 in x, with each point jittered. flush then submits the
         * stroke.
         */
        static void applyStrokes(ResourceProvider brushEngine)
        {
            JitterGenerator jitterGenerator = new JitterGenerator();

            brushEngine.touchDown(-1.01f, -1.01f);
            for (float y = -1.1f; y < 1.1; y += 0.09f)
            {
                for (float x = -1.1f; x <= 1.1; x += 0.2f)
                {
                    float xOffset = jitterGenerator.nextOffset();
                    float yOffset = jitterGenerator.nextOffset();
                    brushEngine.touchMove(xOffset + x, yOffset + y);
                }
            }
            brushEngine.touchUp(1.01f, 1.01f);

            brushEngine.flush();
        }

        /**
         * @param sample could be modified on this method.
         */
        BrushParams prepare(BrushParams sample)
        {
            // Base items keep the template's own color; ColorStyle overrides this to write in its
            // swatch color.
            return sample;
        }

        /**
         * Shared by all items. It replaces the template's color intensity with one computed from
         * that template's own light and metallic diffuse values at ratio 2.
         */
        private final static TemplateModifier brushModifier = new TemplateModifier()
        {
            @Override
            public void modify(Template paint)
            {
                paint.setColorIntensity(intensityFor(paint, INTENSITY_RATIO));
            }
        };

        /**
         * A new generator is made for each applyStrokes call, so the jitter sequence starts again
         * each time.
         */
        static class JitterGenerator
        {
            // Fixed seed, so the strokes come out the same every time.
            final Random random = new Random(42);

            float nextOffset()
            {
                // nextFloat is in [0, 1); subtracting 0.5 and dividing by 50 gives offsets in
                // [-0.01, 0.01).
                return (random.nextFloat() - 0.5f) / 50.0f;
            }
        }
    }

    /**
     * A flat color swatch with no thumbnail, so bindView falls back to setColor with the parsed
     * color.
     */
    static class ColorStyle extends BrushItem
    {
        ColorStyle(TemplateRepository.Brush config, int color, Sku.SkuSeries skuItem)
        {
            super(config, color, null, config.guid, skuItem);
        }

        @Override
        BrushParams prepare(BrushParams source)
        {
            // Formats the ARGB int as eight hex digits; for example, 0xFFCC0033 becomes "FFCC0033"
            // (a negative int prints as its unsigned two's complement).
            String color = String.format("%08X", this.color);
            source.setBrushColor(color);
            return source;
        }

        @Override
        Bitmap applyBrush(Bitmap bitmap)
        {
            // Skips the brush engine and fills the whole bitmap with the color in place, which
            // needs a mutable bitmap.
            bitmap.eraseColor(color);
            return bitmap;
        }

        /**
         * The items share one template and keep the order of the color list.
         */
        static void addBrushItems(TemplateRepository.Brush config, List<BrushItem> list, Sku.SkuSeries skuItem)
        {
            for (String color : config.colors)
            {
                // Null entries are skipped; any other entry that is not RRGGBB or AARRGGBB, with or
                // without its "#", throws IllegalArgumentException and stops loading the whole list.
                if (null == color)
                {
                    continue;
                }

                int intColor = DrawableUtils.parseColor(color);
                ColorStyle item = new ColorStyle(config, intColor, skuItem);
                list.add(item);
            }
        }
    }

    /**
     * Built from a topcoat template converted to a brush; applyBrush hands back the input bitmap
     * unchanged.
     */
    static class TopcoatStyle extends BrushItem
    {
        /**
         * A failed thumbnail is only logged; the item is still added with a null texture, and
         * bindView then leaves the base bitmap unset.
         */
        static void addTopcoats(TemplateRepository.Topcoat config, List<BrushItem> list, Sku.SkuSeries skuItem)
        {
            Bitmap thumb = null;
            try
            {
                thumb = BitmapDecoder.readBitmap(config, config.getThumb());
            }
            catch (Throwable e)
            {
                Log.e("BrushStyle", "No thumbnail for topcoat: " + config.guid);
            }
            TopcoatStyle item = new TopcoatStyle(config.toBrush(), thumb, skuItem);
            list.add(item);
        }

        TopcoatStyle(TemplateRepository.Brush config, Bitmap bitmap, Sku.SkuSeries skuItem)
        {
            super(config, 0, bitmap, config.guid, skuItem);
        }

        @Override
        Bitmap applyBrush(Bitmap bitmap)
        {
            return bitmap;
        }

        @Override
        void bindView(View view)
        {
            // Mode is PERFECT when no button action was found and SKU_COLOR otherwise.
            NailTopcoatView topcoatView = (NailTopcoatView) view.findViewById(R.id.topcoatBgView);
            if (texture != null)
            {
                NailTopcoatView.Mode mode;
                if (TextUtils.isEmpty(action))
                {
                    mode = NailTopcoatView.Mode.PERFECT;
                }
                else
                {
                    mode = NailTopcoatView.Mode.SKU_COLOR;
                }
                topcoatView.setBaseBitmap(texture, mode);
            }

            int iconResId = getTopcoatIconResId();
            if (iconResId != -1)
            {
                topcoatView.setSelectedBitmap(BitmapFactory.decodeResource(Globals.getInstance().getResources(), iconResId));
            }
            else
            {
                topcoatView.setSelectedBitmap(null);
            }
        }

        /**
         * Returns -1 when the action or URL is empty or the action is not one of the three known
         * values. Unlike getIconResId, this has no region check for shopping.
         */
        private int getTopcoatIconResId()
        {
            int iconResId = -1;
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(url))
            {
                return iconResId;
            }

            switch (action)
            {
            case "freesample":
                iconResId = R.drawable.icon_topcoat_consultation_p;
                break;
            case "moreinfo":
                iconResId = R.drawable.icon_topcoat_learn_p;
                break;
            case "shopping":
                iconResId = R.drawable.products_p;
                break;
            }
            return iconResId;
        }
    }

    /**
     * Holds swatch data that is fixed after construction. The constructor finds the SKU item with
     * the same guid and takes the button action (lowercased) and the URL that matches that action.
     */
    static class StyleItem
    {
        final int color;
        final Bitmap texture;
        final String guid;
        final String number;
        final String name;
        final String topcoatGuid;
        final String url;
        final String action;
        final Sku.SkuSeries sku;
        final Sku.SkuSeries.SkuItem skuItem;

        StyleItem(int color, Bitmap texture, String guid, String number, String name, Sku.SkuSeries sku, String topcoatGuid)
        {
            this.color = color;
            this.texture = texture;
            this.guid = guid;
            this.topcoatGuid = topcoatGuid;
            this.number = number;
            this.name = name;
            this.sku = sku;
            Sku.RoomTemplate.ButtonInfo skuChild = null;
            String url = null;
            String action = null;
            // A SKU item is looked up only for a series with a non-empty skuGUID, and the button
            // info is read only when an item matches.
            if (sku != null && !TextUtils.isEmpty(sku.skuGUID) && findItem(guid, sku) != null)
            {
                skuItem = findItem(guid, sku);
                skuChild = sku.loadRoomTemplate().getButton();
            }
            else
            {
                skuItem = null;
            }
            if (skuItem != null && skuChild != null)
            {
                // Lowercasing with Locale.US lets mixed-case actions match; for example,
                // "MoreInfo" becomes "moreinfo" and picks moreInfoURL. An unknown action keeps its
                // string but leaves the URL null, so both icon lookups return -1.
                action = skuChild.action.toLowerCase(Locale.US);
                switch (action)
                {
                case "freesample":
                    url = skuItem.freeSampleURL;
                    break;
                case "moreinfo":
                    url = skuItem.moreInfoURL;
                    break;
                case "shopping":
                    url = skuItem.shoppingURL;
                    break;
                default:
                    url = null;
                    break;
                }
            }
            this.url = url;
            this.action = action;
        }

        /**
         * A texture takes priority over the flat color. The selected bitmap is reset to null when
         * there is no icon, because recycled views may still show an earlier item's icon.
         */
        void bindView(View view)
        {
            NailColorView colorView = (NailColorView) view.findViewById(R.id.colorBgView);
            if (texture != null)
            {
                colorView.setTexture(texture);
            }
            else
            {
                colorView.setColor(color);
            }

            int iconResId = this.getIconResId();
            if (iconResId != -1)
            {
                colorView.setSelectedBitmap(BitmapFactory.decodeResource(Globals.getInstance().getResources(), iconResId));
            }
            else
            {
                colorView.setSelectedBitmap(null);
            }
        }

        /**
         * Returns early if the layout has no badge view. INVISIBLE hides the badge but keeps its
         * layout space.
         */
        void setNewBadgeVisible(View itemView, boolean shouldShow)
        {
            NailColorView colorView = (NailColorView) itemView.findViewById(R.id.colorBgView);
            itemView.getDrawingCache();
            View badgeView = itemView.findViewById(R.id.bubbleItemNewIcon);
            if (badgeView == null)
            {
                return;
            }
            if (shouldShow)
            {
                badgeView.setVisibility(View.VISIBLE);
            }
            else
            {
                badgeView.setVisibility(View.INVISIBLE);
            }
        }

        private int getIconResId()
        {
            int iconResId = -1;
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(url))
            {
                return iconResId;
            }

            boolean isChina = RegionUtils.isChina();
            boolean isIndia = RegionUtils.isIndia();

            switch (action)
            {
            case "freesample":
                iconResId = R.drawable.icon_consultation;
                break;
            case "moreinfo":
                iconResId = R.drawable.icon_learn;
                break;
            case "shopping":
                // For example, a device that reports China and not India gets no shopping icon
                // (-1), while India or any other region gets it.
                if (!isChina || isIndia)
                {
                    iconResId = R.drawable.icon_shopping;
                }
                break;
            }
            return iconResId;
        }

        String getLink()
        {
            return this.url;
        }

        String getItemGuid()
        {
            // Returns an empty string when no SKU item matched this guid.
            return skuItem != null ? skuItem.itemGUID : "";
        }

        /**
         * A linear search that returns the first item whose itemGUID equals guid, or null if none
         * does. sku.items and each itemGUID must be non-null.
         */
        private static Sku.SkuSeries.SkuItem findItem(String guid, Sku.SkuSeries sku)
        {
            Sku.SkuSeries.SkuItem result = null;
            for (Sku.SkuSeries.SkuItem item : sku.items)
            {
                if (item.itemGUID.equals(guid))
                {
                    result = item;
                    break;
                }
            }
            return result;
        }
    }

    private static class StyleAdapter<E extends StyleItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private final List<E> items;
        /**
         * -1 means nothing is selected.
         */
        private int selectedPosition = -1;

        public StyleAdapter(List<E> items)
        {
            this.items = items;
        }

        public E getItem(int position)
        {
            return items.get(position);
        }

        /**
         * @return Selected item.
         */
        public E getSelectedItem()
        {
            // Call this only after a selection is set; with -1 the underlying list get throws
            // IndexOutOfBoundsException.
            return getItem(getSelectedPosition());
        }

        public int getSelectedPosition()
        {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition)
        {
            // Notifies only on a real change, and redraws every row so both the old and new rows
            // update their activated state.
            if (this.selectedPosition != selectedPosition)
            {
                this.selectedPosition = selectedPosition;
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            RecyclerView.ViewHolder holder = null;
            // Type 1 inflates the color item layout and type 2 the topcoat layout; getItemViewType
            // only returns these two values.
            if (viewType == 1)
            {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_nail_brush_color_item, parent, false);
                holder = new ItemViewHolder(itemView);
            }
            else if (viewType == 2)
            {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_nail_brush_topcoat_item, parent, false);
                holder = new ItemViewHolder(itemView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            View itemView = holder.itemView;
            // The activated state is what marks the selected row.
            itemView.setActivated(position == selectedPosition);

            // Add the texture as the background
            if (getItemViewType(position) == 1 || getItemViewType(position) == 2)
            {
                getItem(position).bindView(itemView);
            }
        }

        @Override
        public int getItemViewType(int position)
        {
            // Rows default to the color layout.
            int itemType = 1;
            StyleItem item = getItem(position);
            if (!TextUtils.isEmpty(item.topcoatGuid))
            {
                // Type 2 (topcoat layout) only when topcoatGuid is non-empty and equals guid;
                // everything else is type 1.
                if (item.topcoatGuid.equals(item.guid))
                {
                    itemType = 2;
                }
            }
            return itemType;
        }

        @Override
        public final int getItemCount()
        {
            return items.size();
        }

        public final boolean isEmpty()
        {
            return items.isEmpty();
        }

        private static class ItemViewHolder extends RecyclerView.ViewHolder
        {
            public ItemViewHolder(View itemView)
            {
                super(itemView);
            }
        }
    }

    static class BrushStyleAdapter extends StyleAdapter<BrushItem>
    {
        /**
         * One check is shared by the whole adapter and copied onto each item as it is accessed.
         */
        private final TopcoatCheck mirrorCheck;

        static BrushStyleAdapter create(String skuId, Sku.SkuSeries skuItem, final EditActivity.EditPanel panel)
        {
            // The reflection side is read once, when the adapter is created, so later changes to
            // the manicurist do not reach this check.
            final boolean leftReflection = panel.getManicurist().getReflectionType() == LightReflectionType.LIGHT_REFLECTION_LEFT;
            return new BrushStyleAdapter(skuId, skuItem, new TopcoatCheck() {
                @Override
                public boolean isEnabled()
                {
                    return leftReflection;
                }
            }, shouldShowTopcoat(skuId, panel));
        }

        private static boolean shouldShowTopcoat(String skuId, EditActivity.EditPanel panel)
        {
            if ("Recent".equals(skuId))
            {
                return false;
            }
            // && binds tighter than ||. For example, "PERFECT" on a BaseEditPanelFragment gives
            // true, while "" on any other panel gives false.
            return !"PERFECT".equals(skuId) && !"".equals(skuId) || panel instanceof BaseEditPanelFragment;
        }

        private BrushStyleAdapter(String skuId, Sku.SkuSeries skuItem, TopcoatCheck mirrorCheck, boolean shouldShowTopcoat)
        {
            super(shouldShowTopcoat ? BrushItem.loadBrushesAndTopcoats(skuId, skuItem) : BrushItem.loadBrushes(skuId, skuItem));
            if (isEmpty())
            {
                // An empty list is reported with a new exception for its stack trace, but the
                // adapter is still built.
                Log.f("BrushStyle", " BrushConfig is empty with skuId= " + skuId + ", needToShowTopcoat= " + shouldShowTopcoat, new IllegalStateException());
            }
            this.mirrorCheck = mirrorCheck;
        }

        @Override
        public BrushItem getItem(int position)
        {
            // Every access, including the base class's binding and getSelectedItem, goes through
            // getBrush, so each item carries this adapter's mirror check before it is used.
            return getBrush(position);
        }

        public BrushItem getBrush(int pos)
        {
            BrushItem item = super.getItem(pos);
            item.mirrorCheck = this.mirrorCheck;
            return item;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            super.onBindViewHolder(holder, position);

            View itemView = holder.itemView;
            // A badge shows when TemplateNewBadge marks this template's guid and version as new.
            boolean shouldDisplayBadge = TemplateNewBadge.INSTANCE.isNew(getBrush(position).config.guid, getBrush(position).config.version);
            getBrush(position).setNewBadgeVisible(itemView, shouldDisplayBadge);
        }
    }

    interface TemplateModifier
    {
        void modify(Template paint);
    }

    /**
     * Decides whether brush materials and stroke files are flipped horizontally; NONE always
     * answers false.
     */
    interface TopcoatCheck
    {
        TopcoatCheck NONE = new NoTopcoat();

        boolean isEnabled();

        class NoTopcoat implements TopcoatCheck
        {
            @Override
            public boolean isEnabled()
            {
                return false;
            }
        }
    }

    /**
     * Diameter in pixels of the stroke drawn at the slider's scale; scale 1 is the template's own
     * size.
     */
    static float brushSizeFor(float scale)
    {
        // For example, a density of 2 and a scale of 1.5 give 40 * 2 * 1.5 = 120 px.
        return 40f * Globals.getInstance().getResources().getDisplayMetrics().density * scale;
    }

    /**
     * Uses the template's own intensity and diffuse values as inputs.
     */
    static float intensityFor(Template paint, float ratio)
    {
        return computeIntensity(paint.getColorIntensity(), paint.getLightDiffuse(), paint.getMetallicDiffuse(), ratio);
    }

    static float intensityFor(float ratio)
    {
        // With these values, ratio 2 gives 40 * 5.6 = 224 and ratio 0.5 gives 40 * (0.35 + 0.5 *
        // 0.65) = 27.
        float colorIntensity = 40; // default value
        float lightDiffuse = 0.35f; // default value
        float metallicDiffuse = 5.6f; // default value
        return computeIntensity(colorIntensity, lightDiffuse, metallicDiffuse, ratio);
    }

    /**
     * Piecewise linear in ratio. Ratio 0 scales by lightDiffuse, ratio 1 scales by exactly 1 in
     * both branches, and above 1 the factor grows with slope metallicDiffuse - 1.
     */
    static float computeIntensity(float colorIntensity, float lightDiffuse, float metallicDiffuse, float ratio)
    {
        float modifyRatio;
        if(ratio > 1)
        {
            modifyRatio = 1.0f + (ratio - 1.0f) * (metallicDiffuse - 1.0f);
        }
        else
        {
            modifyRatio = lightDiffuse + ratio * (1.0f - lightDiffuse);
        }

        return colorIntensity * modifyRatio;
    }
}
