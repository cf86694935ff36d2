/*
 * Runs an enrollment request on the calling thread and either returns the fetched response or
 * throws the last ResponseCodeException. execute repeats fetch, check and pause like the
 * asynchronous requester, but reads retry count and pause length from LayoutSpec on every call.
 * The static counters change as methods run. Their parity picks between alternative decode
 * arguments, retry bounds and even whether loadTimeout throws, so results can depend on earlier
 * calls.
 */
package util.h.xy.request;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

import cc.CounterLock;
import util.codec2.EnrollmentUtils;
import util.enrollment.data.JsonSerializer;
import util.enrollment.data.LayoutSpec;
import util.bytes.tables.RequestQueue;

public final class SyncRequester {
    private static final String TAG = SyncRequester.class.getName();
    private static SyncRequester instance;
    private static ExecutorService executor;
    /**
     * Set by initKey from the static initializer; used only by decrypt.
     */
    private static long key;
    private static char[] glue;

    private int retryCount = 3;
    private int timeout = 10000;


    // counter and counter2 only steer the branch choices below
    private static int counter = 1;
    private static int counter2;

    static {
        // With counter at 1, sum is 124 and counter2 becomes 124. The sum is even, so loading the
        // class does not throw.
        initKey();
        int sum = counter + 123;
        counter2 = sum % 128;
        if (sum % 2 != 0) {
            throw new NullPointerException();
        }
    }

    private SyncRequester() {
    }

    private boolean pause(long pause) {
        counter = (counter2 + 55) % 128;
        try {
            Thread.sleep(pause);
        } catch (InterruptedException e) {
            e.getMessage();
            return true;
        }
        counter2 = (counter + 79) % 128;
        return true;
    }

