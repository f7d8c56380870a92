/*
 * Wraps an upstream e and decrypts what it returns with AES in CBC mode, using the key and IV
 * given at construction. Opening builds a fresh cipher and a CipherInputStream over an f that
 * reads the upstream. Reads go through that stream, and closing drops the stream and closes the
 * upstream, so reads are only valid between open and close.
 */
package com.pf.exoplayer2.hls;

import android.net.Uri;

import com.pf.base.exoplayer2.ParserException;
import com.pf.base.exoplayer2.upstream.AssetDataSource;
import com.pf.base.exoplayer2.upstream.ContentDataSource;
import com.pf.base.exoplayer2.upstream.FileDataSource;
import com.pf.base.exoplayer2.upstream.HttpDataSource;
import com.pf.base.exoplayer2.upstream.RawResourceDataSource;
import com.pf.base.exoplayer2.upstream.e;
import com.pf.base.exoplayer2.upstream.f;
import com.pf.base.exoplayer2.upstream.g;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data source that decrypts AES-CBC encrypted data read from an upstream data source.
 */
final class EncryptedDataSource implements e {

    private final byte[] key;
    private final byte[] iv;
    private final e upstream;

    private CipherInputStream cipherStream;

    public EncryptedDataSource(final e upstream, final byte[] key, final byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public long a(final g dataSpec)
            throws ParserException, AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UnsupportedEncodingException {
        final Cipher cipher;
        try {
            // A new cipher per open restarts decryption from the given IV each time.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // Should never happen.
            throw new RuntimeException(e);
        }
        final SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        final IvParameterSpec ivSpec = new IvParameterSpec(iv);
        try {
            // A key that is not a valid AES length, or an IV that is not 16 bytes, fails here and
            // surfaces as an unchecked exception.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            // Should never happen.
            throw new RuntimeException(e);
        }

        final f dataSourceInputStream = new f(upstream, dataSpec);
        cipherStream = new CipherInputStream(dataSourceInputStream, cipher);
        dataSourceInputStream.b();
        // length unknown
        return -1L;
    }

    @Override
    public void b() throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException {
        // The null check makes a second close, or a close without an open, leave the upstream
        // untouched.
        if (cipherStream != null) {
            cipherStream = null;
            upstream.b();
        }
    }

    @Override
    public int a(byte[] buffer, int offset, int readLength) throws IOException {
        // Fails when called before open or after close.
        com.pf.base.exoplayer2.util.a_2.b(cipherStream != null);
        final int bytesRead = cipherStream.read(buffer, offset, readLength);
        // CipherInputStream signals end of data with -1; any negative count is passed on as -1.
        return bytesRead < 0 ? -1 : bytesRead;
    }

    @Override
    public Uri a() {
        // Reports the upstream's value unchanged.
        return upstream.a();
    }
}
