/*
 * Builds a ComposeView that shows a stack of selection rows followed by Cancel and Complete
 * buttons, and reports the outcome through a listener. addRadioView and addTimeRadioView each
 * append a row to both views (live) and tmpView (confirmed), so the two lists keep the same length
 * and the same type at each index. Complete copies live values into tmpView, then sends 1 with one
 * map per row; Cancel sends 0 with an empty list. resetViews copies tmpView back into views to
 * drop unconfirmed edits.
 */
package top.taltarix.hxlib.cate

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.orhanobut.logger.Logger
import top.taltarix.hxlib.R
import top.taltarix.hxlib.compose.ComposeTheme
import top.taltarix.hxlib.compose.HXButtonDefaults
import top.taltarix.hxlib.tool.DateTools
import top.taltarix.hxlib.tool.HXLog

/**
 * Renders one sample radio row with two entries, logging the composition's Context first.
 */
@Composable
fun previewMoreView(){
    //这样就获取到了当前的Context，然会的类型是Context
    //当然别忘了，要放到@Composable注解里面
    val context = LocalContext.current
    Logger.d("测试:${context}")
    println(context)
    CateRadioView(MoreRadioView("测试", arrayOf("测试1","测试2")))
}

/**
 * Creates its ComposeView during construction.
 */
class MoreCateView(context: Context, listener: (Int, List<HashMap<String, String>>) -> Unit) {
    lateinit var composeView: ComposeView
    lateinit var context: Context
    lateinit var listener: (Int, List<HashMap<String, String>>) -> Unit

    // Live selection state shown in the UI
    var views = mutableStateListOf<MoreView>()

    // Last confirmed selection state, used to restore the live state
    var tmpView = mutableStateListOf<MoreView>()

    /**
     * Both fields are set before create(), so later click handlers and addTimeRadioView can read
     * them.
     */
    init {
        this.context = context
        this.listener = listener
        create(context)
    }

    private fun create(context: Context) {
        composeView =
            ComposeView(
                context
            )
                .apply {
                    setContent {
                        ComposeTheme {
                            // The empty clickable makes the column consume taps on its blank areas
                            // instead of letting them fall through.
                            Column(modifier = Modifier.clickable { }) {
                                // One row per added view, in the order they were added.
                                views.forEach {
                                    // Rows of any other MoreView subtype render nothing; time rows
                                    // call the composable that also takes the Context.
                                    if (it is MoreRadioView) CateRadioView(it)
                                    else if (it is TimeRadioView) TimeRadioView(it, context)
                                }
                                buttons()
                            }
                        }
                    }
                }
    }

    /**
     * Restores each live row from the cached row at the same index. Views must be non-empty,
     * because the log call's first() throws on an empty list. Example: live selectedPosition 2,
     * cached 0, so live becomes 0.
     */
    fun resetViews() {
        HXLog.d("重置了", views.first(), tmpView.first())
        views.forEachIndexed { index, moreView ->
            if (moreView is MoreRadioView) {
                // The cast relies on both lists holding the same type at each index, as the add
                // methods keep.
                val moreViewTmp = tmpView[index] as MoreRadioView
                HXLog.d("替换前:", index, moreView.selectedPosition, "缓存:", moreViewTmp.selectedPosition)
                moreView.selectedPosition.value = moreViewTmp.selectedPosition.value
                HXLog.d("替换后:", index, moreView.selectedPosition, "缓存:", moreViewTmp.selectedPosition)
            } else if (moreView is TimeRadioView) {
                val moreViewTmp = tmpView[index] as TimeRadioView

                HXLog.d("time替换前:", index, moreView.selectedPosition, "缓存:", moreViewTmp.selectedPosition)
                // Values are copied into the existing state objects, so composables observing them
                // recompose.
                moreView.selectedPosition.value = moreViewTmp.selectedPosition.value
                moreView.start.value = moreViewTmp.start.value
                moreView.end.value = moreViewTmp.end.value
                HXLog.d("time替换后:", index, moreView.selectedPosition, "缓存:", moreViewTmp.selectedPosition)
            }
        }
    }

