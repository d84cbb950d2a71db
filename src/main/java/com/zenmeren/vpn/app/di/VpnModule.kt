/*
 * Wires the VPN layer as singletons: the Xray core, the tunnel engine, the permission manager, the
 * network monitor and the tunnel probe. Two separate build flags drive the choices. REAL_TUNNEL
 * picks the engine and the probe, while USE_FAKE_BACKEND picks the permission manager. A build can
 * therefore combine a real tunnel with a fake permission flow, or the reverse.
 */
package com.zenmeren.vpn.app.di

import android.content.Context
import com.zenmeren.vpn.BuildConfig
import com.zenmeren.vpn.core.network.AndroidNetworkMonitor
import com.zenmeren.vpn.core.network.NetworkMonitor
import com.zenmeren.vpn.vpn.bridge.AndroidVpnPermissionManager
import com.zenmeren.vpn.vpn.bridge.FakeVpnPermissionManager
import com.zenmeren.vpn.vpn.bridge.VpnPermissionController
import com.zenmeren.vpn.vpn.bridge.VpnPermissionManager
import com.zenmeren.vpn.vpn.engine.AlwaysFlowingProbe
import com.zenmeren.vpn.vpn.engine.FakeVpnEngine
import com.zenmeren.vpn.vpn.engine.SocksTunnelProbe
import com.zenmeren.vpn.vpn.engine.TunnelProbe
import com.zenmeren.vpn.vpn.engine.VpnEngine
import com.zenmeren.vpn.vpn.engine.xray.LibXrayCore
import com.zenmeren.vpn.vpn.engine.xray.XrayCore
import com.zenmeren.vpn.vpn.engine.xray.XrayVpnEngine
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class VpnModule {

    /**
     * This binding is unconditional, so LibXrayCore stays available in fake-tunnel builds as well.
     * Dagger builds it only when something injects XrayCore.
     */
    @Binds
    @Singleton
    abstract fun bindXrayCore(impl: LibXrayCore): XrayCore

    companion object {
        // BuildConfig.REAL_TUNNEL selects the Xray-core engine; otherwise the
        // fake engine is used.
        @Provides @Singleton
        fun provideVpnEngine(fake: Provider<FakeVpnEngine>, real: Provider<XrayVpnEngine>): VpnEngine =
            if (BuildConfig.REAL_TUNNEL) real.get() else fake.get()

        /**
         * Unlike the other selectors, both managers are constructed directly rather than through
         * Providers. The controller is still injected in fake-backend builds, even though
         * FakeVpnPermissionManager does not receive it.
         */
        @Provides @Singleton
        fun providePermissionManager(
            @ApplicationContext context: Context,
            controller: VpnPermissionController
        ): VpnPermissionManager =
            if (BuildConfig.USE_FAKE_BACKEND) FakeVpnPermissionManager()
            else AndroidVpnPermissionManager(context, controller)

        /**
         * It takes the application context, so the singleton monitor does not hold on to an
         * Activity.
         */
        @Provides @Singleton
        fun provideNetworkMonitor(@ApplicationContext context: Context): NetworkMonitor =
            AndroidNetworkMonitor(context)

        // For the real tunnel, probe through SOCKS; otherwise use the
        // always-flowing probe.
        @Provides @Singleton
        fun provideTunnelProbe(fake: Provider<AlwaysFlowingProbe>, real: Provider<SocksTunnelProbe>): TunnelProbe =
            if (BuildConfig.REAL_TUNNEL) real.get() else fake.get()
    }
}
