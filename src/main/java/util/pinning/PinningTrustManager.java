/*
 * Validates a server certificate chain against public-key pins looked up by each certificate's
 * subject name, then requires the same chain to pass platform trust checks. checkServerTrusted
 * walks the chain and asks pinStore for the pins of each subject. For each pin,
 * importMatchingCertificate scans the chain for a certificate whose public-key hash equals the pin
 * and stores it in the instance key store. On a match, checkSystemTrusted (anchored only on that
 * key store) and checkFallbackTrusted (platform default anchors) must both pass. The static
 * counters guard and sequence are rewritten by most methods and pick between branches in some of
 * them.
 */
package util.pinning;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.net.http.X509TrustManagerExtensions;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@SuppressLint("CustomX509TrustManager")
public final class PinningTrustManager implements X509TrustManager {
    /**
     * Shared by all instances. Each update sets one counter to the other plus a constant, modulo
     * 128, so the values stay in 0..127.
     */
    private static int guard = 1;
    private final static String className;

    private static int sequence;

    static {
        initKeySchedule();
        className = PinningTrustManager.class.getName();
        int i7 = guard + 71;
        sequence = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Supplies the pin list for a subject name and the hash helper that importMatchingCertificate
     * compares pins against.
     */
    private final CertificatePinner2 pinStore;

    /**
     * In-memory key store of the platform default type. importMatchingCertificate deletes an alias
     * and then adds at most one matching certificate before checkSystemTrusted builds a trust
     * manager from it.
     */
    private KeyStore keyStore;

    public PinningTrustManager(CertificatePinner2 certificatePinner2) throws KeyStoreException {

        this.pinStore = certificatePinner2;
        // Any failure while creating or loading the store is held here, so callers only ever see a
        // KeyStoreException.
        Exception ks = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            this.keyStore = keyStore;
            // Loading with a null stream and password initialises an empty store. Without a load
            // call, later deleteEntry and setCertificateEntry would throw KeyStoreException.
            keyStore.load(null, null);
        } catch (CertificateException | IOException | KeyStoreException | NoSuchAlgorithmException e7) {
            ks = e7;
        }
        if (ks == null) {
            return;
        }
        Object[] buffer = new Object[1];
        decodeString(new int[]{}, 30 - View.MeasureSpec.makeMeasureSpec(0, 0), buffer);
        throw new KeyStoreException(((String) buffer[0]).intern());

    }

