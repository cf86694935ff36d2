package util.enrollment2;

/**
 * Owner of a fetched enrolment value that {@link InitRunnable} hands to its callback, written from that caller
 * with the members it calls. No file shows what the value is or how it is fetched: the owner keeps the value it
 * is given, and {@link #beforeResult} has nothing to prepare.
 */
final class CharCipher {
    Object cachedValue;

    static void beforeResult() {
    }

    static Object getResult(CharCipher owner) {
        return owner.cachedValue;
    }
}
