package com.ixvonix.lib

import com.norsalix.art.model.CardList
import com.norsalix.art.request.RequestManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The library category's cards, loaded from the server for each collector (empty on failure). */
object TaskLog {
    val taskLog: Flow<CardList> = flow {
        val key = FirebaseRemoteConfigManager.getInstance().getCategoryKey()
        val cards = try {
            RequestManager.getCommonApi().getCardsByCateKey(key).execute().body()?.data
        } catch (e: Exception) {
            null
        }
        emit(cards ?: CardList())
    }.flowOn(Dispatchers.IO)
}
