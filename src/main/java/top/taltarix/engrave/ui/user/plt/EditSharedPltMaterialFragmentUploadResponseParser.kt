/*
 * Parser for responses whose payload is an Upload, reusing ResponseParser unchanged.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.bean.api.Upload

class EditSharedPltMaterialFragmentUploadResponseParser : ResponseParser<Upload>()
