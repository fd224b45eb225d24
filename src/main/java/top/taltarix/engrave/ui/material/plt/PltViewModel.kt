/*
 * Builds paged plt data for a category id with an optional search keyword. The last id and keyword
 * are stored so the screen can reload or search again. Each call creates a new Pager whose flow is
 * cached in viewModelScope.
 */
package top.taltarix.engrave.ui.material.plt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import top.taltarix.engrave.bean.Plt
import top.taltarix.engrave.ui.material.tools.PltSource

/**
 * 图库管理fragment的视图
 */
class PltViewModel : ViewModel() {

    // 最后点击的id（重新加载按钮用此变量）
    var lastLoadId = -1

    // 选定id后最后输入的搜索条件
    var lastInputKeyword: String? = null

    // 最后搜索的关键字
    var lastKeyword: String? = null

    // 临时性标志位。
    var isSearchViewOpen = false

    // 拿到当前视图加载器
    var flow: Flow<PagingData<Plt>>? = null

    fun getCateDatas(
        // 选择的分类id
        id: Int,
        // 每页加载的数据
        pageSize: Int = 18,
        // 关键字搜索
        keyword: String? = null
    ): Flow<PagingData<Plt>> {
        lastLoadId = id
        this.lastKeyword = keyword
        // With the default pageSize of 18, the first load asks for 36 items and later loads ask
        // for 18. Placeholders are on. Each invalidation builds a new PltSource with the same id,
        // size and keyword. cachedIn shares the loaded pages between collectors until the view
        // model is cleared.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = true,
                initialLoadSize = pageSize * 2
            ),
            pagingSourceFactory = { PltSource(id, pageSize, keyword) }).flow
            .cachedIn(viewModelScope)
    }
}
