/*
 * Wraps an ExoPlayerWrapper that renders into a TextureView inside an AspectRatioFrameLayout, with
 * optional subtitles, debug views and a media control. A caller uses create, then optionally
 * attachView, then prepare; setPlayWhenReady and selectTrack work only until release. The
 * rendering surface arrives asynchronously through the SurfaceTextureListener callbacks and is
 * handed to the player by whichever of preparePlayer or onSurfaceTextureAvailable runs second. The
 * position read in release is sought to by the next prepare, so playback resumes there. Video size
 * callbacks either set the layout's aspect ratio or rotate landscape video by 90 degrees with a
 * transform matrix.
 */
package com.torletro.beautycircle.utility;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.Nullable;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.TextView;

import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.R;
import com.google.android.exoplayerfork.AspectRatioFrameLayout;
import com.google.android.exoplayerfork.MediaCodecTrackRenderer;
import com.google.android.exoplayerfork.audio.AudioTrack;
import com.google.android.exoplayerfork.metadata.id3.GeobFrame;
import com.google.android.exoplayerfork.metadata.id3.Id3Frame;
import com.google.android.exoplayerfork.metadata.id3.PrivFrame;
import com.google.android.exoplayerfork.metadata.id3.TxxxFrame;
import com.google.android.exoplayerfork.text.CaptionStyleCompat;
import com.google.android.exoplayerfork.text.Cue;
import com.google.android.exoplayerfork.text.SubtitleLayout;
import com.google.android.exoplayerfork.util.DebugTextViewHelper;
import com.google.android.exoplayerfork.util.PlayerControl;
import com.google.android.exoplayerfork.util.Util;
import com.pf.player.AuthCredentials;
import com.pf.player.DefaultHttpConfig;
import com.pf.player.PlayerEventLogger;
import com.pf.player.exo.DashMediaSource;
import com.pf.player.exo.ExoPlayerWrapper;
import com.pf.player.exo.ExoPlayerWrapper.LoadErrorListener;
import com.pf.player.exo.ExoPlayerWrapper.MetadataListener;
import com.pf.player.exo.ExoPlayerWrapper.PlayerEventListener;
import com.pf.player.exo.ExoPlayerWrapper.TextListener;
import com.pf.player.exo.ExoPlayerWrapper.VideoListener;
import com.pf.player.exo.FileMediaSource;
import com.pf.player.exo.HlsMediaSource;
import com.pf.player.exo.HttpMediaSource;
import com.pf.common.utility.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Encapsulates the ExoPlayerWrapper
 */
public class LivePlayer implements TextureView.SurfaceTextureListener, TextListener, MetadataListener, VideoListener, PlayerEventListener {
    /**
     * A no-op listener substituted by create when the caller passes null. Because it is a static
     * field, the weak reference to it is never cleared.
     */
    private static final PlayerListener emptyListener = new PlayerListener() {
        @Override
        public void onStateChanged(int playbackState) {
        }

        @Override
        public void onLoadError(int sourceId, IOException e, int errorCountSinceReady) {
        }
    };

    /**
     * Receives the numeric playback state on each change, and each load error with the count of
     * errors since the player last reached state 4.
     */
    public interface PlayerListener {
        void onStateChanged(int playbackState);

        void onLoadError(int sourceId, IOException e, int errorCountSinceReady);
    }

    /**
     * The context is held weakly. createMediaSource and the caption lookups dereference it
     * directly, so they need the context to still be alive.
     */
    private WeakReference<Context> contextRef;
    private final SubtitleLayout subtitleLayout;
    private final AspectRatioFrameLayout aspectLayout;
    private final TextureView textureView;

    /**
     * Created in onSurfaceTextureAvailable and released and nulled in onSurfaceTextureDestroyed.
     * It may still be null when preparePlayer runs.
     */
    private Surface surface;
    private ExoPlayerWrapper player;
    /**
     * Set when a new player is built and again by onError. The next preparePlayer then calls
     * player.prepare() and clears the flag.
     */
    private boolean needsPrepare;

    private boolean resizeToFill;

    /**
     * The source parameters are saved by preparePlayer and read by createMediaSource.
     */
    private Uri uri;
    private int sourceType;
    private String authUser;
    private String authPassword;

    /**
     * Starts at 0. It is captured in release and sought to when the next player is built.
     */
    private long playbackPosition;
    private int loadErrorCount;
    /**
     * The last positive video dimensions reported. They stay 0 until the first size callback.
     */
    private int videoWidth;
    private int videoHeight;

