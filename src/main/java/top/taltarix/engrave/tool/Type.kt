/*
 * Three named modes, lefttoright, righttoleft and bow, for callers to switch on.
 */
package top.taltarix.engrave.tool

enum class Type {
    lefttoright,
    righttoleft,
    bow
}
