/*
 * Does nothing when invoked; usable as an empty () -> Unit action.
 */
package com.ixvonix.lib

/**
 * ZeroArgLambdaL: () -> Unit
 */
object ZeroArgLambdaL : () -> Unit {
    override fun invoke() {}
}
