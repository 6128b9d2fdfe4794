package app.coroutine

import kotlinx.coroutines.flow.FlowCollector

object SuspendInvokeContinuation  {
    // Emits the first state that differs from the sentinel, or the sentinel when none does.
    suspend fun FlowCollector<State>.invokeSuspend(states: Array<State>
    ) {
        // With an empty array, the sentinel is emitted.
        emit(
            states.firstOrNull { it != Sentinel } ?: Sentinel
        )
    }
}
