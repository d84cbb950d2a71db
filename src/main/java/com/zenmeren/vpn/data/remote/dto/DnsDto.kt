/*
 * Serializable list of DNS server strings, where a missing servers field decodes to an empty list.
 */
package com.zenmeren.vpn.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DnsDto(val servers: List<String> = emptyList())
