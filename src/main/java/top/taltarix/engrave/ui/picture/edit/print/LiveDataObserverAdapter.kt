/*
 * Wraps a Kotlin function as a LiveData Observer, forwarding each changed value to it, and
 * implements FunctionAdapter so that equality and hashing follow the wrapped function.
 */
package top.taltarix.engrave.ui.picture.edit.print

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter and holds an equal function delegate counts as
     * equal, even if it is a different wrapper instance.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
