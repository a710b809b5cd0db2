/*
 * Base popup window that inflates its data binding by reflection in its constructor and shows the
 * binding root as its content, wrap-content sized and focusable.
 */
package com.teltenia.tttj.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

abstract class BaseDataBindingPopupWindow<BINDING : ViewDataBinding>(val context: Context) :
    PopupWindow() {
    protected lateinit var mBinding: BINDING

    /**
     * This runs during the base constructor, before any subclass property initializers, so
     * subclass fields are not yet set when bindView runs.
     */
    init {
        height = LayoutParams.WRAP_CONTENT
        width = LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        isFocusable = true
        // The empty ColorDrawable gives the popup a transparent background.
        setBackgroundDrawable(ColorDrawable())
        mBinding = bindView()
        contentView = mBinding.root
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindView(): BINDING {
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, LayoutInflater.from(context)) as BINDING
    }
}
