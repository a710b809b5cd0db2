/*
 * Groups the app's shared Kotlin extension helpers: logging through XLogHelper, dp/px conversion,
 * callbacks on BaseResp, Coil image and video-frame loading, coroutine launchers on
 * lifecycleScope, media picking behind a permission request, file upload and download, and number
 * formatting. Top-level mutable maps hold the shared state: two Retrofit proxy caches keyed by
 * interface class, start times for startTimeLog/endTimeLog, and one frame-extraction job per
 * ImageView. Most lifecycle launchers pass exceptionHandler, declared near the end, so an uncaught
 * failure hides LoadingDialog and logs its stack trace. Several functions have @JvmName twins that
 * only forward, giving Java callers static entry points.
 */
package com.teltenia.tttj.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

import com.allens.xlog.XLogHelper
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.DownloadException
import com.teltenia.tttj.bean.HttpException
import com.teltenia.tttj.bean.OSSDataBean
import com.teltenia.tttj.bean.TimeLineBean
import com.teltenia.tttj.bean.VideoFrameBean
import com.teltenia.tttj.ui.dialog.LoadingDialog
import com.teltenia.tttj.ui.dialog.LoadingPlusDialog

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.Serializable
import java.lang.reflect.Proxy
import java.util.UUID

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import okio.buffer
import okio.sink

import retrofit2.Retrofit

/**
 * Proxy instances built by createByCoroutine, keyed by service interface class; the two maps let
 * one interface exist once with error toasts and once without.
 */
val API_SERVICE_CACHE_BY_SHOW_ERROR_TOAST = mutableMapOf<Class<*>, Any>()
val API_SERVICE_CACHE_BY_HIDE_ERROR_TOAST = mutableMapOf<Class<*>, Any>()

/**
 * Start timestamps in milliseconds keyed by a caller-chosen label; endTimeLog removes the entry,
 * so each start is reported at most once.
 */
private val timeLogMap = mutableMapOf<String, Long>()
/**
 * The extraction job currently registered for each ImageView; an entry is removed on the UI thread
 * once its job completes and no newer job has replaced it.
 */
private val frameLaunch = mutableMapOf<ImageView, Job>()

/**
 * 屏幕宽度
 */
private val SCREEN_WIDTH: Int by lazy { ScreenUtils.getScreenWidth() }

/**
 * 屏幕高度
 */
private val SCREEN_HEIGHT: Int by lazy { ScreenUtils.getScreenHeight() }

/**
 * Null or empty strings are dropped; otherwise the text is written at info level under "<tag>===>"
 * and flush(false) is called after every line.
 */
fun String?.log(tag: String = "app.log") {
    this?.takeIf { it.isNotEmpty() }?.let {
        XLogHelper.i("$tag===>%s", this)
        XLogHelper.flush(false)
    }
}

/**
 * Pixels to dp through SizeUtils.px2dp, returned as an Int.
 */
val Float.pxToDp: Int
    get() = SizeUtils.px2dp(this)

fun log(msg: String?) = msg.log()

@JvmName("pxToDpOf")
fun getPxToDp(px: Float) = px.pxToDp

/**
 * Calling this again with the same label overwrites the earlier start time.
 */
fun String.startTimeLog() {
    timeLogMap[this] = System.currentTimeMillis()
}

/**
 * Logs elapsed time and forgets the label; for example a start at 1000 ms and an end at 1250 ms
 * logs "label time:250ms", and a label that was never started logs nothing.
 */
fun String.endTimeLog() {
    timeLogMap.remove(this)?.let {
        "$this time:${System.currentTimeMillis() - it}ms".log()
    }
}

/**
 * 接口返回code为0时表示成功
 */
fun BaseResp<*>.isSuccess(): Boolean = code == 0

/**
 * 创建带统一异常处理的retrofit服务代理，异常以 [com.teltenia.tttj.bean.HttpException] 形式抛出，按是否提示错误分别缓存
 */
