/*
 * Does nothing when invoked; usable as an empty () -> Unit action.
 */
package com.ixvonix.lib

/**
 * ZeroArgLambdaC: () -> Unit
 */
object ZeroArgLambdaC : () -> Unit {
    override fun invoke() {}
}
