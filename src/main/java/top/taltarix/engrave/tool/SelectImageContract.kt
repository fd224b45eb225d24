/*
 * Activity-result contract that opens a picker for any image type. It returns the chosen item's
 * Uri, or null when there is no intent or data, and it ignores resultCode.
 */
package top.taltarix.engrave.tool

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

class SelectImageContract : ActivityResultContract<Unit?, Uri?>() {
    companion object {
        private const val TAG = "SelectImageContract"
    }
    override fun createIntent(context: Context, input: Unit?): Intent {
        return Intent(Intent.ACTION_PICK).setType("image/*")
    }
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data
}
