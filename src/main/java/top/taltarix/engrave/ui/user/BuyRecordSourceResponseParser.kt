/*
 * Binds the shared response parser to a list of BuyRecord for the paging source.
 */
package top.taltarix.engrave.ui.user

import top.taltarix.engrave.bean.api.BuyRecord
import top.taltarix.engrave.bean.api.ListData
import top.taltarix.engrave.bean.api.ResponseParser

class BuyRecordSourceResponseParser : ResponseParser<ListData<BuyRecord>>()
