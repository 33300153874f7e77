package com.lanmevex.lanmevex

import android.app.Application
import androidx.room.Room
import com.google.firebase.messaging.FirebaseMessaging
import com.lanmevex.lanmevex.api.dao.LanmeVexDatabase
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

class LanmeVexApp : Application() {

    /**
     * Built once; the screens read and write it on the main thread.
     */
    val db: LanmeVexDatabase by lazy {
        Room.databaseBuilder(this, LanmeVexDatabase::class.java, "lanmevex").allowMainThreadQueries().build()
    }

    /**
     * Same instance as db. Whichever is read first builds it.
     */
    fun getDB(): LanmeVexDatabase = db

    override fun onCreate() {
        super.onCreate()
        // Runs once per process, before any screen calls ImageLoader.getInstance().displayImage.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
    }

    /**
     * Pushes are sent per location, so the device listens to the topic of each selected one.
     */
    fun subscribeTopics() {
        // Only subscribes. Topics of locations that are no longer selected are left as they are.
        db.bistroLocationDao().getAll().filter { it.selected }.forEach {
            FirebaseMessaging.getInstance().subscribeToTopic(it.id)
        }
    }
}
