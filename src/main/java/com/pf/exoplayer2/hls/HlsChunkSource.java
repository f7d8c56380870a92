package com.pf.exoplayer2.hls;

import android.net.Uri;
import android.os.SystemClock;

import com.pf.base.exoplayer2.Format;
import com.pf.base.exoplayer2.source.BehindLiveWindowException;
import com.pf.base.exoplayer2.source.TrackGroup;
import com.pf.base.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.pf.base.exoplayer2.util.aa;
import com.pf.base.exoplayer2.util.x;
import com.pf.base.exoplayer2.util.z;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

/**
 * Provides the chunks to load for an HLS stream, including the key chunks of encrypted segments.
 */
class HlsChunkSource {

    /**
     * Chunk holder that allows the scheduling of retries.
     */
    public static final class ChunkHolder {

        public ChunkHolder() {
            clear();
        }

        /**
         * The chunk to be loaded next.
         */
        public com.pf.base.exoplayer2.source.b.a_2 chunk;
        /**
         * Indicates that the end of the stream has been reached.
         */
        public boolean endOfStream;
        /**
         * Indicates that the chunk source is waiting for the referred playlist to be refreshed.
         */
        public com.pf.base.exoplayer2.source.hls.playlist.b_2.a_2 playlist;

        /**
         * Clears the holder.
         */
        public void clear() {
            chunk = null;
            endOfStream = false;
            playlist = null;
        }

    }

    private final com.pf.base.exoplayer2.source.hls.d_2 extractorFactory;
    private final HlsPlaylistTracker playlistTracker;
    private final com.pf.base.exoplayer2.source.hls.playlist.b_2.a_2[] variants;
    private final com.pf.base.exoplayer2.source.hls.e timestampProvider;
    private final List<Format> muxedFormats;
    private final com.pf.base.exoplayer2.upstream.e keyDataSource;
    private final com.pf.base.exoplayer2.upstream.e mediaDataSource;
    private final TrackGroup trackGroup;

    private boolean isLive;
    private byte[] keyData;
    private com.pf.base.exoplayer2.trackselection.e trackSelection;
    private long liveEdgeUs;

    private byte[] keyBytes;
    private String keyIvHex;
    private byte[] keyIv;
    private Uri keyUri;

    private boolean switchAllowed;
    private IOException playlistError;
    private boolean allowChunkSwitch;
    private com.pf.base.exoplayer2.source.hls.playlist.b_2.a_2 currentVariant;

    /**
     * Each variant becomes one track in variant order, so a track index equals its variant index.
     * The initial selection covers all of them.
     */
    public HlsChunkSource(final com.pf.base.exoplayer2.source.hls.d_2 extractorFactory,
                          final HlsPlaylistTracker playlistTracker,
                          final com.pf.base.exoplayer2.source.hls.playlist.b_2.a_2[] variants,
                          final com.pf.base.exoplayer2.source.hls.c_2 dataSourceFactory,
                          final com.pf.base.exoplayer2.source.hls.e timestampProvider,
                          final List<Format> muxedFormats) {
        this.extractorFactory = extractorFactory;
        this.playlistTracker = playlistTracker;
        this.variants = variants;
        this.timestampProvider = timestampProvider;
        this.muxedFormats = muxedFormats;
        // unset time
        liveEdgeUs = -9223372036854775807L;
        Format[] variantFormats = new Format[variants.length];
        int[] initialTrackSelection = new int[variants.length];
        for (int i = 0; i < variants.length; i++) {
            variantFormats[i] = variants[i].b;
            initialTrackSelection[i] = i;
        }
        mediaDataSource = dataSourceFactory.a(1);
        keyDataSource = dataSourceFactory.a(3);
        trackGroup = new TrackGroup(variantFormats);
        trackSelection = new StickyTrackSelection(trackGroup, initialTrackSelection);
    }

