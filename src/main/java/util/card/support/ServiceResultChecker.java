/*
 * Fetches a card for a path through ServiceClient.fetchCard and reports whether it is the default
 * card. Counters stateB and flag, advanced modulo 128, choose by parity which path a call takes.
 */
package util.card.support;

import api.ApiResult;
import com.welrotec.mfs.fenlafen.dcm.Card;

public class ServiceResultChecker {
    private static int stateB = 1;
    private static String className = ServiceResultChecker.class.getName().toString();
    private static int flag;

    static {
        // (a | b) << 1 minus (a ^ b) equals a + b, so flag starts at (1 + 37) % 128 = 38.
        flag = (((stateB | 37) << 1) - (stateB ^ 37)) % 128;
    }

    public boolean validate(String path) {
        // This is flag + 109; with flag 38 the sum 147 is odd, so a first call fetches the card
        // and checks it.
        int step = (flag ^ 109) + ((flag & 109) << 1);
        stateB = step % 128;
        if (step % 2 != 0) {
            ApiResult<Card> result = ServiceClient.fetchCard(path);
            if (!result.isSuccessful()) {
                int next = stateB + 119;
                flag = next % 128;
                if (next % 2 == 0) {
                    return false;
                }
                throw null;
            }
            stateB = ((77 & flag) + (77 | flag)) % 128;
            // A successful fetch yields whether the fetched card is the default one.
            return result.getResult().isDefault();
        }
        ServiceClient.fetchCard(path).isSuccessful();
        throw null;
    }
}
