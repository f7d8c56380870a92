/*
 * Allocates, reuses, flattens and inspects Android bitmaps, and decodes them from file paths,
 * using the shared decode options set up in the static block. Encoding and decoding go through the
 * Codec family, where BaseCodec adds file and auto-close helpers around each subclass's encode and
 * decode. CompressProfile uses Bitmap.compress and BitmapFactory. StreamCodecWrapper layers a
 * compression stream over another codec, and GzipCodec and DeflateCodec apply it to the raw
 * format. Raw writes a 28-byte header followed by the pixel bytes it reads through the native
 * lockPixels and unlockPixels pair, and reads them back in the same order.
 */
package com.pf.common.utility;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;

import com.pf.common.NativeLibraries;
import com.pf.common.PfCommon;
import com.pf.common.io.DeflateLevel;
import com.pf.common.io.GZIPStreamCodec;
import com.pf.common.io.IO;
import com.pf.common.io.NonClosingOutputStream;
import com.pf.common.io.StreamCodec;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.Locale;

/**
 * Android Bitmap utils
 */
@SuppressWarnings({"JniMissingFunction", "ConstantConditions", "WeakerAccess", "unused"})
public final class Bitmaps
{
    // One shared, mutable Options instance: any caller that changes its fields changes them for
    // every other user of this field.
    public static final BitmapFactory.Options DEFAULT_OPTIONS = new BitmapFactory.Options();
    // Refers to the same object as DEFAULT_OPTIONS, not to a copy.
    public static final BitmapFactory.Options decodeOptions = DEFAULT_OPTIONS;

    // Runs once when the class is initialized, before any member here can be used.
    static
    {
        DEFAULT_OPTIONS.inPreferredConfig = Bitmap.Config.ARGB_8888;
        DEFAULT_OPTIONS.inMutable         = true;

        // The native library backs lockPixels and unlockPixels. A load failure is only logged, so
        // the raw codec fails later, at its first native call.
        if (!NativeLibraries.load())
        {
            Log.d("Bitmaps", "Could not load native libraries.");
        }
    }

    // Decodes with caller-supplied options and may fill outputPadding. Implementations decide what
    // a failure returns.
    public interface Decoder
    {
        Bitmap decode(Rect outputPadding, BitmapFactory.Options options);
    }

    /**
     * Is a gallery file
     */
    public static boolean isSharedStorage(String filepath)
    {
        // Stays false when canonicalizing any path throws, so an I/O failure reports the file as
        // not shared.
        boolean isShared = false;
        try
        {
            final Context context = PfCommon.getContext();

            // Canonical paths resolve "..", and on most systems symlinks as well, so the prefix
            // tests below compare real locations.
            final String normalizedFilepath    = new File(filepath).getCanonicalPath();
            final String internalFilesDirPath  = context.getFilesDir().getCanonicalPath();
            final String internalCacheDirPath  = context.getCacheDir().getCanonicalPath();
            final File externalFilesDir    = context.getExternalFilesDir(null);
            final String externalFilesDirPath  = externalFilesDir != null ? externalFilesDir.getCanonicalPath() : null;
            final File externalCacheDir    = context.getExternalCacheDir();
            final String externalCacheDirPath  = externalCacheDir != null ? externalCacheDir.getCanonicalPath() : null;
            // The parent of the external files directory. The code keeps it as getParent returns
            // it and does not canonicalize it.
            final String externalAppDirPath = (externalFilesDir != null) ? externalFilesDir.getParent() : null;

            // This is a plain string-prefix test. For example, if the files dir is
            // /data/user/0/app/files, then /data/user/0/app/files/a.jpg matches and counts as
            // private.
            final boolean isInInternalStorage = normalizedFilepath.startsWith(internalFilesDirPath) ||
                normalizedFilepath.startsWith(internalCacheDirPath) ||
                (externalFilesDirPath != null && normalizedFilepath.startsWith(externalFilesDirPath)) ||
                (externalCacheDirPath != null && normalizedFilepath.startsWith(externalCacheDirPath));

            // Catches files under the app's external directory that are outside both its files and
            // its cache subfolders.
            final boolean isInExternalAppDir = externalAppDirPath != null && normalizedFilepath.startsWith(externalAppDirPath);
            // A path counts as shared only when it matches none of the app-private prefixes.
            final boolean isSharedPath = !isInInternalStorage && !isInExternalAppDir;

            isShared = isSharedPath;
        }
        catch (IOException unused)
        {
            Log.d("Bitmaps", "isSharedStorage: ", unused);
        }
        return isShared;
    }

