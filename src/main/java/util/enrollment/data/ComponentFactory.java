/*
 * Builds three components and returns each as a different interface type (c_2, b_2, e_2). The
 * methods share the state and step counters, so each call's arithmetic feeds the next call's
 * parity check.
 */
package util.enrollment.data;

import com.welrotec.mfs.fenlafen.mobilegateway.b_2;
import com.welrotec.mfs.fenlafen.mobilegateway.c_2;
import com.welrotec.mfs.fenlafen.mobilegateway.e_2;

public final class ComponentFactory {
    // Counters driving the opaque branch checks.
    private static int state;
    private static int step = 1;

    public static c_2 createCardComponent() {
        ConfigDecryptor component = new ConfigDecryptor();
        // Returns only when step + 47 is even: 48 with the initial step of 1, or 154 after
        // createBankComponent sets step to 107 from state 0.
        int next = step + 47;
        state = next % 128;
        if (next % 2 == 0) {
            return component;
        }
        throw null;
    }

    public static b_2 createBankComponent() {
        RandomProvider component = new RandomProvider();
        int current = ComponentFactory.state;
        // Equivalent to state + 107, because xor plus the shifted and adds the two operands; the
        // result becomes step.
        int next = (current ^ 0x6b) + ((current & 0x6b) << 1);
        step = next % 128;
        int parity = next % 2;
        return component;
    }

    public static e_2 createLogoComponent() {
        ISUserInfoCallback component = new ISUserInfoCallback();
        int current = ComponentFactory.state;
        int next = (current ^ 0x21) + ((current & 0x21) << 1);
        step = next % 128;
        int parity = next % 2;
        return component;
    }
}
