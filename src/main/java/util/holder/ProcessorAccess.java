/*
 * Gives static access to SharedProcessor.instance and, through a singleton, a lookup per event
 * type backed by an EnumMap.
 */
package util.holder;

public final class ProcessorAccess {
    private static int step = 1;
    private static int state;

    public static SharedProcessor getProcessor() {

        int vSum = step + 76 - 1;
        state = vSum % 128;
        if (vSum % 2 != 0) {}

        SharedProcessor processor = SharedProcessor.instance;

        vSum = (step & 0x61) + (step | 0x61);
        state = vSum % 128;
        int vZeroCheck = vSum % 2;

        return processor;
    }

    // The processor of each event type (util.payment.logging.PaymentFlow asks for the signature's); nothing
    // registers one, so each gives none.
    private static final ProcessorAccess INSTANCE = new ProcessorAccess();
    private final java.util.Map<EventType, Object> processors = new java.util.EnumMap<>(EventType.class);

    public static ProcessorAccess getInstance() {
        return INSTANCE;
    }

    public java.util.function.Supplier<Object> getProcessor(EventType type) {
        // The map is read when the supplier is called, not when it is made, so a processor
        // registered later would be seen; a type with no entry yields null.
        return () -> processors.get(type);
    }
}
