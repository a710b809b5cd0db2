/*
 * Shows a centered dialog where the user types a text value with spaces blocked, and passes that
 * text to onConfirmCallback when the download button is tapped. A text watcher sets isHasUrl from
 * the trimmed text, and refreshBtnUiStatus enables the download button only while that text is
 * non-empty. Between onStart and onStop, a global layout listener on the host activity's decor
 * view estimates the soft keyboard height and moves the dialog window up by half of it. onStop
 * removes that listener.
 */
package com.teltenia.tttj.ui.dialog

import android.app.Dialog
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.ruffian.library.widget.RTextView
import com.teltenia.tttj.R

class EditNameDialog : DialogFragment() {

    /**
     * Called after dismiss() with the text as typed, not trimmed.
     */
    var onConfirmCallback: ((url:String)->Unit)? =null
    var onHelpCallback: (()->Unit)? = null
    var onCloseCallback: (()->Unit)? = null

    private lateinit var mEditTx: EditText
    private lateinit var mBtnCopyUrl: RTextView
    private lateinit var mBtnDownloadUrl: RTextView

    /**
     * True when the trimmed text is non-empty, so text made only of whitespace leaves the button
     * disabled.
     */
    private var isHasUrl:Boolean =false

    /**
     * Kept so onStop can remove the same instance that onStart registered.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_b_t_t)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Colour 0 is fully transparent, so only the layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.setContentView(R.layout.dialog_edit_name)
        dialog.window!!.also {
            it.setGravity(Gravity.CENTER)
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_edit_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mEditTx = view.findViewById(R.id.url_edit)
        mBtnCopyUrl = view.findViewById(R.id.btn_copy_url)
        mBtnDownloadUrl = view.findViewById(R.id.btn_download_url)

        mBtnCopyUrl.setOnClickListener {
            dismiss()
        }
        mBtnDownloadUrl.setOnClickListener {
            dismiss()
            onConfirmCallback?.invoke(mEditTx.text.toString())
        }

        // 禁止输入空格
        val spaceFilter = InputFilter { source, start, end, dest, dstart, dend ->
            if (source.toString().contains(" ")){
                source.toString().replace(" ","")
            }else{
                null
            }
        }
        // Puts the space filter ahead of the field's existing first filter and keeps no others.
        // Index 0 requires the field to already have at least one filter.
        mEditTx.setFilters(arrayOf(spaceFilter,mEditTx.filters[0]))
        mEditTx.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                isHasUrl = !TextUtils.isEmpty(p0?.toString()?.trim())
                refreshBtnUiStatus()
            }

        })
        // Sets the starting state, which is disabled while isHasUrl is still false.
        refreshBtnUiStatus()
    }

    private fun refreshBtnUiStatus(){
        mBtnDownloadUrl.isEnabled = isHasUrl
    }



    override fun onStart() {
        super.onStart()
        activity?.window?.decorView?.let { decorView ->
            layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                private var lastDecorViewHeight = 0

                override fun onGlobalLayout() {
                    val currentDecorViewHeight = decorView.height
                    // On the first pass lastDecorViewHeight is 0, so the whole decor height counts
                    // as a change above 200 and the first branch runs.
                    val keypadHeight = Math.abs(currentDecorViewHeight - lastDecorViewHeight)
                    if (keypadHeight > 200) {
                        val r = Rect()
                        decorView.getWindowVisibleDisplayFrame(r)
                        // This is the part of the decor hidden below the visible frame. For
                        // example, 2400 - 1500 = 900 gives y = -450, moving the centered dialog up
                        // 450 px.
                        val h = decorView.height - r.bottom
                        // Nothing changes when the measured height matches the stored one.
                        if (this@EditNameDialog.keypadHeight == h) return
                        this@EditNameDialog.keypadHeight = h
                        val params = dialog?.window?.attributes
                        if (this@EditNameDialog.keypadHeight > 0) {
                            params?.y = -this@EditNameDialog.keypadHeight / 2
                        } else {
                            params?.y = 0
                        }
                        dialog?.window?.attributes = params
                    }else{
                        // For small or no size changes, the stored offset is applied again so the
                        // dialog keeps its position.
                        val params = dialog?.window?.attributes
                        params?.y = -this@EditNameDialog.keypadHeight / 2
                        dialog?.window?.attributes = params
                    }
                    Log.e("TAG", "onGlobalLayout: keypadHeight = $keypadHeight")
                    lastDecorViewHeight = currentDecorViewHeight
                }
            }.also { decorView.viewTreeObserver?.addOnGlobalLayoutListener(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        layoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
    }

    /**
     * The last measured keyboard height in pixels, shared with the layout listener. A value of 0
     * sets the window offset back to 0.
     */
    var keypadHeight = 0
}
