package cryptoservice;

/**
 * Runs the SDK's background account tasks (e.g. the account sync after a push) off the caller's
 * thread.
 */
public interface CryptoService {
    void execute(Runnable task);
}
