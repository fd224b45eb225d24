package top.taltarix.hxlib.FilterView

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun test() {
    // LocalContext.current can only be read during composition, so the FilterView is built inside
    // this composable.
    val view = FilterView(LocalContext.current)
    println("调用了啊")
    view.addSpinnerView("分类1",
        arrayOf("测试1", "测试2", "测试3", "测试4", "测试5") )
    view.addSpinnerView("分类2",
        arrayOf("测试1", "测试2", "测试3", "测试4", "测试5") )

    view.FilterContentView()

    view.addSpinnerView("分类2",
        arrayOf("测试1", "测试2", "测试3", "测试4", "测试5") )
}
