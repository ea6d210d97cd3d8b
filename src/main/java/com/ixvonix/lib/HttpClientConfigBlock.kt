/*
 * Configures each HttpClient it is applied to by installing DefaultRequest with
 * EmptyBlockLambda.INSTANCE as its builder.
 */
package com.ixvonix.lib

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest

object HttpClientConfigBlock : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(DefaultRequest, EmptyBlockLambda.INSTANCE as DefaultRequest.DefaultRequestBuilder.() -> Unit)
    }

}
