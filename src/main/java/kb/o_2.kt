package kb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** kotlinx.coroutines.flow.onEach: runs the suspend action on each value before passing it on. */
@Suppress("UNCHECKED_CAST")
class o_2(upstream: Flow<Any?>, action: Function2<*, *, *>) :
    Flow<Any?> by upstream.onEach(action as suspend (Any?) -> Unit)
