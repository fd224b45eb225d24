/*
 * Holds device configuration parameters parsed from JSON with Gson. @SerializedName maps JSON keys
 * whose case differs from the property name, so JSON "xFlip" fills XFlip and "Area" fills area.
 */
package top.taltarix.engrave.ui.main

import com.google.gson.annotations.SerializedName

data class ModelJson(
    val LSDelayON:Int,
    val LSDelayOFF:Int,
    val LSDelayJump:Int,
    val LSFreq:Int,
    val LSDCycle:Int,
    @SerializedName("WaitTri") val waitTri:Int=0,
    val xyExchange:Int,
    @SerializedName("xFlip") val XFlip:Int,
    @SerializedName("yFlip") val YFlip:Int,
    val SCRatioX:Float,
    val SCRatioY:Float,
    val SCGapX:Float,
    val SCGapY:Float,
    val SCTrapeX:Float,
    val SCTrapeY:Float,
    val SCParalX:Float,
    val SCParalY:Float,
    @SerializedName("JumpSpeed") val jumpSpeed:Int,
    @SerializedName("Area") val area:Int,
    @SerializedName("MinPower") val minPower:Int,
    @SerializedName("ProductDiameter") val productDiameter:Int,
    @SerializedName("MotorSubdivision") val motorSubdivision:Int,
    @SerializedName("RotateSpeed") val rotateSpeed:Int,
    val rotateMark:Int=0
)
