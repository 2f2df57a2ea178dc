/*
 * Turns an RxJava Observer into a single onResult callback. Subscription and completion do
 * nothing, and an error is logged before onResult(null), so onResult must accept null.
 */
package com.test.quotegenerator.utils.listeners;

import com.test.quotegenerator.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each value to onResult; a failure arrives as onResult(null).
 */
public abstract class SimpleObserver<T> implements Observer<T> {
    public abstract void onResult(T value);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        onResult(value);
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e.toString());
        onResult(null);
    }

    @Override
    public void onComplete() {
    }
}
