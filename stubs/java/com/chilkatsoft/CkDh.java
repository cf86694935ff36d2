// Stand-in for Chilkat's Diffie-Hellman class (com.chilkatsoft.CkDh, a JNI wrapper over the
// native "chilkat" library, not served). Only the members the app calls, under the names it
// calls them: a = UnlockComponent (refuses every code: no licence), b = UseKnownPrime, c = CreateE, e = FindK,
// f = get_G, g = LastErrorText, h = get_P. Values are computed with java.math.BigInteger and SecureRandom;
// numbers travel as upper-case hex, as the native library gives them.
package com.chilkatsoft;

import java.math.BigInteger;
import java.security.SecureRandom;

public class CkDh {

    /** RFC 2409 Oakley group 1 (768 bits). */
    private static final String GROUP_1 =
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DD"
            + "EF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A63A3620FFFFFFFFFFFFFFFF";

    /** RFC 2409 Oakley group 2 (1024 bits). */
    private static final String GROUP_2 =
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DD"
            + "EF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED"
            + "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE65381FFFFFFFFFFFFFFFF";

    private static final SecureRandom RANDOM = new SecureRandom();

    private BigInteger p;
    private int g;
    private BigInteger x;
    private String lastError = "";

    /** UnlockComponent: the licence check; a stand-in holds no licence, so every unlock code is refused. */
    public boolean a(String unlockCode) {
        lastError = "UnlockComponent: not unlocked";
        return false;
    }

    /** UseKnownPrime: selects a well-known group; the generator of each is 2. */
    public void b(int index) {
        if (index == 1) {
            p = new BigInteger(GROUP_1, 16);
        } else if (index == 2) {
            p = new BigInteger(GROUP_2, 16);
        } else {
            lastError = "UseKnownPrime: unknown index " + index;
            return;
        }
        g = 2;
    }

    /** CreateE: picks a secret of numBits bits and returns E = G^x mod P, or null with no prime. */
    public String c(int numBits) {
        if (p == null) {
            lastError = "CreateE: no prime selected";
            return null;
        }
        x = new BigInteger(numBits, RANDOM).setBit(numBits - 1);
        return BigInteger.valueOf(g).modPow(x, p).toString(16).toUpperCase();
    }

    /** FindK: the shared secret K = E^x mod P from the other side's E, or null before CreateE. */
    public String e(String otherE) {
        if (p == null || x == null) {
            lastError = "FindK: CreateE was not called";
            return null;
        }
        BigInteger e = new BigInteger(otherE, 16);
        return e.modPow(x, p).toString(16).toUpperCase();
    }

    public int f() {
        return g;
    }

    public String g() {
        return lastError;
    }

    public String h() {
        return p == null ? null : p.toString(16).toUpperCase();
    }
}
