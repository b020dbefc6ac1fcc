// Stand-in for the remote configuration: every value is its default.
package support

class RemoteConfig {
    fun getString(key: String, default: String) = default

    companion object {
        private val instance = RemoteConfig()

        fun getInstance() = instance

        /** The whole configuration as JSON. */
        fun getConfig() = "{}"

        fun isAvailable() = false
    }
}
