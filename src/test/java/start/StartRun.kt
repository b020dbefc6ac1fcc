/*
 * A manual launcher wrapped as a test. Start.main sets the "start" system property, runs StartRun
 * through JUnitCore, prints failure traces, and exits with 0 on success or 1 otherwise. Without
 * the property the test returns at once, so ordinary test runs skip it. When enabled, it starts
 * MainActivity, reports whether onCreate threw, and prints each non-empty TextView text by walking
 * the window's view tree depth first.
 */
package start

import android.content.initializer.KotprefInitProvider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import calculator.currencyconverter.tipcalculator.unitconverter.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start command: launches the launcher activity under Robolectric and prints what happened and what it shows. */
@RunWith(RobolectricTestRunner::class)
class StartRun {
    @Test
    fun start() {
        if (System.getProperty("start") != "true") return
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        try {
            controller.setup()
            println("=== MainActivity started")
        } catch (e: Exception) {
            println("=== MainActivity stopped in onCreate: ${e.javaClass.name}: ${e.message}")
        }
        println("=== texts of its window:")
        printTexts(controller.get().window.decorView)
    }

    private fun printTexts(view: View) {
        // Only TextViews with text are printed, and every ViewGroup's children are visited in
        // index order.
        if (view is TextView && view.text.isNotEmpty()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}

object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("start", "true")
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}
