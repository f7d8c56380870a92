/*
 * Produces SHA256withRSA signatures of request strings with an RSA private key read once from an
 * app asset, and returns them as unwrapped Base64. The key is loaded in the constructor, and
 * create turns any load failure into a null signer, so callers can sign only when create returned
 * an instance.
 */
package com.torletro.uma;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.Base64;

import com.torletro.uma.internal.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

final class RequestSigner {

    private final PrivateKey privateKey;

    @Nullable
    static RequestSigner create(Context context) {
        RequestSigner requestSigner = null;
        try {
            requestSigner = new RequestSigner(context);
        } catch (Throwable ignore) {
            // No signer when the key asset cannot be loaded
        }
        return requestSigner;
    }

    private RequestSigner(Context context) {
        final InputStream ins;
        // Kept apart from ins and starting as null so the finally block sees null when open itself
        // fails.
        InputStream inputStream = null;
        try {
            inputStream = ins = context.getAssets().open("uma/uma.0");
            privateKey = loadPrivateKey(ins);
        } catch (Throwable t) {
            throw SneakyThrows.propagate(t);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Encodes as UTF-8 before signing, so the signed bytes do not depend on the platform default
     * charset.
     */
    String signString(String toSign) {
        try {
            return signToBase64(toSign.getBytes("UTF-8"));
        } catch(Throwable t) {
            throw SneakyThrows.propagate(t);
        }
    }

    String signToBase64(final byte[] toSign) {
        // NO_WRAP omits line breaks, so the signature stays on a single line.
        return Base64.encodeToString(sign(toSign), Base64.NO_WRAP);
    }

    byte[] sign(final byte[] toSign) {
        return rsaSign(privateKey, toSign);
    }

    byte[] rsaSign(PrivateKey privateKey, byte[] data) {
        try {
            // A new Signature object is obtained per call, so separate calls share no signing
            // state.
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            signature.update(data);
            return signature.sign();
        } catch(Throwable t) {
            throw SneakyThrows.propagate(t);
        }
    }

    /**
     * Expects the stream to hold a DER-encoded PKCS#8 RSA private key; other content makes
     * generatePrivate throw InvalidKeySpecException.
     */
    static PrivateKey loadPrivateKey(InputStream inputStream)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] bytes = IoUtils.readBytes(inputStream);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }
}
