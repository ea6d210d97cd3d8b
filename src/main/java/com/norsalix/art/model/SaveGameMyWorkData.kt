/*
 * Bundles the ResourceState and ExecuteState rows from the app database into one save-game
 * payload. getLocalData snapshots both tables, and applyToLocal writes the non-empty lists back
 * through the DAOs. mergeLocalData folds the current table rows into the lists this object already
 * holds: it either replaces each list outright or matches entries by id, updating matches in place
 * and appending rows that are new. Every database method is marked for a worker thread.
 */
package com.norsalix.art.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.AppDatabaseHolder
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.database.entity.ResourceState

@JsonObject
class SaveGameMyWorkData(
        @field:JsonField(name = ["resource_list"])
        var resourceList: ArrayList<ResourceState>? = null,
        @field:JsonField(name = ["execute_list"])
        var executeList: ArrayList<ExecuteState>? = null
) : SaveGameBaseData() {
    companion object {
        @WorkerThread
        fun clearLocalData(context: Context) {
        }

        @WorkerThread
        fun getLocalData(context: Context): SaveGameMyWorkData {
            // Copies each findAll result into a new ArrayList, so later merges add to these copies
            // and not to the DAO's returned lists.
            return SaveGameMyWorkData(
                    ArrayList(AppDatabaseHolder.getInstance().resourceStateDao().findAll()),
                    ArrayList(AppDatabaseHolder.getInstance().executeStateDao().findAll())
            )
        }
    }

    @WorkerThread
    override fun applyToLocal(context: Context) {
        // A null or empty list skips the DAO call, so an empty payload never touches the table.
        if (!resourceList.isNullOrEmpty()) {
            val database = AppDatabaseHolder.getInstance()
            database.resourceStateDao().insertAll(resourceList!!)
        }

        if (!executeList.isNullOrEmpty()) {
            val database = AppDatabaseHolder.getInstance()
            database.executeStateDao().insertAll(executeList!!)
        }
    }

    @WorkerThread
    override fun mergeLocalData(context: Context, replace: Boolean, forceSync: Boolean) {
        val localResourceStates = AppDatabaseHolder.getInstance().resourceStateDao().findAll()
        // With replace set, the list becomes exactly the table's rows and any entries parsed from
        // JSON are discarded.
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
                            oldResItem.updateFrom(newResItem)
                            isFound = true
                            break
                        }
                    }
                    if (!isFound) {
                        resourceList!!.add(newResItem)
                    }
                }
            }
        }

        val localExecuteStates = AppDatabaseHolder.getInstance().executeStateDao().findAll()
        if (replace) {
            executeList = ArrayList(localExecuteStates)
        } else {
            if (executeList == null) {
                executeList = ArrayList(localExecuteStates)
            } else {
                // loop through new list and update existing list
                for (newExeItem in localExecuteStates) {
                    var isFound = false
                    for (oldExeItem in executeList!!) {
                        if (newExeItem.id == oldExeItem.id) {
                            oldExeItem.updateFrom(newExeItem)
                            isFound = true
                            break
                        }
                    }
                    if (!isFound) {
                        executeList!!.add(newExeItem)
                    }
                }
            }
        }
    }
}
