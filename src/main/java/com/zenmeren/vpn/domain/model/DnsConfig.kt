/*
 * Holds a list of DNS server strings, empty by default.
 */
package com.zenmeren.vpn.domain.model

data class DnsConfig(
    val servers: List<String> = emptyList(),
)
