// The program's start on this machine (not a test). Robolectric hosts the app: this starts the
// stub server of stubs/ on a free port (unless the system property senses.base_url names a
// server), opens MainActivity from the real manifest, lets the splash end, then prints the text on
// the screen and saves a picture of it to target/screen.png.
package com.android.senses.run

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.test.core.app.ActivityScenario
import com.android.senses.MainActivity
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer

/**
 * Runs the host test from a plain main method; the process exit code reports whether the screen
 * test passed.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        // The property must be set before AppOnHost runs, because NetworkModule reads
        // senses.base_url once, when it first loads. Port 0 lets the stub server take any free
        // port.
        if (System.getProperty("senses.base_url") == null) {
            System.setProperty("senses.base_url", StubServer.start(0).baseUrl())
        }
        // runClasses collects failures instead of throwing, so each failing trace is printed
        // before the process exits.
        val result = JUnitCore.runClasses(AppOnHost::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit code is 0 only when every test passed, and 1 otherwise.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * The qualifiers fix the screen at 411 by 891 dp, so the saved picture has the same size on every
 * run. The native graphics mode lets view.draw render real pixels into the bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppOnHost {
    /**
     * An empty compose rule attaches to whatever Compose content the scenario launches, instead of
     * creating an activity of its own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun show() {
        // use closes the scenario, which destroys the activity after the picture is saved.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.mainClock.advanceTimeBy(5_000)
            // After the five-second jump of the test clock, waiting for idle lets pending
            // recomposition and layout finish before the tree is read.
            compose.waitForIdle()
            // Every non-root node of the unmerged tree is read, so text held by the children of
            // merged nodes is still found; nodes without text add nothing.
            val texts = compose.onAllNodes(isRoot().not(), useUnmergedTree = true).fetchSemanticsNodes()
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            // distinct keeps the first occurrence of each text, in tree order.
            println("On screen: " + texts.distinct().joinToString(" | "))
            // The path is relative to the working directory, and the target folder must already
            // exist for the output stream to open.
            val file = File("target/screen.png")
            // The drawing runs on the activity's main thread, where views may be touched.
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // The bitmap matches the decor view's laid-out size; a width or height of zero
                // would make createBitmap throw.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // PNG is lossless, so the quality value 100 is ignored.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screen saved to " + file.absolutePath)
        }
    }
}
