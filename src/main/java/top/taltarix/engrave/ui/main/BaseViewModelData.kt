/*
 * Wraps a view-model result as either an error or data, carrying the request param alongside it.
 */
package top.taltarix.engrave.ui.main

open class BaseViewModelData<T>(open val throwable: Throwable?, val data: T, val param:Any) {
    companion object{

        /**
         * Error results hold null data, which is why the return type is the nullable S?.
         */
        fun <S> getErrorData(throwable: Throwable,param:Any):BaseViewModelData<S?>{
            return BaseViewModelData<S?>(throwable,null,param)
        }

        fun <S> getData(data: S, param: Any):BaseViewModelData<S> {
            return BaseViewModelData<S>(null,data,param)
        }
    }
}
