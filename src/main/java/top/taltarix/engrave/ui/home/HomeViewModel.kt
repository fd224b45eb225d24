/*
 * Loads home page banners over HTTP in the view model scope and publishes them through
 * bannerDatas, which starts as an empty list.
 */
package top.taltarix.engrave.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.Banner
import top.taltarix.engrave.bean.api.ResponseParser

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text


    val bannerDatas: MutableLiveData<ArrayList<Banner>> by lazy {
        MutableLiveData(arrayListOf())
    }

    //加载首页轮播数据
    fun loadBanner() {
       viewModelScope.launch {
           // This block runs only on success; an empty response is replaced with one default
           // banner, so the list is never empty after a successful load.
           var  await = RxHttp.get(Url.URL_BANNER).toParser<ArrayList<Banner>>(object:ResponseParser<ArrayList<Banner>>(){}).awaitResult {
               if(it.isEmpty()){
                   bannerDatas.value = arrayListOf(Banner.createDefault())
               }else{
                   bannerDatas.value = it
               }
           }
           // On failure the banner list keeps its previous value and the error is only logged.
           if(await.isFailure){
               Logger.d("获取轮播数据失败"+await.exceptionOrNull())
           }
       }

    }


}
