package com.norsalix.art.model

/** Progress of a painting task; stored by name. */
enum class ExecuteStatus {
    None, Processing, Done
}
