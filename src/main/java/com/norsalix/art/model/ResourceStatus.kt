package com.norsalix.art.model

/** State of a task's downloaded files; stored by name in resource_status. */
enum class ResourceStatus {
    None, Downloading, Downloaded, Ready
}
