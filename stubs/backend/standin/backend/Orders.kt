// Stands in for the app's HTTP backend: orders for paid official materials and the buy records. Billing is not
// rebuilt: an order stays unpaid and the pay check answers unpaid; only tests set an order paid
// (BackendStandIn.setOrderPaid), and buyAdd counts a purchase only for a paid order.
package standin.backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class Orders(private val store: Store) {

    fun register(route: (String, String, (Call) -> Any?) -> Unit) {
        route("POST", "api/material/createOrder", ::createOrder)
        route("POST", "api/material/submitOrder", ::submitOrder)
        route("GET", "api/material/checkPayResult") { call ->
            if (ownOrder(call).int("status") != 1) throw ApiError(0, "The order is not paid")
            "paid"
        }
        route("GET", "api/material/buyAdd", ::buyAdd)
        route("GET", "api/user/records") { call ->
            val uid = store.user(call).int("id")
            val type = call.int("material_type", -1)
            val paid = store.orders.filter { it.int("uid") == uid && it.int("status") == 1 && (type == -1 || it.int("material_type") == type) }
            paged(filtered(paid, call), call) {
                it.only("id", "uid", "orderno", "mid", "material_title", "material_type", "createtime", "updatetime",
                    "pay_type", "price=fee", "pay_orderno", "pay_account", "paytime")
            }
        }
    }

    /** The official image (type 0) or PLT (1) of [id]. */
    private fun material(type: Int, id: Int): JsonObject =
        find(listOf(store.officialImages, store.officialPlts).getOrNull(type) ?: throw ApiError(0, "Unknown material type"), id)

    private fun createOrder(call: Call): JsonObject {
        val uid = store.user(call).int("id")
        val type = call.int("material_type", -1)
        val material = material(type, call.int("mid"))
        if (material.int("fee_type") == 0) throw ApiError(0, "This material is free")
        if (paidOrder(uid, material.int("id"), type) != null) throw ApiError(0, "This material is already bought")
        val id = store.nextId(store.orders)
        val order = JsonObject().apply {
            addProperty("id", id)
            addProperty("uid", uid)
            addProperty("orderno", SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + "%04d".format(id))
            addProperty("expire", 1800)
            addProperty("mid", material.int("id"))
            addProperty("material_type", type)
            addProperty("material_title", material.str("title"))
            addProperty("fee", material.get("fee").asFloat)
            addProperty("status", 0)
            addProperty("remark", 0)
            addProperty("pay_type", 0)
            addProperty("pay_orderno", "")
            addProperty("paytime", 0)
            addProperty("pay_account", "")
            addProperty("pay_result", "")
            addProperty("createtime", now())
            addProperty("updatetime", now())
        }
        store.orders.add(order)
        return order.only("id", "uid", "orderno", "expire", "mid", "createtime", "updatetime", "status", "remark",
            "material_type", "fee", "pay_orderno", "paytime", "pay_account", "pay_result")
    }

    /**
     * Records the chosen payment (0 Alipay, 1 WeChat) and answers the parameters the app hands to that payment SDK.
     * No payment provider stands behind them, so the order stays unpaid.
     */
    private fun submitOrder(call: Call): String {
        val order = ownOrder(call)
        if (order.int("status") == 1) throw ApiError(0, "The order is already paid")
        val payType = call.int("pay_type", -1)
        order.addProperty("pay_type", payType)
        order.addProperty("updatetime", now())
        // The WeChat answer sets appid, partnerid and sign to fixed empty strings and uses the
        // order number as prepayid, and the Alipay string has no app id or signature, so neither
        // payment SDK can start a real payment from these answers.
        return when (payType) {
            0 -> "out_trade_no=${order.str("orderno")}&total_amount=${order.str("fee")}&subject=${order.str("material_title")}"
            1 -> JsonObject().apply {
                addProperty("appid", "")
                addProperty("partnerid", "")
                addProperty("prepayid", order.str("orderno"))
                addProperty("timestamp", now().toString())
                addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""))
                addProperty("package", "Sign=WXPAY")
                addProperty("sign", "")
            }.toString()
            else -> throw ApiError(0, "Unknown payment type")
        }
    }

    /** Counts one purchase of the material (buy_num) for the user's paid order, once per order. */
    private fun buyAdd(call: Call): Any? {
        val type = call.int("type", -1)
        val material = material(type, call.int("id"))
        val order = paidOrder(store.user(call).int("id"), material.int("id"), type) ?: throw ApiError(0, "The order is not paid")
        if (!order.has("counted")) {
            order.addProperty("counted", true)
            material.addProperty("buy_num", material.int("buy_num") + 1)
        }
        return null
    }

    private fun paidOrder(uid: Int, mid: Int, type: Int) = store.orders.firstOrNull {
        it.int("uid") == uid && it.int("mid") == mid && it.int("material_type") == type && it.int("status") == 1
    }

    private fun ownOrder(call: Call): JsonObject {
        val uid = store.user(call).int("id")
        return store.orders.firstOrNull { it.int("id") == call.int("oid") && it.int("uid") == uid }
            ?: throw ApiError(0, "Order not found")
    }
}
