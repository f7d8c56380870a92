/*
 * Exercises two storage pieces. The first is a FileSystemStorage rooted in a files subdirectory,
 * reached through write and read views that share the "img/" prefix, with GZIP wrapping the
 * streams in both directions. The second is TransactionalFileOutputStream, where only a stream
 * marked successful before closing replaces its target. The read helper drains a stream, closes it
 * and decodes it as UTF-8.
 */
package com.pf.common.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StorageTest {

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // transferTo copies until end of stream; closing afterwards also closes any wrapping
        // stream and its file.
        in.transferTo(out);
        in.close();
        return out.toString(StandardCharsets.UTF_8.name());
    }

    @Test
    public void prefixedGzipValueIsReadBackAndNotOverwritten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileSystemStorage files = new FileSystemStorage(new File(context.getFilesDir(), "kv"));
        // Writer and reader share one FileSystemStorage and the same prefix, so a.txt names the
        // same stored entry for both.
        WriteStorage writer = new PrefixedStorage.PrefixedWriteStorage(files, "img/");
        ReadStorage reader = new PrefixedStorage.PrefixedReadStorage(files, "img/");

        // The GZIP stream must be closed before reading so its trailer is written;
        // try-with-resources does that.
        try (OutputStream out = GZIPStreamCodec.INSTANCE.wrapOutput(writer.openWrite("a.txt", true))) {
            out.write("hand".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("hand", read(GZIPStreamCodec.INSTANCE.wrapInput(reader.openRead("a.txt"))));
        // With the second argument false, opening an existing key for writing returns null instead
        // of a stream, so the stored value stays.
        assertNull(writer.openWrite("a.txt", false));
    }

    @Test
    public void twoStreamsOpenedOnOneFileKeepApart() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tfos/design.json");
        target.getParentFile().mkdirs();
        // One opened and dropped first, so the two below are opened within the same millisecond.
        new TransactionalFileOutputStream(target).close();
        // Both streams target the same file while both are open, so their pending output must not
        // mix.
        TransactionalFileOutputStream first = new TransactionalFileOutputStream(target);
        TransactionalFileOutputStream second = new TransactionalFileOutputStream(target);
        first.write("first design".getBytes(StandardCharsets.UTF_8));
        second.write("2nd".getBytes(StandardCharsets.UTF_8));
        // The second one is dropped; the first one is committed whole.
        second.close();
        // Only markSuccessful followed by close commits the bytes, so the target holds first's
        // text and nothing of the unmarked second.
        first.markSuccessful();
        first.close();
        assertEquals("first design", read(new FileInputStream(target)));
    }
}
