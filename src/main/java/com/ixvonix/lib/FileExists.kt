package com.ixvonix.lib

import java.io.File

fun fileExists(path: String?): Boolean = path != null && File(path).exists()
