/*
 * Base dialog fragment that inflates its data binding by reflection, sizes its window from ratio
 * hooks and offers override points for gravity, animation, background color and back key handling.
 * onCreateDialog configures the window before onCreateView inflates mBinding, and initView runs
 * from onViewCreated once the binding exists. show clears any earlier add of the same instance,
 * and showNow attaches to whichever FragmentActivity is on top. A single dismiss callback fires
 * after the fragment's own dismissal handling.
 */
package com.teltenia.tttj.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.teltenia.tttj.utils.log
import java.lang.reflect.ParameterizedType

abstract class BaseDataBindingDialog<DATABINDING : ViewDataBinding> : DialogFragment() {
    lateinit var mBinding: DATABINDING
        protected set
    protected var width = 0
    protected var height = 0
    private var dismissHandle: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.setDimAmount(0.7f)
        window?.setGravity(getGravity())
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // Only the back key's ACTION_DOWN reaches backKeyIntercept; returning true consumes it so
        // the dialog stays open, while the default false lets it cancel as usual.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                backKeyIntercept()
            } else {
                false
            }
        }
        val widthRatio = getWidthRatio()
        // A ratio of 1 gives the full app screen width, 0 gives WRAP_CONTENT, and anything else
        // scales; with the default 0.8 on a 1080 px wide screen the width is 864 px.
        width = when {
            widthRatio == 1f -> {
                ScreenUtils.getAppScreenWidth()
            }
            widthRatio != 0f -> {
                (ScreenUtils.getAppScreenWidth() * getWidthRatio()).toInt()
            }
            else -> {
                WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        val heightRatio = getHeightRatio()
        // Height is measured against the full screen height rather than the app area, and the
        // default ratio of 0 leaves it at WRAP_CONTENT.
        height = when {
            heightRatio == 1f -> {
                ScreenUtils.getScreenHeight()
            }
            heightRatio != 0f -> {
                (ScreenUtils.getScreenHeight() * getHeightRatio()).toInt()
            }
            else -> {
                WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(setWindowBgColor()))
        dialog.window?.setLayout(width, height)
        val windowAnim = getWindowAnim()
        // Zero or a negative value means no animation resource, so the window keeps its default
        // animation.
        if (windowAnim > 0) {
            dialog.window?.setWindowAnimations(windowAnim)
        }
        return dialog
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindView(): DATABINDING {
        // The subclass must extend this class directly with the binding type as its first type
        // argument, or these casts fail.
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, layoutInflater) as DATABINDING
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = bindView()
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    protected abstract fun initView()
    protected fun hideSystemUi() {
        // Needs the dialog and its window to exist, so call it only after onCreateDialog, for
        // example from initView.
        val decorView = dialog!!.window!!.decorView
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        decorView.systemUiVisibility = uiOptions
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed) return
        try {
            // Removing first keeps the same instance from being added twice, which the fragment
            // manager rejects; allowing state loss avoids the exception after state is saved, and
            // any other failure is printed and the dialog is not shown.
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss()
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun getHeightRatio(): Float {
        return 0f
    }

    open fun getWidthRatio(): Float {
        return 0.8f
    }

    open fun getWindowAnim(): Int {
        return 0
    }

    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    fun addDismissListener(dismissHandle: () -> Unit) {
        // Only one callback is kept; a later call replaces the earlier one.
        this.dismissHandle = dismissHandle
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissHandle?.invoke()
    }

    open fun backKeyIntercept() = false

    open fun showNow(num: Int = 0) {
        // Returns quietly when the top activity is not a FragmentActivity; failures from showNow
        // are logged instead of thrown.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        val fragmentManager = activity.supportFragmentManager ?: return
        runCatching {
            showNow(fragmentManager, javaClass.simpleName)
        }.onFailure {
            it.stackTraceToString().log()
        }
    }

    open fun setWindowBgColor() =  Color.TRANSPARENT
}
