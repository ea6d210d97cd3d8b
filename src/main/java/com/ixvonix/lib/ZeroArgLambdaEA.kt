/*
 * Does nothing when invoked; usable as an empty () -> Unit action.
 */
package com.ixvonix.lib

/**
 * ZeroArgLambdaEA: () -> Unit
 */
object ZeroArgLambdaEA : () -> Unit {
    override fun invoke() {}
}
