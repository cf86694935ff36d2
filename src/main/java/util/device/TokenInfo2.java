/*
 * Holds one card record for CardResponse: enabled, active, title, alias, code, index, an
 * ActionHandler model and an OrderInfo token, each with a getter and a setter. Every accessor also
 * rewrites the static stateCode or stateIndex, and each bit expression reduces to adding a
 * constant and taking the result modulo 128. Because the counters are static, calls on any
 * instance move them for all instances. isActive, getModel, getAlias, setModel, setActive and
 * setToken throw when the new counter has the parity they reject, and the other accessors never
 * throw.
 */
package util.device;

import com.galtador.tpcsdk.model.ActionHandler;
import com.galtador.tpcsdk.model.OrderInfo;

import response.CardResponse;

public class TokenInfo2 implements CardResponse {

    // Shared counters that only steer the parity checks; a failed check throws a NullPointerException.
    private static int stateCode, stateIndex = 1;
    private Boolean enabled;
    private boolean active;
    private String title;
    private String alias;
    private String code;
    private int index;
    private ActionHandler model;
    private OrderInfo token;

    @Override
    public boolean isActive() {
        // The field is returned only when stateIndex + 107 is even, so an odd stateIndex returns
        // and an even one throws. From the starting value 1, 108 is even and active is returned;
        // stateCode then becomes (1 + 91) % 128 = 92.
        int current = stateIndex;
        int stateMask = current + 108 - 1;
        stateCode = stateMask % 128;
        if ((stateMask % 2 != 0 ? 49 : 10) == 10) {
            boolean result = active;
            int low = current & 0x5b;
            int high = current | 0x5b;
            int skip = (low & high) + (high | low);
            stateCode = skip % 128;
            int cond3 = skip % 2;
            return result;
        }
        try {
            // throw null raises a NullPointerException, which the catch rethrows unchanged.
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }


    @Override
    public ActionHandler getModel() {
        int current = stateIndex;
        int flagMask = (current ^ 0x62) + ((current & 0x62) << 1);
        // (x & ~0) + (x | -1) is x - 1, so stateCode becomes (stateIndex + 97) % 128, and offset
        // adds 105 to that. From stateIndex 1: stateCode is 98 and offset is 203, which is odd, so
        // the model is returned; an even offset throws.
        int stateShift = (flagMask & ~0) + (flagMask | 0xffffffff);
        int shifted = stateShift % 128;
        stateCode = shifted;
        int stateVariation = stateShift % 2;
        ActionHandler result = model;

        int offset = (shifted & 0x6a) + (shifted | 0x6a) - 1;
        stateIndex = offset % 128;

        if ((offset % 2 == 0 ? 25 : 76) != 25) {
            return result;
        }

        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    @Override
    public Boolean getEnabled() {
        int current = stateCode;
        int low = current & 1;
        // -(-x) is x, and (c & 1) + (c | 1) is c + 1; stateIndex is set twice and ends as
        // (stateCode + 31) % 128.
        int high = -(-(current | 1));
        int stateFlag = (low ^ high) + ((low & high) << 1);
        stateIndex = stateFlag % 128;
        int shift = stateFlag % 2;

        Boolean value = enabled;

        int result = (current ^ 0x1f) + ((current & 0x1f) << 1);
        stateIndex = result % 128;
        int parity = result % 2;

        return value;
    }

    @Override
    public String getTitle() {
        int current = stateIndex;
        int doubled = (current ^ 0x47 | current & 0x47) << 1;
        int negated = -(current & ~0x47 | ~current & 0x47);
        // The two blocks reduce to stateIndex + 71 and stateIndex + 105; only the second is kept,
        // so stateCode ends as (stateIndex + 105) % 128.
        int stateFlag = ((doubled | negated) << 1) - (doubled ^ negated);
        stateCode = stateFlag % 128;
        int stateShift = stateFlag % 2;

        String result = title;

        int common = current & 0x69;
        int combined = current ^ 0x69 | common;
        int stateAdjustment = (common ^ combined) + ((combined & common) << 1);
        stateCode = stateAdjustment % 128;
        int finalShift = stateAdjustment % 2;

        return result;
    }

    @Override
    public String getCode() {
        int current = stateCode;
        int common = current & 0x3b;
        int combined = -(-(current ^ 0x3b | common));
        int stateOffset = (common & combined) + (combined | common);
        stateIndex = stateOffset % 128;

        // Both branches return code, so this parity test changes nothing; only stateIndex moves,
        // to (stateCode + 59) % 128.
        if ((stateOffset % 2 == 0 ? 68 : 57) != 68) {
            return code;
        }
        return code;
    }

    @Override
    public String getAlias() {
        int current = stateCode;
        int difference = current ^ 0x41;
        int doubled = (current & 0x41 | difference) << 1;
        int negated = -difference;
        // adjustVal is stateCode + 65: an odd value returns alias and an even one throws. From the
        // starting stateCode 0, 65 is odd.
        int adjustVal = (doubled & negated) + (doubled | negated);
        stateIndex = adjustVal % 128;

        if ((adjustVal % 2 == 0 ? 3 : 58) == 58) {
            return alias;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    @Override
    public int getIndex() {
        int current = stateCode;
        int common = current & 0x3f;
        int doubled = (current ^ 0x3f | common) << 1;
        int negated = -(~common & (current | 0x3f));
        // The empty branch has no effect; stateIndex ends as (stateCode + 85) % 128 from the
        // second block.
        int modifyVal = ((doubled | negated) << 1) - (doubled ^ negated);
        stateIndex = modifyVal % 128;
        if (modifyVal % 2 == 0) {
        }

        int result = index;

        int low = current & 0x55;
        int high = current ^ 0x55 | low;
        int modifyFinal = ((low | high) << 1) - (high ^ low);
        stateIndex = modifyFinal % 128;
        int conditionVal = modifyFinal % 2;

        return result;
    }

    @Override
    public OrderInfo getToken() {
        int current = stateCode;
        int common = current & 0x5d;
        int combined = current ^ 0x5d | common;
        int negFlag = (common ^ combined) + ((combined & common) << 1);
        stateIndex = negFlag % 128;

        // Either parity returns token; the call only sets stateIndex to (stateCode + 93) % 128.
        if ((negFlag % 2 == 0 ? 0 : 1) != 1) {
            return token;
        }
        return token;
    }

    public void setModel(ActionHandler actionHandler) {
        int current = stateCode;
        int difference = current & ~0x4f | ~current & 0x4f;
        int carry = (current & 0x4f) << 1;
        // difference plus carry is stateCode + 79, and next becomes the new stateIndex.
        int bitMask = ((difference | carry) << 1) - (carry ^ difference);
        int next = bitMask % 128;
        stateIndex = next;
        int even = bitMask % 2 == 0 ? 1 : 0;
        // model is written before the parity check, so when the method then throws (bitMask even),
        // the new handler is already stored.
        model = actionHandler;

        if (even != 1) {
            int common = next & 0x5d;
            // (x & m) - ~(x ^ m | x & m) - 1 is x + m, so stateCode becomes (next + 93) % 128.
            int sum = common - ~(next ^ 0x5d | common) - 1;
            stateCode = sum % 128;
            int parity = sum % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public void setEnabled(Boolean bool) {
        int current = stateCode;
        // stateIndex becomes (stateCode + 33) % 128; the branch is empty, so this setter never
        // throws.
        int xorMask = (current ^ 0x21) + ((current & 0x21) << 1);
        stateIndex = xorMask % 128;

        if (xorMask % 2 == 0) {
        }
        enabled = bool;
    }

    public void setTitle(String str) {
        // stateCode becomes (stateIndex + 105) % 128, then stateIndex becomes that value plus 97,
        // modulo 128.
        int shiftMask = stateIndex + 106 - 1;
        int next = shiftMask % 128;
        stateCode = next;
        int carry = shiftMask % 2;

        title = str;

        int result = ((next | 0x61) << 1) - (next ^ 0x61);
        stateIndex = result % 128;
        int parity = result % 2;
    }

    public void setIndex(int i) {
        int current = stateCode;
        int common = current & 0x11;
        int combined = -(-(current ^ 0x11 | common));
        int masked = (common & combined) + (common | combined);
        stateIndex = masked % 128;
        int select = masked % 2;

        index = i;

        int low = current & 0x51;
        int doubled = (current ^ 0x51 | low) << 1;
        int negated = -((current | 0x51) & ~low);
        // The first block gives stateCode + 17 and this one stateCode + 81; stateIndex keeps only
        // the latter.
        int stateCalculation = ((doubled | negated) << 1) - (doubled ^ negated);
        stateIndex = stateCalculation % 128;
        int shiftResult = stateCalculation % 2;
    }

    public void setActive(boolean z) {
        int raised = stateCode + 122;
        // ~r + 2r is r - 1, so selectBit is stateCode + 121. Odd returns and even throws, in both
        // cases after active has been set. From stateCode 0, 121 is odd.
        int selectBit = ~raised + ((raised & ~0) << 1);
        stateIndex = selectBit % 128;
        int primaryOutcome = selectBit % 2 == 0 ? 50 : 88;
        active = z;

        if (primaryOutcome == 88) {
            return;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public void setCode(String str) {
        int current = stateIndex;
        int common = current & 0x6f;
        // ~-y is y - 1, so result reduces to stateIndex + 111; stateCode takes it modulo 128, and
        // this setter never throws.
        int result = ((current ^ 0x6f | common) << 1) - ~-((current | 0x6f) & ~common) - 1;
        stateCode = result % 128;

        if (result % 2 != 0) {
        }
        code = str;
    }

    public void setToken(OrderInfo token) {
        int current = stateCode;
        int difference = current & ~0x2b | ~current & 0x2b;
        int carry = (current & 0x2b) << 1;
        int xorMask = (difference ^ carry) + ((carry & difference) << 1);
        int next = xorMask % 128;
        stateIndex = next;
        int primaryResult = xorMask % 2;

        this.token = token;

        int common = next & 0x27;
        int result = common - ~(next ^ 0x27 | common) - 1;
        stateCode = result % 128;

        // result is the new stateIndex plus 39. An even result returns; an odd one throws with
        // token already stored.
        if ((result % 2 != 0 ? 75 : 61) != 75) {
            return;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public void setAlias(String str) {
        int current = stateIndex;
        int common = current & 0x65;
        // stateCode is set to (stateIndex + 101) % 128 and then overwritten with (stateIndex + 53)
        // % 128; this setter never throws.
        int mask = common + (current ^ 0x65 | common);
        stateCode = mask % 128;
        int checkVal = mask % 2;

        alias = str;

        int updatedMask = (current ^ 0x35) + ((current & 0x35) << 1);
        stateCode = updatedMask % 128;
        int finalState = updatedMask % 2;
    }

}
