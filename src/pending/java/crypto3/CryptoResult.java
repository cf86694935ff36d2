package crypto3;

public interface CryptoResult {
    byte[] getOnSuccess();

    ResultListener onSuccess();
}
