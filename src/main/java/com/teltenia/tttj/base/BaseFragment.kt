/*
 * Base fragment that inflates its data-binding class by reflection, ties the binding to the view
 * lifecycle, and then runs the setup hooks in a fixed order. EventBus registration, when enabled,
 * spans onStart to onDestroy.
 */
package com.teltenia.tttj.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * As in BaseActivity, the binding class is the first type argument of the direct superclass.
 */
abstract class BaseFragment<T : ViewDataBinding> : Fragment(), CreateInit {

    lateinit var mBinding: T
        protected set

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        // Generated binding classes expose a static inflate(LayoutInflater, ViewGroup, boolean);
        // attachToParent is false because the fragment manager attaches the returned root.
        val method = clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        mBinding = method.invoke(null, inflater, container, false) as T
        // Uses the view's lifecycle rather than the fragment's, so bound observers stop when the
        // view is destroyed.
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    open fun init() {
        // Arguments are handled first, so initView, initEvent and initData can rely on them.
        prepareData(arguments)
        initView()
        initEvent()
        initData()
    }

    override fun prepareData(savedInstanceState: Bundle?) {
    }

    open fun useEventBus(): Boolean = false

    override fun onStart() {
        super.onStart()
        // Unregistering waits until onDestroy, so this check keeps repeated onStart calls from
        // registering twice.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /** Returns true when the fragment consumed the back press. */
    open fun onBackPressed(): Boolean = false
}
