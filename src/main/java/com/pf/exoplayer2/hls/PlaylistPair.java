package com.pf.exoplayer2.hls;

/**
 * Simple struct to hold a master playlist and its current media playlist.
 */
public final class PlaylistPair {
    public final com.pf.base.exoplayer2.source.hls.playlist.b_2 masterPlaylist;
    public final com.pf.base.exoplayer2.source.hls.playlist.c_2 mediaPlaylist;

    /**
     * Both fields are final and set only here, and the package-private constructor limits creation
     * to this package.
     */
    PlaylistPair(com.pf.base.exoplayer2.source.hls.playlist.b_2 masterPlaylist,
                 com.pf.base.exoplayer2.source.hls.playlist.c_2 mediaPlaylist) {
        this.masterPlaylist = masterPlaylist;
        this.mediaPlaylist = mediaPlaylist;
    }
}
