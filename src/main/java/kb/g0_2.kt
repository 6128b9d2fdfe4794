package kb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** kotlinx.coroutines.flow.FlowKt: e is first. */
object g0_2 {
    @JvmStatic
    suspend fun e(flow: Flow<Any?>): Any? = flow.first()
}
