/*
 * Runs a stream built by a subclass on schedulers the caller chooses. buildUseCase supplies the
 * Observable, execute subscribes on one scheduler and delivers results on the other, and
 * getUseCase returns the stream with no schedulers applied.
 */
package usecase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * basic use case execute logic
 */
public abstract class BaseUseCase<P, R> implements UseCase<P, R>{

    private Scheduler mSubscribeScheduler;
    private Scheduler mObserverScheduler;

    public BaseUseCase(Scheduler subscribe, Scheduler observer) {
        this.mSubscribeScheduler = subscribe;
        this.mObserverScheduler = observer;
    }

    @Override
    public Disposable execute(P params, Consumer<R> onSuccess, Consumer<Throwable> onError) {
        // Each call builds a fresh stream; the returned Disposable lets the caller cancel it.
        return buildUseCase(params)
                .subscribeOn(mSubscribeScheduler)
                .observeOn(mObserverScheduler)
                .subscribe(onSuccess, onError);
    }

    @Override
    public Observable<R> getUseCase(P params) {
        return buildUseCase(params);
    }

    public abstract Observable<R> buildUseCase(P params);
}
