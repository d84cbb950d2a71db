package com.zenmeren.vpn.vpn.engine.xray

/**
 * Inputs the [XrayConfigBuilder] assembles for the core.
 */
data class XrayConfigPlan(
    val socksPort: Int,
    /** The full skeleton JSON without the per-endpoint proxy outbounds. */
    val skeletonJson: String,
    val outbounds: List<XrayOutbound>,
    val selectorStrategy: String,
) {
    /** Tags the native observatory/balancer rotate across. */
    val proxyTags: List<String> get() = outbounds.map { it.tag }
}
