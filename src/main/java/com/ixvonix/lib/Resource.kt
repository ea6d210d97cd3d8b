package com.ixvonix.lib

/** A loaded value with the state of its load; message tells why a load failed. */
class Resource<T>(
    @JvmField val status: LoadStatus?,
    @JvmField val data: T?,
    @JvmField val message: String?
) {
    fun isLoading(): Boolean = status == LoadStatus.LOADING

    fun isSuccess(): Boolean = status == LoadStatus.SUCCESS
}
