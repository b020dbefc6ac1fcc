// Stand-in for the remote-config switch of the new card corners: off, its default.
package config

object RoundFeatureFlags {
    fun isEnabled() = false
}
