package com.norsalix.art.common.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class BannerInfoList(val banners: List<BannerInfo> = emptyList())

/** The banner API's answer: the list sits under data. */
@Serializable
data class BannerInfoListResponse(val data: BannerInfoList = BannerInfoList())