inline fun <reified T : Any> Retrofit.createByCoroutine(showToastOnError: Boolean = true): T {
    // The toast flag picks the cache, so the same interface can be requested with both settings
    // without one proxy overwriting the other.
    val serviceCache = if (showToastOnError) API_SERVICE_CACHE_BY_SHOW_ERROR_TOAST else API_SERVICE_CACHE_BY_HIDE_ERROR_TOAST
    // getOrPut builds the proxy only on the first request for this class and flag; later calls
    // return the cached object cast to T.
    return serviceCache.getOrPut(T::class.java) {
        val origin = this.create(T::class.java)
        // The invocation handler behind Retrofit's own proxy is taken out and passed to
        // ThrowableResolverProxy with the toast flag, so the new proxy wraps Retrofit's call
        // dispatch rather than the proxy object.
        val handler = Proxy.getInvocationHandler(origin)
        val proxy = Proxy.newProxyInstance(
            T::class.java.classLoader,
            arrayOf(T::class.java),
            ThrowableResolverProxy(handler, showToastOnError)
        )
        proxy
    } as T
}

/**
 * 将 retrofit 网络异常转换成等效的 [BaseResp] 返回
 */
fun <T> createBaseResponseFromThrow(httpException: HttpException): BaseResp<T> {
    // A missing code becomes -1 and a missing message an empty string; data is always null.
    return BaseResp(
        httpException.code ?: -1,
        httpException.message ?: "",
        null as T
    )
}

/**
 * 获取参数处理，转换成json
 */
fun Map<*, *>.toRequestBody(): RequestBody = GsonUtils.toJson(this).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

/**
 * 服务器回调判断
 *
 *
 * @param success 成功回调
 */
fun <T> BaseResp<T>?.onSuccess(success: (t: T) -> Unit): BaseResp<T>? {
    // Only a non-null response with code 0 triggers the callback, posted to the UI thread; the
    // receiver is returned unchanged so onFailed can be chained and exactly one of the two fires.
    if (this != null && isSuccess()) {
        ThreadUtils.runOnUiThread {
            // data is cast without a check, so it reaches the callback as null when the server
            // sent none.
            success(this.data as T)
        }
    }
    return this
}

@JvmName("onSuccessOf")
fun <T> onSuccess(resp: BaseResp<T>?, success: (t: T) -> Unit) = resp.onSuccess(success)


/**
 * 服务器回调接口不正确判断
 *
 * @param failed 错误回调，用于请求接口code不正确时
 */
fun <T> BaseResp<T>?.onFailed(failed: (code: Int, msg: String) -> Unit): BaseResp<T>? {
    // A null response counts as a failure and is reported as code -1 with an empty message, also
    // on the UI thread.
    if (this == null || isSuccess().not()) {
        ThreadUtils.runOnUiThread {
            failed(this?.code ?: -1, this?.message ?: "")
        }
    }
    return this
}

/**
 * dp to pixels through SizeUtils.dp2px after widening the Int to Float.
 */
val Int.dpToPx: Int
    get() = SizeUtils.dp2px(this.toFloat())

val Float.dpToPx: Int
    get() = SizeUtils.dp2px(this)

@JvmName("dpToPxOf")
fun getDpToPx(dp: Int) = dp.dpToPx

@JvmName("intDpToPx")
fun Int.getDpToPx() = dpToPx

/**
 * Does nothing for a null view. The placeholder drawable doubles as the error drawable, isCircle
 * takes precedence over radius, and bitmapListener is handed to SizeTransform.
 */
fun ImageView?.loadImage(
    data: Any?,
    placeholder: Boolean = true,
    isCircle: Boolean = false,
    radius: Int = 0,
    bitmapListener: ((bitmap: Bitmap) -> Unit)? = null,
    isFill: Boolean = false,
) {
    if (this == null) return
    // Uses Coil's app-wide loader, unlike the TimeLineBean overload of loadVideoFrame, which
    // builds its own.
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .let {
            it.crossfade(true)
            if (placeholder) {
                it.placeholder(R.drawable.place_holder)
                it.error(R.drawable.place_holder)
            }
            if (isCircle) {
                it.transformations(SizeTransform(this, bitmapListener), CircleCropTransformation())
            } else {
                // A radius of 0 uses RoundedCornersTransformation with its default arguments; any
                // other value is applied as the same pixel radius on all four corners.
                if (radius == 0) {
                    it.transformations(SizeTransform(this, bitmapListener), RoundedCornersTransformation())
                } else {
                    it.transformations(SizeTransform(this, bitmapListener), RoundedCornersTransformation(radius.toFloat()))
                }
            }
        }
        .scale(if (isFill) Scale.FILL else Scale.FIT)
        .build()
    loader.enqueue(request)
}

