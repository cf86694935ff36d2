/*
 * Wraps one AuthType card for reading and validation. Each call moves the counters sequence and
 * step, shared by every instance, by fixed offsets modulo 128. The path isValid takes depends on
 * whether sequence is even, so calls on any instance affect later ones.
 */
package util.auth2;

import androidx.annotation.NonNull;
import util.support.Preconditions;
import util.payment.profile.AuthType;

public final class CardHolder implements Validatable 
{
    private static int sequence;
    private static int step = 1;

    private final AuthType card;

    
    CardHolder(@NonNull AuthType card)
    {
        this.card = card;
    }

    
    @NonNull public final AuthType getCard()
    {
        int sequence = CardHolder.sequence;
        // Xor plus the shifted and is plain addition, so step becomes (sequence + 91) % 128. From
        // sequence 0, step is 91, and sequence then becomes (91 + 25) % 128 = 116.
        int i = (sequence ^ 0x5b) + ((sequence & 0x5b) << 1);
        int i2 = i % 128;
        CardHolder.step = i2;
        if (i % 2 == 0) {}
        AuthType card = this.card;
        int i3 = i2 & 0x19;
        int i4 = ((i2 ^ 0x19 | i3) << 1) - ((i2 | 0x19) & ~i3);
        CardHolder.sequence = i4 % 128;
        int i5 = i4 % 2;
        return card;
    }

    @Override public final boolean isValid()
    {
        int sequence = CardHolder.sequence;
        int i = sequence & 3;
        int i2 = (sequence | 3) & ~i;
        int i3 = i << 1;
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        CardHolder.step = i4 % 128;
        int i5 = i4 % 2;
        // A card whose string form is not blank returns true only while sequence is even (for
        // example 0 or 116). An odd sequence reaches throw null instead.
        if (!Preconditions.isBlank(this.card.toString())) {
            int sequence2 = CardHolder.sequence;
            int i6 = (sequence2 ^ 0x22) + ((sequence2 & 0x22) << 1) - 1;
            int i7 = i6 % 128;
            CardHolder.step = i7;
            int i8 = i6 % 2;
            int i9 = i7 & 0x25;
            int i10 = (i7 | 0x25) & ~i9;
            int i11 = -(-(i9 << 1));
            int i12 = (i10 & i11) + (i10 | i11);
            CardHolder.sequence = i12 % 128;
            if (i12 % 2 == 0) {
                return true;
            }
            throw null;
        }
        int sequence2 = CardHolder.sequence;
        int i6 = sequence2 & 3;
        int i7 = -(-(sequence2 | 3));
        int i8 = (i6 & i7) + (i7 | i6);
        CardHolder.step = i8 % 128;
        if (i8 % 2 != 0) {
            return false;
        }
        throw null;
    }
}
