/*
 * Helpers for RxJava 3 chains on Android. One transformer runs work on the io scheduler, delivers
 * results on the main thread, and ties each subscription to a lifecycle. Another builds a
 * countdown in seconds.
 */
package com.renrevex.baselib.common.utils;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxUtil {

    /**
     * Subscribes on io, observes on the main thread and disposes when the owner is destroyed.
     */
    public static <T> ObservableTransformer<T, T> bindLifecycleAndApplySchedulers(LifecycleOwner owner) {
        // doOnSubscribe receives each subscription's Disposable, so every subscription gets its
        // own destroy hook.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> disposeOnDestroy(owner, disposable));
    }

    private static void disposeOnDestroy(LifecycleOwner owner, Disposable disposable) {
        // If the owner is already destroyed, no ON_DESTROY event would arrive, so the subscription
        // is disposed at once.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            disposable.dispose();
            return;
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself so the lifecycle does not keep a reference to it
                    // after disposal.
                    source.getLifecycle().removeObserver(this);
                    disposable.dispose();
                }
            }
        });
    }

    /**
     * Emits the seconds left, from seconds down to 1, one a second, and completes a second after
     * the last.
     */
    public static Observable<Long> countdown(Context context, int seconds) {
        // Trace with seconds 3: intervalRange emits 0, 1, 2, 3 at 0 to 3 s, map turns these into
        // 3, 2, 1, 0, and takeWhile drops 0 and completes at 3 s. With seconds 0, the chain
        // completes at once with no item.
        return Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .map(passed -> seconds - passed)
                .takeWhile(left -> left > 0);
    }
}
