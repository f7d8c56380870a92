package com.torletro.you.sticker;

import android.util.Log;

import com.pf.common.PfCommon;
import com.pf.common.io.TransactionalFileOutputStream;
import com.torletro.you.friends.FriendManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the sticker packs' index from the sticker CDN (the sticker URL that init gave) into the
 * app's files.
 */
public class StickerLoader {
    private static final String TAG = "StickerLoader";

    private static File getIndexFile() {
        return new File(PfCommon.getContext().getFilesDir(), "u_sticker/index.json");
    }

    public void load() {
        final String stickerUrl = FriendManager.getPref(FriendManager.prefName, FriendManager.keyStickerUrl);
        if (stickerUrl.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File index = getIndexFile();
                index.getParentFile().mkdirs();
                try (InputStream in = new URL(stickerUrl).openStream();
                     TransactionalFileOutputStream out = new TransactionalFileOutputStream(index)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    // The index is replaced only by a whole download; a failed one leaves it.
                    out.markSuccessful();
                } catch (Exception e) {
                    Log.w(TAG, "[load] " + e);
                }
            }
        }, "U sticker index").start();
    }
}
