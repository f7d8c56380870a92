/*
 * Adjusts HTTPS connections in two independent ways. TLSSocketFactory wraps a platform socket
 * factory so that each SSL socket it creates has only the newest preferred TLS protocols that the
 * socket supports enabled. DefaultServerVerifier wraps a connection's existing hostname verifier
 * and keeps its verdict. Until a fixed cutoff time it also compares the peer's certificate chain
 * with pinned values, counting and logging any mismatch without rejecting the connection.
 */
package com.torletro.uma.countly;

import androidx.annotation.Nullable;

import com.torletro.uma.UMA;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

final class UMASecurity {

    static class TLSSocketFactory extends SSLSocketFactory {

        /**
         * Protocol groups in order of preference; only the first group the socket supports at
         * least partly is enabled, so the later group acts purely as a fallback.
         */
        private static final String[][] PREFERRED_PROTOCOLS = {
                {"TLSv1.2", "TLSv1.1"},
                {"TLSv1"}
        };

        /**
         * Built once at class load and null when no default SSL context can be obtained, so
         * callers must check it before installing it.
         */
        @Nullable
        final static TLSSocketFactory INSTANCE = create();

        /**
         * Passes any construction failure to UMA.UmaLog.d and returns null, so static
         * initialization of the class never fails because of it.
         */
        @Nullable
        private static TLSSocketFactory create() {
            TLSSocketFactory newUmaTLSSocketFactory = null;
            try {
                newUmaTLSSocketFactory = new TLSSocketFactory();
            } catch (Throwable err) {
                UMA.UmaLog.d("UMASecurity", "Cannot create NewTLSSocketFactory.", err);
            }
            return newUmaTLSSocketFactory;
        }

        /**
         * Factory that actually opens sockets; every createSocket overload forwards to it and then
         * adjusts the result in wrapSocket.
         */
        private final SSLSocketFactory delegate;

        TLSSocketFactory() throws NoSuchAlgorithmException {
            // The "Default" SSLContext comes already initialized by the platform, so no key or
            // trust managers are set up here.
            this(SSLContext.getInstance("Default").getSocketFactory());
        }

        TLSSocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                throws IOException {
            // Sockets layered over an existing connection also pass through wrapSocket, so
            // tunneled connections get the same protocol set.
            return wrapSocket(this.delegate.createSocket(socket, host, port, autoClose));
        }

        @Override
        public Socket createSocket() throws IOException {
            return wrapSocket(this.delegate.createSocket());
        }

