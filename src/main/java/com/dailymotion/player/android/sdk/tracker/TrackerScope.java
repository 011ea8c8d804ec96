/*
 * Empty type; TrackingRequestSender only stores and passes along an instance.
 */
package com.dailymotion.player.android.sdk.tracker;

public final class TrackerScope {}
