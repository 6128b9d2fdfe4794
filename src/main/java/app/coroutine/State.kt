package app.coroutine

/** The state of a work spec's constraints: met ([Sentinel]) or not met ([b_2]). */
sealed interface State : o2.c_2

/** All constraints met. */
object Sentinel : State

/** Constraints not met, for the given stop reason. */
data class b_2(@JvmField val a: Int) : State
