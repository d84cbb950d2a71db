package com.zenmeren.vpn.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri

/** Opens [url] in the browser; with no app to handle it nothing happens. */
fun Context.openUrl(url: String) {
    // Any failure to start the activity is dropped, so callers cannot tell whether a browser
    // opened.
    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
}

/** The Activity behind a (possibly wrapped) context, e.g. Compose's LocalContext. */
tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
