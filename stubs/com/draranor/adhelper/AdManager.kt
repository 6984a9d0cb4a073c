// Stand-in for the ad helper library's manager type (not served here).
package com.draranor.adhelper

import android.content.Context

interface AdManager {
    fun initialize(context: Context, isTestMode: Boolean)
}
