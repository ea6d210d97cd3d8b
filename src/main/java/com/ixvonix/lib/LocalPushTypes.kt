package com.ixvonix.lib

import java.util.concurrent.TimeUnit

// The local push kinds besides the in-progress one. Each names its Splash push type, its time of
// day and how many days it waits; BufferUtils gives the next time it is due.

/** A local push kind. */
typealias LocalPushType = BufferUtils

/** Every user, daily at 12:00. */
object LocalPushAllUsers : BufferUtils() {
    override fun getPrefKey() = "PushTypeAllUser"

    override fun getHour() = 12

    override fun getIntervalDays() = 0

    override fun isValidTime(time: Long) = true
}

/** Users away for 3 days, at 21:00. */
object LocalPushInactive3Days : BufferUtils() {
    override fun getPrefKey() = "PushTypeInactive3Days"

    override fun getHour() = 21

    override fun getIntervalDays() = 3

    override fun isValidTime(time: Long) = System.currentTimeMillis() - time >= TimeUnit.DAYS.toMillis(3)
}

/** Users away for 5 days, at 09:00. */
object LocalPushInactive5Days : BufferUtils() {
    override fun getPrefKey() = "PushTypeInactive5Days"

    override fun getHour() = 9

    override fun getIntervalDays() = 5

    override fun isValidTime(time: Long) = System.currentTimeMillis() - time >= TimeUnit.DAYS.toMillis(5)
}
