/*
 * Posts a ReportEvent to /event/reportEvent, a host-rooted path, and discards the response body.
 */
package com.norsalix.art.request

import com.norsalix.art.model.ReportEvent

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportEventApi {

    @POST("/event/reportEvent")
    fun postEvent(@Body event: ReportEvent): Call<Void>
}
