package top.taltarix.engrave.ui.user.plt

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the ViewModelStore of the owner produced on each invocation.
 */
class ViewModelStoreProducer(val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // This hard cast throws when the owner is null or not a ViewModelStoreOwner; there is no
        // fallback here.
        return (ownerProducer.invoke() as ViewModelStoreOwner)
            .viewModelStore
    }
}
