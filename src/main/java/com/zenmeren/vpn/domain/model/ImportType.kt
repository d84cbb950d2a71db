package com.zenmeren.vpn.domain.model

/** What kind of string the user pasted to import. */
enum class ImportType { SUBSCRIPTION_URL, RAW_CONFIG }
