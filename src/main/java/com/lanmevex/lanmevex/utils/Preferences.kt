package com.lanmevex.lanmevex.utils

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.lanmevex.lanmevex.LanmeVexApp

import io.sentry.Sentry

/**
 * Single-row table: id defaults to 1, so every saved Preferences shares one primary key and one
 * row holds the whole session.
 */
@Entity(tableName = "preferences")
data class Preferences (@PrimaryKey var id:Int = 1

    , var serverDomain:String? = null
    , var loggedUser:String? = null
    , var userId:String? = null
    , var grantKey:String? = null
    , var clientID:String? = null
    , var clientSecret:String? = null
    , var terminalShortId:String? = null
    , var assetsUrl:String? = null
    , var privateToken:String? = null
    , var accessToken:String? = null
    , var serverUrl:String? = null
    , var email:String? = null
    , var minTime: Long = 0
    , var logged:Boolean = false
    , var avatar: String? = null) {

    companion object {
        fun instance(app: LanmeVexApp?): Preferences? {

            // Returns whatever the DAO yields for the stored row, or null without an app; this
            // class adds no default of its own.
            return app?.getDB()?.preferencesDao()?.getPreferences()
        }

        // Clears the stored session data and detaches the user from Sentry
        fun removeInstance(app: LanmeVexApp) {
            // Clears preferences, bistro locations and GPS locations together so no data from the
            // previous session survives logout.
            app.getDB().preferencesDao().deleteAll()
            app.getDB().bistroLocationDao().deleteAll()
            app.getDB().GPSLocationDao().deleteAll()

            Sentry.setUser(null)
        }
    }

}
