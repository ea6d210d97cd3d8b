package com.norsalix.art.model

enum class EventState {
    NOT_START, IN_PROGRESS, END
}
