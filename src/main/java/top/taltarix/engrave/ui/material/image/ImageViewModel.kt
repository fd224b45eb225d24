/*
 * Holds the last load ID (initially -1), the keywords and the search-view open flag across
 * configuration changes.
 */
package top.taltarix.engrave.ui.material.image

import androidx.lifecycle.ViewModel

class ImageViewModel : ViewModel() {
    var lastLoadId:Int=-1//最后一次加载的ID
    var lastKeyword:String?=null// 最后一次的搜索词
    var lastInputKeyword:String?=null
    var isSearchViewOpen=false

}
