/*
 * Models a user's device with app and device details and an optional latest notification token;
 * the defaults are read from the running device and clock at construction.
 */
package com.tortelio.app.models

import android.os.Build
import java.util.Date

data class Device(
    val id: String,
    val user: String,
    val appAndDeviceInfo: AppAndDeviceInfo = Device.AppAndDeviceInfo(),
    val latestNotificationToken: NotificationToken?
) {
    data class AppAndDeviceInfo(
        val latestOS: String = "android" + Build.VERSION.RELEASE + "(sdk" + Build.VERSION.SDK_INT + ")",
        val latestApp: String = "2.16.0(77)",
        val model: String = Build.MODEL,
        val updatedAt: Date = Date()
    )

    data class NotificationToken(
        val token: String,
        val updatedAt: Date = Date()
    )
}
