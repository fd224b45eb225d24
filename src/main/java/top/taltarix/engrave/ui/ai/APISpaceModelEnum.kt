/*
 * Lists the three APISpace models, each with its lowercase string value.
 */
package top.taltarix.engrave.ui.ai

enum class APISpaceModelEnum(val string:String){
    BASIC("basic"),
    ANIME("anime"),
    ART("art")

}
