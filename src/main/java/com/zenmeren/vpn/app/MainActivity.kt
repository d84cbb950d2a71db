package com.zenmeren.vpn.app

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import com.zenmeren.vpn.app.navigation.ZenmeRenNavHost
import com.zenmeren.vpn.core.designsystem.ZenmeRenTheme
import com.zenmeren.vpn.feature.auth.PendingLoginCode
import com.zenmeren.vpn.util.LocaleStore
import com.zenmeren.vpn.vpn.bridge.VpnPermissionController
import java.util.Locale
import javax.inject.Inject

/**
 * The single activity: hosts the Compose UI, receives the login return deep link
 * `zenmeren://login?code=…` and shows the VPN consent dialog for [VpnPermissionController].
 */
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var pendingLoginCode: PendingLoginCode
    @Inject lateinit var vpnPermissionController: VpnPermissionController

    private val vpnConsent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        vpnPermissionController.onResult(it.resultCode == RESULT_OK)
    }

    /** Applies the stored language (and with it the layout direction); "" keeps the system's. */
    override fun attachBaseContext(newBase: Context) {
        val tag = LocaleStore.readTag(newBase)
        if (tag.isEmpty()) return super.attachBaseContext(newBase)
        val config = Configuration(newBase.resources.configuration).apply { setLocale(Locale.forLanguageTag(tag)) }
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vpnPermissionController.attach { vpnConsent.launch(it) }
        // A recreated activity keeps its first intent; its code was handed over already.
        if (savedInstanceState == null) readLoginCode(intent)
        setContent { ZenmeRenTheme { ZenmeRenNavHost() } }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readLoginCode(intent)
    }

    override fun onDestroy() {
        vpnPermissionController.detach()
        super.onDestroy()
    }

    private fun readLoginCode(intent: Intent) {
        val uri = intent.data ?: return
        if (uri.scheme == "zenmeren" && uri.host == "login") uri.getQueryParameter("code")?.let(pendingLoginCode::set)
    }
}
