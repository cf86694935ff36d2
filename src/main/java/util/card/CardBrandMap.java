/*
 * Builds lookup arrays, indexed by ordinal, that map the constants of two card brand enums to case
 * numbers starting at 1, as used by switch statements over those enums. Both arrays are filled
 * once in the static initializer. After each entry is stored, switchState or switchIndex is
 * recomputed from the other counter and a constant. The initializer ends with a parity check on
 * these counters that can abort class initialization.
 */
package util.card;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.galtador.tpcsdk.model.e_2;

/**
 * Switch tables for the card brand enums.
 */
final class CardBrandMap {
    /**
     * Indexed by SpaySdk.Brand ordinal; an entry left at 0 means that constant was absent, and the
     * others hold case numbers 1 to 5.
     */
    static final int[] $SwitchMap$com$samsung$android$sdk$samsungpay$v2$SpaySdk$Brand;
    
    /**
     * Overwritten by most steps of the initializer, so its final value comes from the last step
     * that ran before the closing check.
     */
    private static int switchState;
    
    /**
     * Indexed by e_2 ordinal, with case numbers 1 to 5 in a different order from the Brand array,
     * MASTERCARD first.
     */
    static final int[] $SwitchMap$com$galtador$tpcsdk$model$e_2;
    
    /**
     * Starts at 0 and is written only after the e_2 DISCOVER entry and by the closing check, so
     * every earlier step reads 0.
     */
    private static int switchIndex;
    
    static {
        switchState = 1;
        $SwitchMap$com$samsung$android$sdk$samsungpay$v2$SpaySdk$Brand = new int[SpaySdk.Brand.values().length];
        
        // a constant missing from the enum at run time is skipped
        try {
            $SwitchMap$com$samsung$android$sdk$samsungpay$v2$SpaySdk$Brand[SpaySdk.Brand.VISA.ordinal()] = 1;
            int index = switchIndex;
            // The expression equals index + 0x71, so with switchIndex at 0 switchState becomes
            // 113.
            int dispatchKey = ((index | 0x71) << 1) - (index ^ 0x71);
            switchState = dispatchKey % 128;
        } catch (NoSuchFieldError ignored) {
        }
        
        try {
            $SwitchMap$com$samsung$android$sdk$samsungpay$v2$SpaySdk$Brand[SpaySdk.Brand.MASTERCARD.ordinal()] = 2;
            int index = switchIndex;
            int common = index & 0x53;
            int combined = -(-(index ^ 0x53 | common));
            int dispatchKey = ((common | combined) << 1) - (combined ^ common);
            switchState = dispatchKey % 128;
        } catch (NoSuchFieldError ignored) {
        }
        
        try {
            $SwitchMap$com$samsung$android$sdk$samsungpay$v2$SpaySdk$Brand[SpaySdk.Brand.PAGOBANCOMAT.ordinal()] = 3;
            int index = switchIndex;
            int dispatchKey = ((index | 0x1f) << 1) - (index ^ 0x1f);
            switchState = dispatchKey % 128;
        } catch (NoSuchFieldError ignored) {
        }
        
        try {
            $SwitchMap$com$samsung$android$sdk$samsungpay$v2$SpaySdk$Brand[SpaySdk.Brand.AMERICANEXPRESS.ordinal()] = 4;
            int index = switchIndex;
            int sum = (index & 0x4c) + (index | 0x4c);
            // (sum | -1) << 1 is -2 and ~sum is -sum - 1, so the result is sum - 1: with
            // switchIndex 0, 76 becomes 75.
            int dispatchKey = ((sum | 0xffffffff) << 1) - ~sum;
            switchState = dispatchKey % 128;
        } catch (NoSuchFieldError ignored) {
        }
        
        try {
            $SwitchMap$com$samsung$android$sdk$samsungpay$v2$SpaySdk$Brand[SpaySdk.Brand.DISCOVER.ordinal()] = 5;
            int sum = switchIndex + 66;
            int dispatchKey = ((sum | 0xffffffff) << 1) - ~sum;
            switchState = dispatchKey % 128;
        } catch (NoSuchFieldError ignored) {
        }
        
        $SwitchMap$com$galtador$tpcsdk$model$e_2 = new int[e_2.values().length];
        
        try {
            $SwitchMap$com$galtador$tpcsdk$model$e_2[e_2.MASTERCARD.ordinal()] = 1;
            int index = switchIndex;
            int difference = index ^ 0xb;
            int doubled = (index & 0xb | difference) << 1;
            int negated = -difference;
            int dispatchKey = ((doubled | negated) << 1) - (doubled ^ negated);
            switchState = dispatchKey % 128;
        } catch (NoSuchFieldError ignored) {
        }
        
        try {
            $SwitchMap$com$galtador$tpcsdk$model$e_2[e_2.VISA.ordinal()] = 2;
            int index = switchIndex;
            int dispatchKey = (index & 0x23) + (index | 0x23);
            switchState = dispatchKey % 128;
        } catch (NoSuchFieldError ignored) {
        }
        
        try {
            $SwitchMap$com$galtador$tpcsdk$model$e_2[e_2.AMEX.ordinal()] = 3;
            int index = switchIndex;
            int difference = index ^ 0x7d;
            int doubled = (index & 0x7d | difference) << 1;
            int negated = -difference;
            int dispatchKey = (doubled & negated) + (doubled | negated);
            switchState = dispatchKey % 128;
        } catch (NoSuchFieldError ignored) {
        }
        
        try {
            $SwitchMap$com$galtador$tpcsdk$model$e_2[e_2.DISCOVER.ordinal()] = 4;
            // Reads switchState rather than switchIndex: after the AMEX step it is 125, which
            // gives 124 + 2 = 126 for switchIndex.
            int current = switchState;
            int common = current & 1;
            int combined = current ^ 1 | common;
            int dispatchKey = (common ^ combined) + ((combined & common) << 1);
            switchIndex = dispatchKey % 128;
        } catch (NoSuchFieldError ignored) {
        }
        
        try {
            $SwitchMap$com$galtador$tpcsdk$model$e_2[e_2.PAGOBANCOMAT.ordinal()] = 5;
            int index = switchIndex;
            int common = index & 0x59;
            // Equals index + 0x59; with switchIndex 126 this is 215, leaving switchState 87.
            int dispatchKey = ((index | 0x59) & ~common) - ~(common << 1) - 1;
            switchState = dispatchKey % 128;
        } catch (NoSuchFieldError ignored) {
        }
        
        int current = switchState;
        // Equals current + 0x19: with every constant present, 87 gives 112.
        int dispatchKey = (current ^ 0x19) - ~((current & 0x19) << 1) - 1;
        switchIndex = dispatchKey % 128;
        
        // An odd result makes throw null raise a NullPointerException, which the JVM wraps in
        // ExceptionInInitializerError and fails this class; 112 is even, so the class loads.
        if (dispatchKey % 2 != 0) {
            throw null;
        }
    }
}
