package top.taltarix.engrave.ui.main

/**
 * Only WaitTri and rotateMark have defaults (0). Every other field must be passed to the
 * constructor.
 */
data class ModelJson(
    val LSDelayON:Int,
    val LSDelayOFF:Int,
    val LSDelayJump:Int,
    val LSFreq:Int,
    val LSDCycle:Int,
    val WaitTri:Int=0,
    val xyExchange:Int,
    val xFlip:Int,
    val yFlip:Int,
    val SCRatioX:Float,
    val SCRatioY:Float,
    val SCGapX:Float,
    val SCGapY:Float,
    val SCTrapeX:Float,
    val SCTrapeY:Float,
    val SCParalX:Float,
    val SCParalY:Float,
    val JumpSpeed:Int,
    val Area:Int,
    val MinPower:Int,
    val ProductDiameter:Int,
    val MotorSubdivision:Int,
    val RotateSpeed:Int,
    val rotateMark:Int=0
)
