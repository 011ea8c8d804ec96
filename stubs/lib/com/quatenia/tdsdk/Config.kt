// Stand-in for the TD SDK's Config, which the first commit lacks: where the data is sent and how
// often the two jobs run (milliseconds), kept as JSON in the SDK's database. A config merged in
// (as a server's, read into the defaults) replaces the stored values where it differs from the
// defaults. There is no built-in server address: it is set at run time, by a config merged in.
package com.quatenia.tdsdk

internal class Config {
    var server_api_url: String = ""
    var collect_interval: Long = 60 * 60 * 1000L
    var collect_initial_delay: Long = 0
    var send_interval: Long = 6 * 60 * 60 * 1000L
    var send_initial_delay: Long = 60 * 60 * 1000L

    companion object {
        fun load(db: Database): Config =
            db.loadConfig()?.let { JsonMapper.mapper.fromJson(it, Config::class.java) } ?: Config()

        fun mergeAndSave(config: Config, db: Database) {
            val res = load(db)
            val defaults = Config()
            if (config.server_api_url != defaults.server_api_url) res.server_api_url = config.server_api_url
            if (config.collect_interval != defaults.collect_interval) res.collect_interval = config.collect_interval
            if (config.collect_initial_delay != defaults.collect_initial_delay) res.collect_initial_delay = config.collect_initial_delay
            if (config.send_interval != defaults.send_interval) res.send_interval = config.send_interval
            if (config.send_initial_delay != defaults.send_initial_delay) res.send_initial_delay = config.send_initial_delay
            db.saveConfig(JsonMapper.mapper.toJson(res))
        }
    }
}
