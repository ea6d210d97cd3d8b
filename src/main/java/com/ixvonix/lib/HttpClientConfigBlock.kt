package com.ixvonix.lib

import io.ktor.client.HttpClientConfig

/**
 * Used as the configuration block when BannersRemoteSource builds its HttpClient.
 */
object HttpClientConfigBlock : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(n02.d, EmptyBlockLambda)
    }

}
