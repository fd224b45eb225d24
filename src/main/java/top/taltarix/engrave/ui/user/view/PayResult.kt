/*
 * Immutable holder of an order number, fee text and payment type.
 */
package top.taltarix.engrave.ui.user.view

import top.taltarix.engrave.ui.material.PayType

data class PayResult(val orderno: String, val fee: String, val payType: PayType)
