package app.flow

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

/**
 * Keeps one value: read once from [read], cached with its version, written through [writer].
 * Writes are one at a time; each takes the next version.
 */
class StateHolder(private val read: () -> Any?, private val writer: ValueWriter) {
    class Versions {
        private val counter = AtomicInteger()

        /**
         * The first call returns 1, above the version 0 that the initial read gets.
         */
        fun nextVersion(): Int = counter.incrementAndGet()
    }

    /** The cached value; an update older than the cached one is dropped. */
    class Cache {
        val state = MutableStateFlow<NotifyLambda?>(null)

        fun update(next: NotifyLambda) {
            // Equal versions keep the current entry, so a repeated write changes nothing. The
            // first entry is taken whatever its version.
            state.update { current -> if (current == null || next.version > current.version) next else current }
        }
    }

    private val versions = Versions()
    private val writeLock = Mutex()
    val cache = Cache()

    fun versionSource(): Versions = versions

    /** The current value, then every value written after it. */
    val data: Flow<Any?> = flow {
        // Two collectors starting together may both read, but only the first result is kept, since
        // version 0 does not beat version 0.
        if (cache.state.value == null) {
            val value = read()
            // The initial read gets version 0; a null value gets hash 0.
            cache.update(NotifyLambda(value?.hashCode() ?: 0, 0, value))
        }
        emitAll(cache.state.filterNotNull().map { it.value })
    }

    /** Writes the transform of the current value and returns it. */
    suspend fun update(transform: suspend (Any?) -> Any?): Any? = writeLock.withLock {
        // The read happens inside the lock, so no other write can land between this read and this
        // write.
        val next = transform(data.first())
        FlowCollectLambda(Ref.IntRef(), this, next, true).collect(writer)
        next
    }
}
