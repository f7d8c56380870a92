package com.torletro.clbrushsystem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.torletro.clgpuimage.ImageFilter;

import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The brush engine: takes strokes, in GL coordinates (-1..1, y up), and paints them with the
 * current template over its filter's input. The painting is done on the Java side, in
 * getFilter().renderBitmap; on the GL side the filter passes its input through.
 */
public class ResourceProvider {
    public interface StreamLoader {
        InputStream load(String name);
    }

    private final StrokeFilter filter;
    private final List<Path> strokes = new ArrayList<>();
    private Template template;
    private BaseParticleSystem particleSystem;
    private Bitmap texture;
    private Path current;

    /**
     * @param useFramebuffer whether the filter draws through a framebuffer of its own.
     */
    public ResourceProvider(boolean useFramebuffer) {
        filter = new StrokeFilter(useFramebuffer);
    }

    /**
     * The material the strokes are painted with; a 1 x 1 texture leaves them in the plain colour.
     */
    public void setTexture(Bitmap texture) {
        this.texture = texture;
    }

    /**
     * Starts painting with the template; its bitmaps come through the loader.
     */
    public void setTemplate(Template template, final StreamLoader loader) {
        if (this.template != null) {
            this.template.recycle();
        }
        this.template = template;
        template.loadBitmaps(new TemplateLoader.RenderContext() {
            @Override
            public Bitmap loadBitmap(String name) {
                try (InputStream in = loader.load(name)) {
                    return BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    throw new IllegalStateException("Can't load " + name, e);
                }
            }
        });
        particleSystem = template instanceof ParticleTemplate ? new BaseParticleSystem((ParticleTemplate) template) : null;
    }

    public BaseParticleSystem getParticleSystem() {
        return particleSystem;
    }

    public ImageFilter getFilter() {
        return filter;
    }

    public synchronized void touchDown(float x, float y) {
        current = new Path();
        current.moveTo(x, y);
        strokes.add(current);
        emit(x, y);
    }

    public synchronized void touchMove(float x, float y) {
        if (current == null) {
            touchDown(x, y);
            return;
        }
        current.lineTo(x, y);
        emit(x, y);
    }

    public synchronized void touchUp(float x, float y) {
        touchMove(x, y);
        current = null;
    }

    private void emit(float x, float y) {
        if (particleSystem != null) {
            particleSystem.emit(x, y);
        }
    }

    public void update() {
        if (particleSystem != null) {
            particleSystem.update();
        }
    }

    /**
     * Ends the stroke in progress.
     */
    public synchronized void flush() {
        current = null;
    }

    /**
     * Drops the strokes painted so far.
     */
    public synchronized void reset() {
        strokes.clear();
        current = null;
        if (particleSystem != null) {
            particleSystem.reset();
        }
    }

    /**
     * The strokes over the image, at the template's size and colour; an eraser clears instead.
     */
    synchronized Bitmap paint(Bitmap image) {
        if (template == null || strokes.isEmpty()) {
            return image;
        }
        final Bitmap result = image.copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvas = new Canvas(result);
        final float width = template.getSize() * template.getScale() * result.getWidth() / 1000F;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(template.getColor());
        paint.setAlpha(Math.round(Math.min(1F, Math.max(0F, template.getColorIntensity())) * 255));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1F, width));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (texture != null && texture.getWidth() * texture.getHeight() > 1) {
            paint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        if (template instanceof StrokeTemplate && ((StrokeTemplate) template).isEraser()) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        final android.graphics.Matrix toBitmap = new android.graphics.Matrix();
        toBitmap.setScale(result.getWidth() / 2F, -result.getHeight() / 2F);
        toBitmap.postTranslate(result.getWidth() / 2F, result.getHeight() / 2F);
        for (Path stroke : strokes) {
            Path path = new Path();
            stroke.transform(toBitmap, path);
            canvas.drawPath(path, paint);
        }
        if (particleSystem != null) {
            paint.setStyle(Paint.Style.FILL);
            particleSystem.draw(canvas, paint, Math.max(1F, width / 4F));
        }
        return result;
    }

    /**
     * Draws its input; the strokes are painted by renderBitmap.
     */
    private final class StrokeFilter extends FramebufferFilter {
        StrokeFilter(boolean useFramebuffer) {
            super(useFramebuffer);
        }

        @Override
        protected void drawContent(int texId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
            drawQuad(texId, vertexBuffer, textureBuffer);
        }

        @Override
        public Bitmap renderBitmap(Bitmap image) {
            return paint(image);
        }
    }
}
