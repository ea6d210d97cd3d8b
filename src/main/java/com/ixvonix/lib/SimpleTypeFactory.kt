/*
 * Builds a TypeSubstitution from a type constructor and its arguments, and lets subclasses answer
 * lookups by type constructor alone. create returns a map-backed substitution when the last
 * parameter is captured and an index-backed one otherwise. get reduces a TypeRef to its
 * constructor before delegating.
 */
package com.ixvonix.lib

abstract class SimpleTypeFactory : TypeSubstitution() {
    companion object {
        fun create(type: TypeRef): TypeSubstitution {
            return create(type.typeConstructor(), type.typeArguments())
        }

        fun create(typeConstructor: TypeConstructor, arguments: List<TypeArgument>): TypeSubstitution {
            val parameters = typeConstructor.parameters
            // Only the last parameter is checked, and an empty parameter list falls through to the
            // indexed form.
            val parameter = parameters.lastOrNull()
            if (parameter != null && parameter.isCaptured()) {
                val parameters2 = typeConstructor.parameters
                val values = ArrayList<TypeConstructor>(parameters2.size)
                for (typeParameter in parameters2) {
                    values.add(typeParameter.typeConstructor())
                }

                // zip stops at the shorter list, so three parameters with two arguments give a map
                // of two entries.
                val substitutedArguments = values.zip(arguments)
                return MapSubstitution(substitutedArguments.toMap(), false)
            } else {
                // Parameters and arguments are paired by position, and their lengths are not
                // compared here.
                return IndexedSubstitution(
                    parameters.toTypedArray(),
                    arguments.toTypedArray(),
                    false
                )
            }
        }
    }


    override fun get(key: TypeRef): TypeArgument? {
        // Two types that share a constructor but differ in their arguments get the same answer.
        return getByConstructor(key.typeConstructor())
    }

    abstract fun getByConstructor(key: TypeConstructor): TypeArgument?
}
