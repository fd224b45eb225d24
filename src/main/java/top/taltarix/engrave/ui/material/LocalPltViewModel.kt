/*
 * Exposes the rows of PltDao.allPagingSource as a paged flow of twenty rows per page. The flow is
 * cached in viewModelScope, so a collector that subscribes again, for example after a
 * configuration change, gets the loaded pages back rather than starting a new query.
 */
package top.taltarix.engrave.ui.material

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.flow.Flow

import top.taltarix.engrave.sqlite.AppDatabase
import top.taltarix.engrave.sqlite.plt.PltDao
import top.taltarix.engrave.sqlite.plt.PltModel

class LocalPltViewModel : ViewModel() {
    val pltDao: PltDao = AppDatabase.getInstance().pltDao()

    /**
     * Pager calls this lambda for a new PagingSource each time the previous one is invalidated.
     */
    val flow: Flow<PagingData<PltModel>> = Pager(PagingConfig(pageSize = 20)){
        pltDao.allPagingSource()
    }.flow.cachedIn(viewModelScope)
}
