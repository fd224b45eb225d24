/*
 * Builds paged streams of buy records and remembers the filters from the last request. Each call
 * makes a new Pager, and its factory creates a fresh BuyRecordSource whenever the data is
 * invalidated.
 */
package top.taltarix.engrave.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.flow.Flow

import top.taltarix.engrave.bean.api.BuyRecord

class BuyRecordViewModel : ViewModel() {

    /**
     * Each getRecords call overwrites these with the filters it was given.
     */
    var lastTime: String? = null
    var lastOrder: RecordOrder =RecordOrder.CREATETIME_DESC
    var lastMaterialType: RecordMaterialType = RecordMaterialType.IMAGE

    /**
     * 用于获取 BuyRecord
     * @return Flow<PagingData<BuyRecord>>
     */
    fun getRecords(
        materialType: RecordMaterialType,
        pageSize: Int = 18,
        time: String? = null,
        order: RecordOrder
    ): Flow<PagingData<BuyRecord>> {
        lastTime = time
        lastOrder = order
        lastMaterialType = materialType

        // The initial load asks for 36 records at the default size, but the source requests its
        // own pageSize, so it fetches 18.
        val pager = Pager(PagingConfig(pageSize = pageSize,
            initialLoadSize = pageSize * 2),
            null
        ) {
            BuyRecordSource(materialType,pageSize,time,order)
        }
        // cachedIn shares loaded pages between collectors until viewModelScope ends.
        return pager.flow.cachedIn(viewModelScope)
    }

}
