/*
 * Reads and clicks Compose content hosted in a ComposeView under Robolectric, without a Compose
 * test rule. semanticsNodes runs the main looper, takes the view's first child as its
 * ViewRootForTest and flattens the unmerged semantics tree depth-first. composeTexts and clickText
 * both search that flat list.
 */
package top.taltarix.hxlib

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/** The texts of the composition a ComposeView hosts (unmerged semantics tree). */
fun composeTexts(composeView: View): List<String> = semanticsNodes(composeView).flatMap { texts(it) }

/** Clicks the nearest clickable node that holds text, then runs the main looper. */
fun clickText(composeView: View, text: String) {
    // first throws NoSuchElementException when no node carries the text.
    var node: SemanticsNode? = semanticsNodes(composeView).first { texts(it).contains(text) }
    // Text often sits in a child of the clickable node, so the loop climbs parents until one has
    // OnClick; reaching the root without one leaves null and !! throws.
    while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * A node may carry several text segments, and nodes without any give an empty list.
 */
private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

fun semanticsNodes(composeView: View): List<SemanticsNode> {
    shadowOf(Looper.getMainLooper()).idle()
    val out = ArrayList<SemanticsNode>()
    fun walk(node: SemanticsNode) { out += node; node.children.forEach { walk(it) } }
    // The ComposeView's single child is the composition root; the cast fails if nothing has been
    // composed yet.
    walk(((composeView as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    return out
}
