/*
 * Builds a dropdown filter bar in Compose: a row of tabs drawn in place, and a panel rendered into
 * a separate ComposeView that is shown or hidden by changing its visibility. filterView owns all
 * the shared state: the tab list, the editable "more" items and their stored copies, the open tab
 * id, and the show and reset flags. It hands that state to action objects, to tap detection and to
 * the controller, which receives a dismiss handler and an item updater. The "more" tab renders
 * timerView for each time-range child, and hiding the panel sets reset so the next composition
 * restores the "more" items from the copies. nsp and ndp scale design sizes to the screen width
 * through getRealDp.
 */
package top.taltarix.hxlib.FilterView

import android.content.Context
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.compose_views.flow_layout.FlowLayout
import top.taltarix.hxlib.BaseActivity
import top.taltarix.hxlib.R
import top.taltarix.hxlib.cate.alert
import top.taltarix.hxlib.compose.HXButtonDefaults
import top.taltarix.hxlib.px2dip
import top.taltarix.hxlib.tool.DateTools
import top.taltarix.hxlib.tool.HXLog

/**
 * Tab ids are compared against showId, where -2 means no tab is open and -1 is the synthetic
 * "more" tab, so real FilterItem ids must avoid those two values. This function sets content's
 * composition and visibility on every composition.
 */
