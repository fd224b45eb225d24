/*
 * Binds ResponseParser to UserPrivatePlt without adding any behavior of its own.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.ui.user.tools.UserPrivatePlt

class UserPrivatePltParser : ResponseParser<UserPrivatePlt>(){
}
