// Stand-in for the analytics SDK's flag of a screen restored from saved state: only kept.
package sdk

object ScreenRestoreFlag {
    var restored = false
}
