@file:JvmName("f")

package v2

import aa.e_2
import b9.t_2
import androidx.work.Logger
import kb.c0_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import app.coroutine.b_2
import s2.o_2

@JvmField
val a: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

// Follows the tracked states of the spec and returns the value of the first state that passes the filter.
suspend fun e_2.a(spec: o_2): Int {
    val states: Flow<Any?> = e(spec)
    val observed = kb.o_2(states, t_2(spec, null, 21))
    val filtered = c0_2(3, observed)
    return (filtered.first() as b_2).a
}