@Composable
fun filterView(
    list: ArrayList<FilterItem>,
    moreItem: FilterMoreItem? = null,
    style: FilterStyle = FilterStyle(),
    callback: FilterViewCallback? = null,
    controller: FilterController,
    content: ComposeView
) {
    val datas = remember { mutableStateListOf<FilterItem>() }
    val moreDatas = remember { mutableStateListOf<FilterMoreItemChild>() }
    // Deep copies of each "more" child, used as the values restored into moreDatas when the panel
    // closes.
    val tmpMoreDatas = remember { mutableStateListOf<FilterMoreItemChild>() }
    val showId = remember { mutableStateOf(-2) }
    val show = remember { mutableStateOf(false) }
    // Set during composition when the panel goes from shown to gone, then consumed by the restore
    // block below.
    val reset = remember { mutableStateOf(false) }

    // 初始化数据
    LaunchedEffect(show) {
        // The key is the remembered state object, not its value, so this runs once when filterView
        // enters composition rather than on each toggle; it wires the controller to the same state
        // the tabs use.
        controller.dismiss = FilterHiddenHandler(showId, show)
        list.forEach {
            datas.add(it)
        }
        if (moreItem != null) {
            moreItem.list.forEach {
                moreDatas.add(it)
                // Every child of moreItem must be a FilterMoreItemChildTimer, or this cast throws
                // a ClassCastException.
                tmpMoreDatas.add((it as FilterMoreItemChildTimer).deepCopy())
            }
            // The "more" entry is appended last with id -1 and an empty list, so it is the
            // rightmost tab and opens the custom sheet instead of the LazyColumn.
            datas.add(FilterItem(-1, moreItem.title, ArrayList()))
        }
        showId.value = -2
        controller.listener = FilterItemUpdater(datas)
    }

    // 用已确认的副本还原“更多”筛选数据
    if (reset.value) {
        // Both lists were filled in the same order, so index i pairs each editable child with its
        // copy; each copy is deep-copied again so that later edits never reach the stored one.
        for (i in 0..<moreDatas.size) {
            HXLog.d("还原了22:",(moreDatas[i] as FilterMoreItemChildTimer).list.last().start,(tmpMoreDatas[i] as FilterMoreItemChildTimer).list.last().start)
            moreDatas[i] = (tmpMoreDatas[i] as FilterMoreItemChildTimer).deepCopy()
        }
        // Clearing the flag in the same pass keeps the restore from repeating on every
        // recomposition.
        reset.value = false
    }

    // Bottom edge of the tab row in window pixels, updated after layout; the panel height is
    // measured from it.
    val offset = remember {
        mutableStateOf(IntOffset(0, 0))
    }

    // Status bar height in pixels from the system dimen resource, or 0 when the resource id is not
    // found.
    var statusBarHeight = with(LocalContext.current) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
    // The status bar height is only added back when BaseActivity reports a display cutout.
    if (!BaseActivity.isDisplayCutout) {
        statusBarHeight = 0
    }
    val windowHeight = LocalContext.current.resources.displayMetrics.heightPixels
    Column(modifier = Modifier.systemBarsPadding()) {
        Row(
            Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    offset.value = IntOffset(0, coordinates.boundsInWindow().bottom.toInt())
                }, Arrangement.SpaceAround, Alignment.Top
        ) {
            datas.forEach {
                Row(
                    Modifier
                        .weight(1f)
                        .clickable {
                            // Tapping the open tab closes it and flips show; tapping another tab
                            // switches to it and forces the panel open. E.g. with tab 3 open,
                            // tapping tab 5 sets showId to 5 and keeps show true; tapping 5 again
                            // sets showId to -2 and show to false.
                            if (showId.value == it.id) {
                                showId.value = -2
                                show.value = !show.value
                            } else {
                                showId.value = it.id
                                show.value = true
                            }
                        }
                        .padding(5.dp, 10.dp), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
                    // The open tab's title uses style.itemSelectedBgColor as its text color; all
                    // other titles are black.
                    Text(text = it.title,
                        Modifier.weight(1f),
                        if (showId.value == it.id) style.itemSelectedBgColor else Color.Black,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1)
                    val icIndicator =
                        if (showId.value == it.id) R.drawable.ic_indicator_open else R.drawable.ic_indicator
                    Image(painterResource(icIndicator), "", Modifier.size(15.dp))
                }
            }
        }

        // The panel lives in a separate ComposeView, so its content is set again on each
        // composition of filterView and reads the same remembered state.
        content.setContent {
            // Height runs from the tab row's bottom to the bottom of the screen: e.g. windowHeight
            // 2400, offset.y 300 and statusBarHeight 80 give 2180 px, which px2dip converts to dp.
            // Taps on the translucent backdrop go to detectFilterTaps with showId, show and reset.
            Column(
                Modifier
                    .height((windowHeight - offset.value.y + statusBarHeight).px2dip(LocalContext.current).dp)
                    .fillMaxWidth()
                    .background(Color(0x80000000))
                    .pointerInput(Unit) {
                        detectFilterTaps(showId, show, reset)
                    }
            ) {
                // -1 为“更多”筛选项
                if (showId.value == -1) {
                    HXLog.d("输出更多组件")
                    // The white sheet takes 90% of the panel height and scrolls, leaving the lower
                    // part of the backdrop visible.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.9f)
                            .background(Color.White)
                            .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.SpaceBetween) {
                        // Children that are not FilterMoreItemChildTimer are skipped here.
                        moreDatas.forEach {
                            if (it is FilterMoreItemChildTimer) {
                                HXLog.d("开始:", System.identityHashCode(it))
                                timerView(it, style)
                            }
                        }
                        Row(
                            Modifier.fillMaxWidth().padding(8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            Alignment.Top
                        ) {
                            // Cancel receives the reset flag, while complete receives both
                            // moreDatas and tmpMoreDatas; the button labels come from
                            // ComposableSingletonsFreeGroupFilterViewKt.
                            Button(
                                FilterMoreCancelAction(show, showId, callback, reset),
                                Modifier.weight(1f),
                                colors = HXButtonDefaults.cancelButtonColors(),
                                content = ComposableSingletonsFreeGroupFilterViewKt.CancelButtonText
                            )
                            Spacer(Modifier.width(8.dp))
                            Button(
                                FilterMoreCompleteAction(moreDatas, showId, show, callback, tmpMoreDatas),
                                Modifier.weight(1f),
                                content = ComposableSingletonsFreeGroupFilterViewKt.CompleteButtonText
                            )
                        }
                    }
                } else {
                    // Every other tab id shows a white LazyColumn whose items are built by
                    // FilterViewLazyContent from datas and list.
                    LazyColumn(
                        Modifier
                            .fillMaxWidth()
                            .background(Color.White),
                        content = FilterViewLazyContent(showId, datas, style, list, callback, show)
                    )
                }
            }
        }
        if (show.value) {
            content.visibility = View.VISIBLE
        } else {
            // Only a change from shown to gone sets reset, so hiding the panel discards
            // unconfirmed "more" edits once, in the next composition, rather than on every pass
            // while it stays hidden.
            if (content.visibility != View.GONE) {
                reset.value = true
            }
            content.visibility = View.GONE
        }
    }
}

/**
 * Renders one time-range filter group: a bold title, a flowing row of option buttons, and a
 * start/end date row. The date row appears only when the selected option is the one flagged
 * choose. Selection is held in data, chooseId and choosePosition, which the toggle and picker
 * callbacks receive and update.
 */
