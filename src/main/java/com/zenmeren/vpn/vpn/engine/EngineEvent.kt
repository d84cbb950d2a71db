/*
 * Engine notifications: tunnel dropped, or route changed to a labelled endpoint.
 */
package com.zenmeren.vpn.vpn.engine

sealed interface EngineEvent {
    data object TunnelDropped : EngineEvent
    data class RouteChanged(val endpointLabel: String) : EngineEvent
}
