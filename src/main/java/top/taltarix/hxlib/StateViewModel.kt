package top.taltarix.hxlib

import androidx.lifecycle.ViewModel

/**
 * Base ViewModel carrying one mutable boolean state flag for subclasses, false at first.
 */
abstract class StateViewModel : ViewModel() {

    var state: Boolean = false
}
