/*
 * Runs enrollment requests on a shared fixed-size thread pool and reports each outcome through the
 * task's callback. execute hands a RequestTask to the pool, where runRequest fetches through
 * RequestQueue and decides whether to try again. It retries when the serialized response matches a
 * decoded string, or when a ResponseCodeException has a retryable code. Retry count and pause
 * length come from EnrollmentUtils' LayoutSpec and are cached per instance after the first
 * successful read.
 */
package util.h.xy.request;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import cc.CipherState2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import util.codec2.EnrollmentUtils;
import util.enrollment.data.JsonSerializer;
import util.enrollment.data.LayoutSpec;
import util.bytes.tables.RequestQueue;

public class AsyncRequester {
    private static final String TAG = AsyncRequester.class.getName();
    private static AsyncRequester instance;

    private static ThreadPoolExecutor executor;

    /**
     * -1000 marks "not yet loaded"; loadRetryCount and loadTimeout replace it with the configured
     * value on their first successful read.
     */
    private int retryCount = -1000;
    private int timeout = -1000;

    private static int coreCount = Runtime.getRuntime().availableProcessors();
    private static int counter2 = 1;

    private AsyncRequester() {

    }

    /**
     * Reads LayoutSpec.getThird only while the cache still holds -1000. A missing config or any
     * exception gives 0 without caching, so the next call reads the config again.
     */
    private int loadRetryCount() {
        try {
            if (-1000 == retryCount) {
                LayoutSpec config = EnrollmentUtils.getLayoutSpec();
                if (config != null) {
                    return retryCount = config.getThird();
                } else {
                    return 0;
                }
            } else {
                return retryCount;
            }
        } catch (Exception e) {
            e.getMessage();
            return 0;
        }
    }

    public static AsyncRequester getInstance() {
        if (instance == null) {
            synchronized (SyncRequester.class) {
                instance = new AsyncRequester();
                // Core and maximum sizes are both twice the processor count, e.g. 8 threads on 4
                // cores; the deque has no capacity bound, so extra tasks wait in the queue instead
                // of being rejected.
                executor = new ThreadPoolExecutor(coreCount * 2, coreCount * 2, 60, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
            }
        }
        return instance;
    }

    // a match means the request should be tried again
    private synchronized boolean verifySignature(HttpFetcher tracingFetcher) throws JSONException {
        // Serializes the fetched response and compares it, ignoring case, with a decoded constant.
        String serialized = JsonSerializer.getInstance().serialize(tracingFetcher);
        boolean verifySignature = decrypt("", (byte) KeyEvent.getModifierMetaStateMask() + 1).intern().equalsIgnoreCase(serialized);
        return verifySignature;
    }

    private static long key = -1556037262773025422L;

    /**
     * Runs on a pool thread. Each pass fetches once, and the loop ends when retries run out or the
     * pass says not to retry. With a retry count of 3 and every pass asking to retry, there are 4
     * fetches and 3 pauses before the last result is reported.
     */
    private void runRequest(RequestTask task) {
        EnrollmentRequest request = task.getRequest();
        RequestTask.Callback2 callback = task.getCallback();
        RequestQueue requestQueue = RequestQueue.getInstance();
        HttpFetcher tracingFetcher = null;
        int taskCount = loadRetryCount();
        long timeout = loadTimeout();
        ResponseCodeException exception = null;
        boolean shouldRetry = false;
        while (true) {
            try {
                tracingFetcher = requestQueue.fetch(request);
                try {
                    shouldRetry = verifySignature(tracingFetcher);
                } catch (JSONException e) {
                    // This is thrown inside the outer try, so the catch below classifies it, with
                    // code 6, like any other ResponseCodeException.
                    throw new ResponseCodeException(decrypt("", (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern() + e, 6);
                }
                // Clears an error from an earlier pass, so a later successful fetch is reported as
                // success.
                exception = null;
            } catch (ResponseCodeException ex) {
                exception = ex;
                // Retries codes 5 and 4, any subcode from 500 to 599, and code 2 unless its
                // subcode is 400. For example, code 3 with subcode 503 retries, while code 2 with
                // subcode 400 stops.
                shouldRetry = ex.getCode() == 5 || ex.getCode() == 4 || ex.getSubCode() > 499 && ex.getSubCode() < 600 || ex.getCode() == 2 && ex.getSubCode() != 400;
            }

            if (taskCount <= 0 || !shouldRetry || !pause(timeout)) {
                break;
            }
            --taskCount;
        }
        // request.finish runs before either callback, on the pool thread.
        if (exception != null) {
            request.finish();
            callback.onError(exception);
        } else {
            request.finish();
            callback.onSuccess(tracingFetcher);
        }
        return;
    }

    /**
     * Takes the array from CipherState2.prepare under its shared lock. Each char from index 4 on
     * is XORed with one of the first four chars and with its position times key, and the first
     * four chars are dropped. The lock matters because index and position are static fields of
     * CipherState2.
     */
    private static String decrypt(String content, int offset) {
        char[] passChars = content != null ? content.toCharArray() : null;
        synchronized (CipherState2.lock) {
            char[] result = CipherState2.prepare(key, passChars, offset);
            CipherState2.index = 4;
            while (CipherState2.index < result.length) {
                CipherState2.position = CipherState2.index - 4;
                result[CipherState2.index] = (char) (result[CipherState2.index] ^ result[CipherState2.index % 4] ^ CipherState2.position * key);
                CipherState2.index++;
            }
            return new String(result, 4, result.length - 4);
        }
    }

    /**
     * Returns true on both paths, so the pause check in runRequest never ends the loop; an
     * interrupt only cuts the sleep short.
     */
    private boolean pause(long pause) {
        try {
            Thread.sleep(pause);
        } catch (InterruptedException e) {
            e.getMessage();
        }
        return true;
    }

    /**
     * Follows the same lazy pattern with getFourth, used as a sleep in milliseconds. A missing
     * config or an exception gives 10000, or 10 seconds, and nothing is cached.
     */
    private int loadTimeout() {
        try {
            if (-1000 == timeout) {
                LayoutSpec config = EnrollmentUtils.getLayoutSpec();
                if (config != null) {
                    return timeout = config.getFourth();
                } else {
                    return 10000;
                }
            } else {
                return timeout;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return 10000;
    }

    private void submit(final RequestTask task) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                runRequest(task);
            }
        });
    }

    /**
     * Returns at once; the result arrives later through the task's callback on a pool thread.
     */
    public void execute(RequestTask tasker) {
        submit(tasker);
    }

    static void initKey() {
        key = -1556037262773025422L;
    }
}
