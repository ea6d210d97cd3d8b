package com.ixvonix.lib

// Saves the call behind the response and returns the response of the saved call.
internal val saveResponseCall: suspend (an1) -> Any? = { response ->
    sy3.a(response.a()).d()
}
