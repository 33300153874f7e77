/*
 * Room row in gps_location holding one position, its velocity, creation time and terminal short
 * id, keyed by a string id.
 */
package com.lanmevex.lanmevex.api.objects

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "gps_location")
data class GPSLocation(

        val latitude: Double,
        val longitude: Double,
        val velocity: Double,
        val created_at: String,
        val terminal_short_id: String,
        @PrimaryKey
        var id: String
)
