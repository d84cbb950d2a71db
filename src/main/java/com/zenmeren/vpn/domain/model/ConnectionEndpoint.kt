/*
 * One endpoint whose subscriptionUrl and rawConfig both default to null.
 */
package com.zenmeren.vpn.domain.model

data class ConnectionEndpoint(
    val id: String,
    val label: String,
    val importType: ImportType,
    val subscriptionUrl: String? = null,
    val rawConfig: String? = null
)
