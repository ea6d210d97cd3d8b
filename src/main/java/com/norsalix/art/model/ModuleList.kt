/*
 * Wraps the module_list array of Module entries for LoganSquare, empty when the key is absent.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ModuleList(
        @JsonField(name = ["module_list"])
        var modulesList: List<Module> = emptyList(),
)
