package com.dailymotion.player.android.sdk;

public final class R {

	private R() {
	}

	public static final class layout {

		private layout() {
		}

		public static int dm_sdk_fragment_dialog_fullscreen_player_webview = 0x7f0d008a;
	}

	public static final class id {

		private id() {
		}

		public static int fullscreenDialogRootContainer = 0x7f0a026c;
	}

	public static final class bool {

		private bool() {
		}

		public static int dm_sdk_player_android_sdk_is_tablet_device = 0x7f050003;
	}
}