/**
 * Extracts a frame with FFmpegUtils.extractFrame, passing time through unchanged, and shows the
 * returned path with Coil; here the placeholder is never set as the error drawable.
 */
fun ImageView?.loadVideoFrame(
    videoPath: String,
    time: String,
    placeholder: Boolean = true,
    isCircle: Boolean = false,
    roundCorner: Float = 0f,
    bitmapListener: ((bitmap: Bitmap) -> Unit)? = null
) {
    if (this == null) return
    // Only one extraction job per ImageView. The previous job is cancelled so a slow earlier frame
    // cannot replace a newer one. Entries are removed once their job ends.
    frameLaunch[this@loadVideoFrame]?.apply {
        if (isActive) {
            cancel()
        }
    }
    // GlobalScope.launch without a dispatcher runs the extraction on Dispatchers.Default, and the
    // job is not tied to the view's lifecycle.
    frameLaunch[this@loadVideoFrame] = GlobalScope.launch {
        val startLog = System.currentTimeMillis()
        val path = FFmpegUtils.extractFrame(videoPath, time)
        "extractFrame:${System.currentTimeMillis() - startLog}".log()
        // A job cancelled while extracting stops here, so a superseded call never enqueues its
        // stale frame.
        if (!isActive) return@launch
        // enqueue is called off the main thread; Coil delivers the result to the target view
        // itself.
        val loader = Coil.imageLoader(this@loadVideoFrame.context)
        val request = ImageRequest.Builder(this@loadVideoFrame.context)
            .data(path)
            .target(this@loadVideoFrame)
            .let {
                it.crossfade(true)
                if (isCircle) {
                    if (placeholder) {
                        it.placeholder(R.drawable.place_holder)
                    }
                    it.transformations(SizeTransform(this@loadVideoFrame, bitmapListener), CircleCropTransformation())
                } else {
                    if (placeholder) {
                        it.placeholder(R.drawable.place_holder)
                    }
                    if (roundCorner == 0f) {
                        it.transformations(SizeTransform(this@loadVideoFrame, bitmapListener), RoundedCornersTransformation())
                    } else {
                        it.transformations(SizeTransform(this@loadVideoFrame, bitmapListener), RoundedCornersTransformation(roundCorner))
                    }
                }
            }
            .scale(Scale.FIT)
            .build()
        loader.enqueue(request)
    }
    // invokeOnCompletion runs at once if the job has already finished, so every job gets its
    // cleanup.
    frameLaunch[this@loadVideoFrame]?.let { job ->
        job.invokeOnCompletion {
            ThreadUtils.runOnUiThread {
                // Identity check: a finished older job must not remove the entry of a newer job
                // registered after it. The check runs on the UI thread, the same thread that
                // normally calls this function.
                if (frameLaunch[this@loadVideoFrame] === job) frameLaunch.remove(this@loadVideoFrame)
            }
        }
    }
}

/**
 * Builds a fresh ImageLoader with ExtractFrame4FetcherFactory registered for VideoFrameBean, so
 * the VideoFrameBean built below is fetched by that factory; corners are fixed at 9dp.
 */
fun ImageView?.loadVideoFrame(videoPath: String, timeLineBean: TimeLineBean) {
    if (this == null) return
    val loader = ImageLoader.Builder(this.context)
        .components(
            ComponentRegistry.Builder()
                .add(ExtractFrame4FetcherFactory(), VideoFrameBean::class.java)
                .build()
        )
        .build()
    val request = ImageRequest.Builder(this.context)
        .data(VideoFrameBean(videoPath, timeLineBean))
        .target(this)
        .let {
            it.transformations(SizeTransform(this), RoundedCornersTransformation(9.dpToPx.toFloat()))
        }
        .build()
    loader.enqueue(request)
}

/**
 * Returns a copy with rounded corners: the rounded rect is drawn first and the bitmap second with
 * SRC_IN, so only pixels inside the rect survive. For example a 200x100 bitmap with index 20
 * becomes a 200x100 ARGB_8888 bitmap with 20px corner radii. With a matrix, the bitmap is drawn
 * transformed, and anything outside the original bounds is cut off.
 */
