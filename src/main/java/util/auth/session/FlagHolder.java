package util.auth.session;

/**
 * Keeps track of whether the switch is active.
 */
public class FlagHolder {

    private static boolean enabled = false;

    private FlagHolder() {} // utility class

    /**
     * Marks the switch as enabled or disabled.
     *
     * @param state true to activate the switch, false to bypass
     */
    public static void setEnabled(boolean state) {
        enabled = state;
    }

    /**
     * Returns the current switch state.
     *
     * @return true if the switch is active
     */
    public static boolean isEnabled() {
        return enabled;
    }

}
