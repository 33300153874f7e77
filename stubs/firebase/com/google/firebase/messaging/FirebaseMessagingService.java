/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which no registry here serves:
 * an Android Service that the system (or a test) hands the incoming push messages and new tokens.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

  public void onMessageReceived(RemoteMessage remoteMessage) {
  }

  public void onNewToken(String token) {
  }

  /**
   * This always gives null, unlike Firebase, whose service hands back a binder of its own.
   */
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
