/*
 * Carries the label of the endpoint a connect or reconnect picked.
 */
package com.zenmeren.vpn.vpn.engine

data class ConnectionResult(val endpointLabel: String)
