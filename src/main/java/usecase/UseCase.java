package usecase;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * usecase base interface
 */
public interface UseCase<P, R> {

    /**
     * Returns the stream without subscribing, so the caller picks the schedulers and the
     * subscription.
     */
    Observable<R> getUseCase(P params);

    /**
     * execute the use case logic
     * @param params input params of use case
     * @param onSuccess the function to be invoked when success
     * @param onError the function to be invoked when error happened
     */
    Disposable execute(P params, Consumer<R> onSuccess, Consumer<Throwable> onError);
}
