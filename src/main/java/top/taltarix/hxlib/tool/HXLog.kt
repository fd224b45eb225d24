/*
 * Prints debug values to standard output, first a line naming the calling class, method and line,
 * then the values each followed by a comma.
 */
package top.taltarix.hxlib.tool

object HXLog {

    fun d(vararg text: Any) {

        var more = "HXLog:debug::"
        text.forEach { more += ("$it" + ",") }

        val stackElem = Thread.currentThread().stackTrace
        var stackInfo = "HXLog:debug:stacktrace::"
        // The caller is the stack frame just after the last HXLog frame.
        val caller = stackElem[stackElem.indexOfLast { it.className == HXLog::class.java.name } + 1]
        stackInfo += caller.className+":"+caller.methodName+":"+caller.lineNumber
        println(stackInfo)
        println(more)

    }

}
