package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

/**
 * SQLite log of ad load attempts. Rows are keyed by the ad view hash; the latest row of a hash is the one with the
 * largest id.
 */

public class AdLoadLogsSession extends SqliteOpenHelperBase {
	/**
	 * Null until initialize is called; getInstance returns this field as is, so callers must
	 * handle null before initialization.
	 */
	public static AdLoadLogsSession instance;

	public AdLoadLogsSession( Context context ) {
		super(context, "ad_load_log.db", 3);
	}

	/**
	 * Only the first call creates the helper; later calls keep the existing instance and ignore
	 * their context.
	 */
	public static void initialize(Context context) {
		if (instance == null) {
			instance = new AdLoadLogsSession(context);
		}
	}

	public static AdLoadLogsSession getInstance() {
		return instance;
	}

	// Each row records one load attempt of an ad view hash:
	//   request_ts    - when the attempt was requested.
	//   result_ts     - when its result arrived; null while the attempt is still waiting for one.
	//   impression_ts - set by insertImpression.
	// When a result arrives for a hash whose latest row already has a result, the request metadata
	// is copied into a new "refresh" row.

	public static final class AdLoadLogRow {
		public long id;
		public String adIntegrationType;
		public String zone;
		public String placementId;
		public String sdkAdSize;
		public String adSize;
		public String screen;
		public Integer section;
		public Integer row;
		public boolean hasResult;
		public Long resultTs;
	}

	/**
	 * Returns null when PrineRelSettings has no instance, so rows written then carry a null session_id.
	 */
	public static String getSessionId() {
		PrineRelSettings settings = PrineRelSettings.getInstance();
		if (settings != null) {
			return settings.getSessionId();
		}

		return null;
	}

	// Inserts the row into the table. Used both for initial loads and for refresh attempts.
	public final void insertRow(ContentValues cv) {
		SQLiteDatabase db = getWritableDb();
		if (db == null) return;

		try {
			db.insert("ad_load_log", null, cv);
		} catch (SQLiteException e) {
			Log.e(AdLoadLogsSession.class.getSimpleName(), "Could not insert ad load log row", e);
		}
	}

	// Stamps the impression on the latest row of the hash, using that row's screen.
	public void recordImpression(String adViewHash) {
		String screen = getImpressionScreen(adViewHash);
		insertImpression(adViewHash, screen);
	}

	public void insertImpression(String adViewHash, String screen) {
		ContentValues cv = new ContentValues();
		cv.put("impression_ts", System.currentTimeMillis());
		if (screen != null) cv.put("impression_screen", screen);
		updateRow(adViewHash, cv);
	}

	// Opens a new row for an initial load request.
	public void insertRequest(String adViewHash, String adIntegrationType, String zone, String placementId, String sdkAdSize, String adSize, String screen,
							  Integer section, Integer row) {

		ContentValues cv = new ContentValues();

		cv.put("ad_view_hash", adViewHash);
		cv.put("ad_integration_type", adIntegrationType);
		cv.put("zone", zone);
		cv.put("placement_id", placementId);
		cv.put("sdk_ad_size", sdkAdSize);
		cv.put("ad_size", adSize);
		cv.put("screen", screen);
		cv.put("section", section);
		cv.put("row", row);
		cv.put("request_ts", System.currentTimeMillis());
		cv.put("load_reason", "initial");
		cv.put("session_id", getSessionId());

		insertRow(cv);
	}


