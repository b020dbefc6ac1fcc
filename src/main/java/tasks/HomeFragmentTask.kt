package tasks

import app.calc.keypad.HomeFragment

/** Work posted to the home tab's list: 6 redraws the AI card, so its red dot follows the side menu's. */
class HomeFragmentTask(val home: HomeFragment, val action: Int) : Runnable {
    override fun run() {
        // Any action other than 6 does nothing when run.
        if (action == 6) home.refreshAiItem()
    }
}
