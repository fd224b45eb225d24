/*
 * Footer row for a paged list that shows the current paging load state. bind picks one of three
 * layouts and switches the spinner and the retry button so that at most one of them is visible.
 */
package top.taltarix.engrave.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.orhanobut.logger.Logger
import top.taltarix.engrave.R

class FootViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	val textView = itemView.findViewById<TextView>(R.id.textViewFooter)
	val buttonRetry = itemView.findViewById<Button>(R.id.buttonRetry)
	val progressIndicator = itemView.findViewById<CircularProgressIndicator>(R.id.progressIndicator)

	/**
	 * Each branch sets all three views, so a recycled footer never keeps a spinner or a retry
	 * button from its previous state. Errors are also logged.
	 */
	fun bind(context: Context, loadState: LoadState) {

		when (loadState) {
			is LoadState.Error -> {

				Logger.d(loadState.error)
				textView.text = context.getString(R.string.recycler_view_load_more_error)
				progressIndicator.visibility = View.GONE
				buttonRetry.visibility = View.VISIBLE
			}

			is LoadState.Loading -> {

				textView.text = context.getString(R.string.recycler_view_load_more)
				progressIndicator.visibility = View.VISIBLE
				buttonRetry.visibility = View.GONE
			}

			is LoadState.NotLoading -> {

				textView.text = context.getString(R.string.recycler_view_load_more)
				progressIndicator.visibility = View.GONE
				buttonRetry.visibility = View.GONE
			}
		}
	}

}
