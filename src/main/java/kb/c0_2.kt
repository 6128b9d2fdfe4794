package kb

import app.coroutine.Sentinel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** kotlinx.coroutines.flow.filter with a merged predicate; kind 3 lets through every state but the sentinel. */
class c0_2(@JvmField val kind: Int, upstream: Flow<Any?>) :
    Flow<Any?> by upstream.filter({ it !== Sentinel })
