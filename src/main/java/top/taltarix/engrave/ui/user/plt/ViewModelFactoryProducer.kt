package top.taltarix.engrave.ui.user.plt

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Chooses a ViewModel factory when invoked: the owner's default factory if the owner provides one,
 * otherwise the fragment's own default factory.
 */
class ViewModelFactoryProducer(
    val ownerProducer: () -> Any?, val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // as? yields null for an owner that is null or lacks a default factory, which triggers the
        // fallback instead of throwing.
        val factoryPromise = (ownerProducer() as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        return factoryPromise ?: thisViewModels.defaultViewModelProviderFactory
    }
}