fun bimapRound(mBitmap: Bitmap, index: Float, matrix: Matrix? = null): Bitmap {
    val output = Bitmap.createBitmap(mBitmap.width, mBitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint()
    paint.isAntiAlias = true
    val mRect = Rect(0, 0, mBitmap.width, mBitmap.height)
    val mRectF = RectF(mRect)
    // Starts from a fully transparent canvas, so the area outside the corners stays transparent.
    canvas.drawARGB(0, 0, 0, 0)
    canvas.drawRoundRect(mRectF, index, index, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    if (null == matrix) {
        canvas.drawBitmap(mBitmap, mRect, mRect, paint)
    } else {
        canvas.drawBitmap(mBitmap, matrix, paint)
    }
    return output
}

/**
 * True only when both sides are under half the screen; on a 1080x2340 screen, 500x1000 is small
 * and 600x1000 is not. Screen size is read once, lazily.
 */
fun Bitmap.isSmallBitmap() =
    this.width < SCREEN_WIDTH / 2 && this.height < SCREEN_HEIGHT / 2

/**
 * Clears the view, loads the bitmap with hardware bitmaps turned off, then shows it with
 * ScaleType.MATRIX and the given matrix. If the result is not a BitmapDrawable, the view is set to
 * a null bitmap.
 */
fun ImageView?.loadImageWithMatrix(url: String?, matrix: Matrix) {
    this ?: return
    val request = ImageRequest.Builder(this.context)
        .data(url)
        .allowHardware(false)
        .build()
    GlobalScope.launch {
        withContext(Dispatchers.Main) {
            // 加载前先清空当前图片
            this@loadImageWithMatrix.setImageDrawable(null)
        }
        // execute suspends until the request finishes, on a new ImageLoader created for this call.
        val bitmap = ImageLoader(this@loadImageWithMatrix.context).execute(request).drawable.let { drawable ->
            (drawable as? BitmapDrawable)?.bitmap
        }
        withContext(Dispatchers.Main) {
            // The scale type has to be MATRIX, or the ImageView ignores imageMatrix.
            this@loadImageWithMatrix.scaleType = ImageView.ScaleType.MATRIX
            this@loadImageWithMatrix.imageMatrix = matrix
            this@loadImageWithMatrix.setImageBitmap(bitmap)
        }
    }
}


/**
 * Judges the format only from the path's ending.
 */
fun File.toImageFormat() = this.absolutePath.toImageFormat()

/**
 * Case-insensitive: "a.PNG" gives "png", while "a.webp" and anything else give "jpg".
 */
fun String.toImageFormat() = if (endsWith("png", true)) "png" else "jpg"

/**
 * Resolves the string through a context built by getContextForLanguage on the app instance; a null
 * id gives "".
 */
fun Int?.toResString(): String = this?.run { ContextCompat.getContextForLanguage(MyApp.instance).getString(this) } ?: ""

/**
 * Same lookup for string arrays; a null id gives an empty array.
 */
fun Int?.toResArrayString(): Array<String> = this?.run { ContextCompat.getContextForLanguage(MyApp.instance).resources.getStringArray(this) } ?: emptyArray()

/**
 * Null messages are ignored.
 */
fun String?.toast() {
    if (this == null) return
    ToastUtils.showShort(this)
}

@JvmName("toastOf")
fun toast(msg: String?) = msg.toast()

/**
 * Treats the Int as a string resource id; null is ignored.
 */
fun Int?.toast() {
    if (this == null) return
    ToastUtils.showShort(toResString())
}

/**
 * Copies the Uri's bytes to targetPath, or by default to cache/image/<millis>.jpg whatever the
 * real format is. Every error is swallowed by runCatching, and the path is returned even if
 * nothing was written.
 */
fun Uri.saveCacheDir(targetPath: String? = null): String {
    val path = targetPath ?: "${MyApp.instance.cacheDir.absolutePath}/image/${System.currentTimeMillis()}.jpg"
    kotlin.runCatching {
        val file = File(path)
        if (file.parentFile == null || file.parentFile?.exists() == false) {
            file.parentFile?.mkdirs()
        }
        if (file.exists()) {
            file.deleteOnExit()
        }
        // FileOutputStream truncates an existing file, so the new bytes replace the old content.
        FileOutputStream(file).use {
            it.write(com.blankj.utilcode.util.UriUtils.uri2Bytes(this@saveCacheDir))
            it.flush()
        }
    }
    return path
}

/**
 * Decodes bounds only, so no pixels are allocated; returns the MIME type such as "image/png", or
 * null when the file cannot be decoded.
 */
fun String.imageFormat(): String? = BitmapFactory.Options().run {
    inJustDecodeBounds = true
    BitmapFactory.decodeFile(this@imageFormat, this)
    outMimeType
}

/**
 * Creates parent folders, then compresses into an okio buffered sink that is closed by use; PNG
 * output is lossless and ignores quality.
 */
@Throws(FileNotFoundException::class)
fun Bitmap.save(path: String, format: Bitmap.CompressFormat, quality: Int = 100) {
    val file = File(path)
    FileUtils.createOrExistsDir(file.parent)
    file.sink().buffer()
        .use {
            this@save.compress(format, quality, it.outputStream())
        }
}

/**
 * Failures show their message as a toast through exceptionToastHandler, with no loading dialog
 * involved.
 */
fun AppCompatActivity.launchByExceptionHandler(block: suspend () -> Unit) {
    this.lifecycleScope.launch(exceptionToastHandler) {
        block()
    }
}

/**
 * Loops the view's translationY between two offsets until the next call replaces the loop. With
 * startFromTop and distance 20 it moves 0 to -20, then -20 to 0.
 */
fun View.animateUpAndDown(distance: Float, duration: Long, startFromTop: Boolean = true) {
    (getTag(R.id.animator_set_tag) as? AnimatorSet)?.apply {
        // Listeners are removed before cancel, because cancelling fires onAnimationEnd, which
        // would otherwise restart the old set.
        removeAllListeners()
        cancel()
    }
    val start = if (startFromTop) 0f else -distance
    val end = if (startFromTop) -distance else 0f

    val upAnimator = ObjectAnimator.ofFloat(this,
        "translationY", start, end)

    val downAnimator = ObjectAnimator.ofFloat(this,
        "translationY", end, start)

    val animatorSet = AnimatorSet().apply {
        playSequentially(upAnimator, downAnimator)
        // AnimatorSet.setDuration applies to each child, so one full cycle lasts twice duration.
        setDuration(duration)
        interpolator = LinearInterpolator()

        // Restarting from onAnimationEnd makes the loop endless; only the cleanup at the top of a
        // later call stops it.
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后立即重启动画，实现无限循环
                this@apply.start()
            }
        })
    }
    setTag(R.id.animator_set_tag, animatorSet)
    animatorSet.start()
}

