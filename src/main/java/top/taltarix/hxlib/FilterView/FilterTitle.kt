/*
 * Pairs an observable Boolean flag with observable title text as Compose state.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each instance built with defaults gets its own fresh state holders.
 */
data class FilterTitle(
    var state: MutableState<Boolean> = mutableStateOf(false),
    var title: MutableState<String> = mutableStateOf("")
)
