/*
 * Turns one detected main-thread block into a text report. buildReport receives the wall-clock and
 * thread bounds of the block, copies the stack samples taken inside that window from LogCache, and
 * fills a new BlockInfo with app, device, memory, timing and CPU data. It then writes key = value
 * lines into the BlockInfo's string builders and finally calls flush on each task in
 * BlockMonitor.flushTasks. Static caches in BlockInfo, DeviceIds and PerformanceUtils are shared
 * across reports, and LogCache is reset once its samples are copied.
 */
package com.ixvonix.lib

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList

/**
 * Receives block callbacks from LooperMonitor; each buildReport call produces one BlockInfo and
 * then runs the flush tasks.
 */
class BlockInfoReporter(val owner: BaseAdController) : LooperMonitor.BlockListener {
    override fun buildReport(start: Long, end: Long, threadStart: Long, threadEnd: Long) {

        // main stack logs
        var stackLog: ArrayList<String>? = null
        if (BlockMonitor.logCache != null) {
            stackLog = ArrayList()
            // The map is locked while iterating so a writer cannot change it mid-loop. Only
            // samples strictly inside the window are kept: for start=1000 and end=1500 a sample at
            // 1200 is copied, but one at 1000 or 1500 is not. Each kept entry becomes the
            // formatted time, a blank line, then the stored stack.
            synchronized(LogCache.stackMap) {
                for (time in LogCache.stackMap.keys) {
                    if (start < time && time < end) {
                        stackLog.add(BlockInfo.timeFormatter.format(time) + "\r\n\r\n" + LogCache.stackMap[time])
                    }
                }
            }
        }

        // block info
        val blockInfo = with(BlockInfo()) {

            // get cached version name and version code, or retrieve it from the context
            BaseAdController.ensureInitialized()
            val context = BaseAdController.context
            // Version data is looked up only when the new BlockInfo has no version name. A missing
            // context leaves packageInfo null and the fields unchanged, and any thrown error is
            // logged and also leaves them unchanged.
            if (TextUtils.isEmpty(versionName)) {
                try {
                    val packageInfo = context?.packageManager?.getPackageInfo(context.packageName, 0)
                    if (packageInfo != null) {
                        versionCode = packageInfo.versionCode
                        versionName = packageInfo.versionName
                    }
                } catch (e: Throwable) {
                    Log.e("BlockInfo", "newInstance: ", e)
                }
            }

            // get cached device data
            cpuNum = BlockInfo.cpuCoreNum
            model = BlockInfo.deviceModel
            sdkInt = BlockInfo.apiLevel
            qua = BlockInfo.defaultQua
            BaseAdController.ensureInitialized()
            uid = "uid"
            // process name is resolved once and cached
            process = DeviceIds.processName ?: synchronized(DeviceIds.lock) {
                DeviceIds.processName ?: run {
                    BaseAdController.ensureInitialized()
                    val processContext = BaseAdController.context
                    DeviceIds.processName =
                        if (processContext != null) DeviceIds.queryProcessName(processContext) else null
                    DeviceIds.processName
                }
            }
            BaseAdController.ensureInitialized()
            network = "unknown"

            // memory in KB
            BaseAdController.ensureInitialized()
            // Both memory values are stored in KB, so a totalMem of 4,294,967,296 bytes becomes
            // 4,194,304. The total is written to the shared PerformanceUtils.totalMemory before it
            // is copied into this report.
            val activityManager =
                BaseAdController.context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            PerformanceUtils.totalMemory = memoryInfo.totalMem / 1024
            freeMemory = (memoryInfo.availMem / 1024).toString()
            // The /proc/meminfo fallback runs only when the system reported a total of 0 and the
            // device is below API 26 (Android O).
            if (PerformanceUtils.totalMemory == 0L && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // fall back to the first line of /proc/meminfo
                var memory = -1L
                var localFileReader: FileReader? = null
                try {
                    localFileReader = FileReader("/proc/meminfo")
                    val localBufferedReader = BufferedReader(localFileReader, 8192)
                    val line: String = localBufferedReader.readLine()
                    // The first line has the form 'MemTotal:  3882416 kB', so splitting on
                    // whitespace puts the KB figure at index 1. If reading throws IOException,
                    // memory stays -1 and that value is reported.
                    val parts = Regex("\\s+").split(line).toTypedArray()
                    memory = Integer.valueOf(parts[1]).toLong()
                    localBufferedReader.close()
                } catch (e: IOException) {
                    Log.e("PerformanceUtils", "getTotalMemory exception = ", e)
                } finally {
                    // The FileReader is closed here even when readLine threw, because the
                    // BufferedReader close above is skipped on failure.
                    try {
                        localFileReader?.close()
                    } catch (e: IOException) {
                        Log.e("PerformanceUtils", "close localFileReader exception = ", e)
                    }
                }
                PerformanceUtils.totalMemory = memory
            }
            totalMemory = PerformanceUtils.totalMemory.toString()

            // display stats
            time = end - start
            threadTime = threadEnd - threadStart
            timeStart = BlockInfo.timeFormatter.format(start)
            timeEnd = BlockInfo.timeFormatter.format(end)

            // cpu status
            var isCpuBusy = false
            val cpuMonitor = BlockMonitor.cpuMonitor
            if (cpuMonitor != null && time > cpuMonitor.getSampleInterval()) {
                val rangeStart = start - cpuMonitor.getSampleInterval()
                val rangeEnd = cpuMonitor.getSampleInterval() + start
                synchronized(cpuMonitor.cpuInfoEntries) {
                    var lastTime = 0L
                    for (timestamp in cpuMonitor.cpuInfoEntries.keys) {
                        if (rangeStart < timestamp && timestamp < rangeEnd) {
                            if (lastTime != 0L && timestamp - lastTime > cpuMonitor.busyThreshold) {
                                isCpuBusy = true
                                break
                            }
                            lastTime = timestamp
                        }
                    }
                }
            }
            this.isCpuBusy = isCpuBusy

            // cpu rate
            cpuRateInfo = StringBuilder().run {
                val monitor = BlockMonitor.cpuMonitor
                if (monitor != null) {
                    synchronized(monitor.cpuInfoEntries) {
                        for (entry in monitor.cpuInfoEntries.entries) {
                            this.append(BlockInfo.timeFormatter.format(entry.key))
                                .append(' ')
                                .append(entry.value)
                                .append("\r\n")
                        }
                    }
                }
                toString()
            }

            // sampled stacks
            anrStackList = stackLog

            // The reset happens only after the samples were copied above, and under the same
            // logCache condition that gated the copy.
            if (BlockMonitor.logCache != null) {
                LogCache.reset()
            }

            this
        }

        // report start
        val logInfo = blockInfo.basicSb
        logInfo.append("qua").append(" = ").append(blockInfo.qua).append("\r\n")
        logInfo.append("versionName").append(" = ").append(blockInfo.versionName).append("\r\n")
        logInfo.append("versionCode").append(" = ").append(blockInfo.versionCode).append("\r\n")
        logInfo.append("uid").append(" = ").append(blockInfo.uid).append("\r\n")
        logInfo.append("network").append(" = ").append(blockInfo.network).append("\r\n")
        logInfo.append("model").append(" = ").append(blockInfo.model).append("\r\n")
        logInfo.append("api-level").append(" = ").append(blockInfo.sdkInt)
            .append("\r\n")
        logInfo.append("cpu-core").append(" = ")
            .append(blockInfo.cpuNum).append("\r\n")
        logInfo.append("process").append(" = ").append(blockInfo.process)
            .append("\r\n")
        logInfo.append("freeMemory").append(" = ")
            .append(blockInfo.freeMemory).append("\r\n")
        logInfo.append("totalMemory").append(" = ")
            .append(blockInfo.totalMemory).append("\r\n")
        val otherInfo = blockInfo.timeSb
        otherInfo.append("time").append(" = ").append(blockInfo.time).append("\r\n")
        otherInfo.append("thread-time").append(" = ")
            .append(blockInfo.threadTime).append("\r\n")
        otherInfo.append("time-start").append(" = ")
            .append(blockInfo.timeStart).append("\r\n")
        otherInfo.append("time-end").append(" = ")
            .append(blockInfo.timeEnd).append("\r\n")
        val cpuInfo = blockInfo.cpuSb
        cpuInfo.append("cpu-busy").append(" = ")
            .append(blockInfo.isCpuBusy).append("\r\n")
        cpuInfo.append("cpu-rate").append(" = ").append(blockInfo.cpuRateInfo)
            .append("\r\n")
        val stackInfo = StringBuilder()
        val anrStackList = blockInfo.anrStackList
        // The stack section is added only when at least one sample was collected. Every sample is
        // joined with CRLF into one value after 'stack = '.
        if (anrStackList != null && anrStackList.size > 0) {
            for (element in anrStackList) {
                stackInfo.append(element).append("\r\n")
            }
            val allStackMsg = stackInfo.toString()
            blockInfo.stackSb.append("stack").append(" = ").append(allStackMsg).append("\r\n")
        }

        // notify flush
        val flushTasks = BlockMonitor.flushTasks
        if (flushTasks.size > 0) {
            flushTasks.forEach {
                it.flush()
            }
        }
    }
}
