package com.ixvonix.lib

/**
 * The account the user is signed in with. userId is null while signed out.
 */
class LoginHelper {
    companion object {
        @JvmStatic
        var userId: String? = null
    }
}
