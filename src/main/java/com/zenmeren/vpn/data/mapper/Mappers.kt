/*
 * Converts backend DTOs into domain models through extension functions: the auth response becomes
 * a session, user and subscription fields are copied across one for one, and the connect profile
 * maps its primary and fallback endpoints through the private endpoint mapper. Enum values sent as
 * strings are matched exactly, case included, against the constant names. Any value that does not
 * match becomes a fixed default, so an unknown or misspelt value from the server never throws.
 */
package com.zenmeren.vpn.data.mapper

import com.zenmeren.vpn.data.remote.dto.AuthResponseDto
import com.zenmeren.vpn.data.remote.dto.ConnectProfileDto
import com.zenmeren.vpn.data.remote.dto.EndpointDto
import com.zenmeren.vpn.data.remote.dto.SubscriptionDto
import com.zenmeren.vpn.data.remote.dto.UserDto
import com.zenmeren.vpn.domain.model.AuthSession
import com.zenmeren.vpn.domain.model.ConnectProfile
import com.zenmeren.vpn.domain.model.ConnectionEndpoint
import com.zenmeren.vpn.domain.model.DnsConfig
import com.zenmeren.vpn.domain.model.ImportType
import com.zenmeren.vpn.domain.model.RouteMode
import com.zenmeren.vpn.domain.model.RoutingConfig
import com.zenmeren.vpn.domain.model.SubscriptionStatus
import com.zenmeren.vpn.domain.model.User

/** Maps wire DTOs to clean domain models. */

fun AuthResponseDto.toSession() = AuthSession(
    token = token,
    refreshToken = refreshToken,
    subscriptionUrl = subscriptionUrl,
    username = username,
)

fun UserDto.toDomain() = User(id = id, username = username, displayName = displayName)

/** Wire and domain share the field names; the domain adds the derived remaining bytes. */
fun SubscriptionDto.toDomain() = SubscriptionStatus(
    active = active,
    planName = planName,
    expiresAt = expiresAt,
    dataLimitBytes = dataLimitBytes,
    usedBytes = usedBytes,
)

/**
 * Fallbacks keep the server's order. A null dns or routing block stays null and gets no default.
 * Mode matching is case-sensitive, so "smart_foreign" also lands on the SMART_FOREIGN default.
 */
fun ConnectProfileDto.toDomain() = ConnectProfile(
    profileId = profileId,
    displayName = displayName,
    mode = mode.toRouteMode(),
    protocol = protocol,
    strategy = strategy,
    primary = primary.toDomain(),
    fallbacks = fallbacks.map { it.toDomain() },
    dns = dns?.let { DnsConfig(servers = it.servers) },
    routing = routing?.let { RoutingConfig(bypassLan = it.bypassLan, bypassIranDirect = it.bypassIranDirect) },
)

/**
 * Only the import type is converted, and the other four fields pass through unchanged. For
 * example, "SUBSCRIPTION_URL" maps to ImportType.SUBSCRIPTION_URL, and "subscription_url" falls
 * back to the same value through the default.
 */
private fun EndpointDto.toDomain() = ConnectionEndpoint(
    id = id,
    label = label,
    importType = importType.toImportType(),
    subscriptionUrl = subscriptionUrl,
    rawConfig = rawConfig,
)

/** Unknown modes fall back to SMART_FOREIGN. */
private fun String.toRouteMode(): RouteMode =
    RouteMode.entries.firstOrNull { it.name == this } ?: RouteMode.SMART_FOREIGN

/** Unknown import types fall back to SUBSCRIPTION_URL. */
private fun String.toImportType(): ImportType =
    ImportType.entries.firstOrNull { it.name == this } ?: ImportType.SUBSCRIPTION_URL
