/*
 * Supplies the paging footer: it inflates the footer layout into a FootViewHoder, binds each load
 * state to it and routes retry taps to the listener the caller passes in.
 */
package top.taltarix.engrave.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import top.taltarix.engrave.R

class GridFooterLoadStateAdapter(val context: Context, val retryListener: () -> Unit) : LoadStateAdapter<FootViewHoder>() {

	override fun onBindViewHolder(holder: FootViewHoder, loadState: LoadState) {

		holder.bind(context, loadState)
		// This is reassigned on every bind and replaces any earlier listener.
		holder.buttonRetry.setOnClickListener {

			retryListener()
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FootViewHoder {

		val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_footer_adapter, parent, false)
		return FootViewHoder(view)
	}
}
