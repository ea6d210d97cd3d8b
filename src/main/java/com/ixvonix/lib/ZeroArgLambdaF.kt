/*
 * Does nothing when invoked; usable as an empty () -> Unit action.
 */
package com.ixvonix.lib

/**
 * ZeroArgLambdaF: () -> Unit
 */
object ZeroArgLambdaF : () -> Unit {
    override fun invoke() {}
}
