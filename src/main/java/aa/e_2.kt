package aa

import app.coroutine.State
import app.coroutine.SuspendInvokeContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import s2.o_2

/**
 * androidx.work.impl.constraints.WorkConstraintsTracker: each controller gives the state flow of
 * one constraint of a spec (or null when the spec lacks it); e is track.
 */
class e_2(private val controllers: List<(o_2) -> Flow<State>?>) {
    fun e(spec: o_2): Flow<Any?> {
        // A spec lacking a constraint yields null and is dropped, so only the constraints it has
        // are combined.
        val flows = controllers.mapNotNull { it(spec) }
        // distinctUntilChanged stops repeated equal results from reaching collectors.
        return combineTransform(flows) { with(SuspendInvokeContinuation) { invokeSuspend(it) } }
            .distinctUntilChanged()
    }
}