/**
 * hide runs only when block returns normally; when it throws, exceptionHandler hides LoadingDialog
 * instead.
 */
fun AppCompatActivity.launchLoading(block: suspend () -> Unit) {
    this.lifecycleScope.launch(exceptionHandler) {
        LoadingDialog.show()
        block()
        LoadingDialog.hide()
    }
}


/**
 * finally hides LoadingPlusDialog whether block returns, throws or is cancelled; a thrown error
 * then also reaches exceptionHandler.
 */
fun AppCompatActivity.launchPlusLoading(block: suspend () -> Unit) {
    this.lifecycleScope.launch(exceptionHandler) {
        LoadingPlusDialog.show()
        try {
            block()
        } finally {
            LoadingPlusDialog.hide()
        }
    }
}

/**
 * Runs block on lifecycleScope; an uncaught failure is logged by exceptionHandler rather than
 * crashing.
 */
fun AppCompatActivity.launch(block: suspend () -> Unit) {
    this.lifecycleScope.launch(exceptionHandler) {
        block()
    }
}

fun Fragment.launchLoading(block: suspend () -> Unit) {
    this.lifecycleScope.launch(exceptionHandler) {
        LoadingDialog.show()
        block()
        LoadingDialog.hide()
    }
}

fun Fragment.launchPlusLoading(block: suspend () -> Unit) {
    this.lifecycleScope.launch(exceptionHandler) {
        LoadingPlusDialog.show()
        try {
            block()
        } finally {
            LoadingPlusDialog.hide()
        }
    }
}

