package com.norsalix.art.model

enum class GoToThemeIntentType {
    Direct, Process
}
