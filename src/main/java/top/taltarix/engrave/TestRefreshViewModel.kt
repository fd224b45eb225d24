package top.taltarix.engrave

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.MaterialCate

class TestRefreshViewModel : ViewModel() {

    val pltCates: MutableLiveData<ArrayList<MaterialCate>> by lazy { MutableLiveData<ArrayList<MaterialCate>>() }
    // A failed request gives null, and the screen stays without categories.
    suspend fun loadPltCates(): ArrayList<MaterialCate>? {
        return RxHttp.get(Url.URL_MATERIAL_PLT_CATE).toParser(PltCatesResponseParser()).tryAwait()
    }

    suspend fun loadPltAllCates(){
        val cates = loadPltCates() ?: return
        // Prepend an "All" entry at the top level and inside every category
        cates.add(0, MaterialCate(0, 0, "全部", "All"))
        // This loop also visits the top-level "All" just inserted, so it too gets a child list
        // holding an "All" entry with parent id 0.
        cates.forEach {
            if (it.child == null) {
                it.child = ArrayList()
            }
            it.child!!.add(0, MaterialCate(0, it.id, "全部", "All"))
        }
        // LiveData's value setter must run on the main thread.
        pltCates.value = cates
    }
}