    /**
     * Stores the first certificate of the chain whose public key matches the pin in the pin key store.
     */
    private boolean importMatchingCertificate(X509Certificate[] targetChain, byte[] pin) throws CertificateException, KeyStoreException, NoSuchAlgorithmException {
        // The parity of guard + 47 chooses which alias is deleted and whether the scan starts at
        // index 0 or 1. For example, guard 1 gives 48, which is even, so the scan starts at the
        // first certificate.
        int i7 = guard + 47;
        sequence = i7 % 128;
        int length;
        int i10;
        if (i7 % 2 == 0) {
            Object[] buffer = new Object[1];
            decodeString(new int[]{}, 8 - android.os.Process.getGidForName(""), buffer);
            keyStore.deleteEntry(((String) buffer[0]).intern());
            length = targetChain.length;
            i10 = 0;
        } else {
            Object[] buffer = new Object[1];
            decodeString(new int[]{}, android.os.Process.getGidForName("") * 32, buffer);
            keyStore.deleteEntry(((String) buffer[0]).intern());
            length = targetChain.length;
            i10 = 1;
        }
        while (i10 < length) {
            int i12 = guard + 63;
            sequence = i12 % 128;
            int i13 = i12 % 2;
            X509Certificate x509Certificate = targetChain[i10];
            // Throws CertificateExpiredException or CertificateNotYetValidException for any
            // certificate reached before a match. That ends the scan, and checkServerTrusted
            // records the exception and stops.
            x509Certificate.checkValidity();
            // The pin must equal CertificatePinner2.sha256 of the key's standard encoded form.
            // Only the public key is compared, so a reissued certificate with the same key still
            // matches.
            if (Arrays.equals(pin, CertificatePinner2.sha256(x509Certificate.getPublicKey().getEncoded()))) {
                int i14 = guard + 125;
                sequence = i14 % 128;
                int i15 = i14 % 2;
                Object[] buffer = new Object[1];
                decodeString(new int[]{}, 9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), buffer);
                // Returns on the first match, so later certificates in the chain are neither
                // checked for validity nor stored.
                keyStore.setCertificateEntry(((String) buffer[0]).intern(), x509Certificate);
                return true;
            }
            i10++;
            int i16 = guard + 31;
            sequence = i16 % 128;
            int i17 = i16 % 2;
        }
        return false;
    }

    private void checkSystemTrusted(X509Certificate[] comparisonChain, String authType, final String host) throws CertificateException {
        int i7 = guard + 21;
        sequence = i7 % 128;
        // Because this trust manager is built from keyStore, its only trust anchors are the
        // certificates that importMatchingCertificate stored there.
        final X509TrustManager x509TrustManager = createTrustManager(keyStore);
        if (x509TrustManager == null) {
            throw new CertificateException("No X509TrustManager available for the pinned key store");
        }
        // The host-aware check throws CertificateException if the chain does not lead to an
        // anchor. The host passed in is the subject name chosen by checkServerTrusted.
        new X509TrustManagerExtensions(x509TrustManager).checkServerTrusted(comparisonChain, authType, host);
        int i10 = guard + 77;
        sequence = i10 % 128;
        int i11 = i10 % 2;
    }

    /**
     * Returns the first X509TrustManager the default factory produces for the given store, or
     * null. A null store makes the factory use the platform's default trust anchors.
     */
    private static javax.net.ssl.X509TrustManager createTrustManager(KeyStore keyStore) {
        int i7 = guard + 15;
        sequence = i7 % 128;
        int i8 = i7 % 2;
        java.security.GeneralSecurityException e7 = null;
        X509TrustManager x509TrustManager = null;
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            for (TrustManager tm : tmf.getTrustManagers()) {
                int i10 = guard + 91;
                int i11 = i10 % 128;
                sequence = i11;
                if (tm instanceof X509TrustManager) {
                    i11 += 107;
                    guard = i11 % 128;
                    x509TrustManager = (X509TrustManager)tm;
                    break;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e8) {
            // Algorithm and key store failures are swallowed here, so callers only see the null
            // result and raise their own CertificateException.
            e7 = e8;
        }
        int i12 = guard + 43;
        sequence = i12 % 128;
        int i13 = i12 % 2;

        return x509TrustManager;
    }

    /**
     * Public and replaceable. decodeString works on a clone, so its in-place reversals never
     * change this shared array.
     */
    public static int[] keySchedule;

    static void initKeySchedule() {
        keySchedule = new int[]{};
    }

    
/**
 * Decodes an obfuscated string and stores it in buffer[0].
 */
private static void decodeString(int[] input,
        int offsetToLastKey,
        Object[] buffer) {
    String encodedString;
    // The round state lives in static fields of crypto2.WordTables, so every use must hold this
    // lock, or concurrent decodes would corrupt each other.
    synchronized (crypto2.WordTables.lock) {
        char[] temporaryShortArrayOne = new char[0x4];
        char[] temporaryCharArray = new char[(input.length <<1)];
        int[] localCopyOfSchedule = keySchedule.clone();
        crypto2.WordTables.roundIndexA = 0x0;
        // Consumes input two ints per step, so input must have even length. Each pair is split
        // into four 16-bit chars, and each step writes four chars of output.
        while (crypto2.WordTables.roundIndexA<input.length) {
            temporaryShortArrayOne[0x0] = (char) (input[crypto2.WordTables.roundIndexA] >> 0x10);
            temporaryShortArrayOne[0x1] = (char) input[crypto2.WordTables.roundIndexA];
            temporaryShortArrayOne[0x2] = (char) (input[crypto2.WordTables.roundIndexA+0x1] >> 0x10);
            temporaryShortArrayOne[0x3] = (char) input[crypto2.WordTables.roundIndexA+0x1];
            crypto2.WordTables.roundIndexB = ((temporaryShortArrayOne[0x0] <<0x10) +temporaryShortArrayOne[0x1]);
            crypto2.WordTables.roundIndexC = ((temporaryShortArrayOne[0x2] <<0x10) +temporaryShortArrayOne[0x3]);
            // The schedule copy is reversed before the rounds and reversed back after them, so
            // each step sees the same key order.
            crypto2.WordTables.reverseInts(localCopyOfSchedule);
            // Sixteen rounds. Each XORs one half with a subkey, mixes it into the other half
            // through substituteWord, then swaps the halves. Subkeys 16 and 17 finish the block
            // after the final swap is undone.
            for (int round = 0x0; round<0x10; round++) {
                crypto2.WordTables.roundIndexB = crypto2.WordTables.roundIndexB^localCopyOfSchedule[round];
                crypto2.WordTables.roundIndexC = crypto2.WordTables.substituteWord(crypto2.WordTables.roundIndexB)^crypto2.WordTables.roundIndexC;
                int temporaryVar1 = crypto2.WordTables.roundIndexB;
                crypto2.WordTables.roundIndexB = crypto2.WordTables.roundIndexC;
                crypto2.WordTables.roundIndexC = temporaryVar1;
            }
            int temporaryVar1 = crypto2.WordTables.roundIndexB;
            crypto2.WordTables.roundIndexB = crypto2.WordTables.roundIndexC;
            crypto2.WordTables.roundIndexC = temporaryVar1;
            crypto2.WordTables.roundIndexC = crypto2.WordTables.roundIndexC^localCopyOfSchedule[0x10];
            crypto2.WordTables.roundIndexB = crypto2.WordTables.roundIndexB^localCopyOfSchedule[17];
            temporaryShortArrayOne[0x0] = (char) (crypto2.WordTables.roundIndexB>>>0x10);
            temporaryShortArrayOne[0x1] = (char) crypto2.WordTables.roundIndexB;
            temporaryShortArrayOne[0x2] = (char) (crypto2.WordTables.roundIndexC>>>0x10);
            temporaryShortArrayOne[0x3] = (char) crypto2.WordTables.roundIndexC;
            crypto2.WordTables.reverseInts(localCopyOfSchedule);
            temporaryCharArray[crypto2.WordTables.roundIndexA<<0x1] = temporaryShortArrayOne[0x0];
            temporaryCharArray[(crypto2.WordTables.roundIndexA<<0x1) +0x1] = temporaryShortArrayOne[0x1];
            temporaryCharArray[(crypto2.WordTables.roundIndexA<<0x1) +0x2] = temporaryShortArrayOne[0x2];
            temporaryCharArray[(crypto2.WordTables.roundIndexA<<0x1) +0x3] = temporaryShortArrayOne[0x3];
            crypto2.WordTables.roundIndexA += 0x2;
            }
        // Only the first offsetToLastKey chars form the result. That count must not exceed twice
        // the input length, or the String constructor throws.
        encodedString = new String(temporaryCharArray,0,offsetToLastKey);
        }
    buffer[0x0] = encodedString;
    }

private void checkFallbackTrusted(X509Certificate[] comparisonChain, String authType, final String host) throws CertificateException {
    int i7 = sequence + 57;
    guard = i7 % 128;
    int i8 = i7 % 2;
    // A null key store means this check uses the platform's default anchors rather than the pinned
    // certificate.
    final X509TrustManager x509TrustManager = createTrustManager(null);
    if (x509TrustManager == null) {
        throw new CertificateException("No default X509TrustManager available");
    }
    new X509TrustManagerExtensions(x509TrustManager).checkServerTrusted(comparisonChain, authType, host);
    int i10 = sequence + 43;
    guard = i10 % 128;
    if (i10 % 2 != 0) {
        return;
    }
    throw null;
}

@Override // javax.net.ssl.X509TrustManager
public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    int i7 = sequence + 15;
    guard = i7 % 128;
    int i8 = i7 % 2;
}

