/*
 * Picks the ViewModelProvider.Factory for a view model: the owner's default factory when the owner
 * has one, otherwise the fragment's default factory.
 */
package top.taltarix.engrave.ui.user.plt

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class EditSharedPltMaterialFragmentViewModelFactoryProducer(
    private val ownerProducer: () -> Any?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer is called again on every invoke, so the owner is resolved at that moment.
        val owner = ownerProducer()
        // For example, an owner that is not a HasDefaultViewModelProviderFactory gives null here,
        // and the elvis operator falls back to fragment.defaultViewModelProviderFactory.
        return (
                if (owner is HasDefaultViewModelProviderFactory) {
                    val factory = owner.defaultViewModelProviderFactory
                    factory
                } else {
                    null
                } ?: fragment.defaultViewModelProviderFactory)
    }
}