    private View rootView;
    private TextView debugTextView;
    private TextView playerStateView;
    private DebugTextViewHelper debugHelper;
    /**
     * The listener is held weakly. If the caller keeps no strong reference to it, callbacks are
     * silently dropped.
     */
    private WeakReference<PlayerListener> listenerRef;

    private PlayerEventLogger eventLogger;

    private final com.torletro.beautycircle.view.widgetpool.common.MediaControlView mediaControl;

    public static LivePlayer create(
            Context context,
            AspectRatioFrameLayout aspectLayout,
            @Nullable com.torletro.beautycircle.view.widgetpool.common.MediaControlView mediaControl,
            @Nullable PlayerListener listener,
            boolean resizeToFill) {
        LivePlayer me = new LivePlayer(context, aspectLayout, mediaControl, null == listener
                ? emptyListener
                : listener
            , resizeToFill);
        return me;
    }

    /**
     * Requires aspectLayout to contain views with the ids texture_view and subtitles. Registering
     * as the surface texture listener here means surface callbacks can arrive before prepare.
     */
    private LivePlayer(
            Context context,
            AspectRatioFrameLayout aspectLayout,
            com.torletro.beautycircle.view.widgetpool.common.MediaControlView mediaControl,
            PlayerListener listener,
            boolean resizeToFill) {
        this.contextRef = new WeakReference<Context>(context);
        this.mediaControl = mediaControl;
        this.aspectLayout = aspectLayout;
        textureView = (TextureView) this.aspectLayout.findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(this);
        subtitleLayout = (SubtitleLayout) this.aspectLayout.findViewById(R.id.subtitles);
        this.listenerRef = new WeakReference<PlayerListener>(listener);
        this.resizeToFill = resizeToFill;
    }

    /**
     * With a null rootView, the debug views stay unset. setDebugViewsVisible assumes both text
     * views were found under rootView.
     */
    public void attachView(View rootView) {
        this.rootView = rootView;
        if (null != rootView) {
            debugTextView = (TextView) rootView.findViewById(R.id.debug_text_view);
            playerStateView = (TextView) rootView.findViewById(R.id.player_state_view);

            // Apply the configuration only if the view created.
            setDebugViewsVisible(Log.debugMode);
        }
    }

