/*
 * Puts text on the system clipboard as plain text, replacing whatever it held before.
 */
package com.android.senses.data.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The label only describes the clip; what gets pasted is the text.
    clipboard.setPrimaryClip(ClipData.newPlainText("link", text))
}
