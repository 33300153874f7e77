/*
 * Lists the failure categories a sync can report and parses a string code into one of them.
 */
package com.lanmevex.lanmevex.utils

enum class SyncFailureType {

    credentials_not_match,
    location_unpaid,
    location_blocked,
    unknown,
    credentials_not_found,
    expired;

    companion object {
        /**
         * Null or unrecognized codes fall back to unknown, and "token_expired" maps to expired,
         * the one case whose string differs from the constant's name.
         */
        fun getType(value: String?): SyncFailureType {
            return when (value) {
                "credentials_not_match" -> credentials_not_match
                "location_unpaid" -> location_unpaid
                "location_blocked" -> location_blocked
                "credentials_not_found" -> credentials_not_found
                "token_expired" -> expired
                else -> unknown
            }
        }
    }
}
