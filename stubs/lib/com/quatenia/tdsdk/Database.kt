// Stand-in for the TD SDK's own store (com.quatenia.tdsdk.Database), which the first commit lacks:
// an SQLite file holding the collected data objects, the logged errors, the SDK's config and the
// date up to which rows were sent. Dates are UTC ISO-8601 strings, so they sort as text.
package com.quatenia.tdsdk

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class Database private constructor(context: Context) :
    SQLiteOpenHelper(context, "tdsdk.db", null, 1) {

    companion object {
        private const val LAST_SENT_DATE = "last_sent_date"
        private const val CONFIG = "config"

        /** Each caller gets its own helper over the one file, and closes it when done. */
        fun getInstance(context: Context): Database = Database(context.applicationContext)

        fun now(): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date())
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE data_objects (date TEXT NOT NULL, name TEXT NOT NULL, value TEXT)")
        db.execSQL("CREATE TABLE errors (date TEXT NOT NULL, message TEXT)")
        db.execSQL("CREATE TABLE settings (key TEXT PRIMARY KEY, value TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** The newest date of the rows loaded through this helper: the rows that its send posts. */
    private var loadedUpTo = ""

    fun saveDataObject(dataObject: DataObject) {
        val values = ContentValues()
        values.put("date", dataObject.date)
        values.put("name", dataObject.name)
        values.put("value", dataObject.value)
        writableDatabase.insert("data_objects", null, values)
    }

    fun loadDataObjects(lastDate: String): List<DataObject> {
        val res = ArrayList<DataObject>()
        readableDatabase.rawQuery(
            "SELECT date, name, value FROM data_objects WHERE date > ? ORDER BY date", arrayOf(lastDate)
        ).use { c ->
            while (c.moveToNext()) res.add(DataObject(c.getString(0), c.getString(1), c.getString(2)))
            if (c.moveToLast()) loadedUpTo = maxOf(loadedUpTo, c.getString(0))
        }
        return res
    }

    fun loadErrors(lastDate: String): List<String> {
        val res = ArrayList<String>()
        readableDatabase.rawQuery(
            "SELECT message, date FROM errors WHERE date > ? ORDER BY date", arrayOf(lastDate)
        ).use { c ->
            while (c.moveToNext()) res.add(c.getString(0))
            if (c.moveToLast()) loadedUpTo = maxOf(loadedUpTo, c.getString(1))
        }
        return res
    }

    fun logError(e: Throwable) {
        val values = ContentValues()
        values.put("date", now())
        values.put("message", e.toString())
        writableDatabase.insert("errors", null, values)
    }

    /** "" (before every date) until something was sent. */
    fun lastSentDate(): String = getSetting(LAST_SENT_DATE) ?: ""

    /** Moves the sent date past lastDate to the newest row that the send loaded, the rows that were just sent. */
    fun markSent(lastDate: String) {
        if (loadedUpTo > lastDate) putSetting(LAST_SENT_DATE, loadedUpTo)
    }

    /** Drops the rows up to the sent date. */
    fun deleteSent() {
        val sent = arrayOf(lastSentDate())
        writableDatabase.delete("data_objects", "date <= ?", sent)
        writableDatabase.delete("errors", "date <= ?", sent)
    }

    fun loadConfig(): String? = getSetting(CONFIG)

    fun saveConfig(json: String) = putSetting(CONFIG, json)

    private fun getSetting(key: String): String? {
        readableDatabase.rawQuery("SELECT value FROM settings WHERE key = ?", arrayOf(key)).use { c ->
            return if (c.moveToFirst()) c.getString(0) else null
        }
    }

    private fun putSetting(key: String, value: String) {
        val values = ContentValues()
        values.put("key", key)
        values.put("value", value)
        writableDatabase.insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
