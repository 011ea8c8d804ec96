/*
 * Persists StorableObject instances as database rows and restores them later. Each object is
 * turned into Gson JSON, and both the JSON and its runtime class name are passed through
 * EncryptionUtil.encrypt before insertion. On fetch, rows are reversed back into typed objects,
 * and rows that fail are deleted. All three public calls queue work on one single-thread executor,
 * so database work runs off the caller's thread, one task at a time, in submission order.
 */
package com.obsalio

import com.google.gson.Gson
import unnamed.StorableObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class RoomPersistenceAdapter {
    private val obsalioRoomDao = NMRoom.getDatabase(NMMainModule.getContext()).obsalioRoomDao()
    /**
     * A single worker thread serialises every task, so a saveObject queued before fetchObjects is
     * stored before that fetch reads.
     */
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()
    private val gson: Gson = GsonUtil.getGson()

    /**
     * Returns null only when the query itself throws; an empty list means there were no rows or
     * every row was dropped.
     */
    private fun fetchObjectsInDatabase(): List<StorableObject>? {
        var objects: MutableList<StorableObject>? = null
        try {
            objects = mutableListOf<StorableObject>()
            // The current time is passed to the query on each fetch, so the result depends on when
            // the task runs.
            val requests = obsalioRoomDao.getAllRequests(System.currentTimeMillis())
            for (obsalioRequest in requests) {
                try {
                    val decryptedRequest: String = EncryptionUtil.decrypt(obsalioRequest.data)
                    val decryptedObjectName: String = EncryptionUtil.decrypt(obsalioRequest.className)
                    // The class is loaded from the stored class name so Gson builds the exact
                    // subtype that was saved.
                    val objectClass: Class<*> = Class.forName(decryptedObjectName)
                    val typedObject: Any = gson.fromJson(decryptedRequest, objectClass)
                    // A class that is not a StorableObject throws here and takes the same
                    // drop-and-delete path as a failed decrypt.
                    val transferObject: StorableObject = (typedObject as StorableObject)
                    // The row's id and timestamp are copied onto the object so removeObject can
                    // later match this row.
                    transferObject.storageId = obsalioRequest.id
                    transferObject.timestamp = obsalioRequest.timestamp
                    objects.add(transferObject)
                } catch (fetchEx: Throwable) {
                    // Entries that cannot be restored are dropped from the database
                    removeObjectFromDatabase(obsalioRequest.id, obsalioRequest.timestamp, obsalioRequest.className)
                    NMSDKModule.getLogger()
                            .d("Failed to decrypt request with id \"" + obsalioRequest.id + "\". Removed from database.")
                }
            }
        } catch (fetchEx: Throwable) {
            objects = null
            NMSDKModule.getLogger().d("Fetch query failed.")
        }
        return objects
    }

    private fun insertObjectToDatabase(obj: StorableObject) {
        // Only objects whose storageId is still -1 are inserted; an object that came from a fetch
        // carries its row id and is skipped.
        if (obj.storageId != -1L) return
        try {
            val json: String = gson.toJson(obj)
            val data: String = EncryptionUtil.encrypt(json)
            val className: String = EncryptionUtil.encrypt(obj.javaClass.name)
            // The id is passed as 0, and the object's storageId is not updated after the insert.
            val request: NMRoom.Request = NMRoom.Request(timestamp = obj.timestamp, data = data, className = className, id = 0)
            obsalioRoomDao.insertRequest(request)
        } catch (insertEx: Throwable) {
            NMSDKModule.getLogger()
                    .e(insertEx, "Insert object failed for " + obj.javaClass.simpleName + ".")
        }
    }

    /**
     * Rows are matched on id, timestamp and the encoded class name together; a delete failure is
     * only logged.
     */
    private fun removeObjectFromDatabase(id: Long, timestamp: Long, className: String?) {
        try {
            obsalioRoomDao.removeObject(id, timestamp, className)
        } catch (ear: Exception) {
            NMSDKModule.getLogger().d("Delete object failed.")
        }
    }

    fun fetchObjects(listener: OnFetchCompletedListener) {
        val runnable: Runnable = Runnable {
            val objects = fetchObjectsInDatabase()
            // The listener runs on the executor thread, not the caller's thread.
            listener.onFetchCompleted(objects)
        }
        executorService.execute(runnable)
    }

    fun removeObject(obj: StorableObject) {
        // The class name is encoded here the same way insertObjectToDatabase stores it, so it can
        // match the stored className column.
        val runnable: Runnable = Runnable { removeObjectFromDatabase(obj.storageId, obj.timestamp, EncryptionUtil.encrypt(obj.javaClass.name)) }
        executorService.execute(runnable)
    }

    fun saveObject(obj: StorableObject) {
        val runnable: Runnable = Runnable { insertObjectToDatabase(obj) }
        executorService.execute(runnable)
    }

    /**
     * As a fun interface, the listener can be passed as a Kotlin lambda.
     */
    fun interface OnFetchCompletedListener {
        fun onFetchCompleted(transferObjects: List<StorableObject?>?)
    }
}
