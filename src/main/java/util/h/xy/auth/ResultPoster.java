/*
 * Runnable that ResultCallback.flush() posts when no result was logged; on the handler's thread it
 * calls the owner's finalizeAndRelease with the callback's channel, timestamp and h_2 callback.
 */
package util.h.xy.auth;

final class ResultPoster implements Runnable {
    private static int counter = 0;

    private static int state = 1;

    final ResultCallback source;

    ResultPoster(ResultCallback resultCallback) {
        this.source = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = counter;
        state = ((i ^ 71) + ((i & 71) << 1)) % 128;
        this.source.owner.finalizeAndRelease(this.source.channel, this.source.timestamp, this.source.callback);
        state = (counter + 86 - 1) % 128;
    }
}