    /**
     * Reads LayoutSpec.getThird on every call and stores it in retryCount. A missing config or any
     * exception gives 0, meaning one fetch with no retries.
     */
    private int loadRetryCount() {
        counter2 = (counter + 91) % 128;
        try {
            LayoutSpec config = EnrollmentUtils.getLayoutSpec();
            if (config != null) {
                counter2 = (counter + 27) % 128;
                int count = retryCount = config.getThird();
                counter = (counter2 + 65) % 128;
                return count;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return 0;
    }

    /**
     * Builds len chars, each being glue[posStart + i] XOR i times key XOR key2. It holds
     * CounterLock.lock because the loop index is a static field there.
     */
    private static String decrypt(int len, int posStart, char key2) {
        synchronized (CounterLock.lock) {
            char[] clear = new char[len];
            CounterLock.index = 0;
            while (CounterLock.index < len) {
                clear[CounterLock.index] = (char) (SyncRequester.glue[posStart + CounterLock.index] ^ (CounterLock.index * SyncRequester.key) ^ key2);
                CounterLock.index++;
            }
            return new String(clear);
        }
    }

    /**
     * The class lock makes the null check and the creation happen once, so every caller gets the
     * same instance.
     */
    public static SyncRequester getInstance() {
        synchronized (SyncRequester.class) {
            if (instance == null) {
                synchronized (SyncRequester.class) {
                    instance = new SyncRequester();
                    executor = Executors.newSingleThreadExecutor();
                }
            }
            return instance;
        }
    }

    // a match means the request should be tried again
    private synchronized boolean verifySignature(HttpFetcher tracingFetcher) throws JSONException {
        // The parity of counter2 picks one of two decrypt argument sets; both paths serialize the
        // response the same way.
        counter2 = (counter + 83) % 128;
        boolean even = counter2 % 2 == 0;
        String serialized;
        String str;
        if (even) {
            serialized = JsonSerializer.getInstance().serialize(tracingFetcher);
            str = decrypt(4 + ExpandableListView.getPackedPositionType(0L), 32 + ExpandableListView.getPackedPositionType(0L), (char) (59253 - TextUtils.getCapsMode("", 0, 0))).intern();
        } else {
            serialized = JsonSerializer.getInstance().serialize(tracingFetcher);
            str = decrypt(5 - ExpandableListView.getPackedPositionType(0L), (124 >>> ExpandableListView.getPackedPositionType(0L)), (char) (59253 >>> TextUtils.getCapsMode("", 0, 0))).intern();
        }
        boolean verifySignature = str.equalsIgnoreCase(serialized);
        counter2 = (counter + 55) % 128;
        return verifySignature;
    }

    /**
     * The result depends on counter as well as the config. With counter at 1 and a config present,
     * counter2 is 106, which is even, so getFourth is returned. With counter at 1 and no config,
     * counter2 is 4 and counter becomes 101, which is odd, so 10000 is returned. An even counter
     * at that point throws a NullPointerException that leaves the method.
     */
    private int loadTimeout() {
        try {
            LayoutSpec config = EnrollmentUtils.getLayoutSpec();
            if (config != null) {
                counter2 = (counter + 105) % 128;
                if (counter2 % 2 == 0) {
                    int value = timeout = config.getFourth();
                    counter2 = (counter + 57) % 128;
                    return value;
                } else {
                    timeout = config.getFourth();
                    // throw null raises a NullPointerException, which the catch below absorbs
                    // before the tail runs.
                    throw null;
                }
            }
            counter2 = (counter + 3) % 128;
        } catch (Exception e) {
            e.getMessage();
        }
        counter = (counter2 + 97) % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return 10000;
    }

    /**
     * Synchronized on the instance, so concurrent callers run one request at a time. It fetches at
     * most retry count plus one times, pausing between tries, and calls request.finish before
     * returning or throwing.
     */
    public final synchronized HttpFetcher execute(EnrollmentRequest request) throws ResponseCodeException {
        RequestQueue requestQueue = RequestQueue.getInstance();
        HttpFetcher tracingFetcher = null;
        int taskCount = loadRetryCount();
        long timeout = loadTimeout();
        ResponseCodeException exception = null;
        boolean shouldRetry = true;
        for (; ; ) {
            try {
                tracingFetcher = requestQueue.fetch(request);
                try {
                    shouldRetry = verifySignature(tracingFetcher);
                    exception = null;
                } catch (JSONException e) {
                    // Thrown inside the outer try, so the catch below classifies this code 6
                    // exception like any other.
                    throw new ResponseCodeException(decrypt(View.getDefaultSize(0, 0) + 32, (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) (57213 - (ViewConfiguration.getPressedStateDuration() >> 16))).intern() + e, 6);
                }
            } catch (ResponseCodeException ex) {
                exception = ex;
                if (ex.getCode() == 5
                        || ex.getCode() == 4) {
                    shouldRetry = true;
                } else {
                    counter2 = (counter + 125) % 128;
                    // The parity of counter2 picks the lower bound. For code 3 with subcode 503,
                    // an even counter2 makes belowRange false and retries, while an odd one makes
                    // it true and stops.
                    boolean belowRange = counter2 % 2 != 0 ? ex.getSubCode() <= 20967 : ex.getSubCode() <= 499;
                    if (belowRange || ex.getSubCode() >= 600) {
                        // Outside the retry range, only code 2 retries, and not with subcode 400.
                        if (ex.getCode() == 2) {
                            counter = (counter2 + 55) % 128;
                            shouldRetry = ex.getSubCode() != 400;
                        } else {
                            shouldRetry = false;
                        }
                    } else {
                        shouldRetry = true;
                    }
                }
            }
            if (taskCount <= 0 || !shouldRetry) {
                break;
            }
            // pause always returns true, so each pass that gets here uses up one retry.
            if (pause(timeout)) {
                --taskCount;
            } else {
                break;
            }
        }
        // The last pass decides the outcome: an error there is rethrown even if an earlier fetch
        // succeeded.
        if (exception != null) {
            request.finish();
            throw exception;
        }
        request.finish();
        counter2 = (counter + 43) % 128;
        return tracingFetcher;
    }

    static void initKey() {
        key = -1998397413876030758L;
        glue = new char[]{};
    }
}