/**
 * Never hides LoadingPlusDialog itself; the block or later code has to, as the failure path of
 * uploadFileToOSS does.
 */
fun Fragment.launchPlusLoadingOnlyShow(block: suspend () -> Unit) {
    this.lifecycleScope.launch(exceptionHandler) {
        LoadingPlusDialog.show()
        block()
    }
}


fun Fragment.launch(block: suspend () -> Unit) {
    this.lifecycleScope.launch(exceptionHandler) {
        block()
    }
}

/**
 * Both Java entry points share the name launchOf and differ only by parameter type.
 */
@JvmName("launchOf")
fun launch(activity: AppCompatActivity, block: suspend () -> Unit) = activity.launch(block)

@JvmName("launchOf")
fun launch(fragment: Fragment, block: suspend () -> Unit) = fragment.launch(block)

fun TextView.setDrawable(
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0,
) {
    // Takes drawable resource ids, with 0 meaning none on that side; start and end follow the
    // layout direction, at intrinsic size.
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.underLine() {
    // Assigns the flags instead of adding to them, so any flags set before are replaced by
    // underline alone.
    this.paint.flags = Paint.UNDERLINE_TEXT_FLAG
}

fun javaLog(content: String) {
    content.log()
}


/**
 * On API 33 and later the class-checked lookup is used; below that the value is cast to T. A null
 * Intent gives null.
 */
inline fun <reified T : Serializable> Intent?.getSerializableData(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getSerializableExtra(key, T::class.java)
    } else {
        this?.getSerializableExtra(key) as T?
    }
}

inline fun <reified T : Serializable> Bundle?.getSerializableData(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getSerializable(key, T::class.java)
    } else {
        this?.getSerializable(key) as T?
    }
}

inline fun <reified T : android.os.Parcelable> Intent?.getParcelableData(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getParcelableExtra(key, T::class.java)
    } else {
        this?.getParcelableExtra<android.os.Parcelable>(key) as T?
    }
}

inline fun <reified T : android.os.Parcelable> Bundle?.getParcelableData(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getParcelable(key, T::class.java)
    } else {
        this?.getParcelable<android.os.Parcelable>(key) as T?
    }
}

/**
 * Returns the Parcelable array as a List; below API 33 each element is cast to T one by one.
 */
inline fun <reified T : android.os.Parcelable> Bundle?.getCustomParcelableArray(key: String): List<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getParcelableArray(key, T::class.java)?.toList()
    } else {
        (this?.getParcelableArray(key))?.map { it as T }?.toList()
    }
}


/**
 * lifecycleScope is cancelled when the owner is destroyed, so run is skipped if that happens
 * before the delay ends.
 */
fun LifecycleOwner.delay(timeMillis: Long, run: suspend () -> Unit) {
    this.lifecycleScope.launch {
        delay(timeMillis)
        run()
    }
}

/**
 * Parses with Color.parseColor, which accepts forms like "#RRGGBB" and "#AARRGGBB" and throws
 * IllegalArgumentException on anything else.
 */
fun String.toColor(): Int = Color.parseColor(this)

fun countDownByFlow(
    max: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onFinish: (() -> Unit)? = null
) = countDownByFlow(max, scope, 1000, onTick, onFinish)

/**
 * Emits max down to 0 inclusive, waiting step between values but not after 0; max 3 with step 1000
 * ticks 3, 2, 1, 0 over about 3 seconds. A negative max emits nothing and finishes at once.
 * onFinish runs only on normal completion, not after the returned Job is cancelled.
 */
fun countDownByFlow(
    max: Int,
    scope: CoroutineScope,
    step: Long = 1000,
    onTick: (Int) -> Unit,
    onFinish: (() -> Unit)? = null
): Job {
    return flow {
        for (i in max downTo 0) {
            emit(i)
            if (i != 0) {
                delay(step)
            }
        }
    }.flowOn(Dispatchers.Main)
        .onEach { onTick.invoke(it) }
        .onCompletion { if (it == null) onFinish?.invoke() }
        .launchIn(scope)
}

/**
 * Hides LoadingDialog and swallows the error.
 */