    /**
     * Reverse of resetViews: writes the live values into the cache, index by index.
     */
    internal fun setTmpViews() {
        tmpView.forEachIndexed { index, moreView ->
            if (moreView is MoreRadioView) {
                val moreViewTmp = views[index] as MoreRadioView
                HXLog.d("替换前:", index, moreView.selectedPosition, "缓存:", moreViewTmp.selectedPosition)
                moreView.selectedPosition.value = moreViewTmp.selectedPosition.value
                HXLog.d("替换后:", index, moreView.selectedPosition, "缓存:", moreViewTmp.selectedPosition)
            } else if (moreView is TimeRadioView) {
                val moreViewTmp = views[index] as TimeRadioView

                HXLog.d("time替换前:", index, moreView.selectedPosition, "缓存:", moreViewTmp.selectedPosition)
                moreView.selectedPosition.value = moreViewTmp.selectedPosition.value
                moreView.start.value = moreViewTmp.start.value
                moreView.end.value = moreViewTmp.end.value
                HXLog.d(
                    "time替换后:",
                    index,
                    moreView.selectedPosition,
                    "缓存:",
                    moreViewTmp.selectedPosition
                )
            }
        }
    }

    @Composable
    internal fun buttons() {
        BoxWithConstraints() {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp, 0.dp, 10.dp, 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel only notifies the listener; restoring the live rows is left to
                // resetViews.
                Button(
                    onClick = {
                        listener.invoke(0, ArrayList())
                    },
                    modifier = Modifier.fillMaxWidth(0.5f),
                    colors = HXButtonDefaults.cancelButtonColors(),
                    content = ComposableSingletonsMoreCateView.CancelButtonText
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Complete caches the current selection, then reports it.
                Button(
                    onClick = {
                        val selectedList = arrayListOf<HashMap<String, String>>()
                        setTmpViews()
                        views.forEachIndexed { _, moreView ->
                            if (moreView is MoreRadioView) {
                                HashMap<String, String>().apply {
                                    // An untouched row reports "-1", the default selectedPosition.
                                    this["selected"] = moreView.selectedPosition.value.toString()
                                }.apply {
                                    selectedList.add(this)
                                }
                            } else if (moreView is TimeRadioView) {
                                HashMap<String, String>().apply {
                                    this["selected"] = moreView.selectedPosition.value.toString()
                                    // The values are Long, sent as decimal strings.
                                    this["start"] = moreView.start.value.toString()
                                    this["end"] = moreView.end.value.toString()
                                }.apply {
                                    selectedList.add(this)
                                }
                            }
                        }
                        listener.invoke(1, selectedList)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = ComposableSingletonsMoreCateView.CompleteButtonText
                )
            }
        }
    }

    /**
     * Each list gets its own instance, so edits in views leave tmpView unchanged until
     * setTmpViews.
     */
    fun addRadioView(title: String, entitys: Array<String>) {
        HXLog.d("替换了吗?")
        views.add(MoreRadioView(title, entitys))
        tmpView.add(MoreRadioView(title, entitys))
    }

    /**
     * Appends the chooseTime label as the last option, e.g. entries ["A","B"] become ["A","B",
     * chooseTime], with that choice at index 2. Separate state objects go into each list.
     */
    fun addTimeRadioView(title: String, entitys: Array<String>) {
        val typeList = ArrayList<String>()
        typeList.addAll(entitys.asList())
        typeList.add(context.getString(R.string.chooseTime))
        // The result must have at least two elements; [0] seeds start and [1] seeds end.
        val nowMonth = DateTools.getNowMonth()
        views.add(
            TimeRadioView(
                title,
                typeList.toTypedArray(),
                start = mutableStateOf(nowMonth[0]),
                end = mutableStateOf(nowMonth[1])
            )
        )
        tmpView.add(
            TimeRadioView(
                title,
                typeList.toTypedArray(),
                start = mutableStateOf(nowMonth[0]),
                end = mutableStateOf(nowMonth[1])
            )
        )
    }
}
