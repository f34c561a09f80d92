package l1

import com.allebex.ekxxhoyn.GameApp
import com.allebex.zhacb.ekxxhoyn.R
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend client; its address is the base_url string resource.
 */
class ApiClient private constructor() {

    val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(GameApp.getInstance().getString(R.string.base_url))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    companion object {
        /** The app's default key for the remote config. */
        const val DEFAULT_KEY = "ekxxhoyn"

        private val instance = ApiClient()

        fun getInstance() = instance
    }
}
