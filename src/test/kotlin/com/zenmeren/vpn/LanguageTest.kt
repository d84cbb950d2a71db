/*
 * Checks that picking a language changes the app's text, its layout direction and its font, and
 * that the choice survives relaunch(). layoutOf reads the TextLayoutResult of the first node with
 * the given text through its semantics action, so the test sees the direction and style that
 * Compose actually used. assertShownIn expects Vazirmatn for right-to-left text and Fredoka
 * otherwise. The first test uses the picker in the login header, and the second uses the one on
 * the settings screen.
 */
package com.zenmeren.vpn

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.unit.LayoutDirection
import com.zenmeren.vpn.core.designsystem.bodyVazirmatn
import com.zenmeren.vpn.core.designsystem.displayFredoka
import org.junit.Assert.assertEquals
import org.junit.Test

class LanguageTest : AppHarness() {
    /** How [s] was laid out: its direction and font family. */
    private fun layoutOf(s: String): TextLayoutInput {
        val results = mutableListOf<TextLayoutResult>()
        // The action fills the list that is passed in; first() fails if the node returns no
        // layout.
        compose.onAllNodesWithText(s).onFirst().fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(results)
        return results.first().layoutInput
    }

    private fun assertShownIn(title: String, direction: LayoutDirection) {
        awaitText(title)
        val input = layoutOf(title)
        assertEquals(direction, input.layoutDirection)
        // Tying the font to the direction makes a Persian title set in the Latin display font
        // fail.
        assertEquals(if (direction == LayoutDirection.Rtl) bodyVazirmatn else displayFredoka, input.style.fontFamily)
    }

    /** Opens the picker showing [current] and picks [choice]. */
    private fun pick(current: String, choice: String) {
        awaitText(current)
        compose.onAllNodesWithText(current).onFirst().performClick()
        awaitText(choice)
        compose.onAllNodesWithText(choice).onFirst().performClick()
    }

    @Test fun loginHeaderPickerSwitchesAndKeepsLanguage() {
        launch()
        click(R.string.common_skip)
        // Before any choice the picker shows "System".
        pick("System", "فارسی")
        assertShownIn("خوش برگشتید", LayoutDirection.Rtl)
        relaunch()
        assertShownIn("خوش برگشتید", LayoutDirection.Rtl)
        // Choosing the system default brings back English titles here, because under Robolectric
        // the system locale yields English text.
        pick("فارسی", "پیش‌فرض سیستم")
        assertShownIn("Welcome back", LayoutDirection.Ltr)
        awaitText("System")
    }

    @Test fun settingsPickerSwitchesLanguage() {
        loginWithLink("ZnJlc2gsenIyMDI2")
        click(R.string.nav_settings)
        pick("System", "فارسی")
        assertShownIn("تنظیمات", LayoutDirection.Rtl)
        // Picking English explicitly, rather than the system default, is what the relaunch check
        // below depends on.
        pick("فارسی", "English")
        assertShownIn("Settings", LayoutDirection.Ltr)
        relaunch()
        click(R.string.nav_settings)
        // After relaunch the row still reads "English", so the explicit choice was stored and not
        // reset to "System".
        awaitText("English")
    }
}
