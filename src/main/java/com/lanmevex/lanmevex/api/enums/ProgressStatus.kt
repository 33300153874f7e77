package com.lanmevex.lanmevex.api.enums

enum class ProgressStatus {
    /**
     * Lowercase names are matched as strings, e.g. against lanmevex_take_order_status.
     */
    completed, in_progress, enqueued, taken, on_the_way,hold, created, paid, rejected
}
