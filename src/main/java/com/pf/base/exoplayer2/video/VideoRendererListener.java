/*
 * Declares the callbacks a video renderer reports through, and a dispatcher that hands each
 * callback to a Handler so the listener runs on that handler's thread rather than on the caller's.
 * A dispatcher built with a null listener needs no handler and drops every event. Otherwise the
 * handler must be non-null, and events reach the listener in the order they were posted, since
 * each one is a single post to the same handler.
 */
package com.pf.base.exoplayer2.video;

import android.os.Handler;
import android.view.Surface;

import com.pf.base.exoplayer2.Format;
import com.pf.base.exoplayer2.decoder.DecoderCounters;
import com.pf.base.exoplayer2.util.Assertions;

/**
 * A listener for video renderer events.
 */
public interface VideoRendererListener {

  void onVideoEnabled(DecoderCounters counters);

  void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs,
      long initializationDurationMs);

  void onInputFormatChanged(Format format);

  void onDroppedFrames(int count, long elapsedMs);

  void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
      float pixelWidthHeightRatio);

  void onRenderedFirstFrame(Surface surface);

  void onVideoDisabled(DecoderCounters counters);

  /**
   * A helper class to forward events to a {@link VideoRendererListener}.
   */
  final class EventDispatcher {

    private final Handler handler;
    private final VideoRendererListener listener;

    public EventDispatcher(Handler handler, VideoRendererListener listener) {
      // The handler is only checked when a listener exists, so (null, null) is a valid silent
      // dispatcher. Every method tests listener before touching handler, which is what keeps the
      // null handler from being dereferenced.
      this.handler = listener != null ? Assertions.checkNotNull(handler) : null;
      this.listener = listener;
    }

    public void onVideoEnabled(final DecoderCounters counters) {
      if (listener != null) {
        // The arguments are final so the anonymous Runnable can capture them. The listener is
        // called later on the handler's looper thread, not inside this call.
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onVideoEnabled(counters);
          }
        });
      }
    }

    public void onVideoDecoderInitialized(final String decoderName,
        final long initializedTimestampMs, final long initializationDurationMs) {
      if (listener != null) {
        handler.post(new Runnable()  {
          @Override
          public void run() {
            listener.onVideoDecoderInitialized(decoderName, initializedTimestampMs,
                initializationDurationMs);
          }
        });
      }
    }

    public void onInputFormatChanged(final Format format) {
      if (listener != null) {
        handler.post(new Runnable()  {
          @Override
          public void run() {
            listener.onInputFormatChanged(format);
          }
        });
      }
    }

    public void onDroppedFrames(final int count, final long elapsedMs) {
      if (listener != null) {
        handler.post(new Runnable()  {
          @Override
          public void run() {
            listener.onDroppedFrames(count, elapsedMs);
          }
        });
      }
    }

    public void onVideoSizeChanged(final int width, final int height,
        final int unappliedRotationDegrees, final float pixelWidthHeightRatio) {
      if (listener != null) {
        handler.post(new Runnable()  {
          @Override
          public void run() {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees,
                pixelWidthHeightRatio);
          }
        });
      }
    }

    public void onRenderedFirstFrame(final Surface surface) {
      if (listener != null) {
        handler.post(new Runnable()  {
          @Override
          public void run() {
            listener.onRenderedFirstFrame(surface);
          }
        });
      }
    }

    public void onVideoDisabled(final DecoderCounters counters) {
      if (listener != null) {
        handler.post(new Runnable()  {
          @Override
          public void run() {
            // Unlike onVideoEnabled, the counters get ensureUpdated() on the handler's thread
            // immediately before the listener reads them, rather than at the moment the event was
            // posted.
            counters.ensureUpdated();
            listener.onVideoDisabled(counters);
          }
        });
      }
    }

  }

}
