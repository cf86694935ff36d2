/*
 * Holds one java.security.Signature and one SignatureListener per instance, each stored by its
 * setter and returned unchanged, null included, by its getter. Every accessor also updates the
 * class-wide counters with modular arithmetic that does not change the values returned.
 */
package util.h.xy.signature;

import java.security.Signature;

import util.ui.SignatureListener;

public class SignatureHolder {
    private static final String LABEL = "";
    private static int seedCounter = 1;
    private static int mixCounter = 0;
    private SignatureListener listener = null;
    private java.security.Signature signature = null;
    private byte[] data = null;

    static {
        final int seed = seedCounter;
        // (a ^ b) + ((a & b) << 1) equals a + b, so with seedCounter 1 this stores 102.
        mixCounter = ((seed ^ 101) + ((seed & 101) << 1)) % 128;
    }

    public Signature getSignature() {
        final int step = ((seedCounter ^ 123) + ((seedCounter & 123) << 1)) % 128;
        mixCounter = step;
        final Signature result = signature;
        seedCounter = ((step ^ 5) + ((step & 5) << 1)) % 128;
        return result;
    }

    public void setListener(SignatureListener listener) {
        // ((a | b) << 1) - (a ^ b) is also a + b: from 1, step is 50 and seedCounter becomes 167 %
        // 128 = 39.
        final int step = (((seedCounter | 49) << 1) - (seedCounter ^ 49)) % 128;
        mixCounter = step;
        this.listener = listener;
        seedCounter = ((step ^ 117) + ((step & 117) << 1)) % 128;
    }

    public SignatureListener getListener() {
        final int seed = seedCounter;
        mixCounter = (((seed | 67) << 1) - (seed ^ 67)) % 128;
        final SignatureListener result = listener;
        mixCounter = (seed + 19) % 128;
        return result;
    }

    public void setSignature(java.security.Signature signature) {
        final int seed = seedCounter;
        mixCounter = ((seed ^ 79) + ((seed & 79) << 1)) % 128;
        this.signature = signature;
        mixCounter = (seed + 29) % 128;
    }

}
