/*
 * Extension and top-level helpers for an Android app: unit conversion between px, dp and sp,
 * launching other apps, keyboard control, view positioning and centring, view state bundles,
 * debounced clicks and timers, Bluetooth and location checks, dialogs, permission requests, MD5
 * hashing and file-name parsing. Most functions stand alone and call platform, RxJava or
 * PermissionX APIs directly. showPermissionReason chains three of them: it checks isGranted, opens
 * the show dialog, and starts the PermissionX request from that dialog's button. Both getFileMD5
 * variants hand the raw digest to bytesToHexString, and the Uri name helpers fall back to the
 * String name parsers.
 */
package top.taltarix.hxlib

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Point
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Size
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

import com.orhanobut.logger.Logger
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import top.taltarix.hxlib.tool.HXTools
import top.taltarix.hxlib.view.NoUnderlineSpan

/**
 * 取得任意SP对应的值。
 */
fun Int.sp2px(context: Context, spValue: Int): Int {
    // The result depends only on spValue and the context's scaledDensity. Adding 0.5 before
    // truncating rounds to the nearest pixel.
    val fontScale = context.resources.displayMetrics.scaledDensity
    return (spValue * fontScale + 0.5f).toInt()
}

/**
 * 取目前SP对应的值。
 */
fun Int.sp2px(context: Context): Int {
    // Example: with scaledDensity 3.0, 14.sp2px gives 14 * 3.0 + 0.5 = 42.5, which truncates to
    // 42.
    val fontScale = context.resources.displayMetrics.scaledDensity
    return (this * fontScale + 0.5f).toInt()
}

