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
}
