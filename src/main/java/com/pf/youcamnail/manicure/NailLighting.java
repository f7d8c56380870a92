/*
 * Resolves a topcoat lighting id into a pair of native light and shadow buffers fitted to a nail
 * bitmap's size and mirroring. getLighting maps the id to two asset paths through the template
 * repository, pairs them with a BitmapTransform, and looks that key up in a shared, size-limited
 * cache. On a miss the cache builds LightingBuffers by decoding both assets and passing them
 * through the transform. Ids that do not parse and topcoats the repository cannot find all resolve
 * to the same default paths, so they share one cache entry per transform. Strength is a separate
 * value checked to lie in [0, 1].
 */
package com.pf.youcamnail.manicure;

import android.text.TextUtils;
import android.util.Pair;

import com.pf.common.cache.NamedLruCache;
import com.pf.common.check.Preconditions2;
import com.pf.youcamnail.jniproxy.NativeImageBuffer;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.TemplateRepository.Topcoat;
import com.pf.youcamnail.template.TemplateRepository.Topcoat.TopcoatLayer;

/**
 * A light and shadow overlay identified as "topcoat--shape". EMPTY has a null id and resolves to
 * the default lighting.
 */
public final class NailLighting {
    public final String id;

    public static NailLighting of(String topcoatId, String shapeId) {
        // Either part empty or null gives EMPTY instead of a half-filled id; otherwise topcoat
        // "T1" and shape "S2" give the id "T1--S2".
        return !TextUtils.isEmpty(topcoatId) && !TextUtils.isEmpty(shapeId) ?
               new NailLighting(new LightingId(topcoatId, shapeId).toString()) : EMPTY;
    }

    public static final NailLighting EMPTY = new NailLighting();

    private NailLighting(String id) {
        this.id = id;
    }

    private NailLighting() {
        this(null);
    }

    LightingBuffers getLighting(boolean mirror, int width, int height) {
        // Convenience overload: the sizes are checked by the BitmapTransform constructor, so a
        // zero or negative width or height throws here.
        return getLighting(new BitmapTransform(mirror, width, height));
    }

    LightingBuffers getLighting(BitmapTransform transform) {
        // A fresh key is built on each call and the cache matches keys by value, so equal paths
        // with an equal transform reuse the same buffers; path resolution queries the template
        // repository every time.
        CacheKey key = new CacheKey(LightingPaths.parse(id), transform);
        return cache.get(key);
    }

    private static final class LightingId {
        final String topcoatId;
        final String shapeId;

        LightingId(String topcoatId, String shapeId) {
            this.topcoatId = topcoatId;
            this.shapeId = shapeId;
        }

        static LightingId parse(String s) {
            try {
                // The id is split at the first "--". For example, "A--B--C" gives topcoat "A" and
                // shape "B--C". A missing separator makes substring(0, -1) throw, and so does a
                // null id. Both cases return null.
                return new LightingId(s.substring(0, s.indexOf("--")), s.substring(s.indexOf("--") + 2, s.length()));
            } catch (Throwable t) {
                return null;
            }
        }

        @Override
        public String toString() {
            return topcoatId + "--" + shapeId;
        }
    }

    @Override
    public int hashCode() {
        // Equality and hashing depend only on id, so two instances built from the same topcoat and
        // shape are interchangeable.
        return Preconditions2.hash(id);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NailLighting)) {
            return false;
        }

        NailLighting other = (NailLighting) obj;
        return Preconditions2.equal(id, other.id);
    }

    //-------------------------------------------------------------------
    //Cache start
    //-------------------------------------------------------------------

    static final class LightingPaths {
        /**
         * Built once when the class loads, from the default topcoat's light and shadow layers.
         */
        static final LightingPaths DEFAULT =
                new LightingPaths(Topcoat.DEFAULT.resolvePath(Topcoat.DEFAULT.light),
                                  Topcoat.DEFAULT.resolvePath(Topcoat.DEFAULT.shadow));

        static LightingPaths parse(String id) {
            LightingId lightingId = LightingId.parse(id);
            if (lightingId == null) {
                // Covers a null id, an id with no "--" separator, or any other parse failure.
                return DEFAULT;
            }

            // A topcoat id that the repository does not know also falls back to the default paths
            // rather than failing.
            Topcoat template = TemplateRepository.findById(TemplateRepository.TemplateKind.TOPCOAT, lightingId.topcoatId);
            if (template == null) {
                return DEFAULT;
            }

            // The shape part picks which layer of the topcoat is used, so one topcoat can carry
            // different lighting per nail shape.
            TopcoatLayer layer = template.getTopcoatFor(lightingId.shapeId);
            return new LightingPaths(layer.resolvePath(layer.light), layer.resolvePath(layer.shadow));
        }

        final String lightPath;
        final String shadowPath;

        private LightingPaths(String lightPath, String shadowPath) {
            this.lightPath = lightPath;
            this.shadowPath = shadowPath;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof LightingPaths)) {
                return false;
            }

            LightingPaths that = (LightingPaths) other;

            // Compared by path strings, which lets different ids that resolve to the same assets
            // share cached buffers.
            return this.lightPath.equals(that.lightPath) &&
                   this.shadowPath.equals(that.shadowPath);
        }

        @Override
        public int hashCode() {
            // Combines the two path hashes in the same order equals compares them, keeping both
            // methods consistent.
            return lightPath.hashCode() * 31 + shadowPath.hashCode();
        }
    };

    /**
     * Holds the decoded, transformed light and shadow images in native form; both assets are
     * loaded in the constructor, so building one costs two decodes.
     */
    static final class LightingBuffers {
        final NativeImageBuffer lightBuffer = new NativeImageBuffer();
        final NativeImageBuffer shadowBuffer = new NativeImageBuffer();

        private LightingBuffers(LightingPaths paths, BitmapTransform transform) {
            transform.loadAssetInto(lightBuffer, paths.lightPath);
            transform.loadAssetInto(shadowBuffer, paths.shadowPath);
        }
    }

    /**
     * android.util.Pair compares and hashes both elements with their own equals and hashCode, so
     * the key relies on the value equality of LightingPaths and BitmapTransform; nulls are
     * rejected at construction.
     */
    private static final class CacheKey extends Pair<LightingPaths, BitmapTransform> {
        CacheKey(LightingPaths paths, BitmapTransform transform) {
            super(Preconditions2.checkNotNull(paths, "paths == null"), Preconditions2.checkNotNull(transform, "transform == null"));
        }

        LightingPaths getPaths() {
            return first;
        }

        BitmapTransform getTransform() {
            return second;
        }
    }

    /**
     * create is called by the cache for a key it does not hold, which is the only place
     * LightingBuffers are built.
     */
    private static final NamedLruCache<CacheKey, LightingBuffers> cache =
            new NamedLruCache<CacheKey, LightingBuffers>(10, "NailLighting") {
                @Override
                protected LightingBuffers create(CacheKey key) {
                    return createBuffers(key);
                }

                protected LightingBuffers createBuffers(CacheKey key) {
                    return new LightingBuffers(key.getPaths(), key.getTransform());
                }
            };

    //-------------------------------------------------------------------
    //Cache end
    //-------------------------------------------------------------------

    static final class Strength {
        final float strength;

        private Strength() {
            this(1f);
        }

        Strength(float strength)  {
            // Values outside [0, 1] are rejected at construction; the private no-argument
            // constructor gives full strength 1.
            if (strength < 0 || strength > 1) {
                throw new IllegalArgumentException("strength must be in [0, 1], but it's " + strength);
            }

            this.strength = strength;
        }
    }
}
