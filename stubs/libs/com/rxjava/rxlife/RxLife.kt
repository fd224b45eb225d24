// Stand-in for rxlife-rxjava3's lifeOnMain (com.github.liujingxing.rxlife, served by no registry here): results on
// the main thread, and the stream is disposed when the owner is destroyed.
package com.rxjava.rxlife

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<T>.lifeOnMain(owner: LifecycleOwner): Observable<T> {
    val destroyed = Observable.create<Unit> { emitter ->
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            emitter.onNext(Unit)
            return@create
        }
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(Unit) }
        lifecycle.addObserver(observer)
        emitter.setCancellable { lifecycle.removeObserver(observer) }
    }.subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())
    return observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed)
}
