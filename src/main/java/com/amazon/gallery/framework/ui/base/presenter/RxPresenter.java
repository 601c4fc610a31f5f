package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.ui.base.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that uses RxJava to provide data to its view.
 *
 * @param <T> Type of the data that the presenters views are expecting
 */
public abstract class RxPresenter<T> extends BasePresenter<T, BaseView<T>> {

    public static class DefaultDataConsumer<T> implements Consumer<T> {
        public final RxPresenter<T> presenter;

        public DefaultDataConsumer(RxPresenter<T> presenter) {
            this.presenter = presenter;
        }

        @Override
        public void accept(T data) throws Exception {
            // The view is looked up at delivery time, so results that arrive after detach are
            // dropped silently.
            BaseView<T> view = presenter.getView();
            if (view != null) {
                if (presenter.isDataEmpty(data)) {
                    view.onDataEmpty(data);
                } else {
                    view.onDataLoaded(data);
                }
            }
        }
    }

    public static class DefaultErrorConsumer<T> implements Consumer<Throwable> {
        public final RxPresenter<T> presenter;

        public DefaultErrorConsumer(RxPresenter<T> presenter) {
            this.presenter = presenter;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            // Errors after detach are dropped as well; nothing is rethrown to the Rx error
            // handler.
            BaseView<T> view = presenter.getView();
            if (view != null) {
                view.onLoadError(throwable);
            }
        }
    }

    public Scheduler workerScheduler;
    public Scheduler resultScheduler;
    public Disposable disposable;

    /**
     * Defaults to loading on the io scheduler and delivering on the Android main thread; tests can
     * pass their own schedulers.
     */
    public RxPresenter() {
        this(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public RxPresenter(Scheduler workerScheduler, Scheduler resultScheduler) {
        this.workerScheduler = workerScheduler;
        this.resultScheduler = resultScheduler;
    }

    /**
     * Asynchronously obtain data for this presenter and the views it is attached to
     *
     * @param source Observable that contains the data that should be loaded when this is called
     */
    public void loadData(Observable<T> source) {
        BaseView<T> view = getView();
        // With no attached view nothing is subscribed, so onLoadStarted and the data callbacks
        // stay paired.
        if (view == null) {
            return;
        }
        view.onLoadStarted();
        // Overwrites the previous disposable without disposing it; callers that may overlap
        // requests call unsubscribe first.
        disposable = subscribe(source);
    }

    public Disposable subscribe(Observable<T> source) {
        return source
                .subscribeOn(workerScheduler)
                .observeOn(resultScheduler)
                .subscribe(new DefaultDataConsumer<>(this),
                        new DefaultErrorConsumer<>(this));
    }

    public void unsubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void detach() {
        unsubscribe();
        super.detach();
    }

    /**
     * Determines if data is considered empty
     *
     * This is used to determine if {@link BaseView#onDataLoaded(Object)} or
     * {@link BaseView#onDataEmpty(Object)} should be called
     *
     * @param data data to check
     * @return True if data should be considered empty, false otherwise
     */
    public abstract boolean isDataEmpty(T data);
}
