package com.teltenia.tttj.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

object MyAlertDialogUtil {
    /** A plain confirm dialog: the message with an ok and a cancel button. */
    fun alerBaseDialog(
        context: Context, message: String, okText: String, cancelText: String,
        onOk: () -> Unit, onCancel: () -> Unit
    ) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(okText) { _, _ -> onOk() }
            .setNegativeButton(cancelText) { _, _ -> onCancel() }
            .show()
    }
}
