/*
 * A Coil transformation that returns the bitmap unchanged but records its size and hands it to an
 * optional listener.
 */
package com.teltenia.tttj.utils

import android.graphics.Bitmap
import android.widget.ImageView
import coil.size.Size
import coil.transform.Transformation

class SizeTransform(val imageView: ImageView, val bitmapListener:((Bitmap) -> Unit)? = null) :
    Transformation {
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // A decoded 640x480 bitmap leaves the tag set to the string 640:480.
        imageView.tag = "${input.width}:${input.height}"
        bitmapListener?.invoke(input)
        return input
    }
    override val cacheKey: String
        get() = javaClass.name
}
