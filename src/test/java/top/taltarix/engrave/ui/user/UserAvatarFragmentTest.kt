/*
 * Tests choosing an avatar. saveAvatar grants storage permissions and copies a seed PNG into the
 * cache. It then picks the first option of the avatar dialog, answers the GET_CONTENT request with
 * that file, hands the bitmap to the cropper and taps save. The first test expects the new path on
 * the stored user and in a later login. The second replaces the HTTP client so the profile update
 * is refused, and expects the avatar to keep its old value.
 */
package top.taltarix.engrave.ui.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.canhub.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import rxhttp.RxHttpPlugins
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.ui.main.SingleMainActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserAvatarFragmentTest {

    /** Picks the seed picture from the gallery for the avatar and saves it on the avatar screen. */
    private fun saveAvatar(main: SingleMainActivity) {
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The picker answer must point at a real file, so the seed picture is copied into the
        // activity's cache first.
        val picture = File(main.cacheDir, "picked.png")
        picture.writeBytes(javaClass.getResourceAsStream("/standin/backend/seed/image-1.png")!!.readBytes())
        main.findViewById<View>(R.id.imageViewUserInfoAvatar).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // The gallery request is waited for, because it need not be started within the click
        // itself.
        assertTrue(AppRun.idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null })
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The result carries a file URI for the copied picture, in the form a gallery picker hands
        // back.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.userAvatarFragment })
        // The cropper's own loader asks the GPU for its texture limit, which the host has not: the picture is handed
        // to it as that loader would.
        main.findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(BitmapFactory.decodeFile(picture.path))
        // Saving from the menu starts the upload and then the profile update.
        shadowOf(main).clickMenuItem(R.id.menuEditSave)
    }

    @Test
    fun avatarFromTheGalleryIsCroppedUploadedAndSaved() {
        val main = UserRun.centreOfNew("painter")
        saveAvatar(main)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.nav_userInfoFragment })
        val avatar = main.appViewModel.user.value!!.user.avatar
        // The saved avatar must be a path beginning with a slash, and login must return the same
        // value.
        assertTrue(avatar.startsWith("/"))
        assertEquals(avatar, AppRun.await(Request.login("painter", "secret12")).avatar)
    }

    @Test
    fun aRefusedProfileUpdateKeepsTheOldAvatar() {
        val main = UserRun.centreOfNew("hesitant")
        // The stand-in takes the upload; its refusal of the profile change can't be asked of it, so the app's client answers
        // that request with one.
        RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor { chain ->
            if (!chain.request().url.encodedPath.endsWith(Url.URL_UPDATE_PROFILE)) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"code":0,"msg":"Profile locked","data":null}""".toResponseBody("application/json".toMediaType())).build()
        }.build())
        // saveAvatar runs after the client is swapped, so only the profile update meets the canned
        // reply; all other requests proceed.
        saveAvatar(main)
        // The toast shows the msg field of the canned body, so code 0 in that reply must count as
        // a refusal in the app.
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == "Profile locked" })
        // The new account's avatar keeps its initial value, showing the refused update was not
        // applied locally.
        assertEquals("", main.appViewModel.user.value!!.user.avatar)
    }
}
