/*
 * Keeps, for each tag, a list of serialized publish subjects. register adds a new subject and
 * returns it as an Observable, post pushes one value to every subject under the tag, and
 * unregister removes a subject by identity. A subject stays in the map until its owner passes that
 * same Observable back to unregister.
 */
package com.ym.library.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tag-based event bus: post(tag, value) reaches every observable registered under that tag.
 */
class RxBus private constructor() {
    private val subjects = ConcurrentHashMap<Any, MutableList<Subject<Any>>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> register(tag: Any, clazz: Class<T>): Observable<T> {
        // toSerialized lets post be called from several threads without interleaving onNext calls.
        val subject = PublishSubject.create<Any>().toSerialized()
        // ConcurrentMap.getOrPut does not replace a list that is already present. The
        // copy-on-write list lets post iterate over the subjects while another thread registers.
        subjects.getOrPut(tag) { CopyOnWriteArrayList() }.add(subject)
        // clazz only fixes T. Posted values are not checked against T, so a value of a different
        // type reaches the subscriber unchanged.
        return subject as Observable<T>
    }

    fun unregister(tag: Any, observable: Observable<*>) {
        // Matches by reference, so only the Observable that register returned will remove its
        // subject. An emptied list stays in the map under its tag.
        subjects[tag]?.removeAll { it === observable }
    }

    fun post(tag: Any, content: Any) {
        // Nothing happens for a tag with no registrations. A PublishSubject reaches only current
        // subscribers, so values posted before someone subscribes are lost.
        subjects[tag]?.forEach { it.onNext(content) }
    }

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun get(): RxBus = instance
    }
}
