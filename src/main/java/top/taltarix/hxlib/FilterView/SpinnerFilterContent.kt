package top.taltarix.hxlib.FilterView

//spinner筛选组件的bean
data class SpinnerFilterContent(var datas: List<String>) :
    BaseFilterContent()
