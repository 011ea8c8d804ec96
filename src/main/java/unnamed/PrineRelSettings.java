/*
 * Keeps one SQLite row per app process in an app_session table, holding device, OS and app version
 * details plus AMR initialization times. initialize creates the shared instance once and inserts a
 * row keyed by a random session id. The update methods then write further columns to that same row
 * through updateSessionRow. The query methods read rows for any session id and return null or 0
 * when the database is unavailable or a query fails, logging SQLite errors instead of throwing.
 * currentSession keeps an in-memory copy of what was inserted, including a launch count for the
 * app version name.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Log;

import java.util.UUID;

public class PrineRelSettings extends SqliteOpenHelperBase {

    /**
     * Set by the first initialize call and never reset; getInstance returns null until then.
     */
    public static PrineRelSettings instance;

    /**
     * Column names come from PreferenceKey, so the same strings key the ItemMap values built here
     * and in querySession.
     */
    public static final String sessionIdColumn = PreferenceKey.SESSION_ID.getKey();
    public static final String startTsColumn = PreferenceKey.START_TS.getKey();
    public static final String deviceManufacturerColumn = PreferenceKey.DEVICE_MANUFACTURER.getKey();
    public static final String deviceModelColumn = PreferenceKey.DEVICE_MODEL.getKey();
    public static final String osVersionColumn = PreferenceKey.OS_VERSION.getKey();
    public static final String appVersionNameColumn = PreferenceKey.APP_VERSION_NAME.getKey();
    public static final String appVersionCodeColumn = PreferenceKey.APP_VERSION_CODE.getKey();
    public static final String lastSeenTsColumn = PreferenceKey.LAST_SEEN_TS.getKey();
    public static final String amrInitStartTsColumn = PreferenceKey.AMR_INIT_START_TS.getKey();
    public static final String amrInitCompletedTsColumn = PreferenceKey.AMR_INIT_COMPLETED_TS.getKey();
    public static final String amrInitResultColumn = PreferenceKey.AMR_INIT_RESULT.getKey();
    public static final String amrInitErrorCodeColumn = PreferenceKey.AMR_INIT_ERROR_CODE.getKey();

    /**
     * A new random UUID for every instance. It is the primary key of this process's row and the
     * filter for every update.
     */
    public final String sessionId;
    /**
     * The values inserted for this session's row plus its launch number for the
     * app version name. {@code null} unless that insert succeeded.
     */
    public ItemMap currentSession;

    public PrineRelSettings(Context context) {
        super(context, "app_session.db", 2);
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * Creates the single PrineRelSettings instance for this process and
     * records this process's own session row.
     */
    public static void initialize(Context context) {
        // A later call keeps the first instance and inserts no second row, whatever context it is
        // given.
        if (instance == null) {
            instance = new PrineRelSettings(context);
            instance.insertSession(context);
        }
    }

    public static PrineRelSettings getInstance() {
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Returns the {@code start_ts} of the session with {@code targetSessionId}, or null if none recorded. */
    public Long queryStartTs(String targetSessionId) {
        SQLiteDatabase db = getReadableDb();
        // getReadableDb may return null; a null database or a null id skips the query and yields
        // null.
        if (db != null && targetSessionId != null) {
            try (Cursor cursor = db.query("app_session", new String[]{startTsColumn},
                    sessionIdColumn + " = ?", new String[]{targetSessionId},
                    null, null, null)) {
                // No matching row and a NULL start_ts both give null.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getLong(0);
                }
            } catch (SQLiteException e) {
                Log.e(PrineRelSettings.class.getSimpleName(),
                        "Could not query start_ts for session_id=" + targetSessionId, e);
            }
        }
        return null;
    }

    /**
     * Records the outcome of AMR initialization and stamps
     * {@code amr_init_completed_ts} with the current time.
     */
    public void updateAmrInitResult(boolean success, Integer errorCode) {
        ContentValues cv = new ContentValues();
        cv.put(amrInitCompletedTsColumn, System.currentTimeMillis());
        cv.put(amrInitResultColumn, success ? "success" : "fail");
        // Without an error code the column is not in cv, so the update leaves whatever the row
        // already holds, which is NULL on a fresh row.
        if (errorCode != null) {
            cv.put(amrInitErrorCodeColumn, errorCode);
        }
        updateSessionRow(cv);
    }

    /**
     * Records when AMR initialization started in {@code amr_init_start_ts}.
     */
    public void updateAmrInitStart() {
        updateSessionLong(amrInitStartTsColumn, System.currentTimeMillis());
    }

    public final void insertSession(Context context) {
        // Read once and used both as the row's start_ts and as the cutoff for the launch count.
        long startTs = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        String appVersionName = null;
        Integer appVersionCode = null;
        try {
            // Flags 0 requests basic package info only. If the package is not found, both version
            // values stay null and the launch count is 0.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(PrineRelSettings.class.getSimpleName(), "Could not read this app's own PackageInfo for the app_session row", e);
        }
        // Counts earlier rows with the same version name before this row is inserted; because the
        // comparison is strict, a row with the same timestamp is also left out. Example: two
        // earlier sessions with this version name give 2, and a first launch gives 0.
        int launchNumberForVersionName = appVersionName == null
                ? 0
                : countLaunchesForVersionName(appVersionName, startTs);

        ContentValues cv = new ContentValues();
        cv.put(sessionIdColumn, sessionId);
        cv.put(startTsColumn, startTs);
        cv.put(deviceManufacturerColumn, manufacturer);
        cv.put(deviceModelColumn, model);
        cv.put(osVersionColumn, osVersion);
        // Null values are left out rather than put as null, so those columns stay NULL in the new
        // row.
        if (appVersionName != null) {
            cv.put(appVersionNameColumn, appVersionName);
        }
        if (appVersionCode != null) {
            cv.put(appVersionCodeColumn, appVersionCode);
        }

        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            // this session is not recorded, and currentSession stays unset
            return;
        }
        try {
            db.insert("app_session", null, cv);
        } catch (SQLiteException e) {
            Log.e(PrineRelSettings.class.getSimpleName(), "Could not insert app_session row", e);
            // On an exception currentSession stays null.
            return;
        }

        // rebuilt from the same values as cv, not queried back from the db, plus the launch number
        ItemMap session = new ItemMap();
        session.put(sessionIdColumn, sessionId);
        session.put(startTsColumn, startTs);
        session.put(deviceManufacturerColumn, manufacturer);
        session.put(deviceModelColumn, model);
        session.put(osVersionColumn, osVersion);
        if (appVersionName != null) {
            session.put(appVersionNameColumn, appVersionName);
        }
        if (appVersionCode != null) {
            session.put(appVersionCodeColumn, appVersionCode);
        }
        // Only the in-memory copy carries the launch number; the table has no column for it.
        session.put(PreferenceKey.LAUNCH_NUMBER_FOR_VERSION_NAME.getKey(), launchNumberForVersionName);
        currentSession = session;
    }

    /**
     * Updates only the row whose session_id is this instance's id. If that row was never inserted,
     * nothing changes and nothing is logged.
     */
    public final void updateSessionRow(ContentValues values) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        try {
            db.update("app_session", values, sessionIdColumn + " = ?", new String[]{sessionId});
        } catch (SQLiteException e) {
            Log.e(PrineRelSettings.class.getSimpleName(), "Could not update app_session row for session_id=" + sessionId, e);
        }
    }

    /**
     * Sets a single {@code Long} column on this session's row.
     */
    public final void updateSessionLong(String column, long value) {
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        updateSessionRow(cv);
    }

    public ItemMap getCurrentSession() {
        return currentSession;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // session_id is the primary key, so a second row with the same id is rejected; every other
        // column may be NULL.
        db.execSQL("CREATE TABLE app_session ("
                + sessionIdColumn + " TEXT PRIMARY KEY, "
                + startTsColumn + " INTEGER, "
                + deviceManufacturerColumn + " TEXT, "
                + deviceModelColumn + " TEXT, "
                + osVersionColumn + " TEXT, "
                + appVersionNameColumn + " TEXT, "
                + appVersionCodeColumn + " INTEGER, "
                + lastSeenTsColumn + " INTEGER, "
                + amrInitStartTsColumn + " INTEGER, "
                + amrInitCompletedTsColumn + " INTEGER, "
                + amrInitResultColumn + " TEXT, "
                + amrInitErrorCodeColumn + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all recorded sessions, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS app_session");
        onCreate(db);
    }

    /**
     * Counts app_session rows with the given app_version_code that started at or
     * before {@code runningSessionStartTs}.
     */
    public int countLaunchesForVersionCode(long appVersionCode, long runningSessionStartTs) {
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return 0;
        }
        String sql = "SELECT COUNT(*) FROM app_session"
                + " WHERE " + appVersionCodeColumn + " = ?"
                + " AND " + startTsColumn + " <= ?";
        // Uses <=, so once this session's row exists it counts itself, unlike
        // countLaunchesForVersionName. Both arguments are bound as text, and SQLite's INTEGER
        // column affinity makes them compare as numbers.
        try (Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(appVersionCode), String.valueOf(runningSessionStartTs)})) {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (SQLiteException e) {
            Log.e(PrineRelSettings.class.getSimpleName(), "Could not count launches for app_version_code=" + appVersionCode, e);
        }
        return 0;
    }

    /**
     * Counts app_session rows with the given app_version_name that started before
     * {@code runningSessionStartTs}.
     */
    public int countLaunchesForVersionName(String appVersionName, long runningSessionStartTs) {
        SQLiteDatabase db = getReadableDb();
        if (db == null || appVersionName == null) {
            return 0;
        }
        // Strict <, so rows starting at exactly runningSessionStartTs, including the running
        // session's own row, are not counted.
        String sql = "SELECT COUNT(*) FROM app_session"
                + " WHERE " + appVersionNameColumn + " = ?"
                + " AND " + startTsColumn + " < ?";
        try (Cursor cursor = db.rawQuery(sql, new String[]{appVersionName, String.valueOf(runningSessionStartTs)})) {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (SQLiteException e) {
            Log.e(PrineRelSettings.class.getSimpleName(), "Could not count launches for app_version_name=" + appVersionName, e);
        }
        return 0;
    }

    /**
     * Returns the app_session row for {@code targetSessionId} as an {@link ItemMap}, or null if
     * none recorded or its column values could not be read.
     */
    public ItemMap querySession(String targetSessionId) {
        SQLiteDatabase db = getReadableDb();
        if (db == null || targetSessionId == null) {
            return null;
        }
        // A null column list selects every column, so the map keys are the table's column names.
        try (Cursor cursor = db.query("app_session", null,
                sessionIdColumn + " = ?", new String[]{targetSessionId},
                null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ItemMap row = new ItemMap();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);
                // NULL columns are left out, so to callers a missing key and a stored NULL look
                // the same.
                if (cursor.isNull(i)) {
                    continue;
                }
                switch (cursor.getType(i)) {
                    // Integers come back as Long, even app_version_code. PrinerelDataUtils.getInt
                    // accepts only Integer and returns Integer.MIN_VALUE for these, so getLong
                    // suits these maps.
                    case Cursor.FIELD_TYPE_INTEGER:
                        row.put(columnName, cursor.getLong(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        row.put(columnName, cursor.getDouble(i));
                        break;
                    // Text and any other type are read with getString.
                    default:
                        row.put(columnName, cursor.getString(i));
                        break;
                }
            }
            return row;
        } catch (SQLiteException e) {
            Log.e(PrineRelSettings.class.getSimpleName(), "Could not query session for session_id=" + targetSessionId, e);
        }
        return null;
    }
}
