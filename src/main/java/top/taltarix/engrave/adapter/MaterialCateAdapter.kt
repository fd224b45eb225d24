/*
 * Serves two-level categories from datas and from each entry's child list. An unknown pid or a
 * null child list yields a single placeholder entry with id 0.
 */
package top.taltarix.engrave.adapter

import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.hxlib.CateAdapter

class MaterialCateAdapter(val datas:ArrayList<MaterialCate>) : CateAdapter<MaterialCate>() {

	override fun getDatas(): List<MaterialCate> = datas

	override fun getCate1() = datas.toTypedArray()

	override fun getCate2(pid: Int): Array<MaterialCate> {

		for (data in datas){
			if (data.id == pid){
				return data.child?.toTypedArray() ?: arrayOf(MaterialCate(0, 0, "全部", "All"))
			}
		}

		return arrayOf(MaterialCate(0, 0, "全部", "All"))
	}


	/**
	 * The result is [top index, child index]: [i, 0] for a top-level match, [i, j] for child j of
	 * entry i, and [0, 0] when nothing matches.
	 */
	override fun getSelection(id: Int): Array<Int> {

		for (data1 in datas.withIndex()) {

			if (data1.value.id == id) {

				return arrayOf(data1.index, 0)
			}

			data1.value.child?.let {

				for (data2 in it.withIndex()) {

					if (data2.value.id == id) {

						return arrayOf(data1.index, data2.index)
					}
				}
			}
		}

		return arrayOf(0, 0)
	}
}
