/*
 * Room data-access interface for the preferences table, used to read, replace and clear the stored
 * Preferences.
 */
package com.lanmevex.lanmevex.api.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanmevex.lanmevex.utils.Preferences

@Dao
interface PreferencesDao {

    /**
     * Returns null when the table holds no row.
     */
    @Query("select * from preferences")
    fun getPreferences(): Preferences?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(preferences: Preferences)

    @Query("delete from preferences")
    fun deleteAll()

}
