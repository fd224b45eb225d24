/*
 * Holds one consent-panel list entry: a title and its explanatory content.
 */
package top.taltarix.engrave.ui.launch

class PermissionItem(title: String, content: String) {
    lateinit var content: String
    lateinit var title: String

    init {
        this.title = title
        this.content = content
    }
}
