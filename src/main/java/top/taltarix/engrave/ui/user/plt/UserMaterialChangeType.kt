/*
 * Lists the four material kinds: shared or private, PLT or image.
 */
package top.taltarix.engrave.ui.user.plt

enum class UserMaterialChangeType {
    sharedPlt, privatePlt, sharedImage, privateImage
}
