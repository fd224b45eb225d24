/*
 * Converts a bitmap into a plt item, saves it and a preview image to the barcode paths, then opens
 * the plt settings screen with both paths. File work runs on the caller's dispatcher, and only the
 * dismiss and navigation switch to Main.
 */
package top.taltarix.engrave.ui.ai

import android.graphics.Bitmap
import android.os.Bundle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import top.taltarix.engrave.R
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.hxlib.tool.HXLog

internal suspend fun savePltAndGoSetting(
    newBitmap: Bitmap?,
    fragment: AIFragment,
) {
    // newBitmap must be non-null, or the !! throws. If the conversion returns null, nothing is
    // saved and no navigation happens.
    ImageTools.bitmapToPltItem(newBitmap!!)?.let {
        HXLog.d("没有执行")
        val pltPath = FileTools.getBarcodePltPath(fragment.requireContext())
        val imagePath = FileTools.getBarcodeImagePath(fragment.requireContext())
        PltUtils.savePlt(it, pltPath)
        // The preview image is made from the plt file that savePlt just wrote, so this must follow
        // it.
        PltUtils.savePltImage(imagePath, pltPath)
        val param = PltParam(pltPath, imagePath)
        withContext(Dispatchers.Main) {
            fragment.dismiss()
            fragment.navController.navigate(
                R.id.action_AIImageFragment_to_pltSettingFragment,
                Bundle().also { b ->
                    b.putSerializable(
                        "plt",
                        param
                    )
                })
        }
    }
}
