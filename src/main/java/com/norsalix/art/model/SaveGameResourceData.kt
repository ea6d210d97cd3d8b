/*
 * Holds the ResourceState rows of the app database as a save-game payload. getLocalData snapshots
 * the table, applyToLocal writes a non-empty list back through insertAll, and mergeLocalData
 * either replaces the list with the table rows or merges them into it by id.
 */
package com.norsalix.art.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.AppDatabaseHolder
import com.norsalix.art.database.entity.ResourceState

@JsonObject
class SaveGameResourceData(
        @field:JsonField(name = ["resource_list"]) var resourceList: ArrayList<ResourceState>? = null
) : SaveGameBaseData() {
    companion object {
        @WorkerThread
        fun clearLocalData(context: Context) {
        }

        @WorkerThread
        fun getLocalData(context: Context): SaveGameResourceData {
            val resourceDao = AppDatabaseHolder.getInstance().resourceStateDao()
            return SaveGameResourceData(ArrayList(resourceDao.findAll()))
        }
    }

    @WorkerThread
    override fun applyToLocal(context: Context) {
        // A null or empty list leaves the table untouched.
        if (!resourceList.isNullOrEmpty()) {
            AppDatabaseHolder.getInstance().resourceStateDao().insertAll(resourceList!!)
        }
    }

    @WorkerThread
    override fun mergeLocalData(context: Context, replace: Boolean, forceSync: Boolean) {
        val database = AppDatabaseHolder.getInstance()
        val localResourceStates = database.resourceStateDao().findAll()
        // Replace mode drops whatever was parsed from JSON and keeps only the table's rows.
        if (replace) {
            resourceList = ArrayList(localResourceStates)
        } else {
            if (resourceList == null) {
                resourceList = ArrayList(localResourceStates)
            } else {
                // clear the status of the existing entries before merging
                for (entity in resourceList!!) {
                    entity.status = "None"
                }

                // loop through new list and update existing list
                for (newResItem in localResourceStates) {
                    var isFound = false
                    for (oldResItem in resourceList!!) {
                        if (newResItem.id == oldResItem.id) {
                            isFound = true
                            oldResItem.updateFrom(newResItem)
                            break
                        }
                    }
                    if (!isFound) {
                        resourceList!!.add(newResItem)
                    }
                }
            }
        }
    }
}
