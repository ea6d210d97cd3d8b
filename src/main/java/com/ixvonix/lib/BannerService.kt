package com.ixvonix.lib

import com.norsalix.art.common.domain.entities.BannerInfo
import com.norsalix.art.common.domain.entities.BannerInfoList
import io.ktor.client.engine.okhttp.OkHttp
import io.reactivex.functions.Action

/** The banner API as the banner list reads it: one remote source, made on first use. */
object BannerService {
    private val source by lazy { BannersRemoteSource(OkHttp.create()) }

    /** The banners the API lists; live is the current time in seconds. */
    suspend fun fetchBanners(live: Int): List<BannerInfo> = source.getBanners(live).banners
}

/**
 * Publishes a banner list as the repository's banners. An empty list given with withDefault (the
 * pass before the fetch) publishes the default banner (type -1, no image), which the pager draws
 * itself.
 */
class BannerListFilter(
    private val list: List<BannerInfo>,
    private val withDefault: Boolean,
    private val repository: BannerListRepository
) : Action {
    override fun run() {
        repository.banners = BannerInfoList(
            if (list.isEmpty() && withDefault) listOf(BannerInfo()) else list
        )
    }
}
