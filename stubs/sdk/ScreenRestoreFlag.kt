// Stand-in for the analytics SDK's flag of a screen restored from saved state: only kept.
package ao

object RoundFeatureFlags {
    var restored = false
}
