/*
 * Describes a nail mask: a shape template id plus a vertical stretch factor, with the stretched
 * mask image and its anchor rectangle loaded from assets. Equal instances share one loaded image
 * through a weak interning map, so create returns an already loaded equal instance when one exists
 * and otherwise decodes the nine-patch asset, stretches it and registers the new instance.
 * Persistence relies on id and scaleY alone: writeTo stores nothing, and readFrom reloads the
 * image from the template that id names. Size queries read the loaded bitmap, so they need an
 * instance whose image has been loaded.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;
import com.pf.common.utility.AssetUtils;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.jniproxy.NativeRect;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.TemplateRepository.Shape;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public final class NailShape implements Persistable {
    public static float lerp(float a, float b, float t) {
        // Linear blend: lerp(1.0, 1.15, 0.2) = 1.0 + 0.15 * 0.2 = 1.03.
        return a + (b - a) * t;
    }

    public static float scaleFor(Shape shape) {
        // Without a template the range 1.0 to 1.15 is assumed, giving 1.03; the result sits one
        // fifth of the way from min to max, inside the range the constructor checks.
        float min = shape == null ? 1.0f : shape.getMinLength();
        float max = shape == null ? 1.15f : shape.getMaxLength();
        return lerp(min, max, 0.2f);
    }

    public static NailShape forTemplate(Shape shape) {
        return create(shape, scaleFor(shape));
    }

    public static NailShape create(Shape shape, float scaleY) {
        NailShape newShape = new NailShape(shape, scaleY);

        // Interning is checked before any decoding, so an equal shape that is already loaded is
        // returned and the new object is discarded unloaded.
        NailShape oldShape = newShape.intern();
        if (oldShape != null) {
            return oldShape;
        } else {
            newShape.loadImage(shape);
            return newShape;
        }
    }

    public final String id;

    public final float scaleY;

    //Returns the already loaded instance equal to this one, or null
    public NailShape intern() {
        return findInstance(this);
    }

    private static NailShape findInstance(NailShape shape) {
        // The lookup matches on id and scaleY; the weak reference may already be cleared, in which
        // case null comes back as if nothing were loaded.
        WeakReference<NailShape> reference = instances.get(shape);
        return reference != null ? reference.get() : null;
    }

    public int getWidth() {
        return getBitmap().getWidth();
    }

    public int getHeight() {
        return getBitmap().getHeight();
    }

    public int getScaledHeight() {
        Shape template = TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, id);
        float maxLength = template == null ? 1.15f : template.getMaxLength();
        // Unstretched asset height times the template's maximum length, rounded; a 200-pixel asset
        // with max 1.15 gives 230, and a missing template uses the 1.15 fallback.
        return Math.round(baseHeight * maxLength);
    }

    public Bitmap getBitmap() {
        return image.getBitmap();
    }

    /**
     * These fields are marked transient and are rebuilt by loadImage from the assets; instances
     * that reuse a loaded instance share these same objects.
     */
    private transient MaskImage image = new MaskImage();
    private transient Rect bounds = new Rect();
    private transient int baseHeight;

    MaskImage getImage() {
        return image;
    }

    private NailShape() {
        this.id = null;
        this.scaleY = scaleFor(TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, "Shape_D_03"));
    }

    private NailShape(Shape shape, float scaleY) {
        // NaN fails both comparisons silently, so it needs its own check.
        if (scaleY < shape.getMinLength() ||
            scaleY > shape.getMaxLength() ||
            Float.isNaN(scaleY)) {
            throw new IllegalArgumentException(
                    "scaleY must be in [" + shape.getMinLength() + "," + shape.getMaxLength() + "], but it is" + scaleY);
        }

        this.id = shape.guid;
        this.scaleY = scaleY;
    }

    private void loadImage(Shape shape) {
        //check if we are already loaded
        NailShape instance = intern();
        // The loaded instance's image, bounds and baseHeight objects are shared by reference, not
        // copied, so a change to one is seen by both.
        if (instance != null) {
            image = instance.image;
            bounds = instance.bounds;
            baseHeight = instance.baseHeight;
            return;
        }

        Bitmap bitmap = AssetUtils.decodeBitmap(shape.getImagePath());

        // The height is taken before stretching, since getScaledHeight and the bounds shift below
        // are based on the original asset.
        baseHeight = bitmap.getHeight();
        bitmap = scaleBitmap(bitmap, scaleY);
        image.setBitmap(bitmap);

        shape.fillAnchorRect(bounds);
        // The anchor rectangle is given for the unstretched image; moving it down by the added
        // height keeps its distance from the bottom edge, so 200 stretched to 206 moves it 6
        // pixels.
        int yOffset = bitmap.getHeight() - baseHeight;
        bounds.top += yOffset;
        bounds.bottom += yOffset;

        // The map's value is also a weak reference, so the map alone does not keep an instance
        // alive and the entry goes away once nothing else holds it.
        instances.put(this, new WeakReference<NailShape>(this));
    }

    public Rect getBounds() {
        // A copy is returned so callers cannot change the shared anchor rectangle.
        return new Rect(bounds);
    }

    void fillBounds(NativeRect out) {
        out.getTopLeft().setX(bounds.left);
        out.getTopLeft().setY(bounds.top);
        out.getBottomRight().setX(bounds.right);
        out.getBottomRight().setY(bounds.bottom);
    }

    //Scale the Y of a 9-patch image
    public static Bitmap scaleBitmap(Bitmap patch, float scaleY) {
        // The input is returned as is when no stretch is asked for or the bitmap has no nine-patch
        // chunk to stretch by.
        if (scaleY == 1 || patch.getNinePatchChunk() == null) {
            return patch;
        }

        Bitmap out =
                Bitmap.createBitmap(patch.getWidth(), Math.round(patch.getHeight() * scaleY), patch.getConfig());
        // The drawable stretches only the regions the chunk marks as stretchable to fill the
        // taller bounds, with filtering for smoother edges.
        NinePatchDrawable d = new NinePatchDrawable(Globals.getContext().getResources(), patch, patch.getNinePatchChunk(), null, null);
        d.setFilterBitmap(true);
        d.setBounds(new Rect(0, 0, out.getWidth(), out.getHeight()));
        Canvas canvas = new Canvas(out);
        d.draw(canvas);
        return out;
    }

    public static boolean sameSize(NailShape shape1, NailShape shape2) {
        // The same reference, two nulls included, counts as the same size, while exactly one null
        // gives false.
        return
            shape1 == shape2 ||
            shape1 != null && shape2 != null &&
            shape1.getWidth() == shape2.getWidth() &&
            shape1.getHeight() == shape2.getHeight();
    }

    //Whether a scale is valid (in the range defined in the shape)
    public static boolean isValidScale(Shape shape, float scale) {
        // Float.compare orders NaN above every value, so a NaN scale fails the maximum check.
        return shape != null &&
               Float.compare(scale, shape.getMinLength()) >= 0 &&
               Float.compare(scale, shape.getMaxLength()) <= 0;
    }

    @Override
    public void writeTo(WriteStorage out) {
        //do nothing
    }

    @Override
    public void readFrom(ReadStorage in) {
        Shape shape = TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, id);
        loadImage(shape);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NailShape)) {
            return false;
        }

        NailShape that = (NailShape) obj;

        // Float.compare makes NaN equal to itself and tells 0.0 from -0.0, unlike ==.
        return Float.compare(this.scaleY, that.scaleY) == 0 && this.id.equals(that.id);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode() * 31;
        // Both zeros hash to 0 here; 0.0 and -0.0 compare unequal, and unequal objects may share a
        // hash, so hashCode stays consistent with equals.
        return result + ((this.scaleY != 0.0F) ? Float.floatToIntBits(this.scaleY) : 0);
    }

    @Override
    public String toString() {
        return "NailShape [id=" + id + ", scaleY=" + scaleY + ", image=" + image + "]";
    }

    /**
     * Maps each loaded shape to itself, so any equal instance can find the loaded one through
     * findInstance.
     */
    private static final Map<NailShape, WeakReference<NailShape>> instances = new WeakHashMap<NailShape, WeakReference<NailShape>>();
}