fun Int.px2dip(context: Context, pxValue: Int): Int {
    // Example: with density 2.75, 100px gives 100 / 2.75 + 0.5 ≈ 36.86, which truncates to 36.
    val scale = context.resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

fun Int.px2dip(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    val result = (this / scale + 0.5f).toInt()
    // Writes every conversion to standard output as a side effect.
    println("数据转换:$this - $result")
    return result
}

/**
 * 取得任意DP对应的值。
 */
fun Int.dip2px(context: Context, dipValue: Int): Int {
    // The same rounding as dp2px, but applied to dipValue rather than the receiver.
    return (dipValue * context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 取目前DP对应的值。
 */
fun Int.dp2px(context: Context): Int {
    // Example: with density 2.75, 16.dp2px gives 16 * 2.75 + 0.5 = 44.5, which truncates to 44.
    return (this * context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * dp2px in the plain form its callers use (its JVM name differs from the extension's).
 */
@JvmName("dp2pxOf")
fun dp2px(dp: Int, context: Context): Int = dp.dp2px(context)

/**
 * The app's versionName from its package info.
 */
fun Context.getVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

/**
 * 将任意像素值转为SP
 */
fun Int.px2sp(context: Context, pxValue: Int): Int {
    // Divides by scaledDensity, so user font scaling is included. Example: 42px at 3.0 gives 14.5,
    // which truncates to 14.
    val fontScale = context.resources.displayMetrics.scaledDensity
    return (pxValue / fontScale + 0.5f).toInt()
}

/**
 * 时间戳转日期格式
 */
fun Long.toDateStr(pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
    SimpleDateFormat(pattern).format(Date(this))

/**
 * 在新的堆叠节点执行跳转活动
 */
fun Activity.startActivityNewTask(intent: Intent) {
    // Assigning to flags replaces any flags the caller already set. CLEAR_TASK takes effect only
    // together with NEW_TASK, and it makes the started activity the root of a fresh task, so Back
    // does not return here.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    this.startActivity(intent)
}

/**
 * 启动浏览器。
 * @param url String
 */
fun Activity.launchUrl(url: String) {
    // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW for
    // this URI.
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    startActivity(intent)
}

/**
 * 启动电话APP
 * @receiver Activity
 * @param phone String
 */
fun Activity.launchDial(phone: String) {
    // ACTION_DIAL only fills in the number in the dialer. It does not place the call, so no call
    // permission is needed.
    startActivity(
        Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phone")
        )
    )
}

/**
 * 启动邮箱APP
 * @receiver Activity
 * @param email String
 */
fun Activity.launchMailTo(email: String, title: String = "", content: String = "") {
    // Subject and body are URI-encoded so that spaces, '&' or '?' in them cannot break the query
    // string. The address itself is inserted as given.
    val uri = "mailto:$email?subject=${Uri.encode(title)}&body=${Uri.encode(content)}"
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse(uri)
    startActivity(intent)
}

/**
 * 取得输入键盘是否已开启。
 * @return Boolean
 */
fun Activity.isKeyboardOpen(): Boolean {
    // From API 30 on, the keyboard state is read from the window insets. It reads false if the
    // decor view is not attached yet (rootWindowInsets is null).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        return window.decorView.rootWindowInsets?.isVisible(WindowInsets.Type.ime()) ?: false
    }
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // On older releases this falls back to InputMethodManager.isActive.
    return inputManager.isActive
}

/**
 * 隐藏键盘。
 */
fun Activity.hideKeyboard() {
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // peekDecorView returns null before the window's decor exists, in which case nothing is
    // hidden.
    window.peekDecorView()?.let {
        manager.hideSoftInputFromWindow(
            it.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}


/**
 * 隐藏键盘。
 */
fun hideKeyboard(context: Context, view: View?) {
    Logger.d("隐藏键盘:$view")
    // A null view only logs. HIDE flags 0 hide the keyboard regardless of how it was shown.
    view?.let {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

/**
 * 取得最上层的容器。
 */
fun Activity.getRootContentView(): FrameLayout =
    window.decorView.findViewById(android.R.id.content)

/**
 * 将TextView的超链接样式删除掉。
 * @receiver TextView
 */
fun TextView.linkClick(listener: (Int) -> Unit) {
    // LinkMovementMethod is what lets link spans in the text receive clicks.
    movementMethod = LinkMovementMethod.getInstance()
    // Text that is not Spannable keeps its original spans untouched. Only the movement method
    // changes.
    if (text is Spannable) {
        val spannable: Spannable = text as Spannable
        val spannableBuilder = SpannableStringBuilder(spannable)
        // The index passed to listener is a URLSpan's position in this array, not a character
        // offset.
        val urls = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        run {
            urls.forEachIndexed { index, it ->
                val noUnderlineSpan = NoUnderlineSpan {
                    listener(index)
                }
                // The new span covers exactly the start and end of the original URLSpan, read from
                // the source spannable, so ranges still match inside the copy.
                spannableBuilder.setSpan(
                    noUnderlineSpan,
                    spannable.getSpanStart(it), spannable.getSpanEnd(it),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // The URLSpan is removed from the builder, so only the replacement span remains
                // over that range.
                spannableBuilder.removeSpan(it)
            }
        }
        // The text must be reassigned, because all edits were made on a copy.
        text = spannableBuilder
    }
}

/**
 * 包装远端资源档路径。
 * @receiver Activity
 * @param fileName String
 * @return String
 */
fun Activity.fileEarain(fileName: String): String =
    "https://www.vendor-files.example/${fileName}"

fun Activity.fileAssets(fileName: String): String = "file:///android_asset/${fileName}"

/**
 * Requires that the first top-level fragment is a NavHostFragment with at least one child.
 * Otherwise first(), the cast or [0] throws.
 */
fun AppCompatActivity.getNowFragment() =
    supportFragmentManager.fragments.first().let {
        (it as NavHostFragment).childFragmentManager.fragments[0]
    }

/**
 * Uses display metrics, so it is valid before layout. With an Activity-typed receiver, Kotlin
 * picks this over the Context overload.
 */
fun Activity.getScreenSize(): Size = Size(
    resources.displayMetrics.widthPixels,
    resources.displayMetrics.heightPixels
)

fun Context.getScreenSize(): Size = if (this is Activity) {
    // This branch runs only when the static type is Context. The decor view size is 0 until the
    // first layout pass.
    Size(window.decorView.width, window.decorView.height)
} else {
    Size(
        resources.displayMetrics.widthPixels,
        resources.displayMetrics.heightPixels
    )
}

fun Paint.baseline(): Float {
    val fontMetrics = this.fontMetrics
    // Gives the offset from a vertical centre to the baseline. Example: top -40, bottom 10 gives
    // 50 / 2 - 10 = 15, so drawing at centerY + 15 spans centerY-25 to centerY+25.
    return ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
}

fun View.waitForLayout(f: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Unregistering first makes f run only once, on the first layout after this call.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            f()
        }
    })
}

fun ConstraintLayout.centerInParent(view: View) {
    val constraint = ConstraintSet()
    // clone copies the current constraints of all children. The view needs a valid id and must be
    // a child of this layout.
    constraint.clone(this)
    constraint.centerHorizontally(view.id, ConstraintSet.PARENT_ID)
    constraint.centerVertically(view.id, ConstraintSet.PARENT_ID)
    // applyTo writes the edited constraints back and replaces what the children had.
    constraint.applyTo(this)
}

fun ConstraintLayout.centerHorizontallyInParent(view: View) {

    val constraint = ConstraintSet()
    constraint.clone(this)
    constraint.centerHorizontally(view.id, ConstraintSet.PARENT_ID)
    constraint.applyTo(this)
}

fun ConstraintLayout.centerVerticallyInParent(view: View) {
    val constraint = ConstraintSet()
    constraint.clone(this)
    constraint.centerVertically(view.id, ConstraintSet.PARENT_ID)
    constraint.applyTo(this)
}

fun RelativeLayout.centerParent(view: View) {
    // The cast throws unless the view already holds RelativeLayout.LayoutParams. addRule adds to
    // any rules already there. Reassigning layoutParams requests a new layout.
    val param = view.layoutParams as RelativeLayout.LayoutParams//必须要用已经声明的LayoutParams
    param.addRule(RelativeLayout.CENTER_IN_PARENT)
    view.layoutParams = param
}

fun RelativeLayout.centerVerticallyInParent(view: View) {
    val param = view.layoutParams as RelativeLayout.LayoutParams//必须要用已经声明的LayoutParams
    param.addRule(RelativeLayout.CENTER_VERTICAL)
    view.layoutParams = param
}

fun RelativeLayout.centerHorizontallyInParent(view: View) {
    val param = view.layoutParams as RelativeLayout.LayoutParams//必须要用已经声明的LayoutParams
    param.addRule(RelativeLayout.CENTER_HORIZONTAL)
    view.layoutParams = param
}

fun LinearLayout.centerParent(view: View) {
    val param = view.layoutParams as LinearLayout.LayoutParams//必须要用已经声明的LayoutParams
    // This sets the child's layout gravity in its LinearLayout.LayoutParams, not the container's
    // gravity. The view must already hold that params type.
    param.gravity = Gravity.CENTER
    view.layoutParams = param
}

fun LinearLayout.centerVerticallyInParent(view: View) {
    val param = view.layoutParams as LinearLayout.LayoutParams//必须要用已经声明的LayoutParams
    param.gravity = Gravity.CENTER_VERTICAL
    view.layoutParams = param
}

fun LinearLayout.centerHorizontallyInParent(view: View) {
    val param = view.layoutParams as LinearLayout.LayoutParams//必须要用已经声明的LayoutParams
    param.gravity = Gravity.CENTER_HORIZONTAL
    view.layoutParams = param
}

fun FrameLayout.centerParent(view: View) {
    val param = view.layoutParams as FrameLayout.LayoutParams//必须要用已经声明的LayoutParams
    // The same pattern as the LinearLayout version, using FrameLayout.LayoutParams gravity.
    param.gravity = Gravity.CENTER
    view.layoutParams = param
}

fun FrameLayout.centerVerticallyInParent(view: View) {
    val param = view.layoutParams as FrameLayout.LayoutParams//必须要用已经声明的LayoutParams
    param.gravity = Gravity.CENTER_VERTICAL
    view.layoutParams = param
}

fun FrameLayout.centerHorizontallyInParent(view: View) {
    val param = view.layoutParams as FrameLayout.LayoutParams//必须要用已经声明的LayoutParams
    param.gravity = Gravity.CENTER_HORIZONTAL
    view.layoutParams = param
}

fun Fragment.setOnHandleBackPressed(callback: () -> Unit) {
    // Registering with the fragment as lifecycle owner removes the callback when the fragment is
    // destroyed. Because it is enabled from the start, default back handling is replaced by
    // callback.
    requireActivity().onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                callback()
            }
        })
}

fun View.containsPoint(point: Point): Boolean {
    // 获取 View 在屏幕上的位置
    val location = IntArray(2)
    // Both ranges are inclusive, so a point on the right or bottom edge (left + width, top +
    // height) counts as inside.
    getLocationOnScreen(location)
    val left = location[0]
    val top = location[1]

    // 判断点是否落在 View 的范围内
    return point.x in left..(left + width) && point.y in top..(top + height)
}

/**
 * 取得view对应窗口的底部位置
 * @receiver View
 */
fun View.getBottomLocation(): Point {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    // The x is the view's left edge and the y is its bottom edge, both in screen coordinates.
    return Point(location[0], location[1] + height)
}


/**
 * 保存父类与自身的状态。
 */
fun View.saveInstanceState(parent: Parcelable?, self: Serializable): Bundle {
    val bundle = Bundle()
    // The keys "parent" and "self" must match those read by restoreParentState and
    // restoreSelfState.
    bundle.putParcelable("parent", parent)
    bundle.putSerializable("self", self)

    return bundle
}

/**
 * 还原父类的状态。
 */
fun View.restoreParentState(bundle: Parcelable?): Parcelable? {
    // A null argument or one that is not a Bundle makes the cast throw. Pass only what
    // saveInstanceState produced.
    return (bundle as Bundle).getParcelable("parent")
}

/**
 * 还原自身的状态。
 */
fun View.restoreSelfState(bundle: Parcelable?): Serializable? {
    // Reads the same bundle as restoreParentState, using the "self" key.
    return (bundle as Bundle).getSerializable("self")
}

fun rxtimer(time: Long, listener: () -> Unit) {
    val timer =
        Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
    // listener runs on the main thread after time milliseconds. The subscription is not kept, so
    // this helper gives no handle to cancel it.
    timer.subscribe {
        listener()
    }
}

/**
 * 取得是否有开启定位服务。
 * @return Boolean
 */
fun Context.isLocationOpen(): Boolean {
    val manager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val isGps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val isNetwork = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    // Returns true if either the GPS or the network provider is enabled.
    return isGps || isNetwork
}

/**
 * 取得蓝芽权限清单。
 * @receiver Context
 * @return List<String>
 */
fun Context.getBluetoothPermissions(): List<String> =
    arrayListOf(
        android.Manifest.permission.BLUETOOTH,
        android.Manifest.permission.BLUETOOTH_ADMIN
    ).also {
        // Below API 31 the list has four entries, including the location permissions. From API 31
        // on it has five, with the scan, connect and advertise permissions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            it.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
            it.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        } else {
            it.add(android.Manifest.permission.BLUETOOTH_ADVERTISE)
            it.add(android.Manifest.permission.BLUETOOTH_CONNECT)
            it.add(android.Manifest.permission.BLUETOOTH_SCAN)
        }
    }

/**
 * 蓝芽权限是否已取得。
 * @receiver Context
 * @return Boolean
 */
fun Context.isGrantedBluetooth(): Boolean {
    // Returns true only when every permission from getBluetoothPermissions is granted.
    return if (!isGranted(getBluetoothPermissions())) {
        false
    } else true
}

/**
 * 该装置是否有支援蓝芽功能。
 * @receiver Context
 * @return BluetoothManager?
 */
fun Context.isSupportBluetooth(): BluetoothManager? {
    // Returns null both when there is no Bluetooth service and when it has no adapter, so a
    // non-null result also gives the manager.
    val manager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
    if (manager?.adapter == null) return null
    return manager
}

fun Context.isGranted(list: List<String>): Boolean {
    // Stops at the first missing permission. An empty list returns true.
    for (permission in list) {
        if (!PermissionX.isGranted(this, permission)) return false
    }
    return true
}

/**
 * View 点击事件（防抖动）
 */
fun View.onClick(interval: Long = 1000, listener: (View) -> Unit) {
    // The click listener is installed inside create, which runs when subscribe is called below.
    // Any earlier click listener on the view is replaced.
    val observable = Observable.create<View> { emitter ->
        setOnClickListener { view -> emitter.onNext(view) }
    }
        .throttleFirst(interval, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())

    observable.subscribe {
        listener(it)
    }
}

fun showError(
    context: Context,
    title: String,
    message: String,
    buttonTitle: String? = null,
    callback: (View) -> Unit
) {
    // The dialog is not cancelable, so only the button closes it and the callback always runs on
    // close.
    AlertDialog.Builder(context)
        .setCancelable(false)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(
            buttonTitle
                ?: context.getString(R.string.settings_ok)
        ) { dialog, _ ->
            dialog.dismiss()
            // The callback receives the positive button view, looked up from the dismissed dialog.
            callback((dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        }
        .show()
}

fun showSuccess(
    context: Context,
    title: String,
    message: String,
    buttonTitle: String? = null,
    callback: ((View) -> Unit)? = null
) {
    AlertDialog.Builder(context)
        .setCancelable(false)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(
            buttonTitle
                ?: context.getString(R.string.settings_ok)
        ) { dialog, _ ->
            dialog.dismiss()
            // The same dialog as showError, but the callback is optional and is skipped when null.
            callback?.invoke((dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        }
        .show()
}


fun getFileMD5(fileInputStream: InputStream): String? {
    // The input is read in 1024-byte chunks, so large files are hashed without loading them whole.
    val buffer = ByteArray(1024)
    var numRead: Int
    try {
        val digest = MessageDigest.getInstance("MD5")
        while (fileInputStream.read(buffer).also { numRead = it } != -1) {
            digest.update(buffer, 0, numRead)
        }
        // Produces 32 lowercase hex characters. An empty stream still yields the 16-byte digest of
        // no data.
        return bytesToHexString(digest.digest())
    } catch (e: Exception) {
        e.printStackTrace()
        // Any read or digest failure returns null instead of propagating.
        return null
    } finally {
        // The stream is closed here in every case, so the caller must not reuse it.
        fileInputStream.close()
    }
}

/**
 * getFileMD5(InputStream) in the extension form its callers use.
 */
@JvmName("fileMD5Of")
fun InputStream.getFileMD5(): String? = getFileMD5(this)

@Throws(IOException::class)
fun getFileMD5(path: String?): String? {
    // A null or empty path returns null before any file is opened.
    if (path == null || path.isEmpty()) return null
    val buffer = ByteArray(1024)
    var numRead: Int
    var fileInputStream: FileInputStream? = null
    try {
        val digest = MessageDigest.getInstance("MD5")
        fileInputStream = FileInputStream(File(path))
        while (fileInputStream.read(buffer).also { numRead = it } != -1) {
            digest.update(buffer, 0, numRead)
        }
        return bytesToHexString(digest.digest())
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    } finally {
        // An IOException from close here is what the @Throws annotation declares. fileInputStream
        // is null if opening failed.
        fileInputStream?.close()
    }
}

fun bytesToHexString(src: ByteArray?): String? {
    val stringBuilder = StringBuilder("")
    // An empty array returns null, while a null array returns an empty string.
    if (src != null && src.isEmpty()) {
        return null
    }
    if (src != null) {
        for (i in src.indices) {
            // Masking with 0xFF turns a signed byte into 0..255. For example, byte -1 becomes 255,
            // which is "ff".
            val v: Int = src[i].toInt() and 0xFF
            val hv = Integer.toHexString(v)
            // A single hex digit is zero-padded, so byte 5 becomes "05" and each byte always takes
            // two characters.
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
    }
    return stringBuilder.toString()
}


/**
 * 询问窗。
 * @receiver Context
 * @return AlertDialog
 */
fun Context.show(
    title: String,
    message: String,
    positiveButton: String? = null,
    negativeButton: String? = null,
    listener: ((which: Int) -> Unit)? = null
): AlertDialog {
    // The dialog stays cancelable by default, so dismissing it by Back or an outside touch calls
    // neither listener.
    val builder = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)

    // 确认按钮回传 0，取消按钮回传 1
    positiveButton?.let {
        // A button is added only when its text is non-null. If both texts are null, the dialog has
        // no buttons.
        builder.setPositiveButton(positiveButton) { dialog, _ ->
            listener?.let { it(0) }
        }
    }

    negativeButton?.let {
        builder.setNegativeButton(negativeButton) { dialog, _ ->
            listener?.let { it(1) }
        }
    }

    val dialog = builder.create()
    dialog.show()

    // The dialog is returned already shown, so the caller can dismiss it later.
    return dialog
}

/**
 * 显示权限说明窗。
 * @receiver FragmentActivity
 * @param permissions List<String>
 * @param callback RequestCallback?
 */
fun FragmentActivity.showPermissionReason(
    title: String,
    message: String,
    permissions: List<String>,
    callback: RequestCallback?
) {
    if (isGranted(permissions)) {
        // If everything is already granted, the callback fires at once with all permissions as
        // granted and none denied, and no dialog appears.
        callback?.onResult(true, permissions, emptyList())
    } else {
        // The PermissionX request starts only when OK is pressed. If the dialog is cancelled,
        // callback is never invoked.
        show(title, message, getString(R.string.settings_ok)) {
            PermissionX.init(this)
                .permissions(permissions)
                .request(callback)
        }
    }
}

/**
 * 显示权限说明窗。
 * @receiver Fragment
 * @param permissions List<String>
 * @param callback RequestCallback?
 */
fun Fragment.showPermissionReason(
    title: String,
    message: String,
    permissions: List<String>,
    callback: RequestCallback?
) {
    // requireActivity throws if the fragment is not attached to an activity.
    requireActivity().showPermissionReason(
        title,
        message,
        permissions,
        callback
    )
}

fun Uri.getFileName(context: Context): String? = if (path == null)
    null
else path!!.let { path ->
    if (HXTools.regex(path, HXTools.validFile)) {
        path.getFileName()
    } else {
        // Returns null if the document has no name or if that name fails the same check.
        DocumentFile.fromSingleUri(context, this)?.name?.let {
            if (HXTools.regex(it, HXTools.validFile))
                it.getFileName()
            else null
        }
    }
}

/**
 * Same flow as Uri.getFileName, but the extension is kept.
 */
fun Uri.getFullFileName(context: Context): String? = if (path == null)
    null
else path!!.let { path ->
    if (HXTools.regex(path, HXTools.validFile)) {
        path.getFileFullName()
    } else {
        DocumentFile.fromSingleUri(context, this)?.name?.let {
            if (HXTools.regex(it, HXTools.validFile))
                it.getFileFullName()
            else null
        }
    }
}

fun String.getFileName(): String? {
    val names = split(File.separator)
    var name = names[names.size - 1]

    // Text up to and including the first colon is dropped. Example: "/document/primary:report.pdf"
    // gives "report.pdf".
    val index = name.indexOf(":")
    name = if (index == -1) {
        name
    } else name.substring(index + 1)

    // The last dot is the split point, so "a.tar.gz" gives "a.tar". A name with no dot returns
    // null.
    val endIndex = name.lastIndexOf(".")
    return if (endIndex == -1)
        null
    else
        name.substring(0, endIndex)
}

/**
 * 取得含副档名的文件名。
 * @receiver String
 * @return String
 */
fun String.getFileFullName(): String {
    val names = split(File.separator)
    var name = names[names.size - 1]

    // Same separator and colon handling as String.getFileName, but the extension is kept and the
    // result is never null.
    val index = name.indexOf(":")
    return if (index == -1) {
        name
    } else name.substring(index + 1)
}
