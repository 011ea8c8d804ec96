/*
 * Writes SDK log messages to Android's log at error or warning level, and drops any level not
 * allowed by the enabledLevels set. By default only Error and Warning are enabled. Each write goes
 * through splitLongMessage, which cuts long text into chunks and passes each chunk to writeError
 * or writeWarning. checkMessage accepts debug text but writes nothing.
 */
package com.dailymotion.player.android.sdk;

import android.util.Log;

import java.util.Set;

import unnamed.PlayerState2;
import unnamed.SetUtils;
import unnamed.UnitValue;

public final class Logger {

	/**
	 * A level is written only if this set is non-empty, does not contain None, and contains either
	 * All or that level.
	 */
	public static final Set enabledLevels = SetUtils.setOf(new LogLevel[]{LogLevel.Error.INSTANCE, LogLevel.Warning.INSTANCE});

	public static void logError(String message) {
		LogLevel level = LogLevel.Error.INSTANCE;
		// None takes priority over everything: a set holding both None and All writes nothing.
		if (!enabledLevels.isEmpty() && !enabledLevels.contains(LogLevel.None.INSTANCE)
				&& (enabledLevels.contains(LogLevel.All.INSTANCE) || enabledLevels.contains(level))) {
			// Error messages always use the fixed tag "dm_android_sdk", while logWarning lets the
			// caller pick the tag.
			splitLongMessage(message, (msg) -> writeError("dm_android_sdk", message, (String) msg));
		}
	}

	public static void logWarning(String message, String tag) {
		LogLevel level = LogLevel.Warning.INSTANCE;
		if (!enabledLevels.isEmpty() && !enabledLevels.contains(LogLevel.None.INSTANCE)
				&& (enabledLevels.contains(LogLevel.All.INSTANCE) || enabledLevels.contains(level))) {
			splitLongMessage(message, (msg) -> writeWarning(tag, message, (String) msg));
		}
	}

	// Hands the message to the action in chunks of at most 4000 characters
	public static void splitLongMessage(String msg, PlayerState2 action) {
		// A 9000-character message is passed on as chunks of 4000, 4000 and 1000 characters. An
		// empty message is passed on once, as an empty string.
		if (msg.length() > 4000) {
			action.invoke(msg.substring(0, 4000));
			splitLongMessage(msg.substring(4000), action);
		} else {
			action.invoke(msg);
		}
	}

	public static final UnitValue writeError(String tag, String lastMsg, String it) {
		Log.e(tag, it);
		return UnitValue.INSTANCE;
	}

	public static final UnitValue writeWarning(String tag, String lastMsg, String it) {
		Log.w(tag, it);
		return UnitValue.INSTANCE;
	}

	// Debug messages are not written anywhere.
	public static void checkMessage(String msg) {
	}
}