@Composable
fun timerView(
    value: FilterMoreItemChildTimer,
    style: FilterStyle
) {
    val expanded = remember { mutableStateOf(false) }
    // Keyed on value, so a new child instance, such as the deep copy the parent restores, gets
    // fresh state.
    val data = remember(value) {
        mutableStateOf(value)
    }
    // Id of the last item whose choose flag is set, or -1 when none is; e.g. flags false, true,
    // false on ids 10, 11, 12 give 11. It has no key, so it is computed once per timerView
    // instance.
    val chooseId = remember {
        var temp = -1
        value.list.forEach {
            if (it.choose) {
                temp = it.id
            }
        }
        mutableStateOf(temp)
    }
    // Index of that same item, 1 in the example above, used to read it back from data.value.list.
    val choosePosition = remember {
        var temp = -1
        for (index in value.list.indices) {
            val it = value.list[index]
            if (it.choose) {
                temp = index
            }
        }
        mutableStateOf(temp)
    }

    HXLog.d("确定了")


    LaunchedEffect(value) {
        HXLog.d("执行这里了1", data.value)
        HXLog.d("结束:", System.identityHashCode(data.value))
    }
    SideEffect {
        HXLog.d("sideEffect", data.value)
    }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(8.dp, 8.dp)
            .pointerInput(Unit) {
                // Taps anywhere inside the group are passed to TimerOffsetIgnoringLambda.
                detectTapGestures(onTap = TimerOffsetIgnoringLambda)
            }) {
        Text(text = value.title, Modifier.padding(vertical = 8.dp), color = Color.Black,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold))
        FlowLayout(
            Modifier
                .fillMaxWidth()
                .background(Color.White), Orientation.Horizontal,
            itemVerticalMargin = 5.dp,
            itemHorizontalMargin = 5.dp
        ) {
            // Each option's border uses style.itemSelectedBgColor when its id equals
            // data.value.selectedId, otherwise light gray.
            data.value.list.forEach { subItem ->
                TextButton(
                    TimerValueToggle(data, subItem, value, chooseId, choosePosition),
                    border = BorderStroke(1.dp, if (data.value.selectedId == subItem.id) style.itemSelectedBgColor else Color.LightGray),
                    // Called inside a lambda: the Compose compiler gives a class no Function3 bridge.
                    content = { TimerValueTextButtonContent(subItem, data, style)(this) }
                )
            }
        }
        if (data.value.selectedId == chooseId.value) {
            val context = LocalContext.current
            if (choosePosition.value != -1) {
                // choosePosition indexes data.value.list, so it only points at the right item
                // while that list keeps the order it had when the position was computed.
                val item = data.value.list[choosePosition.value]
                HXLog.d("重新", item)
                Spacer(modifier = Modifier.height(8.dp))
                Row(modifier = Modifier, Arrangement.SpaceBetween, Alignment.Top) {
                    // Opens a date alert seeded with item.start; TimerStartPicked receives the
                    // item, the state and value so it can write the picked time back.
                    TextButton({
                        alert(context, item.start, context.getString(R.string.startTime),
                            TimerStartPicked(item, context, data, choosePosition, value))

                    }, Modifier.weight(1f), contentPadding = PaddingValues(0.dp)) {
                        Text(text = stringResource(R.string.startTitle) + DateTools.formatDate(item.start),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Start,
                            style = TextStyle(color = style.itemSelectedTextColor))
                    }
                    TextButton({
                        alert(context, item.end, context.getString(R.string.endTime),
                            TimerEndPicked(item, context, data, choosePosition, value))
                    }, Modifier.weight(1f), contentPadding = PaddingValues(0.dp)) {
                        // The end label reads item.end, formatted by DateTools.formatDate and
                        // right-aligned against the start label.
                        Text(text = stringResource(R.string.endTitle) + DateTools.formatDate(item.end),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.End,
                            style = TextStyle(color = style.itemSelectedTextColor))
                    }
                }
            }
        }
    }
}

/**
 * The nsp overloads widen to Double and divide by scaledDensity, so the font scale affects the
 * result.
 */
@Composable
fun nsp(value: Int) = getRealDp(LocalContext.current, value.toDouble(), false).sp

@Composable
fun nsp(value: Float) = getRealDp(LocalContext.current, value.toDouble(), false).sp

@Composable
fun nsp(value: Double) = getRealDp(LocalContext.current, value, false).sp

/**
 * The ndp overloads widen to Double and divide by plain density.
 */
@Composable
fun ndp(value: Int) = getRealDp(LocalContext.current, value.toDouble()).dp

@Composable
fun ndp(value: Float) = getRealDp(LocalContext.current, value.toDouble()).dp

@Composable
fun ndp(value: Double) = getRealDp(LocalContext.current, value).dp

/**
 * 自适应屏幕分辨率显示
 * @param value 原始数据/px
 * @param isDp 是否是以dp计数的
 * @return 自适应计算完成后返回的数据/dp
 */
private fun getRealDp(context: Context, value: Double, isDp: Boolean = true): Double {
    // 分母 D当前手机用于度量的标准
    val density = if (isDp) context.resources.displayMetrics.density
    else context.resources.displayMetrics.scaledDensity
    // Scales by the screen width over 750, doubled, then divides by the chosen density. E.g. 1080
    // px wide, value 20, density 3: 1080/750 = 1.44, times 2 is 2.88, times 20 is 57.6, divided by
    // 3 gives 19.2.
    val realP =
        (((context.resources.displayMetrics.widthPixels.toDouble() / 750) * 2) * value) / density
    val result = "实际测试数据:$realP"
    // Prints every computed value to standard output on each call.
    println(result)
    return realP
}

@Composable
fun preview() {
}
