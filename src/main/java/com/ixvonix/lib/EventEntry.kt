package com.ixvonix.lib

/** One reported analytics event as the event report screen lists it: its name and parameters. */
class EventEntry(@JvmField val name: String, @JvmField val detail: Any?)
