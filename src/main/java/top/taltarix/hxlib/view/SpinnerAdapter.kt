/*
 * Adapts a string array to list rows whose text uses the set size in dp, red for the selected
 * index and black otherwise. getView reuses convertView through a SpinnerHolder kept in its tag,
 * so each inflated row looks its text view up only once. setSelection redraws at once through
 * notifyDataSetChanged, but setTextSize waits for the next redraw.
 */
package top.taltarix.hxlib.view

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import top.taltarix.hxlib.R

//列表Spinner数据适配器
class SpinnerAdapter(var data: Array<String>): BaseAdapter(){
	//数据文字大小
	private var textSize = 16f

	fun setTextSize(size: Float) {
		textSize = size
	}

	//选中数据索引值
	fun setSelection(value: Int) {
		selectedPosition = value
		notifyDataSetChanged()
	}

	//内部维护的选中索引值
	private var selectedPosition: Int = 0

	override fun getCount(): Int {
		return data.size
	}

	override fun getItem(position: Int): Any {
		return data.get(position)
	}

	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
		var view: View
		var holder: SpinnerHolder

		//如果视图为空，创建View和背后的Holder
		if(convertView == null){
			// parent must be non-null here; passing it with false applies its layout params
			// without attaching the row.
			view = LayoutInflater.from(parent?.context!!).inflate(R.layout.layout_cate_spinner_item, parent, false)
			holder = SpinnerHolder(view)
			//新创建的视图储存Holder
			view.setTag(holder)
		}else{
			view = convertView
			//从视图中取出Holder数据
			holder = convertView.tag as SpinnerHolder
		}

		holder.textView.text = getItem(position) as String
		holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

		// An index outside data, such as -1, leaves every row black.
		if(selectedPosition == position){
			holder.textView.setTextColor(Color.RED)
		}else{
			holder.textView.setTextColor(Color.BLACK)
		}

		return view
	}
}
