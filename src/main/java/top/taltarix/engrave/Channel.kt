/*
 * Names two channels, DEBUG and RELEASE.
 */
package top.taltarix.engrave

enum class Channel {
    DEBUG,
    RELEASE
}
