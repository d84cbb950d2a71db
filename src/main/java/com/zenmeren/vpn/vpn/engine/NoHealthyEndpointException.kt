package com.zenmeren.vpn.vpn.engine

/**
 * Returned as a failure when every endpoint is blocked and none can be selected.
 */
class NoHealthyEndpointException : Exception("No healthy endpoint")
