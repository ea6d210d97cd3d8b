package com.ixvonix.lib

/** Told when the user taps the greet guide. */
interface GreetGuideListener {
    fun onGuideClick()
}
