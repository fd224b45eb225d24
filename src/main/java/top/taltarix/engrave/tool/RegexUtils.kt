/*
 * Holds regular expressions for account and profile input, each checked against a whole string
 * through match.
 */
package top.taltarix.engrave.tool

import java.util.regex.Pattern

class RegexUtils {
    companion object {
        /**
         * 用户名正则，字母数字，邮箱
         */
        val username = "^[a-zA-Z0-9@.]{5,32}$"

        /**
         * 邮箱正则，邮箱
         */
        val email =
            "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"

        /**
         * 密码正则，字母开头
         */
        val password = "^[a-zA-Z][a-zA-Z\\d_~!@\\-=]{5,19}$"

        /**
         * 手机正则，手机号
         */
        val mobile = "^1[3-9]\\d{9}$"

        /**
         * 验证码4位正则，验证码
         */
        val code4 = "^\\d{4}$"

        /**
         * 性别正则，0或1
         */
        val gender = "^[01]$"

        /**
         * One to three digits, so 0 through 999 pass and 1000 fails.
         */
        val age = "^[\\d]{1,3}$"

        /**
         * Any 1 to 20 characters except line terminators, which . excludes by default.
         */
        val nickname = "^.{1,20}$"

        /**
         * Compiles the pattern on each call and uses matches(), so the entire string must fit; an
         * invalid pattern throws PatternSyntaxException.
         */
        fun match(str: String, regex: String): Boolean {
            return Pattern.compile(regex).matcher(str).matches()
        }
    }
}