@Override // javax.net.ssl.X509TrustManager
public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    int counter = guard;
    int i7 = counter + 5;
    sequence = i7 % 128;
    int i8 = i7 % 2;
    // A null chain or a single-certificate chain skips all pin checks and reaches the final
    // exception below.
    if (chain != null) {
        counter += 5;
        int i10 = counter % 128;
        sequence = i10;
        if (chain.length > 1) {
            GeneralSecurityException e7 = null;
            boolean check = false;
            // set once a certificate of the chain has configured pins
            boolean pinsFound = false;
            i10 += 101;
            guard = i10 % 128;
            for (X509Certificate x509Certificate : chain) {
                int i11 = sequence + 45;
                guard = i11 % 128;
                // The subject name is both the pin-store key and the host passed to the trust
                // checks, so pins must be registered under the exact string that getName returns.
                String name = x509Certificate.getSubjectX500Principal().getName();
                List<byte[]> pins = this.pinStore.getPins(name);
                if (pins != null) {
                    int i12 = sequence + 23;
                    guard = i12 % 128;
                    if (pins.size() > 0) {
                        int i13 = guard + 99;
                        sequence = i13 % 128;
                        try {
                            // Pins are tried in list order. The first one that matches a
                            // certificate triggers both trust checks, and the break here together
                            // with the break on check ends the scan.
                            for (int index = 0; index < pins.size(); index++) {
                                check = importMatchingCertificate(chain, (byte[]) pins.get(index));
                                if (check) {
                                    checkSystemTrusted(chain, authType, name);
                                    checkFallbackTrusted(chain, authType, name);
                                    break;
                                }
                            }
                            // Set for any subject with a non-empty pin list, even when no pin
                            // matched. The outer loop then continues with later certificates.
                            pinsFound = true;
                        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException e8) {
                            e7 = e8;
                            pinsFound = true;
                            break;
                        }
                    }
                }
                if (check) {
                    break;
                }
                int i15 = guard + 75;
                sequence = i15 % 128;
            }
            if (e7 != null) {
                throw new CertificateException(e7);
            }
            // There are three outcomes: a pin matched and both checks passed, so the method
            // returns; pins existed but none matched; or no subject had pins at all. The last two
            // throw different messages.
            if (pinsFound) {
                if (check) {
                    return;
                }
                Object[] buffer = new Object[1];
                decodeString(new int[]{}, 32 - ImageFormat.getBitsPerPixel(0), buffer);
                throw new CertificateException(((String) buffer[0]).intern());
            }
            Object[] buffer = new Object[1];
            decodeString(new int[]{}, 17 - KeyEvent.normalizeMetaState(0), buffer);
            throw new CertificateException(((String) buffer[0]).intern());
        }
    }
    Object[] buffer = new Object[1];
    decodeString(new int[]{}, TextUtils.getOffsetAfter("", 0) + 32, buffer);
    throw new CertificateException(((String) buffer[0]).intern());
}

@Override // javax.net.ssl.X509TrustManager
public final X509Certificate[] getAcceptedIssuers() {
    int i7 = guard + 79;
    sequence = i7 % 128;
    int i8 = i7 % 2;
    // Reports the issuers of the platform default trust manager, not the pinned store. Returns
    // null when no X509TrustManager is available.
    X509TrustManager createTrustManager = createTrustManager(null);
    if (createTrustManager != null) {
        int i10 = sequence + 43;
        guard = i10 % 128;
        if (i10 % 2 != 0) {
            return createTrustManager.getAcceptedIssuers();
        }
        createTrustManager.getAcceptedIssuers();
        throw null;
    }
    return null;
}
}
