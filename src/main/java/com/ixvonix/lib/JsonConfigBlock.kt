/*
 * Makes Json decoding skip unknown response fields rather than throw.
 */
package com.ixvonix.lib

import kotlinx.serialization.json.JsonBuilder

object JsonConfigBlock : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

}
