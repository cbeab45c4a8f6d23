package app.api.service

import app.billing.model.ConfigInAppLabSDK
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services against the config's BASE_URL, with Gson bodies and calls returned as
 * Deferred (coroutines), RxJava 2 types or plain Call.
 */
class SdkResolver {
    fun <T> createService(config: ConfigInAppLabSDK, service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(config.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
}