val exceptionLoadingHandler = CoroutineExceptionHandler { _, _ -> LoadingDialog.hide() }

/**
 * Shows the error message as a short toast.
 */
val exceptionToastHandler = CoroutineExceptionHandler { _, error -> ToastUtils.showShort(error.message) }

val exceptionLoadingAndToastHandler = CoroutineExceptionHandler { _, error ->
    ToastUtils.showShort(error.message)
    LoadingDialog.hide()
}

/**
 * The handler used by most launchers above: hides LoadingDialog and logs the full stack trace.
 */
val exceptionHandler = CoroutineExceptionHandler { _, error ->
    LoadingDialog.hide()
    error.stackTraceToString().log()
}


/**
 * Without stored OSS credentials, it asks configViewModel to refresh them, retries the upload in
 * that callback, and shows a failure toast right away.
 */
fun String.upload(context: Context, successListener: (String) -> Unit) {
    val ossInfoData = MMKVUtil.getOssInfoData()
    if (ossInfoData == null) {
        MyApp.instance.configViewModel.refreshOSSData {
            upload(context, successListener)
        }
        "失败".toast()
        return
    }
    uploadFileToOSS(context, this, ossInfoData, successListener)
}

@JvmName("uploadOf")
fun upload(path: String, context: Context, successListener: (String) -> Unit) = path.upload(context, successListener)

/**
 * Copies the file through CckFileUtils and stops silently if that gives null; the extension is the
 * text after the last dot, and the three credential fields are asserted non-null.
 */
private fun uploadFileToOSS(context: Context, path: String, ossInfoData: OSSDataBean, successListener: (String) -> Unit) {
    //存储卡图片去处
    val allphotourl = CckFileUtils.copyImageScreenToFolder(context, path)
    if (allphotourl == null) {
        return
    }
    //图片后缀
    val allphotoname = allphotourl.split(".").last()
    //账号
    val Account = ossInfoData.credentials?.accessKeyId!!
    //秘钥
    val AccountKey = ossInfoData.credentials?.accessKeySecret!!
    //临时token
    val ack = ossInfoData.credentials?.securityToken!!
    //oss地址
    val infoPhotourl = System.getProperty("tttj.ossEndpoint") ?: "https://oss-cn-shanghai.aliyuncs.com"
    // The date string's dashes become slashes, so uploaded files are grouped in nested folders by
    // date.
    val date = MyDateUtil().getCurrentDayHeng().replace("-", "/")
    // A random UUID keeps object keys unique even for files uploaded on the same day.
    val images = "user/$date/android_${UUID.randomUUID()}.$allphotoname"
    AliyunUploadFile(object : AliyunUploadFile.AliyunUploadView {
        // Success is posted to the UI thread; failure hides LoadingPlusDialog, logs the error and
        // shows a toast.
        override fun UploadSuccess(url: String) {
            ThreadUtils.runOnUiThread { successListener(url) }
        }

        override fun Uploaddefeated(error: String?) {
            LoadingPlusDialog.hide()
            error.log()
            "失败:$error".toast()
        }
    }).UploadFileUri(
        context,
        Account,
        AccountKey,
        ack,
        infoPhotourl, "YOUR_BUCKET_NAME", images,
        UriUtils.getFileUri(context, allphotourl)
    )
}

/**
 * Asks for camera and video-read permission, then opens a single-choice video gallery without a
 * camera entry.
 */
fun Context.selectVideo(onSuccess: (String) -> Unit) {
    //使用 XXPermissions 框架请求权限
    XXPermissions.with(this)
        .permission(Permission.CAMERA)
        .permission(Permission.READ_MEDIA_VIDEO)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // Continues only when every requested permission is granted; a partial grant
                // returns silently.
                if (!all) return
                val selectorStyle = PictureSelectorStyle()
                val bottomNavBarStyle = BottomNavBarStyle().apply {
                    isCompleteCountTips = false
                    bottomPreviewSelectText = ""
                }
                PictureSelector.create(this@selectVideo)
                    .openGallery(SelectMimeType.TYPE_VIDEO)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isDisplayCamera(false)
                    .setSelectorUIStyle(selectorStyle)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // Passes only the first item's realPath and does nothing if it is
                            // null; cancelling calls nothing.
                            result?.firstOrNull()?.realPath?.let { onSuccess(it) }
                        }

                        override fun onCancel() {
                        }
                    })
                selectorStyle.bottomBarStyle = bottomNavBarStyle
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                "授权失败".toast()
            }
        })
}

