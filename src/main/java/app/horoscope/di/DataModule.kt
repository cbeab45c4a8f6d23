package app.horoscope.di

import androidx.room.Room
import app.billing.model.ConfigInAppLabSDK
import app.horoscope.repo.HoroscopeRepository
import app.horoscope.repo.remote.HoroscopeApi
import app.horoscope.repo.remote.LegacyHoroscopeApi
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import pl.seltatix.data.db.ADatabase
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The horoscope API (at the SDK configuration's address), the horoscope database and the
 * repository over both.
 */
val dataModule = module {
    single {
        Retrofit.Builder()
            .baseUrl(get<ConfigInAppLabSDK>().BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            // Calls run on OkHttp's threads, so subscribing never blocks the caller.
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build()
    }
    single { get<Retrofit>().create(HoroscopeApi::class.java) }
    single { get<Retrofit>().create(LegacyHoroscopeApi::class.java) }
    single { Room.databaseBuilder(androidContext(), ADatabase::class.java, "horoscope.db").build() }
    single { HoroscopeRepository(get(), get(), get(), get()) }
}
