/*
 * Receives an array of OrderInfo tokens and forwards at most one of them to
 * SamsungPayClient.access$4900, together with the label and outer DataLoader given at
 * construction. deliver scans the result for a status match, while setListener forwards null, so
 * an error and a missing match reach access$4900 the same way. onStart only advances stateA and
 * stateB, the shared counters that all three methods update modulo 128.
 */
package util.device;

import com.galtador.tpcsdk.model.OrderInfo;
import com.galtador.tpcsdk.model.ResultProvider;

import app.dataload.DataLoader;
import error.CardServiceException;

final class TokenListCallback implements DataLoader<OrderInfo[]> {

    private static int stateA, stateB = 1;

    final String status;
    final DataLoader callback;
    final String label;
    final SamsungPayClient outer;


    // Picks the first token whose value matches the requested status.
    @Override
    public final void deliver(ResultProvider<OrderInfo[]> resultProvider) {

        int flag = stateA + 88 - 1;
        stateB = flag % 128;
        int flagValue = flag % 2;

        OrderInfo[] tokens = resultProvider.getResult();
        OrderInfo candidate = null;
        // A null result array fails here; an empty one skips the loop and forwards null.
        int count = tokens.length;

        int current = stateA;
        int low = current & 0x4d;
        int high = current | 0x4d;
        int states = ((low | high) << 1) - (high ^ low);
        stateB = states % 128;
        int parity = states % 2;

        int index = 0;

        while ((index < count ? 25 : 48) == 25) {
            int loopState = stateA;
            int combined = loopState | 0x3b;
            int stateFlag = (combined << 1) - ~-(~(loopState & 0x3b) & combined) - 1;
            stateB = stateFlag % 128;

            search:
            {
                OrderInfo entry;
                // Both branches make the same case-insensitive comparison, so the counter's parity
                // does not change which token is chosen. A null status argument never matches, and
                // a null getStatus result throws a NullPointerException.
                if ((stateFlag % 2 == 0 ? 0 : 1) != 1) {
                    entry = tokens[index];
                    if ((entry.getStatus().equalsIgnoreCase(status) ? 84 : 55) != 84) {
                        break search;
                    }
                } else {
                    entry = tokens[index];
                    if ((entry.getStatus().equalsIgnoreCase(status) ? 1 : 0) == 0) {
                        break search;
                    }
                }
                candidate = entry;

                int found = stateB;
                int next = found + 35;
                stateA = next % 128;
                int nextParity = next % 2;
                int adjusted = (found ^ 0x50) + ((found & 0x50) << 1) - 1;
                stateA = adjusted % 128;
                int adjustedParity = adjusted % 2;
                // break leaves the while loop, so later matches are ignored: with statuses
                // "inactive", "ACTIVE", "active" and status "active", index 1 is chosen.
                break;
            }

            // ((i & 1) << 1) + (i ^ 1) equals i + 1.
            index = ((index & 1) << 1) + (index ^ 1);

            int afterState = stateA;
            int common = afterState & 0x49;
            int doubled = (afterState ^ 0x49 | common) << 1;
            int negated = -((afterState | 0x49) & ~common);
            int searchState = (doubled & negated) + (negated | doubled);
            stateB = searchState % 128;
            int searchParity = searchState % 2;
        }

        // candidate is still null here when no token matched.
        SamsungPayClient.access$4900(outer, candidate, this.label, callback);

        int finalState = stateA;
        int common = finalState & 0x35;
        int result = ((finalState ^ 0x35 | common) << 1) - ((finalState | 0x35) & ~common);
        stateB = result % 128;
        int finalParity = result % 2;


    }


    @Override
    public final void setListener(CardServiceException exception) {
        int current = stateB;
        // sum is stateB + 7. When it is even the method returns normally; when it is odd,
        // access$4900 is still called first and a NullPointerException follows. The exception
        // argument itself is not forwarded.
        int sum = (current & 7) + (current | 7);
        stateA = sum % 128;

        if ((sum % 2 != 0 ? 0 : 1) != 0) {

            SamsungPayClient.access$4900(outer, null, label, callback);

            int state = stateB;
            int next = ((state | 0x21) << 1) - (state ^ 0x21);
            stateA = next % 128;
            int bitFlag = next % 2;

            return;
        }

        SamsungPayClient.access$4900(outer, null, label, callback);
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    @Override
    public final void onStart() {

        int current = stateA;
        // Only the counter moves; onStart reaches neither the outer client nor the callback.
        int significance = (current ^ 0x19) - ~-(-((current & 0x19) << 1)) - 1;

        stateB = significance % 128;

        int rem = significance % 2;

    }

    TokenListCallback(SamsungPayClient outer, String status, String label, DataLoader callback) {
        super();

        this.outer = outer;
        this.status = status;
        this.label = label;
        this.callback = callback;

    }

}
