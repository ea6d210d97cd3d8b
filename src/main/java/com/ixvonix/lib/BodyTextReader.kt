package com.ixvonix.lib

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

/**
 * Reads the response body as text for 2xx responses, null otherwise.
 */
class BodyTextReader : suspend (HttpResponse) -> String? {
    override suspend fun invoke(response: HttpResponse): String? {
        val status = response.status.value
        // Only statuses 200 through 299 are read; 199, 300 and 404 all yield null.
        if (!(200 <= status && status < 300)) {
            return null
        }
        return response.bodyAsText()
    }
}
