package l1

import android.annotation.SuppressLint
import com.allebex.ekxxhoyn.utils.d_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The remote config request: stores the values of a key through d_2.
 */
class e_2 private constructor() {

    /** Calls back on the main thread with true once the values are stored, or false and the error. */
    @SuppressLint("CheckResult")
    fun r(key: String, callback: (Boolean, Throwable?) -> Unit) {
        g_2.c().a().appConfig(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            if (it.code == 200 && it.data != null) {
                it.data
            } else {
                throw Exception(it.msg)
            }
        }.subscribe({ values ->
            values.forEach { d_2.b().put(it.key, it.value) }
            callback(true, null)
        }, {
            callback(false, it)
        })
    }

    companion object {
        private val instance = e_2()

        fun l() = instance
    }
}
