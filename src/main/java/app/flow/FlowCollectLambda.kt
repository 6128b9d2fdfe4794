/*
 * Takes the next version into the shared ref, writes the captured value to the collector, then
 * optionally updates the holder's cache with that value.
 */
package app.flow

import kotlin.jvm.internal.Ref

class FlowCollectLambda(
    private val newVersion: Ref.IntRef,
    private val stateHolder: StateHolder,
    private val value: Any?,
    private val triggerSideEffect: Boolean
) {
    suspend fun collect(collector: ValueWriter) {
        val stateFlow = stateHolder.versionSource()
        // The version is published through the shared ref
        newVersion.element = stateFlow.nextVersion()

        collector.write(value)

        if (triggerSideEffect) {
            // A null value is cached with hash 0, alongside the version stored above.
            stateHolder.cache.update(
                NotifyLambda(
                    value?.hashCode() ?: 0,
                    newVersion.element,
                    value
                )
            )
        }
    }
}
