package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.ui.user.tools.UserSharedPlt

/**
 * 加载plt详情解析器
 *
 */
class EditSharedPltMaterialFragmentUserSharedPltParser :
    ResponseParser<UserSharedPlt>()
