// Stands in for the app's HTTP backend: accounts (register, login, token login, mobile login/register with SMS
// codes, password reset, profile changes, logout, closing the account). A sign-in service is not rebuilt: SMS and
// e-mail codes are made here and written to the server's log instead of being sent.
package standin.backend

import com.google.gson.JsonObject
import java.util.UUID
import kotlin.random.Random

class Accounts(private val store: Store) {

    fun register(route: (String, String, (Call) -> Any?) -> Unit) {
        route("POST", "api/user/register", ::reg)
        route("POST", "api/user/login", ::login)
        route("POST", "api/user/loginToken", ::loginToken)
        route("POST", "api/user/mobileLoginReg", ::mobileLoginReg)
        route("POST", "api/user/regSetPassword", ::regSetPassword)
        route("POST", "api/sms/send") { send(it.required("mobile"), it.required("event"), "mobile", "SMS") }
        route("POST", "api/Ems/send") { send(it.required("email"), it.required("event"), "email", "e-mail") }
        route("POST", "api/user/retrievePassword", ::retrievePassword)
        route("POST", "api/user/logout") { store.user(it); store.tokens.remove(it.token); null }
        route("POST", "api/user/profile", ::profile)
        route("POST", "api/user/closeAccount", ::closeAccount)
    }

    private fun reg(call: Call): JsonObject {
        val username = call.required("username")
        val email = call.required("email")
        val password = call.required("password")
        if (store.users.any { it.str("username") == username }) throw ApiError(0, "Username already exists")
        if (store.users.any { it.str("email") == email }) throw ApiError(0, "Email already exists")
        return signIn(newUser(username, username, email, "", password))
    }

    private fun login(call: Call): JsonObject {
        val user = byAccount(call.required("account"))
        val password = call.required("password")
        if (user == null || user.str("password") != password) throw ApiError(0, "Account or password is incorrect")
        return signIn(user)
    }

    /** The saved token (header) and account sign the user in again with the same token, for another term. */
    private fun loginToken(call: Call): JsonObject {
        val user = store.userOrNull(call)
        if (user == null || user !== byAccount(call.required("account"))) throw ApiError(401, "Login has expired")
        store.tokens[call.token!!] = user.int("id") to now() + TERM
        return userJson(user, call.token)
    }

    private fun mobileLoginReg(call: Call): JsonObject {
        val mobile = call.required("mobile")
        checkCode(mobile, "mobilelogin", call.str("code"))
        val existing = store.users.firstOrNull { it.str("mobile") == mobile }
        val user = existing ?: newUser(mobile, "User" + mobile.takeLast(4), "", mobile, "")
        return JsonObject().apply {
            addProperty("login", existing != null)
            add("user", signIn(user))
        }
    }

    /** Sets the first password of an account made by mobile registration; a set password is changed by profile. */
    private fun regSetPassword(call: Call): Any? {
        val user = store.user(call)
        if (user.str("password").isNotEmpty()) throw ApiError(0, "The password is already set")
        user.addProperty("password", call.required("password"))
        return null
    }

    /** Makes a code for [target] and [event]; a password reset needs an account with that mobile or e-mail. */
    private fun send(target: String, event: String, field: String, by: String): Any? {
        if (event == "resetpwd" && store.users.none { it.str(field) == target }) throw ApiError(0, "This $field is not registered")
        val code = "%04d".format(Random.nextInt(10_000))
        store.codes[target] = SentCode(code, event, now())
        BackendStandIn.log.info("$by code for $target ($event): $code")
        return null
    }

    /** A code is good once, for its target and event, within ten minutes. */
    private fun checkCode(target: String, event: String, code: String) {
        val sent = store.codes[target]
        if (sent == null || sent.event != event || sent.code != code || now() - sent.time > 600) {
            throw ApiError(0, "Verification code is incorrect")
        }
        store.codes.remove(target)
    }

    private fun retrievePassword(call: Call): Any? {
        val account = call.required("account")
        val password = call.required("password")
        val user = store.users.firstOrNull { it.str("mobile") == account || it.str("email") == account }
            ?: throw ApiError(0, "This account is not registered")
        checkCode(account, "resetpwd", call.str("code"))
        user.addProperty("password", password)
        return null
    }

    private fun profile(call: Call): Any? {
        val user = store.user(call)
        val value = call.str("value")
        when (call.str("type")) {
            "nickname" -> user.addProperty("nickname", call.str("nickname").ifEmpty { value }.ifEmpty { throw ApiError(0, "Nickname is empty") })
            "age" -> user.addProperty("age", value.toIntOrNull() ?: throw ApiError(0, "Invalid age"))
            "gender" -> user.addProperty("gender", value.toIntOrNull() ?: throw ApiError(0, "Invalid gender"))
            "avatar" -> user.addProperty("avatar", call.required("value"))
            "email" -> {
                val email = call.str("email").ifEmpty { call.required("value") }
                checkPassword(user, call.str("password"))
                if (store.users.any { it !== user && it.str("email") == email }) throw ApiError(0, "Email already exists")
                user.addProperty("email", email)
            }
            "password" -> {
                checkPassword(user, call.str("oldpassword"))
                user.addProperty("password", call.required("newpassword"))
            }
            else -> throw ApiError(0, "Unknown profile type")
        }
        user.addProperty("updatetime", now())
        return null
    }

    private fun closeAccount(call: Call): Any? {
        val user = store.user(call)
        checkPassword(user, call.str("password"))
        store.users.remove(user)
        store.tokens.values.removeIf { it.first == user.int("id") }
        return null
    }

    private fun checkPassword(user: JsonObject, password: String) {
        if (user.str("password").isEmpty() || user.str("password") != password) throw ApiError(0, "Password is incorrect")
    }

    private fun byAccount(account: String): JsonObject? = store.users.firstOrNull { user ->
        listOf("username", "email", "mobile").any { user.str(it).isNotEmpty() && user.str(it) == account }
    }

    private fun newUser(username: String, nickname: String, email: String, mobile: String, password: String) =
        JsonObject().apply {
            addProperty("id", store.nextId(store.users))
            addProperty("username", username)
            addProperty("nickname", nickname)
            addProperty("email", email)
            addProperty("mobile", mobile)
            addProperty("password", password)
            addProperty("avatar", "")
            addProperty("age", 0)
            addProperty("gender", 0)
            addProperty("score", 0)
            addProperty("jointime", now())
            addProperty("createtime", now())
            store.users.add(this)
        }

    /** Issues a new token to [user]. */
    private fun signIn(user: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        store.tokens[token] = user.int("id") to now() + TERM
        return userJson(user, token)
    }

    /** The user as the app's bean User reads it. */
    private fun userJson(user: JsonObject, token: String): JsonObject =
        user.only("id", "username", "nickname", "mobile", "avatar", "email", "userId=id", "score",
            "age", "gender", "jointime", "createtime").apply {
            addProperty("token", token)
            addProperty("expiresIn", TERM)
            addProperty("expiretime", store.tokens[token]!!.second)
        }

    companion object {
        /** How long a token stays good: 30 days, in seconds. */
        const val TERM = 2_592_000L
    }
}
