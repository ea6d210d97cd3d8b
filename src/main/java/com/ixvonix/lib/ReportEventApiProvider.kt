package com.ixvonix.lib

import com.github.aurae.retrofit2.LoganSquareConverterFactory
import com.norsalix.art.request.ReportEventApi
import com.norsalix.art.request.RequestManager
import retrofit2.Retrofit

/** The event report API on the content host, built on first use. */
object ReportEventApiProvider {
    @JvmField
    val lock = Any()

    @JvmField
    val api: Lazy<ReportEventApi> = lazy {
        Retrofit.Builder().addConverterFactory(LoganSquareConverterFactory.create())
            .baseUrl(RequestManager.baseUrl(RequestManager.BASE_URL)).build()
            .create(ReportEventApi::class.java)
    }
}
