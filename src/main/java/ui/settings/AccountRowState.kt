/*
 * Settings row item that passes 0 to its base; only subclasses can construct it.
 */
package ui.settings

import rows.SettingsRowItem

class AccountRowState protected constructor() : SettingsRowItem(0)