    /**
     * Throws an error that prevented a chunk from becoming available. Should only be called if a
     * chunk is not currently available.
     *
     * @throws IOException The underlying error.
     */
    public void maybeThrowError() {
        // A stored playlist error takes precedence. The tracker is queried only while waiting on
        // the same variant with switchAllowed set. sneakyThrow lets the checked IOException escape
        // without declaring it.
        try {
            if (playlistError != null) {
                throw playlistError;
            }
            if (currentVariant != null && switchAllowed) {
                playlistTracker.c(currentVariant);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Returns the track group exposed by the source.
     */
    public TrackGroup getTrackGroup() {
        return trackGroup;
    }

    /**
     * Selects tracks for use.
     *
     * @param trackSelection The track selection.
     */
    public void setTrackSelection(com.pf.base.exoplayer2.trackselection.e trackSelection) {
        this.trackSelection = trackSelection;
    }

    /**
     * Returns the current track selection used by the source.
     */
    public com.pf.base.exoplayer2.trackselection.e getTrackSelection() {
        return trackSelection;
    }

    /**
     * Clears the last playlist error.
     */
    public void clearError() {
        playlistError = null;
    }

    /**
     * Sets the flag that is passed to each new media chunk.
     */
    public void setAllowChunkSwitch(boolean allowChunkSwitch) {
        this.allowChunkSwitch = allowChunkSwitch;
    }

    /**
     * Populates {@code out} with the next chunk to be loaded.
     *
     * @param previous        The most recently loaded media chunk.
     * @param playbackPositionUs The current playback position, in microseconds. If playback of the period
     *                        to which this chunk source belongs has not yet started, the value will be the
     *                        starting position in the period minus the duration of any media in previous
     *                        periods still to be played.
     * @param out             A holder to populate.
     */
    public void getNextChunk(
            HlsMediaChunk previous, long playbackPositionUs, long loadPositionUs,  ChunkHolder out) {
        // -1 without a previous chunk, so the first call always counts as a variant switch.
        int oldVariantIndex = previous == null ? -1 : trackGroup.a(previous.c);

        // Buffered time is load minus playback, e.g. 12 s minus 10 s gives 2 s. For non-live
        // streams previous.c() is also removed from it and clamped at zero, e.g. 2 s minus 3 s
        // gives 0.
        long bufferedDurationUs = loadPositionUs - playbackPositionUs;
        long timeToLiveEdgeUs = timeUntilLiveEdge(playbackPositionUs);
        if (previous != null && !isLive) {
            long subtractedDurationUs = previous.c();
            bufferedDurationUs = Math.max(0L, bufferedDurationUs - subtractedDurationUs);
            // The unset sentinel is passed through and never reduced.
            if (timeToLiveEdgeUs != -9223372036854775807L) {
                timeToLiveEdgeUs = Math.max(0L, timeToLiveEdgeUs - subtractedDurationUs);
            }
        }

        // Select the variant.
        trackSelection.a(
                playbackPositionUs, bufferedDurationUs, timeToLiveEdgeUs);
        int selectedVariantIndex = trackSelection.i();

        boolean switchingVariant = oldVariantIndex != selectedVariantIndex;
        com.pf.base.exoplayer2.source.hls.playlist.b_2.a_2 selectedVariant = variants[selectedVariantIndex];
        // No chunk is produced here; out only names the playlist to wait for. switchAllowed
        // survives only if the same variant was already pending.
        if (!playlistTracker.b(selectedVariant)) {
            out.playlist = selectedVariant;
            // Retry when playlist is refreshed.
            switchAllowed &= currentVariant == selectedVariant;
            currentVariant = selectedVariant;
            return;
        }
        com.pf.base.exoplayer2.source.hls.playlist.c_2 mediaPlaylist = playlistTracker.a(selectedVariant);

        // Live state and live edge are refreshed from every fetched playlist before any position
        // is computed.
        isLive = mediaPlaylist.i;
        updateLiveEdge(mediaPlaylist);

        // Positions below are in period time; subtracting this offset converts them to playlist
        // time.
        long startOfPlaylistInPeriodUs = mediaPlaylist.c - playlistTracker.c();
        long chunkMediaSequence;
        // Select the chunk.
        if (previous == null || switchingVariant) {
            long endOfPlaylistInPeriodUs = mediaPlaylist.n + startOfPlaylistInPeriodUs;
            long targetPositionInPeriodUs = loadPositionUs;
            if (previous != null && !isLive) {
                targetPositionInPeriodUs = previous.f;
            }
            // The sequence set here is one past the last segment, so the size check below turns it
            // into a playlist wait.
            if (!mediaPlaylist.j && targetPositionInPeriodUs >= endOfPlaylistInPeriodUs) {
                // If the playlist is too old to contain the chunk, we need to refresh it.
                chunkMediaSequence = mediaPlaylist.f + mediaPlaylist.m.size();
            } else {
                long targetPositionInPlaylistUs = targetPositionInPeriodUs - startOfPlaylistInPeriodUs;
                chunkMediaSequence = aa.a(mediaPlaylist.m,
                                Long.valueOf(targetPositionInPlaylistUs),
                                true,
                                !playlistTracker.e() || previous == null)
                        + mediaPlaylist.f;
                // The variant index, playlist and offset are all swapped back together, so the key
                // and media chunk below use the old variant.
                if (chunkMediaSequence < mediaPlaylist.f && previous != null) {
                    // We try getting the next chunk without adapting in case that's the reason for falling
                    // behind the live window.
                    selectedVariantIndex = oldVariantIndex;
                    selectedVariant = variants[oldVariantIndex];
                    mediaPlaylist = playlistTracker.a(selectedVariant);
                    startOfPlaylistInPeriodUs = mediaPlaylist.c - playlistTracker.c();
                    chunkMediaSequence = previous.e();
                }
            }
        } else {
            chunkMediaSequence = previous.e();
        }

        // The error is stored, not thrown, and out stays empty. It surfaces through
        // maybeThrowError until clearError.
        if (chunkMediaSequence < mediaPlaylist.f) {
            playlistError = new BehindLiveWindowException();
            return;
        }

        // For example, sequence 105 with mediaPlaylist.f 100 picks m.get(5).
        int segmentIndex = (int) (chunkMediaSequence - mediaPlaylist.f);
        if (segmentIndex >= mediaPlaylist.m.size()) {
            if (mediaPlaylist.j) {
                // We have reached the end of a static live stream.
                out.endOfStream = true;
            } else {
                out.playlist = selectedVariant;
                // Retry when playlist is refreshed.
                switchAllowed &= currentVariant == selectedVariant;
                currentVariant = selectedVariant;
            }
            return;
        }

        // Producing any chunk, key or media, ends a pending playlist wait.
        switchAllowed = false;
        currentVariant = null;
        com.pf.base.exoplayer2.source.hls.playlist.c_2.a_2 segment = mediaPlaylist.m.get(segmentIndex);
        // Check if encryption is specified.
        if (segment.f != null) {
            Uri keyUri = z.a(mediaPlaylist.o, segment.f);
            if (!keyUri.equals(this.keyUri)) {
                // Encryption is specified and the key has changed.
                out.chunk =
                        createKeyChunk(
                                keyUri, segment.g, selectedVariantIndex, trackSelection.c(), trackSelection.d());
                return;
            }
            // With the same key URI but different IV text, the IV is recomputed and the stored key
            // bytes are reused.
            if (!aa.a((Object) segment.g, (Object) keyIvHex)) {
                setEncryptionKey(keyUri, segment.g, keyBytes);
            }
        } else {
            // An unencrypted segment drops all key state, so a later encrypted segment fetches its
            // key again even if the URI was seen before.
            clearEncryptionKey();
        }

        // Check if initialization data for this chunk is specified.
        com.pf.base.exoplayer2.upstream.g initDataSpec = null;
        com.pf.base.exoplayer2.source.hls.playlist.c_2.a_2 initSegment = segment.b;
        if (initSegment != null) {
            Uri initSegmentUri = z.a(mediaPlaylist.o, initSegment.a);
            initDataSpec = new com.pf.base.exoplayer2.upstream.g(initSegmentUri, initSegment.h, initSegment.i, null);
        }

        // For example, 10_000_000 + 4_000_000 gives a start of 14_000_000 us; the end adds
        // segment.c on top.
        long startTimeUs = startOfPlaylistInPeriodUs + segment.e;
        long endTimeUs = startTimeUs + segment.c;
        int discontinuitySequence = mediaPlaylist.e + segment.d;

        x timestampAdjuster =
                timestampProvider.a(discontinuitySequence);

        Uri chunkUri = z.a(mediaPlaylist.o, segment.a);
        com.pf.base.exoplayer2.upstream.g dataSpec =
                 new com.pf.base.exoplayer2.upstream.g(chunkUri, segment.h, segment.i, null);
        // keyBytes and keyIv are null for unencrypted segments.
        out.chunk =
                new HlsMediaChunk(
                        extractorFactory,
                        mediaDataSource,
                        dataSpec,
                        initDataSpec,
                        selectedVariant,
                        muxedFormats,
                        trackSelection.c(),
                        trackSelection.d(),
                        startTimeUs,
                        endTimeUs,
                        chunkMediaSequence,
                        discontinuitySequence,
                        segment.j,
                        allowChunkSwitch,
                        timestampAdjuster,
                        previous,
                        mediaPlaylist.l,
                        keyBytes,
                        keyIv);
    }

    /**
     * Called when the loader has finished loading a chunk obtained from this source.
     *
     * @param chunk The chunk whose load has been completed.
     */
    public void onChunkLoadCompleted(com.pf.base.exoplayer2.source.b.a_2 chunk) {
        // Only key chunks change state here; media chunks are ignored.
        if (chunk instanceof KeyChunk) {
            KeyChunk keyChunk = (KeyChunk) chunk;
            keyData = keyChunk.e();
            setEncryptionKey(keyChunk.a.a, keyChunk.iv, keyChunk.getKeyBytes());
        }
    }

    /**
     * Called when the loader encounters an error loading a chunk obtained from this source.
     *
     * @param chunk The chunk whose load encountered the error.
     * @param cancelable Whether the load can be canceled.
     * @param error The error.
     * @return Whether the load should be canceled to retry.
     */
    public boolean onLoadError(com.pf.base.exoplayer2.source.b.a_2 chunk, boolean cancelable,  IOException error) {
        return cancelable
                && com.pf.base.exoplayer2.source.b.b_2.a(
                trackSelection, trackSelection.c(trackGroup.a(chunk.c)), error);
    }

    /**
     * Attempts to exclude the given variant.
     *
     * @param format The variant.
     * @param isVariant Whether the exclusion is attempted; if not, this returns {@code true}.
     * @return Whether the exclusion succeeded.
     */
    public boolean excludeVariant(com.pf.base.exoplayer2.source.hls.playlist.b_2.a_2 format, boolean isVariant) {
        // A format outside the group, or outside the selection, returns true and counts as
        // success.
        int trackGroupIndex = trackGroup.a(format.b);
        if (trackGroupIndex == -1) {
            return true;
        }
        int selectedIndex = trackSelection.c(trackGroupIndex);
        if (selectedIndex == -1) {
            return true;
        }
        // This is set even when isVariant is false, which lets maybeThrowError query the tracker
        // for the variant being waited on.
        switchAllowed |= currentVariant == format;
        return !isVariant || trackSelection.a(selectedIndex, 60000L);
    }

    // Private methods.

    private long timeUntilLiveEdge(long playbackPositionUs) {
        // The sentinel passes through unchanged. For example, an edge of 30 s with playback at 25
        // s gives 5 s.
        return liveEdgeUs != -9223372036854775807L ? (liveEdgeUs - playbackPositionUs) : -9223372036854775807L;
    }

    private void updateLiveEdge(com.pf.base.exoplayer2.source.hls.playlist.c_2 mediaPlaylist) {
        // When mediaPlaylist.j is set there is no live edge, and the sentinel is stored.
        liveEdgeUs =
                mediaPlaylist.j
                        ? -9223372036854775807L
                        : (mediaPlaylist.a() - playlistTracker.c());
    }

    private KeyChunk createKeyChunk(
            Uri keyUri, String iv, int selectedVariantIndex, int trackSelectionReason, Object trackSelectionData) {
        // Reads from offset 0 with length -1. keyData from the previous key load is handed over as
        // scratch space.
        com.pf.base.exoplayer2.upstream.g dataSpec =
                new com.pf.base.exoplayer2.upstream.g(
                        keyUri,
                        0L,
                        -1L,
                        null,
                        1);
        return new KeyChunk(
                keyDataSource,
                dataSpec,
                variants[selectedVariantIndex].b,
                trackSelectionReason,
                trackSelectionData,
                keyData,
                iv);
    }

    /**
     * The 0x test runs on aa.d(iv), but the two characters are cut from iv itself. Non-hex text
     * makes BigInteger throw NumberFormatException.
     */
    private void setEncryptionKey(Uri keyUri, String iv, byte[] secretKey) {
        String trimmedIv;
        if (aa.d(iv).startsWith("0x")) {
            trimmedIv = iv.substring(2);
        } else {
            trimmedIv = iv;
        }
        BigInteger ivBigInteger = new BigInteger(trimmedIv, 16);
        // The IV is right-aligned into 16 bytes. toByteArray can add a leading sign byte: 17 bytes
        // give offset 1 and copy the last 16 to position 0. Three bytes give offset 0 and go to
        // positions 13 to 15 after zeros.
        byte[] ivData = ivBigInteger.toByteArray();
        byte[] ivDataWithPadding = new byte[16];
        int offset = ivData.length > 16 ? ivData.length - 16 : 0;
        System.arraycopy(
                ivData,
                offset,
                ivDataWithPadding,
                ivDataWithPadding.length - ivData.length + offset,
                ivData.length - offset);
        // The four key fields are always set together here and cleared together below.
        this.keyUri = keyUri;
        this.keyBytes = secretKey;
        this.keyIvHex = iv;
        this.keyIv = ivDataWithPadding;
    }

    private void clearEncryptionKey() {
        keyUri = null;
        keyBytes = null;
        keyIvHex = null;
        keyIv = null;
    }

    // Rethrows a checked error without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any Throwable is rethrown as is. The return type only
        // lets callers write throw sneakyThrow(e); this call never returns.
        throw (T) thrown;
    }

    /** Chunk that loads the AES-128 cypher key. */
    private static final class KeyChunk extends com.pf.base.exoplayer2.source.b.c_2 {
        public final String iv;
        private byte[] result;

        public KeyChunk(com.pf.base.exoplayer2.upstream.e dataSource,
                        com.pf.base.exoplayer2.upstream.g dataSpec,
                        Format trackFormat,
                        int trackSelectionReason,
                        Object trackSelectionData,
                        byte[] scratchSpace,
                        String iv) {
            super(
                    dataSource,
                    dataSpec,
                    3,
                    trackFormat,
                    trackSelectionReason,
                    trackSelectionData,
                    scratchSpace);
            this.iv = iv;
        }

        @Override
        protected void a(byte[] data, int limit) {
            // Keeps only the first limit bytes. getKeyBytes returns null until this has run.
            result = Arrays.copyOf(data, limit);
        }

        public byte[] getKeyBytes() {
            return result;
        }
    }

    private static final class StickyTrackSelection extends com.pf.base.exoplayer2.trackselection.b_2 {

        private int selectedIndex;

        public StickyTrackSelection(TrackGroup trackGroup, int[] tracks) {
            super(trackGroup, tracks);
            // The starting index is whatever a(...) maps the group's track 0 to.
            selectedIndex = a(trackGroup.a(/* index= */ 0));
        }

        @Override
        public void a(
                long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
            long nowMs = SystemClock.elapsedRealtime();
            // selectedIndex is kept while b(selectedIndex, now) is false. Otherwise the scan runs
            // from index b - 1 down and takes the first index for which it is false.
            if (!b(selectedIndex, nowMs)) {
                return;
            }
            // Try from lowest bitrate to highest.
            for (int i = b - 1; i >= 0; i--) {
                if (!b(i, nowMs)) {
                    selectedIndex = i;
                    return;
                }
            }
            // Should never happen because at least one blacklisted variant should expire.
            throw new IllegalStateException();
        }

        @Override
        public int b() {
            return selectedIndex;
        }

        @Override
        public int c() {
            // The reason is always 0 and the data always null, whatever index is selected.
            return 0;
        }

        @Override
        public Object d() {
            return null;
        }
    }
}
