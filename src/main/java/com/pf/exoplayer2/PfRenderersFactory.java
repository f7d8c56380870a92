/*
 * Extends g so that two of its renderer-building hooks swap in custom renderers. Each override
 * builds its own renderer, lets the superclass fill the out list, then replaces the first entry of
 * a given type with it. If no such entry exists, the list keeps the built-in renderers and the
 * custom one is dropped.
 */
package com.pf.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pf.base.exoplayer2.g;
import com.pf.base.exoplayer2.metadata.e;
import com.pf.base.exoplayer2.video.f;
import com.pf.base.exoplayer2.w_2;
import com.pf.exoplayer2.metadata.PfMetadataRenderer;
import com.pf.exoplayer2.video.PfVideoRenderer;

import java.util.ArrayList;

/**
 * A {@link g} that replaces the built-in video and metadata renderers with custom ones.
 */
public class PfRenderersFactory extends g {


    public PfRenderersFactory(final Context context) {
        super(context);
    }

    @Override
    protected void a(final Context context,
                     final com.pf.base.exoplayer2.drm.c_2<com.pf.base.exoplayer2.drm.g> drmSessionManager,
                     final long allowedVideoJoiningTimeMs,
                     final Handler eventHandler,
                     final f eventListener,
                     final int extensionRendererMode,
                     final ArrayList<w_2> out) {
        // Takes the same drm session manager, joining time, handler and listener that the
        // superclass receives, so the replacement is wired like the entry it displaces.
        final PfVideoRenderer pfVideoRenderer = new PfVideoRenderer(context,
                                                com.pf.base.exoplayer2.mediacodec.b_2.a,
                                                allowedVideoJoiningTimeMs,
                                                drmSessionManager,
                                                false,
                                                eventHandler,
                                                eventListener,
                                                50);

        // The superclass must fill out first; the loop below only finds something to replace after
        // it has run.
        super.a(context,
                drmSessionManager,
                allowedVideoJoiningTimeMs,
                eventHandler,
                eventListener,
                extensionRendererMode,
                out);

        // replace built-in mediacodec video renderer with ours
        for (int index = 0; index < out.size(); ++index) {
            final w_2 renderer = out.get(index);
            if (renderer instanceof com.pf.base.exoplayer2.video.c_2) {
                // Only the first c_2 instance is swapped, and it takes that entry's position, so
                // the order of renderers in the list is kept.
                out.set(index, pfVideoRenderer);
                break;
            }
        }

    }

    @Override
    protected void a(final Context context,
                     final com.pf.base.exoplayer2.metadata.d_2 metadataOutput,
                     final Looper outputLooper,
                     final int extensionRendererMode,
                     final ArrayList<w_2> out) {

        // our metadata renderer
        final PfMetadataRenderer pfMetadataRenderer =
                new PfMetadataRenderer(metadataOutput,
                                        outputLooper,
                                        PfMetadataRenderer.a);

        // fill out with built-in renderers
        super.a(context,
                metadataOutput,
                outputLooper,
                extensionRendererMode,
                out);

        // replace built-in metadata renderer with ours
        for (int i = 0; i < out.size(); i++) {
            final w_2 renderer = out.get(i);
            // The check is against the metadata e imported above, not another class named e; the
            // break again limits the swap to one entry.
            if (renderer instanceof e) {
                out.set(i, pfMetadataRenderer);
                break;
            }
        }
    }
}
