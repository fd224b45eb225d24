package top.taltarix.hxlib.cate

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.orhanobut.logger.Logger

@Composable
fun previewMoreView(){
    //这样就获取到了当前的Context，然会的类型是Context
    //当然别忘了，要放到@Composable注解里面
    val context = LocalContext.current
    Logger.d("测试:${context}")
    println(context)
    CateRadioView(MoreRadioView("测试", arrayOf("测试1","测试2")))
}
