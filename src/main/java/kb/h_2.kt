package kb

import kotlinx.coroutines.flow.Flow

/** kotlinx.coroutines.flow.Flow. */
interface h_2 : Flow<Any?>
