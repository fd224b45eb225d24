/*
 * Holds one text item with its rotation angle and paint settings.
 */
package top.taltarix.engrave.ui.picture.edit.print

import android.graphics.Paint
import java.io.Serializable

data class TextPlt(
    //文本内容
    val text: String,
    //文本旋转的角度
    val angle: Float,
    //文本画笔参数
    val paint: Paint
) : Serializable