    /**
     * Shows or hides the root view and both debug text views together.
     */
    private void setDebugViewsVisible(final boolean visible) {
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
            debugTextView.setVisibility(View.VISIBLE);
            playerStateView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
            debugTextView.setVisibility(View.GONE);
            playerStateView.setVisibility(View.GONE);
        }
    }

    /**
     * True from the first preparePlayer until release. It does not mean playback has reached the
     * ready state.
     */
    public boolean isPrepared() {
        return player != null;
    }

    /**
     * Prepares with empty authentication credentials, which are used only by the HTTP source type.
     */
    public void prepare(boolean playWhenReady, Uri uri, int sourceType) {
        preparePlayer(playWhenReady, uri, sourceType, "", "");
    }

    /**
     * The fields are stored first because createMediaSource reads them. When a player already
     * exists, no new source is built: only a pending re-prepare, the surface and playWhenReady are
     * applied.
     */
    private void preparePlayer(boolean playWhenReady, Uri uri, int sourceType, String authUser, String authPassword) {
        this.uri = uri;
        this.sourceType = sourceType;
        this.authUser = authUser;
        this.authPassword = authPassword;
        if (player == null) {
            Log.d("preparePlayer:" + uri);
            player = new ExoPlayerWrapper(createMediaSource());
            player.addListener((PlayerEventListener) this);
            player.setTextListener((TextListener) this);
            player.setMetadataListener((MetadataListener) this);
            // Restores the position saved by release, or 0 for the first player.
            player.seekTo(playbackPosition);
            needsPrepare = true;
            if (null != this.mediaControl) {
                this.mediaControl.setMediaPlayer(player.getPlayerControl());
                this.mediaControl.setEnabled(true);
            }

            // Each new player gets its own logger session, which release ends.
            eventLogger = new PlayerEventLogger();
            eventLogger.startSession();
            player.addListener((PlayerEventListener) eventLogger);
            player.setLoadErrorListener((LoadErrorListener) eventLogger);
            player.setVideoListener((VideoListener) this);
            // The helper gets whatever debug text view attachView found before this call.
            debugHelper = new DebugTextViewHelper(player, debugTextView);
            debugHelper.start();
        }
        // This also runs on an existing player after onError has set needsPrepare.
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
        }
        // If the surface does not exist yet, onSurfaceTextureAvailable attaches it later.
        player.setSurface(surface);
        player.setPlayWhenReady(playWhenReady);
    }

    /**
     * The position is read before player.release(), so the next prepare can resume from it. After
     * this call, isPrepared returns false and getPlayerControl returns null.
     */
    public void release() {
        if (player != null) {
            Log.d("releasePlayer:" + uri);
            debugHelper.stop();
            debugHelper = null;
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    /**
     * Both this method and selectTrack dereference player directly, so they are valid only between
     * prepare and release.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void selectTrack(int type, int index) {
        player.setSelectedTrack(type, index);
    }

    /**
     * Maps sourceType to a source: 0 is HTTP with the stored credentials, 1 is HLS, 2 is DASH and
     * 3 is a local file given the Uri itself. Any other value throws IllegalStateException.
     */
    private ExoPlayerWrapper.MediaSourceBuilder createMediaSource() {
        String userAgent = Util.getUserAgent(contextRef.get(), "ExoPlayerDemo");
        switch (sourceType) {
            case 2:
                return new DashMediaSource(contextRef.get(), userAgent, uri.toString());
            case 1:
                return new HlsMediaSource(contextRef.get(), userAgent, uri.toString(), new DefaultHttpConfig());
            case 3:
                return new FileMediaSource(contextRef.get(), userAgent, uri);
            case 0:
                return new HttpMediaSource(contextRef.get(), userAgent, uri.toString(), new AuthCredentials(authUser, authPassword));
            default: {
                throw new IllegalStateException("Unsupported type: " + sourceType);
            }
        }
    }

    /**
     * On KitKat and later, the style and font scale come from the system captioning settings.
     * Otherwise the defaults are used. The text size is a fraction of 0.0533 times the scale, so a
     * scale of 1.5 gives 0.07995.
     */
    public void updateCaptionStyle() {
        CaptionStyleCompat captionStyle;
        float captionFontScale;
        if (Util.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            captionStyle = getCaptionStyle();
            captionFontScale = getCaptionFontScale();
        } else {
            captionStyle = CaptionStyleCompat.DEFAULT;
            captionFontScale = 1.0F;
        }
        subtitleLayout.setStyle(captionStyle);
        subtitleLayout.setFractionalTextSize(0.0533F * captionFontScale);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private float getCaptionFontScale() {
        CaptioningManager captioningManager =
                (CaptioningManager) contextRef.get().getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager.getFontScale();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private CaptionStyleCompat getCaptionStyle() {
        CaptioningManager captioningManager =
                (CaptioningManager) contextRef.get().getSystemService(Context.CAPTIONING_SERVICE);
        return CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
    }

    @Override
    public void onCues(List<Cue> cues) {
        subtitleLayout.setCues(cues);
    }

    /**
     * Only logs each ID3 frame, picking the fields to print from the frame's concrete type.
     */
    @Override
    public void onId3Metadata(List<Id3Frame> id3Frames) {
        for (Id3Frame id3Frame : id3Frames) {
            if (id3Frame instanceof TxxxFrame) {
                TxxxFrame txxxFrame = (TxxxFrame) id3Frame;
                Log.d(String.format("ID3 TimedMetadata %s: description=%s, value=%s", txxxFrame.id,
                        txxxFrame.description, txxxFrame.value));
            } else if (id3Frame instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) id3Frame;
                Log.d(String.format("ID3 TimedMetadata %s: owner=%s", privFrame.id, privFrame.owner));
            } else if (id3Frame instanceof GeobFrame) {
                GeobFrame geobFrame = (GeobFrame) id3Frame;
                Log.d(String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        geobFrame.id, geobFrame.mimeType, geobFrame.filename, geobFrame.description));
            } else {
                Log.d(String.format("ID3 TimedMetadata %s", id3Frame.id));
            }
        }
    }

    /**
     * Converts the numeric playback states 1 to 5 into names for log output. Any other value
     * becomes "unknown".
     */
    private static String stateName(int playbackState) {
        String name;
        switch (playbackState) {
            case 1:
                name = "idle";
                break;
            case 3:
                name = "buffering";
                break;
            case 4:
                name = "ready";
                break;
            case 5:
                name = "ended";
                break;
            case 2:
                name = "preparing";
                break;
            default:
                name = "unknown";
                break;
        }
        return name;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int state) {
        Log.d("onStateChanged:" + stateName(state));
        // 4 is the ready state
        if (state == 4) {
            loadErrorCount = 0;
        }
        if (null != listenerRef.get())
            listenerRef.get().onStateChanged(state);
    }

    /**
     * Besides reporting the error, this marks the player for re-prepare, so the next preparePlayer
     * call prepares the existing player again.
     */
    @Override
    public void onError(Exception e) {
        Log.e("onError:" + e);
        Globals.reportError(e.toString());
        needsPrepare = true;
    }

    /**
     * Only strictly landscape video (width greater than height) is rotated. Square video, or video
     * whose size is still 0x0, stays at ROTATE_0.
     */
    private Rotation getRotation() {
        return (videoWidth > videoHeight) ? Rotation.ROTATE_90 : Rotation.ROTATE_0;
    }

    /**
     * ROTATE_90 and ROTATE_270 rotate about the view center and then rescale. ROTATE_0 and
     * ROTATE_180 set no transform. Example: a 1080x1920 view and 1920x1080 video give scale 1.778,
     * so x is scaled by 0.5625 and y by 1.778.
     */
    private void applyRotation(Rotation rotation, int width, int height) {
        final Matrix matrix = new Matrix();
        final float halfWidth = width / 2.0f;
        final float halfHeight = height / 2.0f;
        switch (rotation) {
            case ROTATE_90:
            case ROTATE_270: {
                matrix.postRotate(rotation.degree, halfWidth, halfHeight);

                // Compensate for the view's width and height being swapped by the rotation
                float scale = (float) height / width;
                matrix.postScale(1 / scale, (float) videoWidth / videoHeight, halfWidth, halfHeight);
                textureView.setTransform(matrix);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Non-positive dimensions keep the previously stored ones. The aspect-ratio branch uses the
     * raw arguments, and a height of 0 gives ratio 1. Example: 720x1280 video with a pixel ratio
     * of 1 gives 0.5625.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.info("onVideoSizeChanged:(" + width + "," + height + ")");

        if (width > 0) {
            videoWidth = width;
        }
        if (height > 0) {
            videoHeight = height;
        }
        Rotation rotation = getRotation();
        if (rotation != Rotation.ROTATE_0) {
            // The layout's measured size is used here. onSurfaceTextureSizeChanged reapplies the
            // rotation when the view size changes.
            final int layoutWidth = aspectLayout.getMeasuredWidth();
            final int layoutHeight = aspectLayout.getMeasuredHeight();
            applyRotation(rotation, layoutWidth, layoutHeight);
        } else {
            float ratio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
            aspectLayout.setAspectRatio(ratio, resizeToFill);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A Surface is wrapped around the new texture. If a player exists, it is attached right
        // away; otherwise preparePlayer attaches it later.
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // The transform depends on the view size, so it is recomputed here for rotated video.
        Rotation rotation = getRotation();
        if (rotation != Rotation.ROTATE_0) {
            applyRotation(rotation, width, height);
        }
    }

    /**
     * The player is detached before the surface is released. Returning true lets the TextureView
     * release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.clearSurface();
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
        Log.e("onLoadError:" + e);
        // A running count since the last ready state, passed to the listener as errorCountSinceReady.
        loadErrorCount++;
        if (null != listenerRef.get())
            listenerRef.get().onLoadError(sourceId, e, loadErrorCount);
    }

    // Unused callback

    @Override
    public void onRendererError(Exception e) {
    }

    @Override
    public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
    }

    @Override
    public void onAudioTrackWriteError(AudioTrack.WriteException e) {
    }

    @Override
    public void onAudioTrackUnderrun(int count, long bytes, long elapsed) {
    }

    @Override
    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {
    }

    @Override
    public void onDrmError(Exception e) {
    }

    /**
     * Returns null when not prepared, so callers must check for null.
     */
    @Nullable
    public PlayerControl getPlayerControl() {
        return player != null ? player.getPlayerControl() : null;
    }

    public Bitmap getCurrentFrame() {
        // Null without a surface or before any video size arrives. The bitmap is sized to the last
        // known video dimensions.
        if (null == surface || videoWidth <= 0 || videoHeight <= 0)
            return null;
        // getBitmap renders the view's current content scaled to the last known video dimensions.
        Bitmap currentFrame = textureView.getBitmap(videoWidth, videoHeight);
        return currentFrame;
    }

    /**
     * The degree value is passed as the angle to Matrix.postRotate in applyRotation.
     */
    private enum Rotation {
        ROTATE_0(0), ROTATE_90(90), ROTATE_180(180), ROTATE_270(270);
        final float degree;

        Rotation(float degree) {
            this.degree = degree;
        }
    }
}
