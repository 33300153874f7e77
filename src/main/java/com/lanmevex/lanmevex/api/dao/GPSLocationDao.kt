/*
 * Room data-access interface for the gps_location table, used to read all rows, insert with
 * replace-on-conflict, and delete either every row or only the given ones.
 */
package com.lanmevex.lanmevex.api.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanmevex.lanmevex.api.objects.GPSLocation

@Dao
interface GPSLocationDao {

    @Query("select * from gps_location")
    fun getAll(): List<GPSLocation>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(gpsLocations: GPSLocation)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(gpsLocations: List<GPSLocation>)

    @Query("delete from gps_location")
    fun deleteAll()

    /**
     * Overloads the no-argument deleteAll and removes only the rows whose primary key matches an
     * entry in the list.
     */
    @Delete
    fun deleteAll(gpsLocations: List<GPSLocation>)

}