	/**
	 * Attaches a result to the latest row of the hash, or opens a refresh row when that row
	 * already has one. Does nothing when the hash has no row at all.
	 */
	public void recordResult(final String adViewHash, final String result, final Integer errorCode, final String fillingNetwork, final String waterfallRaw, final Long elapsedMs) {
		ContentValues cv = new ContentValues();
		cv.put("result_ts", System.currentTimeMillis());
		cv.put("result", result);
		if (errorCode != null) cv.put("error_code", errorCode);
		cv.put("filling_network", fillingNetwork);
		cv.put("waterfall_raw", waterfallRaw);

		SQLiteDatabase db = getWritableDb();
		if (db == null) return;

		AdLoadLogRow existingRow = findLatestRow(db, adViewHash);
		if (existingRow == null) {
			Log.e(AdLoadLogsSession.class.getSimpleName(), "No existing row for ad_view_hash=" + adViewHash + " to attach a result to");
			return;
		}

		// A non-null result_ts marks the latest row as finished, so a second result must not
		// overwrite it.
		if (existingRow.hasResult) {
			// The latest row already has a result, so this is a new attempt.
			// Request metadata is copied to the new row.
			cv.put("ad_view_hash", adViewHash);
			cv.put("ad_integration_type", existingRow.adIntegrationType);
			cv.put("zone", existingRow.zone);
			cv.put("placement_id", existingRow.placementId);
			cv.put("sdk_ad_size", existingRow.sdkAdSize);
			cv.put("ad_size", existingRow.adSize);
			cv.put("screen", existingRow.screen);
			cv.put("section", existingRow.section);
			cv.put("row", existingRow.row);

			cv.put("load_reason", "refresh");
			cv.put("session_id", getSessionId());

			// The refresh request time is derived from the previous result time. Example: resultTs
			// 10000 and elapsedMs 3000 give request_ts 13000. Without both values request_ts stays
			// null.
			if (elapsedMs != null && existingRow.resultTs != null) {
				cv.put("request_ts", existingRow.resultTs + elapsedMs);
			}

			insertRow(cv);
		} else {
			// The waiting row gets its result in place, so result_ts and result are written once
			// per row.
			updateRowById(db, existingRow.id, cv);
		}
	}

	/**
	 * Only fills a row still waiting for a result; a finished latest row or an unknown hash is
	 * left unchanged.
	 */
	public void updateResult( String adViewHash, String result) {
		SQLiteDatabase db = getWritableDb();
		if (db == null) return;

		AdLoadLogRow latestRow = findLatestRow(db, adViewHash);
		if (latestRow != null && !latestRow.hasResult) {
			ContentValues row = new ContentValues();
			row.put("result", result);
			row.put("result_ts", System.currentTimeMillis());
			updateRowById(db, latestRow.id, row);
		}
	}

	/**
	 * Null ecpm or revenue leaves the stored value untouched, while currency is always written,
	 * even as null.
	 */
	public void updateRevenue( String adViewHash, Double ecpm, Double revenue, String currency) {
		ContentValues row = new ContentValues();
		if (ecpm != null) row.put("ecpm", ecpm);
		if (revenue != null) row.put("revenue", revenue);
		row.put("currency", currency);
		updateRow(adViewHash, row);
	}

	/**
	 * Returns the row with the largest id for the hash, or null when there is none or the query
	 * fails. The limit of 1 keeps the cursor to that single row.
	 */
	public final AdLoadLogRow findLatestRow(SQLiteDatabase db, String adViewHash) {

		try (Cursor c = db.query("ad_load_log", new String[]{"id", "ad_integration_type", "zone", "placement_id", "sdk_ad_size", "ad_size",
							"screen", "section", "row", "result_ts"}, "ad_view_hash = ?", new String[]{adViewHash}, null, null,
					"id DESC", "1")) {
			if (c.moveToFirst()) {
				AdLoadLogRow r = new AdLoadLogRow();
				r.id = c.getLong(0);
				r.adIntegrationType = c.getString(1);
				r.zone = c.getString(2);
				r.placementId = c.getString(3);
				r.sdkAdSize = c.getString(4);
				r.adSize = c.getString(5);
				r.screen = c.getString(6);
				r.section = c.isNull(7) ? null : c.getInt(7);
				r.row = c.isNull(8) ? null : c.getInt(8);
				// hasResult and resultTs both come from result_ts, so they always agree.
				r.hasResult = !c.isNull(9);
				r.resultTs = c.isNull(9) ? null : c.getLong(9);

				return r;
			}
		} catch (SQLiteException e) {
			Log.e(AdLoadLogsSession.class.getSimpleName(), "Could not query latest ad load log row", e);
		}
		return null;
	}

	public final String getImpressionScreen(String adViewHash) {
		SQLiteDatabase db = getReadableDb();
		if (db == null) return null;

		AdLoadLogRow latestRow = findLatestRow(db, adViewHash);
		return latestRow != null ? latestRow.screen : null;
	}

	// Marks every row that is still waiting for a result (result_ts IS NULL) with the given result.
	public void sweepAbandonedRows( String result) {
		SQLiteDatabase db = getWritableDb();
		if (db == null) return;
		ContentValues cv = new ContentValues();
		cv.put("result", result);

		try {
			db.update("ad_load_log", cv, "result_ts IS NULL", null);
		} catch (SQLiteException e) {
			Log.e(AdLoadLogsSession.class.getSimpleName(), "Could not sweep abandoned ad load log rows", e);
		}
	}