        @Override
        public Socket createSocket(InetAddress address, int port,
                                   InetAddress localAddress, int localPort) throws IOException {
            return wrapSocket(this.delegate.createSocket(address, port, localAddress, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return wrapSocket(this.delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return wrapSocket(this.delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port,
                                   InetAddress localHost, int localPort) throws IOException {
            return wrapSocket(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public String[] getDefaultCipherSuites() {
            // Cipher suites are left exactly as the delegate reports them; only the protocols are
            // changed.
            return this.delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return this.delegate.getSupportedCipherSuites();
        }

        /**
         * Falls back to the socket unchanged, with whatever protocols it already had enabled, when
         * enableTlsProtocols returns null because none of the preferred protocols is supported.
         */
        Socket wrapSocket(Socket wrapperSocket) {
            Socket tlsProtocols = enableTlsProtocols(wrapperSocket);
            return tlsProtocols != null ? tlsProtocols : wrapperSocket;
        }

        @Nullable
        static Socket enableTlsProtocols(Socket wrapperSocket) {
            if (wrapperSocket instanceof SSLSocket) {
                SSLSocket socket = (SSLSocket) wrapperSocket;
                // Copied into a HashSet so each preference check in filterProtocols is a
                // constant-time lookup.
                Set<String> supportedProtocols = new HashSet<>(Arrays.asList(socket.getSupportedProtocols()));
                List<String> enabledProtocols = filterProtocols(supportedProtocols);
                if (enabledProtocols.isEmpty()) {
                    wrapperSocket = null;
                } else {
                    String[] protocolArray = enabledProtocols.toArray(new String[enabledProtocols.size()]);
                    socket.setEnabledProtocols(protocolArray);
                }
            }
            return wrapperSocket;
        }

        // Returns the supported protocols of the first preferred group that has any
        private static List<String> filterProtocols(Set<String> supportedProtocols) {
            List<String> candidateProtocols = new ArrayList<>();
            // Example: supported {SSLv3, TLSv1, TLSv1.1, TLSv1.2} yields [TLSv1.2, TLSv1.1] from
            // the first group and TLSv1 stays disabled; supported {SSLv3, TLSv1} finds nothing in
            // the first group and yields [TLSv1]; supported {SSLv3} yields an empty list.
            for (String[] protocols : PREFERRED_PROTOCOLS) {
                for (String protocol : protocols) {
                    if (supportedProtocols.contains(protocol)) {
                        candidateProtocols.add(protocol);
                    }
                }
                // The list is still empty whenever a later group starts, because any earlier hit
                // has already returned.
                if (!candidateProtocols.isEmpty()) {
                    return candidateProtocols;
                }
            }
            return Collections.emptyList();
        }
    }

    /**
     * Hostname verifier that adds certificate pin checks whose outcome is only counted and
     * reported, never used to change the verdict.
     */
    static class DefaultServerVerifier implements HostnameVerifier {

        /**
         * Number of pin checks that failed or threw, shared by all instances; verify adds one per
         * failed check.
         */
        static int failureCount;
        private static final long expiryMillis;
        static {
            // End of the pin-check window, computed once in the device's default time zone; verify
            // skips the pin checks entirely once the clock passes it.
            expiryMillis = new GregorianCalendar(2018, Calendar.APRIL, 1).getTimeInMillis();
        }

        /**
         * Expected serial number of the leaf certificate presented by the server.
         */
        private static final BigInteger serialNumber = BigInteger.valueOf(317639L);
        /**
         * Expected raw signature bytes of the leaf certificate, compared whole against
         * getSignature(), so a reissued certificate with different signature bytes fails this
         * check.
         */
        private static final byte[] leafSignature = new byte[]{
                67, 123, 68, -12, 64, 84, 12, -88, 127, 8, -98, 86, 55, -22, 107, -78,
                -58, -5, -33, -25, -94, 66, 27, -123, 89, -9, -26, 74, -2, 11, 85, 1,
                -4, 0, 33, 39, -67, -52, -128, 78, 31, 92, 99, 43, 30, 76, 92, -42,
                103, -62, 19, -69, 63, -59, 125, 24, 2, -52, 104, -126, 111, 102, 77, 125,
                -106, -127, -90, 68, 2, 82, -110, -118, -41, -94, -35, -30, 29, -45, 121, 102,
                20, 92, 110, -14, 81, -31, -83, -88, -2, -17, -121, -112, 7, -106, 112, -100,
                -101, 57, -73, 23, -45, -38, -94, -10, 62, 53, 127, -115, 77, 99, 9, 87,
                -99, -18, -33, -3, 72, 69, -33, 78, -110, -90, -109, -5, -128, -25, 127, -44,
                20, -28, -65, -34, -18, -110, -49, -43, 19, -110, 49, -72, 15, -124, 10, 94,
                3, -39, 91, 125, -109, 100, -97, -4, 107, -109, 57, -13, 61, -70, 2, -83,
                -105, -16, 81, -75, 25, 4, 3, -86, -87, 87, -59, -18, -82, -11, -24,
                88, -62, -27, 35, 73, 95, -29, -127, 79, 77, -86, -124, 96, 16, -12, 70,
                -64, -28, 89, 94, -105, -68, -23, -121, -101, 27, 80, 14, -28, 31, 29, -72,
                21, -110, -84, 17, 112, 116, 102, 18, -120, -69, -2, -22, -7, 26, -48, -87,
                105, -64, 74, -116, -24, -114, 69, -71, 110, 118, -1, -94, -9, -117, -121, 63,
                -38, 77, -28, 89, 65, -119, 48, -120, -98, -67, -79, 110, 118, 87, 120,
                -72, -44
        };

        /**
         * Expected raw signature bytes of the second certificate in the peer chain, checked the
         * same way as the leaf.
         */
        private static final byte[] issuerSignature = new byte[]{
                -93, 88, 30, -58, 67, 50, -84, -84, 47, -109, 120, -73, -22, -82, 84, 64,
                71, 45, 126, 120, -115, 80, -10, -8, 102, -84, -42, 79, 115, -42, 68, -17,
                -81, 11, -52, 91, -63, -12, 79, -102, -113, 73, 126, 96, -81, -62,
                39, -57, 22, -15, -5, -109, -127, -112, -87, 124, -17, 111, 126, 110,
                69, -108, 22, -124, -67, -20, 73, -15, -60, 14, -12, -81, 4, 89, -125,
                -121, 15, 44, 59, -105, -61, 90, 18, -101, 123, 4, 53, 123, -93, -107,
                51, 8, 123, -109, 113, 34, 66, -77, -87, -39, 111, 79, -127, -110, -4,
                7, -74, 121, -68, -124, 74, -99, 119, 9, -15, -59, -119, -14, -16,
                -76, -100, 84, -86, 18, 123, 13, -70, 79, -17, -109, 25, -20, -17,
                125, 78, 97, -93, -114, 118, -100, 89, -49, -116, -108, -79, -124, -105,
                -9, 26, -71, 7, -72, -78, -58, 79, 19, 121, -37, -65, 79,
                81, 27, 127, 105, 13, 81, 42, -63, -42, 21, -1, 55, 81, 52,
                101, 81, -12, 30, -66, 56, 106, -20, 14, -85, -65, 61, 123, 57,
                5, 123, -12, -13, -5, 26, -95, -48, -56, 126, 78, 100, -115,
                -51, -116, 97, 85, -112, -2, 58, -54, 93, 37, 15, -8, 29,
                -93, 74, 116, 86, 79, 26, 85, 64, 112, 117, 37, -90, 51, 46,
                -70, 75, -91, 93, 83, -102, 13, 48, -31, -115, 95, 97, 44,
                -81, -52, -17, -80, -103, -95, -128, -1, 11, -14, 98, 76, 112, 38, -104
        };

        /**
         * Verifier whose verdict is returned unchanged; the pin checks only add reporting on top
         * of it.
         */
        private final HostnameVerifier delegate;

        /**
         * The previous verifier must be read before this one is installed; reversing the two steps
         * would make the instance delegate to itself and recurse without end.
         */
        DefaultServerVerifier(HttpsURLConnection connection) {
            this(connection.getHostnameVerifier());
            connection.setHostnameVerifier(this);
        }

        /**
         * Wraps any verifier without installing itself anywhere; the caller decides where it is
         * used.
         */
        DefaultServerVerifier(HostnameVerifier delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Pin checks run only when the delegate accepted the host and the clock is at or
            // before the cutoff; a rejected host or a later time goes straight to the return.
            boolean verifyResult = delegate.verify(hostname, session);
            if (verifyResult && System.currentTimeMillis() <= expiryMillis) {
                try {
                    // The checks run in the order leaf issuer name, leaf signature, leaf serial,
                    // issuer signature, and stop at the first mismatch. Any exception here, such
                    // as a peer that was not verified, a certificate that is not X509, or a
                    // one-element chain reaching certs[1], lands in the same catch.
                    Certificate[] certs = session.getPeerCertificates();
                    X509Certificate leafCert = (X509Certificate) certs[0];
                    // The issuer name must equal this fixed distinguished name exactly, including
                    // attribute order and spacing, as rendered by getIssuerDN().getName().
                    if (!"CN=RapidSSL SHA256 CA - G3,O=GeoTrust Inc.,C=US".equals(leafCert.getIssuerDN().getName())) {
                        throw new MaliciousProxyException("Not our issuer.", leafCert);
                    }
                    if (!Arrays.equals(leafSignature, leafCert.getSignature())) {
                        throw new MaliciousProxyException("The signature is not matching.", leafCert);
                    }
                    if (!serialNumber.equals(leafCert.getSerialNumber())) {
                        throw new MaliciousProxyException("The serial number is not matching.", leafCert);
                    }
                    X509Certificate issuerCert = (X509Certificate) certs[1];
                    if (!Arrays.equals(issuerSignature, issuerCert.getSignature())) {
                        throw new MaliciousProxyException("The issuer's signature is not matching.", issuerCert);
                    }
                } catch (Throwable t) {
                    // A failed pin is counted and reported but does not change the result, so the
                    // connection proceeds whenever the delegate accepted it.
                    failureCount++;
                    reportError(t);
                }

            }
            return verifyResult;
        }

        /**
         * Protected so a subclass can send pin failures elsewhere; here they go to UMA.UmaLog.d
         * under the UMASecurity tag with an empty message.
         */
        protected void reportError(Throwable t) {
            UMA.UmaLog.d("UMASecurity", "", t);
        }

        /**
         * Appends the failing certificate's text form to the message so the report shows which
         * certificate was presented.
         */
        private static class MaliciousProxyException extends RuntimeException {
            MaliciousProxyException(String message, X509Certificate cert) {
                super(formatMessage(message, cert));
            }
            private static String formatMessage(String message, X509Certificate cert) {
                // Example: "The serial number is not matching." followed by a newline and then the
                // certificate's toString output.
                return message + "\n" + cert;
            }
        }
    }
}
