/*
 * Immutable value pairing an outbound's tag and remark with its share link; compared field by
 * field.
 */
package com.zenmeren.vpn.vpn.engine.xray

data class XrayOutbound(val tag: String, val remark: String, val shareLink: String)
