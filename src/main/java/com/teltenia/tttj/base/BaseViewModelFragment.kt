/*
 * Gives a data-binding fragment a fragment-scoped view model whose class is read by reflection
 * from the subclass's second type argument. The view model is created in init before the base
 * setup runs.
 */
package com.teltenia.tttj.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

abstract class BaseViewModelFragment<T : ViewDataBinding, VM : ViewModel> : BaseFragment<T>() {

    protected lateinit var mViewModel: VM

    override fun init() {
        initViewModel()
        super.init()
    }

    fun initViewModel() {
        // Repeated init calls keep the existing instance instead of asking the provider again.
        if (!this::mViewModel.isInitialized) {
            mViewModel = ViewModelProvider(this).get(getViewModelClass())
        }
    }

    // The view model class is the second type argument given by the concrete subclass.
    private fun getViewModelClass(): Class<VM> {
        val type = javaClass.genericSuperclass as ParameterizedType
        val vmParam = type.actualTypeArguments[1]
        return vmParam as Class<VM>
    }

}
