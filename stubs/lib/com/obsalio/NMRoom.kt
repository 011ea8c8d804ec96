// Stand-in for the Obsalio push SDK's request database (the SDK's core classes are not in the tree;
// the SDK keeps it with Room, here it is a plain SQLite table): the requests not sent yet, as stored
// text with their class name and time.
package com.obsalio

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

object NMRoom {

    data class Request(val timestamp: Long, val data: String, val className: String, val id: Long)

    class Database internal constructor(context: Context) : SQLiteOpenHelper(context, "obsalio_requests.db", null, 1) {

        private val dao = Dao(this)

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE requests (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, data TEXT NOT NULL, class_name TEXT NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }

        fun obsalioRoomDao(): Dao = dao
    }

    class Dao internal constructor(private val helper: SQLiteOpenHelper) {

        /** The requests made up to that time, oldest first. */
        fun getAllRequests(now: Long): List<Request> =
            helper.readableDatabase.rawQuery(
                "SELECT id, timestamp, data, class_name FROM requests WHERE timestamp <= ? ORDER BY timestamp, id",
                arrayOf(now.toString())
            ).use { cursor ->
                val requests = mutableListOf<Request>()
                while (cursor.moveToNext()) {
                    requests.add(Request(cursor.getLong(1), cursor.getString(2), cursor.getString(3), cursor.getLong(0)))
                }
                requests
            }

        fun insertRequest(request: Request): Long =
            helper.writableDatabase.insert("requests", null, ContentValues().apply {
                put("timestamp", request.timestamp)
                put("data", request.data)
                put("class_name", request.className)
            })

        fun removeObject(id: Long, timestamp: Long, className: String?) {
            helper.writableDatabase.delete("requests", "id = ? AND timestamp = ? AND class_name = ?", arrayOf(id.toString(), timestamp.toString(), className))
        }
    }

    private var database: Database? = null
    private var databaseContext: Context? = null

    /** One database for the application (a new application's closes the last one's). */
    @JvmStatic
    @Synchronized
    fun getDatabase(context: Context): Database {
        val applicationContext = context.applicationContext
        if (database == null || databaseContext !== applicationContext) {
            database?.close()
            database = Database(applicationContext)
            databaseContext = applicationContext
        }
        return database!!
    }
}
