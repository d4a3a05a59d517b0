/*
 * Wraps Dispatchers.IO so it can be passed as a constructor dependency.
 */
package dispatchers

import kotlinx.coroutines.Dispatchers

class IoDispatcher {
    val dispatcher = Dispatchers.IO
}
