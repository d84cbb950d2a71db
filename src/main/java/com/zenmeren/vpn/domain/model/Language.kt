/*
 * Lists selectable language options, each carrying a language tag string.
 */
package com.zenmeren.vpn.domain.model

enum class Language(val tag: String) {
    SYSTEM(""),
    EN("en"),
    FA("fa"),
}