@JvmName("selectVideoOf")
fun selectVideo(context: Context, onSuccess: (String) -> Unit) = context.selectVideo(onSuccess)

/**
 * Same as selectVideo but in multiple-choice mode, returning every selected path.
 */
fun Context.selectMultiVideo(onSuccess: (List<String>) -> Unit) {
    //使用 XXPermissions 框架请求权限
    XXPermissions.with(this)
        .permission(Permission.CAMERA)
        .permission(Permission.READ_MEDIA_VIDEO)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (!all) return
                val selectorStyle = PictureSelectorStyle()
                val bottomNavBarStyle = BottomNavBarStyle().apply {
                    isCompleteCountTips = false
                    bottomPreviewSelectText = ""
                }
                PictureSelector.create(this@selectMultiVideo)
                    .openGallery(SelectMimeType.TYPE_VIDEO)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isDisplayCamera(false)
                    .setSelectorUIStyle(selectorStyle)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // Items without a realPath are skipped, and a null result becomes an
                            // empty list.
                            onSuccess(result?.mapNotNull { it.realPath } ?: emptyList())
                        }

                        override fun onCancel() {
                        }
                    })
                selectorStyle.bottomBarStyle = bottomNavBarStyle
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                "授权失败".toast()
            }
        })
}

/**
 * Suspends until MultiDownloadUtil reports the saved file path or throws DownloadException;
 * progress values go to progressListener as received.
 */
suspend fun String.download(progressListener: ((Int) -> Unit)? = null): String {
    // An empty URL returns an empty string without starting any download.
    if (this.isEmpty()) return ""
    return suspendCoroutine { combinedContinuation ->
        MultiDownloadUtil.downloadSingleMp4File(this, object : MultiDownloadUtil.SingleDownloadListener {
            override fun onTaskStart() {
            }

            override fun onSuccess(filePath: String) {
                combinedContinuation.resume(filePath)
            }

            override fun onProgress(progress: Int) {
                progressListener?.invoke(progress)
            }

            override fun onFailed(errorMsg: String) {
                combinedContinuation.resumeWithException(DownloadException(errorMsg))
            }
        })
    }
}

@JvmName("downloadOf")
suspend fun download(url: String, progressListener: ((Int) -> Unit)? = null) = url.download(progressListener)

fun <A, B> Pair<A, B>.revise() = second to first

/**
 * When both values are equal, either one is returned.
 */
fun Pair<Int, Int>.max() = if (this.first > this.second) this.first else this.second

fun Pair<Int, Int>.min() = if (this.first > this.second) this.second else this.first

fun tvFontWeight(view: TextView, fontWeight: Int) {
    view.tvFontWeight(fontWeight)
}

/**
 * Zero gives "0". Otherwise it formats with digit decimals in the default locale and, unless
 * fillZero, trims trailing zeros and then the dot. For example, 3.1400 with digit 2 gives "3.14",
 * and 0.001 gives "0.00", which is trimmed to "0".
 */
fun Float.format(digit: Int, fillZero: Boolean = false): String {
    if (this == 0f) return "0"
    var text = String.format("%.${digit}f", this)
    if (fillZero) return text
    // Trimming needs a dot, so "10" from digit 0 stays "10" instead of losing its zero.
    while (text.contains(".") && text.last() in listOf('0', '.')) {
        text = text.substring(0, text.length - 1)
    }
    return text
}

fun Double.format(digit: Int, fillZero: Boolean = false): String {
    if (this == 0.0) return "0"
    var text = String.format("%.${digit}f", this)
    if (fillZero) return text
    while (text.contains(".") && text.last() in listOf('0', '.')) {
        text = text.substring(0, text.length - 1)
    }
    return text
}

/**
 * Whole seconds to mm:ss; 125 gives "02:05", and minutes are not capped, so 3725 gives "62:05".
 */
fun Int.formatSecondsToMMSS() = String.format("%02d:%02d", this / 60, this % 60)
