/*
 * Declares an empty abstract base class, so subclasses supply all state and behavior.
 */
package top.taltarix.hxlib.FilterView

abstract class BaseFilterContent {
}
