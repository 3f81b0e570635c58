/*
 * Turns a push message's data map into a system notification. It makes sure the channel exists,
 * picks the title and text from the Type field, and attaches a picture when ImageURL is given.
 * showSensesNotification builds everything synchronously, then posts from a coroutine on the main
 * dispatcher. That coroutine suspends in loadImageBitmap while the image downloads on the IO
 * dispatcher. The two functions share only the URL string, and a failed download comes back as
 * null rather than as an exception. Tapping any notification opens MainActivity.
 */
package com.android.senses.data.firebase

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.android.senses.MainActivity
import com.android.senses.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every message is posted with notification id 1, so a newer notification replaces the one still
 * showing.
 */
fun showSensesNotification(data: Map<String, String>, context: Context) {
    // Must match the id given to the builder below; on Android 8 and later, a notification posted
    // to a channel id that does not exist is not shown.
    val channelId = "senses_id"
    val channelName = "Senses"
    val channelDescription = "Senses app channel"
    // Where channels exist, the channel's importance decides heads-up display, and the builder's
    // priority below is ignored; the builder's priority only matters on older systems.
    val channelPriority = NotificationManager.IMPORTANCE_HIGH

    val notificationChannel = NotificationChannel(
        channelId,
        channelName,
        channelPriority
    ).apply {
        description = channelDescription
    }

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // This runs on every message; re-creating an existing channel keeps the importance the system
    // first recorded.
    notificationManager.createNotificationChannel(notificationChannel)

    // Get the image URL from the data
    val imageUrl = data["ImageURL"]

    // Create the pending intent to open MainActivity
    val intent = Intent(context, MainActivity::class.java)
    // Request code 0 is shared, so all notifications reuse one pending intent, updated in place.
    val pendingIntent = PendingIntent.getActivity(
        context,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // Type selects the strings. For example, Type "2" with LikerName "x" gives the new_like title
    // and the text "x" followed by liked_your_sense. An unknown or absent Type gets a fixed
    // English title and empty text. If a name key is missing, plus on a nullable String starts the
    // text with the word "null".
    val notificationBuilder = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.logotype_transparent4)
        .setContentTitle(
            when (data["Type"]) {
                "1" -> context.getString(R.string.new_subscriber)
                "2" -> context.getString(R.string.new_like)
                "3" -> context.getString(R.string.new_comment)
                "4" -> context.getString(R.string.replied_you)
                else -> "New notification"
            }
        )
        .setContentText(
            when (data["Type"]) {
                "1" -> data["Name"].plus(context.getString(R.string.subscribed_to_you))
                "2" -> data["LikerName"].plus(context.getString(R.string.liked_your_sense))
                "3" -> data["CommentSenderUsername"].plus(context.getString(R.string.commented_on_your_sense))
                "4" -> data["CommentSenderUsername"].plus(context.getString(R.string.replied_to_your_comment))
                else -> ""
            }
        )
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setDefaults(NotificationCompat.DEFAULT_ALL)
        .setContentIntent(pendingIntent) // Set the pending intent
    // Nothing holds or cancels this scope, so the post goes ahead after this function has
    // returned; the builder is finished and posted on the main thread.
    CoroutineScope(Dispatchers.Main).launch {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        )

        // A missing or blank URL skips the download and posts a plain notification.
        if (imageUrl.isNullOrBlank()) {
            notificationManagerCompat.notify(1, notificationBuilder.build())
        } else {
            // A null bitmap from a failed download still posts the notification, without a
            // picture.
            val bitmap = loadImageBitmap(imageUrl)
            // The same bitmap fills both the expanded big picture and the collapsed large icon.
            notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                .setLargeIcon(bitmap)

            notificationManagerCompat.notify(1, notificationBuilder.build())
        }
    }
}

/**
 * Runs the download on the IO dispatcher. A malformed URL also returns null, since
 * MalformedURLException is an IOException.
 */
suspend fun loadImageBitmap(imageUrl: String): Bitmap? {
    return withContext(Dispatchers.IO) {
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            // connect, and reading the stream, throw IOException on a network failure or an error
            // status such as 404; the catch turns that into null.
            connection.connect()
            // use closes the stream afterwards. decodeStream returns null when the bytes are not
            // an image, so the caller gets the same null as for a failed download.
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
