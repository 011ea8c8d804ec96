/*
 * Public entry point that starts the SDK at most once per process and records user consent. start
 * checks the API level, then under a lock builds an Initializer only on the first call. The
 * initializer opens the database and loads config on the calling thread, then runs the GDPR
 * lookup, Scheduler setup and job scheduling on a single background thread.
 */
package com.quatenia.tdsdk

import android.content.Context
import android.os.Build
import android.util.Log
import java.util.concurrent.Executors

object TDSdk {
    private val lock = Object()
    /**
     * Set before initialization and never cleared, so later start calls do nothing even if that
     * first setup failed.
     */
    private var isRunning = false;

    @JvmStatic
    fun start(applicationContext: Context) {
        try {
            if (!NetUtils.isApiSupported()) {
                Log.w(
                    "TDSdk",
                    "Unsupported api version, minimum version is " + Build.VERSION_CODES.O
                );
                return
            } else {
                synchronized(lock) {
                    if (!isRunning) {
                        isRunning = true;
                        // Database and config loading happen here on the caller's thread; only
                        // performSetup runs in the background.
                        Initializer(applicationContext)
                    }
                }
            }
        } catch (th: Throwable) {
        }
    }

    /**
     * Only stores the flag; nothing is started or rescheduled.
     */
    fun userConsentInitalize(consent_granted: Boolean, context: Context) {
        PrivacyManager.getInstance(context).updateConsent(consent_granted)
    }

    private class Initializer(context: Context) {
        var database: Database
        var config: Config
        var context: Context
        val scheduler: Scheduler

        init {
            this.context = context;
            this.database = Database.getInstance(context.applicationContext)
            this.config = Config.load(database)

            val executor = Executors.newSingleThreadExecutor()
            this.scheduler = Scheduler(this.context);
            executor.execute{ runInBackground(this) }
        }

        companion object {
            fun runInBackground(initializer: Initializer) {
                initializer.performSetup();
            }
        }

        /**
         * The GDPR refresh blocks this background thread on the network before scheduling;
         * exceptions are logged and other throwables dropped.
         */
        fun performSetup() {
            try {
                try {
                    val pm = PrivacyManager.getInstance(context.applicationContext)
                    // The result is ignored here but cached, so later getPrivacyInfo calls read it
                    // without a network request.
                    pm.updateGdprFromGoogleOnline();
                    scheduler.schedule();
                    JobStarter.scheduleJobs(context.applicationContext)
                } catch (ex:Exception) {
                    database.logError(ex)
                }
            } catch (th: Throwable) {
            }
        }
    }
}
