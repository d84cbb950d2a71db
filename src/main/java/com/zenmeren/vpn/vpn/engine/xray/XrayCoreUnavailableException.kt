package com.zenmeren.vpn.vpn.engine.xray

/**
 * Thrown when no Xray core implementation is wired in.
 */
class XrayCoreUnavailableException :
    Exception("libXray core not wired \u2014 add the .aar and a LibXrayCore")
