/*
 * Base screen that inflates its data binding by reflection, lays it out edge to edge with system
 * bar padding, then runs the subclass setup hooks. onCreate fixes the order (orientation, binding,
 * content view, insets listener, bar icon colors, then init), so the hooks can already use
 * mBinding. EventBus registration follows useEventBus() from onStart to onDestroy, and back
 * presses go to child BaseFragment instances before handleBackPressed.
 */
package com.teltenia.tttj.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import com.hjq.permissions.XXPermissions
import com.teltenia.tttj.ServerEnv
import com.teltenia.tttj.databinding.LayoutTestLabelBinding
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.PermissionInterceptor
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity(), CreateInit {

    protected val TAG: String = javaClass.name
    lateinit var mBinding: T
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before super.onCreate so the activity starts in portrait
        // instead of rotating after creation.
        if (isUseScreenOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        XXPermissions.setInterceptor(PermissionInterceptor())
        mBinding = bindView()
        mBinding.lifecycleOwner = this
        enableEdgeToEdge()
        setContentView(mBinding.root)
        // Top padding is the status bar height plus 8.dpToPx when includeTopBar() is true, else 0;
        // the bottom works the same way without the extra 8. onSetupTopBar always receives the
        // padded value, so a subclass drawing behind the status bar can still offset its own bar.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                if (includeTopBar()) systemBars.top + 8.dpToPx else 0,
                systemBars.right,
                if (includeBottomBar()) systemBars.bottom else 0
            )
            onSetupTopBar(systemBars.top + 8.dpToPx)
            insets
        }
        val insetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // A light appearance means dark icons, so the default statusLight() of false gives dark
        // status bar icons; navigation bar icons are always light.
        insetsController.isAppearanceLightStatusBars = !statusLight()
        insetsController.isAppearanceLightNavigationBars = false
        init()
        // Only in the TEST server environment is a label layered over the content.
        if (ServerEnv.currentEnv == ServerEnv.TEST) {
            val label = LayoutTestLabelBinding.inflate(LayoutInflater.from(this))
            (findViewById<ViewGroup>(android.R.id.content)).addView(label.root)
        }
    }

    protected open fun statusLight() = false

    protected open fun init() {
        prepareData(intent?.extras)
        initView()
        initEvent()
        initData()
    }

    open fun useEventBus(): Boolean = false

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the isRegistered check prevents a
        // second registration; the subscriber stays registered until onDestroy.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 设置为 true 时，页面固定为竖屏
     */
    protected open fun isUseScreenOrientation() = true

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only prepareData runs again for a reused instance; views and listeners from init are not
        // rebuilt.
        prepareData(intent.extras)
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindView(): T {
        // Requires a class that directly extends this one with the binding as its first type
        // argument; the binding's static inflate(LayoutInflater) is invoked with no receiver.
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, layoutInflater) as T
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.unbind()
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 忽略 super.onKeyUp 抛出的 IllegalStateException
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return try {
            super.onKeyUp(keyCode, event)
        } catch (e: IllegalStateException) {
            //ignore 这里忽略 IllegalStateException 异常
            e.printStackTrace()
            false
        }
    }

    protected open fun onSetupTopBar(top: Int) {

    }

    /**
     * activity页面是否包含底部导航栏
     * 设置为true时，页面底部距离当前手机底部导航栏sdk高度一定距离。否则页面将拉伸到手机底部。
     */
    protected open fun includeBottomBar(): Boolean {
        return true
    }

    /**
     * activity页面是否包含标题栏
     * 设置为true时，页面顶部距离当前手机标题栏sdk高度一定距离。否则页面将拉伸到手机顶部。
     */
    protected open fun includeTopBar(): Boolean {
        return true
    }

    open fun handleBackPressed() {
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val manager = supportFragmentManager
        val fragments = manager.fragments
        // The first BaseFragment whose onBackPressed returns true consumes the press; only
        // fragments held directly by supportFragmentManager are asked.
        for (item in fragments) {
            if (item is BaseFragment<*>) {
                if (item.onBackPressed()) {
                    return
                }
            }
        }
        handleBackPressed()
    }
}
