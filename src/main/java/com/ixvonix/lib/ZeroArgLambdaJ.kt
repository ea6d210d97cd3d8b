/*
 * Does nothing when invoked; usable as an empty () -> Unit action.
 */
package com.ixvonix.lib

/**
 * ZeroArgLambdaJ: () -> Unit
 */
object ZeroArgLambdaJ : () -> Unit {
    override fun invoke() {}
}
