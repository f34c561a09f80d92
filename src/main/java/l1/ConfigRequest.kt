package l1

import android.annotation.SuppressLint
import com.allebex.ekxxhoyn.utils.ConfigStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The remote config request: stores the values of a key through ConfigStore.
 */
class ConfigRequest private constructor() {

    /** Calls back on the main thread with true once the values are stored, or false and the error. */
    @SuppressLint("CheckResult")
    fun request(key: String, callback: (Boolean, Throwable?) -> Unit) {
        ApiClient.getInstance().service.appConfig(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            if (it.code == 200 && it.data != null) {
                it.data
            } else {
                throw Exception(it.msg)
            }
        }.subscribe({ values ->
            values.forEach { ConfigStore.getInstance().put(it.key, it.value) }
            callback(true, null)
        }, {
            callback(false, it)
        })
    }

    companion object {
        private val instance = ConfigRequest()

        fun getInstance() = instance
    }
}
