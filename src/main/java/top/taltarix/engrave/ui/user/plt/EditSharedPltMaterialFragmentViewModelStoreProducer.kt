/*
 * Supplies the ViewModelStore of whatever owner ownerProducer returns.
 */
package top.taltarix.engrave.ui.user.plt

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class EditSharedPltMaterialFragmentViewModelStoreProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner must be a ViewModelStoreOwner; any other value, null included, makes the cast
        // throw.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
