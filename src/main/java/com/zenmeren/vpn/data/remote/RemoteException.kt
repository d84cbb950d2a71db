/*
 * Exception that tags a remote failure with a Kind, so callers can branch on the category; the
 * message may be null.
 */
package com.zenmeren.vpn.data.remote

class RemoteException(val kind: Kind, message: String? = null) : Exception(message) {
    enum class Kind {
        NO_INTERNET,
        BACKEND,
        INVALID_TOKEN,
        INVALID_SUBSCRIPTION,
        EXPIRED,
        DATA_LIMITED,
        NOT_FOUND,
        UNKNOWN,
    }
}
