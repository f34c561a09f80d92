/*
 * Reads Settings.Secure.ANDROID_ID into UploadUtils.oaid, where LoginActivity picks it up for the
 * login request.
 */
package v

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.allebex.ekxxhoyn.utils.UploadUtils

object DeviceId {
    /** Fills UploadUtils.oaid with this device's id. */
    @SuppressLint("HardwareIds")
    fun fillOaid(context: Context) {
        UploadUtils.oaid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
