/*
 * Wraps a User with mutable account fields and a token, all strings defaulting to empty. notLogin
 * builds a placeholder whose user has id -1.
 */
package top.taltarix.engrave.ui.notlogin

import top.taltarix.engrave.bean.User

class UserWrap(user: User, var username: String = "", var mobile: String = "", var email: String = "", token: String = "") {
    lateinit var user: User
    var password = ""
    var string = ""
    var token = ""

    init {
        this.user = user
        this.token = token
    }

    companion object {
        fun notLogin(): UserWrap {
            val user = User()
            user.id = -1
            return UserWrap(user)
        }
    }
}
