package com.lanmevex.lanmevex.api.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.api.objects.GPSLocation
import com.lanmevex.lanmevex.utils.Preferences

/**
 * The app's local database: the session, the driver's locations and the GPS fixes not yet sent.
 */
@Database(entities = [BistroLocation::class, GPSLocation::class, Preferences::class], version = 1, exportSchema = false)
abstract class LanmeVexDatabase : RoomDatabase() {

    /**
     * The implementation creates each DAO lazily on first call and returns the same instance
     * afterwards.
     */
    abstract fun preferencesDao(): PreferencesDao

    abstract fun bistroLocationDao(): BistroLocationDao

    abstract fun GPSLocationDao(): GPSLocationDao
}
