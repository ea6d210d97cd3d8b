/*
 * Does nothing when invoked; usable as an empty () -> Unit action.
 */
package com.ixvonix.lib

/**
 * ZeroArgLambdaD: () -> Unit
 */
object ZeroArgLambdaD : () -> Unit {
    override fun invoke() {}
}
