package v

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.allebex.ekxxhoyn.utils.UploadUtils

object c_2 {
    /** Fills UploadUtils.oaid with this device's id. */
    @SuppressLint("HardwareIds")
    fun a(context: Context) {
        UploadUtils.oaid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
