package ui.settings

import rows.AngleMode

/**
 * Always built with view type 0; only subclasses or this file can construct it.
 */
class AccountRowState protected constructor() : AngleMode(0)
