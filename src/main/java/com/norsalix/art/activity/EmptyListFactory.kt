/*
 * Singleton supplier returning a new, empty ArrayList on every invocation.
 */
package com.norsalix.art.activity

object EmptyListFactory: () -> ArrayList<Any> {
    override fun invoke(): ArrayList<Any> {
        return arrayListOf()
    }
}
