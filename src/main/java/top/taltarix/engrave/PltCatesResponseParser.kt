/*
 * Declares a ResponseParser typed to a list of MaterialCate entries.
 */
package top.taltarix.engrave

import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.api.ResponseParser

class PltCatesResponseParser : ResponseParser<ArrayList<MaterialCate>>()