    // The returned decoder never uses outputPadding and returns null when the file cannot be
    // decoded. When requiresContentResolver holds, any Throwable while opening or decoding, including
    // OutOfMemoryError, also yields null.
    public static Decoder filePathDecoder(final String pathName)
    {
        return new Decoder()
        {
            @Override
            public Bitmap decode(Rect outputPadding, BitmapFactory.Options options)
            {
                final Bitmap bm;
                if (PfCommon.requiresContentResolver(pathName))
                {
                    // Read through the content resolver; any failure yields null.
                    final ContentResolver cr = PfCommon.getContext().getContentResolver();
                    try (InputStream is = cr.openInputStream(UriUtils.normalize(Uri.fromFile(new File(pathName)))))
                    {
                        bm = BitmapFactory.decodeStream(is, null, options);
                    }
                    catch (Throwable unused)
                    {
                        return null;
                    }
                }
                else
                {
                    // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                    // decoded, so this branch also reports failure as null.
                    bm = BitmapFactory.decodeFile(pathName, options);
                }
                return bm;
            }

            @Override
            public String toString()
            {
                return "Bitmaps.Decoder.FilePath [pathName=" + pathName + "]";
            }
        };
    }

    // Unlike Bitmap.createBitmap alone, a null result becomes a thrown BitmapCreateError. Its
    // message carries the request, for example "640x480 ARGB_8888".
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config)
    {
        final Bitmap bm = Bitmap.createBitmap(width, height, config);
        return checkBitmap(bm, width + "x" + height + " " + config);
    }

    private static Bitmap checkBitmap(Bitmap bm, String message)
    {
        if (bm == null) throw new BitmapCreateError("Bitmap.createBitmap() returns null: " + message);
        return bm;
    }

    // Opens the file and always closes it afterwards. The codec is chosen by
    // CompressProfile.create, so a JPEG request may go through BitmapEncoder.
    public static void compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file)
    {
        CompressProfile.create(format, quality).encodeToFile(bitmap, file);
    }

    // The caller's stream is closed when this returns, because autoClose is passed as true.
    public static void compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality, OutputStream outputStream)
    {
        CompressProfile.create(format, quality).encode(bitmap, outputStream, true);
    }

    // Gives the pixel memory as a ByteBuffer. Each call must be paired with unlockPixels on the
    // same bitmap, and both Raw methods do this in finally.
    public static native ByteBuffer lockPixels(Bitmap bitmap);
    public static native void unlockPixels(Bitmap bitmap);

    // Matches the source's size and config, but not its contents; a null result throws
    // BitmapCreateError.
    public static Bitmap createBlankCopy(Bitmap src)
    {
        return createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
    }

    // When src has no alpha, the same object comes back, so recycling the result also recycles
    // src.
    public static Bitmap copyWithBackground(Bitmap src, int backgroundColor)
    {
        final Bitmap dst;
        if (!src.hasAlpha())
        {
            dst = src;
        }
        else
        {
            // The copy keeps the same config, so the eraseColor fill becomes the backdrop under
            // translucent pixels.
            dst = createBlankCopy(src);
            dst.eraseColor(backgroundColor);
            final Canvas canvas = new Canvas(dst);
            // A null paint draws with default source-over blending, so each transparent source
            // pixel ends up as backgroundColor.
            canvas.drawBitmap(src, 0, 0, null);
        }
        return dst;
    }

    // Returns originalBitmap unchanged when its size and config already match. Otherwise it tries
    // to reconfigure it in place, and only then allocates a new bitmap.
    public static Bitmap reuseOrCreate(Bitmap originalBitmap, int targetWidth, int targetHeight, boolean isAutoRecycle, Bitmap.Config config)
    {
        Bitmap newBitmap = null;
        if (originalBitmap != null)
        {
            // Configs are compared by identity, which is valid for enum constants.
            if (originalBitmap.getWidth() == targetWidth && originalBitmap.getHeight() == targetHeight && originalBitmap.getConfig() == config)
            {
                newBitmap = originalBitmap;
            }
            else
            {
                // reconfigure() is available since KitKat.
                // The reconfigured bitmap is only kept while its allocation
                // stays below twice the needed size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                {
                    try
                    {
                        // This changes originalBitmap even when it is not kept below. It can throw
                        // when the existing allocation is too small or the bitmap is immutable,
                        // and that case then falls through to allocation.
                        originalBitmap.reconfigure(targetWidth, targetHeight, config);
                        // Integer division keeps the bitmap when the allocation is under twice the
                        // needed size. For example, a 4,000,000-byte buffer reused at 800x800
                        // ARGB_8888 (2,560,000 bytes) gives 1 and is kept. At 500x500 (1,000,000
                        // bytes) it gives 4 and is dropped.
                        if (originalBitmap.getAllocationByteCount() / originalBitmap.getByteCount() < 2)
                        {
                            newBitmap = originalBitmap;
                        }
                    }
                    catch (Throwable ignored)
                    {
                    }
                }

                if (newBitmap == null)
                {
                    // The original is recycled only when the caller hands over ownership.
                    // Otherwise it is left as it stands.
                    if (isAutoRecycle)
                    {
                        originalBitmap.recycle();
                    }
                    newBitmap = createBitmap(targetWidth, targetHeight, config);
                }
            }
        }
        else
        {
            newBitmap = createBitmap(targetWidth, targetHeight, config);
        }
        return newBitmap;
    }

    public static Bitmap reuseOrCreate(Bitmap originalBitmap, int targetWidth, int targetHeight, boolean isAutoRecycle)
    {
        return reuseOrCreate(originalBitmap, targetWidth, targetHeight, isAutoRecycle, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap reuseOrCreate(Bitmap originalBitmap, int targetWidth, int targetHeight)
    {
        return reuseOrCreate(originalBitmap, targetWidth, targetHeight, false);
    }

    // isUsable and isValid below apply the same test, so all three agree for any input.
    public static boolean isAlive(Bitmap bitmap)
    {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static boolean isUsable(Bitmap bitmap)
    {
        return isAlive(bitmap);
    }

    public static boolean isValid(Bitmap bitmap)
    {
        return isAlive(bitmap);
    }

    public static String describe(Bitmap bitmap)
    {
        return toDebugString(bitmap);
    }

    /**
     * A new mutable bitmap of the same size and config.
     */
    public static Bitmap createCompatible(Bitmap bitmap)
    {
        // Does not go through checkBitmap. A bitmap whose getConfig returns null gets ARGB_8888
        // instead.
        return Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
            bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
    }

    // Writes through Bitmap.compress directly, never through CompressProfile. The stream is closed
    // by try-with-resources, and I/O errors from opening or closing it are rethrown unchecked.
    public static void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file)
    {
        try (OutputStream out = new FileOutputStream(file))
        {
            bitmap.compress(format, quality, out);
        }
        catch (IOException e)
        {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    // Safe for recycled bitmaps: it reads only getters and returns the text "null" for a null
    // reference.
    public static String toDebugString(Bitmap bitmap)
    {
        return bitmap != null ?
            (bitmap +
                " [" + bitmap.getWidth() + "x" + bitmap.getHeight() +
                ", config=" + bitmap.getConfig() +
                ", hasAlpha=" + bitmap.hasAlpha() +
                ", isRecycled=" + bitmap.isRecycled() +
                ", isMutable=" + bitmap.isMutable() + "]") : "null";
    }

    // Codec implementations encode to and decode from streams without closing them. Closing is
    // left to BaseCodec's autoClose overloads or to the caller.
    public static interface Codec
    {
        BaseCodec JPEG_90_CODEC = BaseCodec.JPEG_90_CODEC;
        BaseCodec JPEG_50_CODEC = BaseCodec.JPEG_50_CODEC;

        void encode(Bitmap bitmap, OutputStream outputStream);

        Bitmap decode(InputStream inputStream, BitmapFactory.Options options);

        String getFileExtension();
    }

    // Exposes the PNG codec as the default for encoding.
    public interface Encoder
    {
        Codec DEFAULT = BaseCodec.DEFAULT_CODEC;
    }

    // Only holds a constant. The private constructor keeps it from being instantiated.
    public static final class AbstractBitmapCodec
    {
        public static final BaseCodec PNG_100 = BaseCodec.PNG_CODEC;

        private AbstractBitmapCodec()
        {
        }
    }

    // Tag interface with no members of its own. PngProfile, GzipCodec, DeflateCodec and RawCodec
    // implement it.
    public interface CodecMarker
        extends Codec
    {
    }

    public static abstract class BaseCodec
        implements Codec
    {
        /**
         * These constants are built in textual order while BaseCodec itself is initializing.
         */
        public static final BaseCodec PNG_CODEC        = CompressProfile.create(Bitmap.CompressFormat.PNG, 100);
        public static final BaseCodec JPEG_90_CODEC    = CompressProfile.create(Bitmap.CompressFormat.JPEG, 90);
        public static final BaseCodec JPEG_80_CODEC    = CompressProfile.create(Bitmap.CompressFormat.JPEG, 80);
        public static final BaseCodec JPEG_50_CODEC    = CompressProfile.create(Bitmap.CompressFormat.JPEG, 50);
        /**
         * Must stay above the deflate and gzip codecs: their constructors read ABMP_RAW_CODEC
         * during this same initialization, and if it were still null CodecWrapper would throw.
         */
        public static final BaseCodec ABMP_RAW_CODEC   = new Bitmaps.Raw.RawCodec();
        public static final BaseCodec DEFLATE_LEVEL_1_CODEC = new DeflateCodec(DeflateLevel.LEVEL_1);
        public static final BaseCodec DEFLATE_LEVEL_2_CODEC = new DeflateCodec(DeflateLevel.LEVEL_2);
        public static final BaseCodec DEFLATE_LEVEL_3_CODEC = new DeflateCodec(DeflateLevel.LEVEL_3);
        /**
         * Reading GzipCodec.INSTANCE initializes GzipCodec here, and at that point ABMP_RAW_CODEC
         * has already been set.
         */
        public static final BaseCodec GZIP_CODEC       = GzipCodec.INSTANCE;
        public static final BaseCodec DEFAULT_CODEC    = PNG_CODEC;

        /**
         * Opens the file and hands it to encode with autoClose set, so the stream is closed even
         * if encoding throws.
         */
        public final void encodeToFile(Bitmap bitmap, File file)
        {
            try
            {
                encode(bitmap, new FileOutputStream(file), true);
            }
            catch (FileNotFoundException e)
            {
                throw ExceptionUtils.toRuntimeException(e);
            }
        }

        /**
         * The finally block closes the stream on success and on failure whenever autoClose holds.
         * Errors raised while closing are swallowed by closeQuietly.
         */
        public final void encode(Bitmap bitmap, OutputStream outputStream, boolean autoClose)
        {
            try
            {
                encode(bitmap, outputStream);
            }
            finally
            {
                if (autoClose)
                    IO.closeQuietly((Closeable) outputStream);
            }
        }

        /**
         * Closes the input stream in finally when autoClose holds, after decode has returned or
         * thrown.
         */
        public final Bitmap decode(InputStream inputStream, BitmapFactory.Options options, boolean autoClose)
        {
            try
            {
                return decode(inputStream, options);
            }
            finally
            {
                if (autoClose)
                    IO.closeQuietly((Closeable) inputStream);
            }
        }

        /**
         * A missing file becomes an unchecked exception. The opened stream is always closed
         * through autoClose.
         */
        public final Bitmap decodeFile(File file, BitmapFactory.Options options)
        {
            try
            {
                return decode(new FileInputStream(file), options, true);
            }
            catch (FileNotFoundException e)
            {
                throw ExceptionUtils.toRuntimeException(e);
            }
        }
    }

    // Encodes through Bitmap.compress with a fixed format and quality, and decodes with
    // BitmapFactory.decodeStream, which ignores the format.
    public static class CompressProfile
        extends BaseCodec
    {
        public final Bitmap.CompressFormat format;
        public final int quality;

        /**
         * PNG yields a PngProfile. JPEG yields a BitmapEncoderProfile when BitmapEncoder reports
         * JPEG support, and the plain profile otherwise. Other formats use the plain profile.
         */
        public static CompressProfile create(Bitmap.CompressFormat format, int quality)
        {
            switch (format)
            {
            case PNG:
                return new PngProfile(format, quality);
            case JPEG:
                // A negative JPEG quality forces the Bitmap.compress path and uses its magnitude.
                // For example, -85 gives a plain CompressProfile with quality 85.
                if (quality < 0)
                {
                    quality = -quality;
                    return new CompressProfile(format, quality);
                }

                if (BitmapEncoder.Format.JPEG.isSupported())
                    return new BitmapEncoderProfile(format, BitmapEncoder.Format.JPEG, quality);

                return new CompressProfile(format, quality);

            default:
                return new CompressProfile(format, quality);
            }
        }

        private CompressProfile(Bitmap.CompressFormat format, int quality)
        {
            this.format = format;
            this.quality = quality;
        }

        @Override
        public void encode(Bitmap bitmap, OutputStream outputStream)
        {
            bitmap.compress(format, quality, outputStream);
        }

        @Override
        public Bitmap decode(InputStream inputStream, BitmapFactory.Options options)
        {
            return BitmapFactory.decodeStream(inputStream, null, options);
        }

        @Override
        public String getFileExtension()
        {
            // JPEG maps to ".jpg". Other formats use their lowercased enum name, so PNG gives
            // ".png".
            if (format == Bitmap.CompressFormat.JPEG)
                return ".jpg";
            else
                return "." + format.name().toLowerCase(Locale.US);
        }

        @Override
        public String toString()
        {
            return "BitmapCompressProfile [format=" + format + ", quality=" + quality + "]";
        }

        /**
         * Behaves exactly like the base profile and only adds the CodecMarker tag.
         */
        private static class PngProfile
            extends CompressProfile
            implements CodecMarker
        {
            private PngProfile(Bitmap.CompressFormat format, int quality)
            {
                super(format, quality);
            }
        }

        /**
         * Overrides only encoding. Decoding and the file extension still come from
         * CompressProfile.
         */
        private static class BitmapEncoderProfile
            extends CompressProfile
        {
            final BitmapEncoder.Format encoderFormat;

            private BitmapEncoderProfile(Bitmap.CompressFormat format, BitmapEncoder.Format encoderFormat, int quality)
            {
                super(format, quality);
                this.encoderFormat = encoderFormat;
            }

            @Override
            public void encode(Bitmap bitmap, OutputStream outputStream)
            {
                BitmapEncoder.encode(bitmap, encoderFormat, quality, outputStream, null);
            }
        }
    }

    // Forwards every call to the wrapped codec, which must be non-null at construction.
    public static class CodecWrapper
        extends BaseCodec
    {
        private final Codec codec;

        public CodecWrapper(Codec codec)
        {
            if (codec == null)
                throw new NullPointerException("codec == null");
            this.codec = codec;
        }

        @Override
        public void encode(Bitmap bitmap, OutputStream outputStream)
        {
            codec.encode(bitmap, outputStream);
        }

        @Override
        public Bitmap decode(InputStream inputStream, BitmapFactory.Options options)
        {
            return codec.decode(inputStream, options);
        }

        @Override
        public String getFileExtension()
        {
            return codec.getFileExtension();
        }
    }

    // Puts a StreamCodec between the caller's stream and the wrapped codec, for both encoding and
    // decoding.
    public static class StreamCodecWrapper
        extends CodecWrapper
    {
        private final StreamCodec streamCodec;

        public StreamCodecWrapper(StreamCodec streamCodec, Codec codec)
        {
            super(codec);
            if (streamCodec == null)
                throw new NullPointerException("streamCodec == null");
            this.streamCodec = streamCodec;
        }

        @Override
        public void encode(Bitmap bitmap, OutputStream outputStream)
        {
            // The codec stream is stacked on a NonClosingOutputStream around the caller's stream,
            // so the finally below can close the codec layer. Closing the caller's stream is left
            // to the caller or to autoClose.
            outputStream = streamCodec.wrapOutput(new NonClosingOutputStream(outputStream));
            try
            {
                super.encode(bitmap, outputStream);
            }
            finally
            {
                // The codec stream is closed in finally on every path, including when encoding
                // throws.
                IO.closeQuietly((Closeable) outputStream);
            }
        }

        @Override
        public Bitmap decode(InputStream inputStream, BitmapFactory.Options options)
        {
            // The codec stream is stacked on a non-closing view of inputStream and closed in
            // finally, so its Inflater is ended. Whether inputStream itself gets closed is left to
            // the caller or to BaseCodec's autoClose.
            inputStream = streamCodec.wrapInput(new FilterInputStream(inputStream) {
                @Override
                public void close()
                {
                }
            });
            try
            {
                return super.decode(inputStream, options);
            }
            finally
            {
                IO.closeQuietly((Closeable) inputStream);
            }
        }

        @Override
        public String toString()
        {
            return "StreamCodecWrapper [mStreamCodec=" + streamCodec + "]";
        }
    }

    // Gzip stream over the raw pixel format, shared through the single INSTANCE.
    public static class GzipCodec
        extends StreamCodecWrapper
        implements CodecMarker
    {
        public static final GzipCodec INSTANCE = new GzipCodec();

        private GzipCodec()
        {
            super(GZIPStreamCodec.INSTANCE, BaseCodec.ABMP_RAW_CODEC);
        }

        @Override
        public String getFileExtension()
        {
            return ".abmp.gz";
        }
    }

    // Deflate stream at the given level over the raw pixel format. The level object itself serves
    // as the StreamCodec passed to super.
    public static class DeflateCodec
        extends StreamCodecWrapper
        implements CodecMarker
    {
        public DeflateCodec(DeflateLevel level)
        {
            super(level, BaseCodec.ABMP_RAW_CODEC);
        }

        @Override
        public String getFileExtension()
        {
            return ".abmp.z";
        }
    }

    /**
     * My raw bitmap format.
     */
    public static final class Raw
    {
        /**
         * The cast holds because ABMP_RAW_CODEC is built as a RawCodec.
         */
        public static final RawCodec CODEC = (RawCodec) BaseCodec.ABMP_RAW_CODEC;

        /**
         * Passes autoClose down to the channel overload and then also closes outputStream itself,
         * so both layers are closed when it is set.
         */
        public static void write(Bitmap bitmap, OutputStream outputStream, boolean autoClose)
        {
            try
            {
                Bitmaps.Raw.write(bitmap, IO.newChannel(outputStream), autoClose);
            }
            finally
            {
                if (autoClose)
                {
                    IO.closeQuietly((Closeable) outputStream);
                }
            }
        }

        /**
         * Writes the 28-byte header followed by the pixel bytes exactly as they sit in memory,
         * with no compression. Every Throwable is rethrown unchecked through ExceptionUtils.
         */
        public static void write(Bitmap bitmap, WritableByteChannel channel, boolean autoClose)
        {
            try
            {
                // Throws IllegalArgumentException for a config with no Format entry, before
                // anything is written.
                final AndroidBitmap.Header header = new AndroidBitmap.Header(bitmap);
                IO.writeFully(channel, header.toBuffer());

                // Pixels are unlocked in finally, so a failed write never leaves the bitmap
                // locked.
                final ByteBuffer byteBuffer = lockPixels(bitmap);
                try
                {
                    IO.writeFully(channel, byteBuffer);
                }
                finally
                {
                    unlockPixels(bitmap);
                }
            }
            catch (Throwable e1)
            {
                throw ExceptionUtils.toRuntimeException(e1);
            }
            finally
            {
                if (autoClose)
                {
                    IO.closeQuietly(channel);
                }
            }
        }

        /**
         * Same closing pattern as write: the channel overload closes the channel, and this one
         * closes inputStream when autoClose holds.
         */
        public static Bitmap read(InputStream inputStream, boolean autoClose)
        {
            try
            {
                return read(IO.newChannel(inputStream), autoClose);
            }
            finally
            {
                if (autoClose)
                    IO.closeQuietly((Closeable) inputStream);
            }
        }

        /**
         * Reads the header, allocates a bitmap from it, and then fills that bitmap's pixel memory
         * straight from the channel. Any failure, including an allocation error, is rethrown
         * unchecked.
         */
        public static Bitmap read(ReadableByteChannel channel, boolean autoClose)
        {
            Bitmap bitmap;
            try
            {
                final AndroidBitmap.Header header = AndroidBitmap.Header.read(channel);
                // Size and config come only from the header. The stored rowBytes is read but not
                // used for allocation.
                bitmap = header.createBitmap();

                // The read fills the locked pixel buffer, and unlocking happens in finally.
                final ByteBuffer byteBuffer = lockPixels(bitmap);
                try
                {
                    IO.readFully(channel, byteBuffer);
                }
                finally
                {
                    unlockPixels(bitmap);
                }
            }
            catch (Throwable e1)
            {
                throw ExceptionUtils.toRuntimeException(e1);
            }
            finally
            {
                if (autoClose)
                {
                    IO.closeQuietly(channel);
                }
            }
            return bitmap;
        }

        /**
         * Adapts Raw to the Codec interface. Options are ignored on decode, and streams are never
         * closed here.
         */
        private static class RawCodec
            extends BaseCodec
            implements CodecMarker
        {
            @Override
            public void encode(Bitmap bitmap, OutputStream outputStream)
            {
                Raw.write(bitmap, outputStream, false);
            }

            @Override
            public Bitmap decode(InputStream inputStream, BitmapFactory.Options options)
            {
                return Raw.read(inputStream, false);
            }

            @Override
            public String getFileExtension()
            {
                return ".abmp";
            }

            @Override
            public String toString()
            {
                return "AndroidBitmapRawCodec";
            }
        }

        /**
         * Header layout and format codes for the raw format. Written and read values use the
         * device's native byte order.
         */
        private static class AndroidBitmap
        {
            /**
             * Each constant pairs the integer stored in the header with a Bitmap.Config. NONE has
             * no config.
             */
            enum Format
            {
                NONE     (0, null),
                RGBA_8888(1, Bitmap.Config.ARGB_8888),
                RGB_565  (4, Bitmap.Config.RGB_565),
                RGBA_4444(7, Bitmap.Config.ARGB_4444),
                A_8      (8, Bitmap.Config.ALPHA_8)
                ;

                final int nativeValue;
                final Bitmap.Config config;

                Format(int nativeValue, Bitmap.Config config)
                {
                    this.nativeValue = nativeValue;
                    this.config = config;
                }

                /**
                 * Linear search by identity. A null config matches NONE, and configs with no entry
                 * throw IllegalArgumentException.
                 */
                public static Format fromConfig(Bitmap.Config config)
                {
                    for (Format f: values())
                    {
                        if (f.config == config)
                            return f;
                    }
                    throw new IllegalArgumentException();
                }

                /**
                 * Throws IllegalArgumentException for any stored code not listed here, so an
                 * unknown format stops the read.
                 */
                public static Format fromNativeValue(int nativeValue)
                {
                    for (Format f: values())
                    {
                        if (f.nativeValue == nativeValue)
                            return f;
                    }
                    throw new IllegalArgumentException();
                }
            }

            static class Header
            {
                final int width;
                final int height;
                final int rowBytes;
                final Format format;

                /**
                 * Captures the values that write stores. Format lookup can throw here.
                 */
                Header(Bitmap bitmap)
                {
                    this.width    = bitmap.getWidth();
                    this.height   = bitmap.getHeight();
                    this.rowBytes = bitmap.getRowBytes();
                    this.format   = Format.fromConfig(bitmap.getConfig());
                }

                /**
                 * Reads four consecutive ints from the buffer's current position, so the magic and
                 * size ints must already have been consumed.
                 */
                Header(IntBuffer buffer)
                {
                    width    = buffer.get();
                    height   = buffer.get();
                    rowBytes = buffer.get();
                    format   = Format.fromNativeValue(buffer.get());
                }

                /**
                 * Reads the whole fixed header with a single channel.read call into 28 bytes:
                 * magic, size, width, height, rowBytes, format and 4 trailing bytes.
                 */
                static Header read(ReadableByteChannel channel)
                    throws IOException
                {
                    final ByteBuffer buffer = ByteBuffer.allocateDirect(28).order(ByteOrder.nativeOrder());

                    // ABMP
                    int nbytes = channel.read(buffer);
                    // A short read fails even when more data would follow on a later read, because
                    // read is called only once.
                    if (nbytes < 28)
                        throw ExceptionUtils.toRuntimeException(new EOFException("File is too small."));

                    ((Buffer) buffer).flip();
                    // After the flip, the int view starts at the magic value.
                    final IntBuffer intBuffer = buffer.asIntBuffer();
                    final int magic = intBuffer.get();
                    // Rejects any stream whose first int differs from the constant that toBuffer
                    // writes.
                    if (magic != 0x504D4241)
                        throw new RuntimeException("Invalid magic number " + magic + ". Not our business.");

                    final int sizeof = intBuffer.get();
                    // The declared header size plus the two leading ints must fit in the bytes
                    // read. For the written value 20, that is 8 + 20 = 28.
                    if (nbytes < sizeof + 8)
                        throw ExceptionUtils.toRuntimeException(new EOFException("File is too small."));

                    // Twenty bytes cover the four header ints read next plus the 4 trailing bytes.
                    if (sizeof < 20)
                        throw new RuntimeException("Invalid size.");

                    if (sizeof > 20)
                        channel.read(ByteBuffer.allocateDirect(sizeof - 20));
                    // The int view is now past the magic and size, so the constructor reads width,
                    // height, rowBytes and format in that order.
                    return new Header(intBuffer);
                }

                Bitmap createBitmap()
                {
                    return Bitmaps.createBitmap(width, height, format.config);
                }

                /**
                 * Writes six ints (24 bytes) into a 28-byte buffer. The buffer is then cleared to
                 * position 0 and limit 28, so callers write all 28 bytes, and the last 4 are zero.
                 */
                ByteBuffer toBuffer()
                {
                    final ByteBuffer buffer = ByteBuffer.allocateDirect(28).order(ByteOrder.nativeOrder());
                    buffer.putInt(0x504D4241);
                    buffer.putInt(20);
                    buffer.putInt(width);
                    buffer.putInt(height);
                    buffer.putInt(rowBytes);
                    buffer.putInt(format.nativeValue);
                    ((Buffer) buffer).clear();
                    return buffer;
                }
            }
        }
    }

    // Extends OutOfMemoryError, so code that catches out-of-memory errors also catches a null
    // result from createBitmap.
    public static class BitmapCreateError
        extends OutOfMemoryError
    {
        public BitmapCreateError(String detailMessage)
        {
            super(detailMessage);
        }
    }

}