	public void clearTable() {
		SQLiteDatabase db = getWritableDb();
		if (db == null) return;
		try {
			db.delete("ad_load_log", null, null);
		} catch (SQLiteException e) {
			Log.e(AdLoadLogsSession.class.getSimpleName(), "Could not truncate ad load log table", e);
		}
	}

	// Metadata update (impression / revenue) — updates the latest row of the hash whether or not it has a result.
	public final void updateRow( String adViewHash, ContentValues cv) {
		SQLiteDatabase db = getWritableDb();
		if (db == null) return;

		AdLoadLogRow latestRow = findLatestRow(db, adViewHash);
		if (latestRow == null) {
			Log.e(AdLoadLogsSession.class.getSimpleName(), "No existing row for ad_view_hash=" + adViewHash + " to update");
			return;
		}
		updateRowById(db, latestRow.id, cv);
	}

	public final void updateRowById( SQLiteDatabase db, long id, ContentValues cv) {
		try {
			db.update("ad_load_log", cv, "id = ?", new String[]{String.valueOf(id)});
		} catch (SQLiteException e) {
			Log.e(AdLoadLogsSession.class.getSimpleName(), "Could not update ad load log row", e);
		}
	}

	// Discards the rows of the current session.
	public void deleteSessionRows(){
		SQLiteDatabase db = getWritableDb();
		if (db == null) return;

		try {
			// Deletes only rows whose session_id equals the current one; rows from other sessions
			// remain.
			db.delete("ad_load_log", "session_id = ?", new String[]{getSessionId()});
		} catch (SQLiteException e) {
			Log.e(AdLoadLogsSession.class.getSimpleName(), "Could not discard current session's ad load log rows", e);
		}
	}

	// ad_view_hash is NOT UNIQUE — the same hash can appear in multiple rows; it is represented by the row with the largest id (latest).
	@Override
	public void onCreate(SQLiteDatabase db) {

		final String schema =
				"CREATE TABLE ad_load_log (" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"ad_view_hash TEXT NOT NULL, " +
				"placement_id TEXT, " +
				"load_reason TEXT, " +
				"sdk_ad_size TEXT, " +
				"ad_size TEXT, " +
				"ad_integration_type TEXT NOT NULL, " +
				"zone TEXT, " +
				"section INTEGER, " +
				"row INTEGER, " +
				"screen TEXT, " +
				"request_ts INTEGER, " +
				"result_ts INTEGER, " +
				"impression_ts INTEGER, " +
				"result TEXT, " +
				"error_code INTEGER, " +
				"filling_network TEXT, " +
				"waterfall_raw TEXT, " +
				"ecpm REAL, " +
				"revenue REAL, " +
				"currency TEXT, " +
				"session_id TEXT, " +
				"impression_screen TEXT" +
				")";

		db.execSQL( schema );
		db.execSQL( "CREATE INDEX idx_ad_load_log_ad_view_hash ON ad_load_log(ad_view_hash)" );
		db.execSQL( "CREATE INDEX idx_ad_load_log_session_id ON ad_load_log(session_id)" );
	}

	@Override
	public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
		// Any version change drops the table, so all logged rows are lost on upgrade.
		db.execSQL( "DROP TABLE IF EXISTS ad_load_log" );
		onCreate( db );
	}


	/**
	 * The newest rows come first, limited to limit. NULL columns are left out of each map, and
	 * columns that are neither integer nor float are read as strings.
	 */
	public ItemList getRecentAttempts(int limit) {
		ItemList result = new ItemList();
		SQLiteDatabase db = getReadableDb();
		if (db == null) return result;

		try (Cursor c = db.query("ad_load_log", null, null, null, null, null, "id DESC", String.valueOf(limit))) {
			while (c.moveToNext()) {
				ItemMap row = new ItemMap();
				for (int i = 0; i < c.getColumnCount(); i++) {
					String key = c.getColumnName(i);
					if (c.isNull(i)) continue;
					switch (c.getType(i)) {
						case Cursor.FIELD_TYPE_INTEGER:
							row.put(key, c.getLong(i));
							break;
						case Cursor.FIELD_TYPE_FLOAT:
							row.put(key, c.getDouble(i));
							break;
						default:
							row.put(key, c.getString(i));
							break;
					}
				}
				result.add( row );
			}
		} catch (SQLiteException e) {
			Log.e(AdLoadLogsSession.class.getSimpleName(), "Could not query recent ad load log attempts", e);
		}

		return result;
	}


}
