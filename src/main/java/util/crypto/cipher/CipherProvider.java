/*
 * Holds lookup data for a set of algorithm identifiers and hands key, nonce-generator and engine
 * creation to factory classes. At class load the static block runs initKey so the shared seed is
 * set, builds the factory map, fills the names and tags maps with decoded interned strings, and
 * records six accepted identifiers. The three creation methods each delegate to one factory and
 * turn an IllegalArgumentException into the checked OperatorException.
 */
package util.crypto.cipher;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import crypto.oid2.OidConstants;
import strings.Decryptor;
import util.crypto.core.algorithms.EngineIds;
import util.crypto.core.base.AlgorithmIds;
import util.crypto.core.base.OperatorException;
import util.crypto.engine.CipherParameters;
import util.crypto.engine.NonceGenerator;
import util.crypto.core.factory.EngineFactory;
import util.crypto.core.factory.KeyGenerators;
import util.crypto.core.factory.NonceGenerators;
import util.security.asn1.der.AlgorithmIdentifier;
import util.crypto.core.model.DistinguishedName;
import util.security.crypto.params.KeyParameter;

final class CipherProvider {
    /**
     * Maps an algorithm id to an interned decoded string; it gets entries for the first, third,
     * fourth and fifth ids but not for secondAlgorithm.
     */
    protected static final Map names;
    /**
     * Same kind of map as names, and the only one of the two that gets an entry for
     * secondAlgorithm.
     */
    protected static final Map tags;
    /**
     * Identifiers that isSupported accepts: the wrap-pad and GCM constants at three sizes each,
     * added once in the static block.
     */
    private static final Set supportedAlgorithms;
    /**
     * Unmodifiable map from createFactories, built before any decode call runs.
     */
    private static final Map factories;

    static {
        // Must come first: every names and tags entry below calls decode, and decode reads seed.
        initKey();
        names = new HashMap();
        tags = new HashMap();
        supportedAlgorithms = new HashSet();
        factories = createFactories();
        // The decode keys are built from Android calls that are used only for their constant results.
        names.put(AlgorithmIds.firstAlgorithm, decode("", Color.rgb(0, 0, 0) + 16825295).intern());
        names.put(AlgorithmIds.thirdAlgorithm, decode("", 4782 - TextUtils.indexOf("", '0', 0)).intern());
        double quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        names.put(AlgorithmIds.fourthAlgorithm, decode("",
                4783 - (quarterSeconds > 0.0 ? 1 : quarterSeconds == 0.0 ? 0 : -1)).intern());
        names.put(AlgorithmIds.fifthAlgorithm, decode("", 4782 - TextUtils.indexOf("", '0', 0, 0)).intern());
        tags.put(AlgorithmIds.firstAlgorithm, decode("", 25841 - ExpandableListView.getPackedPositionType(0L)).intern());
        tags.put(AlgorithmIds.thirdAlgorithm, decode("", 37831 - TextUtils.indexOf("", "")).intern());
        tags.put(AlgorithmIds.fourthAlgorithm, decode("", View.resolveSizeAndState(0, 0, 0) + 37831).intern());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        tags.put(AlgorithmIds.fifthAlgorithm, decode("",
                37832 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern());
        tags.put(AlgorithmIds.secondAlgorithm, decode("", (ViewConfiguration.getTapTimeout() >> 16) + 7577).intern());
        supportedAlgorithms.add(OidConstants.aes128WrapPad);
        supportedAlgorithms.add(OidConstants.aes192WrapPad);
        supportedAlgorithms.add(OidConstants.aes256WrapPad);
        supportedAlgorithms.add(OidConstants.aes128Gcm);
        supportedAlgorithms.add(OidConstants.aes192Gcm);
        supportedAlgorithms.add(OidConstants.aes256Gcm);
    }

    /**
     * This field has no initializer, so the value that initKey writes during the static block
     * stays; an initializer here would overwrite it, because static initializers run in textual
     * order.
     */
    private static long seed;

    // XORs each character with the key times its index and with the class seed.
    private static String decode(String s, int key) {
        char[] data = s != null ? s.toCharArray() : null;
        // Decryptor.id and Decryptor.idx are shared static fields used as the key and the loop
        // index, so the lock stops two concurrent decodes from overwriting each other's state.
        synchronized (Decryptor.sync) {
            Decryptor.id = key;
            char[] out = new char[data.length];
            for (Decryptor.idx = 0; Decryptor.idx < data.length; Decryptor.idx++) {
                // The char cast keeps only the low 16 bits of key times index and of seed; at
                // index 0 the key term is zero, so only seed changes the first character.
                out[Decryptor.idx] = (char) (data[Decryptor.idx] ^ (Decryptor.id * Decryptor.idx) ^ seed);
            }
            return new String(out);
        }
    }

    static void initKey() {
        seed = 927635381474125051L;
    }

    private static Map createFactories() {
        // Each engine id gets its own empty anonymous object; the unmodifiable wrapper makes any
        // later put or remove throw UnsupportedOperationException.
        Map engines = new HashMap();
        engines.put(EngineIds.firstEngine, new Object() {
        });
        engines.put(EngineIds.secondEngine, new Object() {
        });
        engines.put(EngineIds.thirdEngine, new Object() {
        });
        engines.put(EngineIds.fourthEngine, new Object() {
        });
        engines.put(EngineIds.fifthEngine, new Object() {
        });
        return Collections.unmodifiableMap(engines);
    }


    final boolean isSupported(AlgorithmIdentifier algorithm) {
        // A plain set lookup, so the answer depends on how the identifier's equals and hashCode
        // compare with the six constants added at class load.
        return supportedAlgorithms.contains(algorithm);
    }

    final DistinguishedName generateKey(AlgorithmIdentifier algorithm, KeyParameter parameters, SecureRandom random) throws OperatorException {
        try {
            // The key size in bits is the byte length times eight, so a 32-byte key asks for a
            // 256-bit key.
            return KeyGenerators.generate(algorithm, parameters.getKey().length * 8, random);
        } catch (IllegalArgumentException e) {
            // Rethrown as the checked OperatorException with the same message and the original as
            // its cause; createGenerator and createEngine follow the same pattern.
            throw new OperatorException(e.getMessage(), e);
        }
    }

    final NonceGenerator createGenerator(AlgorithmIdentifier algorithm, int strength, SecureRandom random) throws OperatorException {
        try {
            return NonceGenerators.create(algorithm, random);
        } catch (IllegalArgumentException e) {
            throw new OperatorException(e.getMessage(), e);
        }
    }

    static Object createEngine(boolean forEncryption, CipherParameters parameters, DistinguishedName additionalData) throws OperatorException {
        try {
            // Static, unlike the other creators, so callers need no instance; the direction flag,
            // parameters and additional data pass straight to EngineFactory.
            return EngineFactory.create(forEncryption, parameters, additionalData);
        } catch (IllegalArgumentException e) {
            throw new OperatorException(e.getMessage(), e);
        }
    }


}
