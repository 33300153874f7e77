/*
 * Room data-access interface for the bistro_location table, used to read every row, save one or
 * many rows, or empty the table.
 */
package com.lanmevex.lanmevex.api.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanmevex.lanmevex.api.objects.BistroLocation

@Dao
interface BistroLocationDao {

    @Query("select * from bistro_location")
    fun getAll(): List<BistroLocation>

    /**
     * REPLACE overwrites a stored row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bistroLocation: BistroLocation)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(bistroLocations: List<BistroLocation>)

    @Query("delete from bistro_location")
    fun deleteAll()

}
