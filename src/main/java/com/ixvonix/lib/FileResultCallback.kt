package com.ixvonix.lib

import java.io.File

/** Told when a file to share is written, or that it could not be. */
interface FileResultCallback {
    fun onFileReady(file: File)

    fun onFailure()
}
