package com.zenmeren.vpn

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): `mvn test -Dtest=AppLauncher` launches the app from its manifest
 * under Robolectric with native graphics, beside the backend stand-in that Maven starts, and saves
 * what shows under target/screens/. Its name keeps it out of the plain test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : AppHarness() {
    @Test fun start() {
        launch()
        await(R.string.onboarding_1_title)
        shot("01-start")
    }

    private fun shot(name: String) {
        // The decor view must be laid out first: createBitmap throws on a zero width or height.
        compose.waitForIdle()
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
            // PNG is lossless, so the quality of 100 has no effect.
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${out.absolutePath}")
        }
    }
}
