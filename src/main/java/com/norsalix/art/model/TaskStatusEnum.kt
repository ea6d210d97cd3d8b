package com.norsalix.art.model

enum class TaskStatusEnum(val value: Int) {
    TASK_STATUS_DEFAULT(0), TASK_STATUS_WAIT_RECEIVE(1)
}
