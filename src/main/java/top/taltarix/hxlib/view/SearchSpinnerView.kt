/*
 * Builds a row of equally weighted spinners whose dropdown lists appear in one shared popup
 * container placed in the activity's content frame. Setting the adapter rebuilds one spinner per
 * adapter entry. Clicking a spinner closes the others, opens it into the popup, sizes the popup
 * from this row's bottom to the frame's bottom and shows it. Picking an item hides the popup,
 * closes that spinner and calls listener with an empty search key, the spinner index and the item
 * index. Clicking the popup itself empties, hides and closes everything, and detaching removes the
 * popup from its container.
 */
package top.taltarix.hxlib.view

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import top.taltarix.hxlib.R
import top.taltarix.hxlib.getScreenSize

class SearchSpinnerView : LinearLayout {
	//数据适配器
	var adapter: SearchSpinnerAdapter? = null
		set(value) {
			// A null assignment is ignored, so the previous adapter and its spinners stay; a
			// non-null one rebuilds every spinner.
			if (value != null) {
				field = value
				initAdapter()
			}
		}

	//回调函数
	var listener: ((searchKey: String, spinnerIndex: Int, selection: Int) -> Unit)? = null

	//Spinner文本大小
	var textSize = 14f
		set(value) {
			// Reaches only spinners already built; spinners built later receive the current value
			// through initAdapter.
			field = value
			spinners.forEach {
				it.textSize = field
			}
		}

	//布局加载器
	private lateinit var layoutInflater: LayoutInflater

	//顶部Spinner列表
	private val spinners = arrayListOf<SpinnerView>()

	//Spinner列表监听器
	private val spinnerListener: (spinnerView: View, selection: Int) -> Unit = { item, selection ->
		//点击列表后关闭弹出列表视图，并且关闭列表Spinner
		popupView.visibility = View.GONE
		(item as SpinnerView).close(popupView)
		//通知回调函数
		listener?.invoke("", getViewPosition(item), selection)
	}

	//JVM构造函数
	constructor(context: Context): super(context){
		// Every constructor must run create, because popupView and windowRootView are lateinit and
		// every click handler uses them.
		create(null)
	}

	constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
		create(attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
		create(attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes){
		create(attrs)
	}

	//创建视图
	private fun create(attrs: AttributeSet?){
		//初始化布局加载器
		layoutInflater = LayoutInflater.from(context)

		//创建弹出窗口视图
		popupView = LayoutInflater.from(context).inflate(R.layout.layout_search_spinner_popupview, null) as LinearLayout
		//设为隐藏
		popupView.visibility = View.GONE

		//创建添加弹出窗口视图容器
		windowRootView = if (context is Activity) {
			(context as Activity).window.decorView.findViewById(android.R.id.content)
		} else {
			// Without an Activity there is no content frame, so a new FrameLayout becomes the
			// container and resize measures against it.
			FrameLayout(context)
		}
		//在容器中添加弹出窗口视图
		windowRootView.addView(popupView, FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.WRAP_CONTENT))

		//弹出窗口视图点击后关闭Spinner视图
		popupView.setOnClickListener {
			//弹出窗口视图移除所有子视图并设为隐藏
			popupView.removeAllViews()
			popupView.visibility = View.GONE
			//所有顶部Spinner视图需要取消状态
			spinners.forEach {
				it.close(popupView)
			}
		}
	}

	//初始化列表视图
	private fun initAdapter(){
		// Clearing both the children and the list keeps getViewPosition indexes in step with the
		// new adapter order.
		removeAllViews()
		spinners.clear()

		//按适配器给出的数量创建Spinner
		for (i in 0 until adapter!!.getSpinnerCount()) {
			// Each entry list must be a non-empty ArrayList, because its first item becomes the
			// spinner title.
			val dataList = adapter!!.getSpinnerEntries(i) as ArrayList
			createItem(dataList.first(), textSize, dataList)
		}
	}

	private fun createItem(title: String, itemTextSize: Float, entries: ArrayList<String>) {
		//创建Spinner视图
		val spinnerView = SpinnerView(context, title, itemTextSize, entries)
		val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
		// Weight 1 splits the row width evenly, e.g. three spinners get a third each.
		layoutParams.weight = 1f
		//设定Spinner视图参数
		spinnerView.layoutParams = layoutParams
		//设定关闭状态指示器
		spinnerView.closeIndicator = resources.getDrawable(R.drawable.ic_indicator, null)
		//设定打开状态指示器
		spinnerView.openIndicator = resources.getDrawable(R.drawable.ic_indicator_open, null)
		addView(spinnerView)
		//记录当前Spinner视图
		spinners.add(spinnerView)
		//设定监听器
		spinnerView.listener = spinnerListener

		spinnerView.setOnClickListener {
			// Emptying the popup first leaves room for only the clicked spinner's list.
			popupView.removeAllViews()
			//取消其他Spinner状态，设定需要点击的Spinner状态
			spinners.forEach { 
				if(it != spinnerView){
					it.close(popupView)
				}
			}

			// A second click on an open spinner only closes it, without changing popupView
			// visibility here.
			if(spinnerView.isOpen){
				spinnerView.close(popupView)
			}else{
				spinnerView.open(popupView)
				// resize runs on every opening, so the popup follows this view's current position.
				resize()
				popupView.visibility = View.VISIBLE
			}
		}
	}

	private fun resize(){
		// The popup starts at this view's bottom edge and runs to the content frame's bottom. For
		// example, with a bottom edge at 300 in a 1920 frame, the height is 1620.
		val location = getBottomLocation()
		val rootLocation = IntArray(2)
		windowRootView.getLocationOnScreen(rootLocation)
		// Converts screen coordinates into the container's frame, e.g. a bottom at screen y 375
		// with the frame top at 75 gives 300.
		val top = location.y - rootLocation[1]
		popupView.x = 0f
		popupView.y = top.toFloat()
		val layoutParams =
			if(popupView.layoutParams != null){
				popupView.layoutParams
			}else{
				ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT)
			}
		layoutParams.height = windowRootView.height - top
		popupView.layoutParams = layoutParams
	}

	//针对本控件中所有Spinner设定关闭状态指示器
	fun setCloseIndicator(drawable: Drawable){
		// Spinners built later by a new adapter get the default drawables from createItem instead.
		spinners.forEach {
			it.closeIndicator = drawable
		}
	}

	//针对本控件中所有Spinner设定打开状态指示器
	fun setOpenIndicator(drawable: Drawable){
		spinners.forEach {
			it.openIndicator = drawable
		}
	}

	//设定本控件及内部所有Spinner的使能状态
	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		spinners.forEach {
			it.isEnabled = enabled
		}
	}

	//计算View底部的绝对位置
	fun View.getBottomLocation(): Point {
		val location: IntArray = IntArray(2)
		this.getLocationOnScreen(location)
		// Adds height to the on-screen top, e.g. top 200 and height 100 give 300.
		return Point(location[0], location[1] + height)
	}

	//控件从窗口分离时，从容器视图中移除弹出窗口视图
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// Without this the popup would stay in the activity's content after this view is gone.
		windowRootView.removeView(popupView)
	}

	//获取顶部Spinner的位置，找不到或传参错误返回-1
	fun getViewPosition(view: View): Int {
		// The index is the spinner's position in adapter order.
		spinners.forEachIndexed { index, spinnerView ->
			if(spinnerView == view)
				return index
		}
		return -1
	}

	//容器视图，用于添加列表弹出视图
	private lateinit var windowRootView: FrameLayout

	//弹出窗口根容器视图
	internal lateinit var popupView: LinearLayout
}
