// Stand-in for Tencent's MMKV, whose native library can't load on the JVM: only the member GameApp calls.
package com.tencent.mmkv

import android.content.Context
import java.io.File

object MMKV {

    /** Makes the storage folder under the app's files and returns its path. */
    @JvmStatic
    fun initialize(context: Context): String = File(context.filesDir, "mmkv").apply { mkdirs() }.absolutePath
}
