/*
 * Supplies the guide library with one image view and the placement values it was constructed with;
 * each getter returns its constructor argument unchanged.
 */
package com.teltenia.tttj.guide.base

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import com.binioter.guideview.Component
import com.teltenia.tttj.databinding.GuideLayoutBinding

/**
 *
 * 基础介绍组件
 *
 */
class BasicGuideComponent(
    @DrawableRes private val imgRes: Int,
    private val anchor: Int = 4,
    private val fitPosition: Int = 16,
    private val xOffset: Int = 0,
    private val yOffset: Int = 0
) : Component {
    /**
     * Inflates a new binding on each call; only the image is set here.
     */
    override fun getView(inflater: LayoutInflater): View {
        val binding = GuideLayoutBinding.inflate(inflater)
        binding.img.setImageResource(imgRes)
        return binding.root
    }

    override fun getAnchor(): Int {
        return anchor
    }

    override fun getFitPosition(): Int {
        return fitPosition
    }

    override fun getXOffset(): Int {
        return xOffset
    }

    override fun getYOffset(): Int {
        return yOffset
    }
}
