/*
 * Downloads a file from a URL into the app's private musica folder in 1 KB chunks, reporting
 * percent progress, success or failure through the three callbacks. The reads and writes run on
 * whichever dispatcher calls download(), and only the callbacks are switched to Dispatchers.Main.
 */
package app.tarot.handlers

import galmevo.tarotspread.tarotkawaii.MainActivity
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MusicDownloadJob(
    private val url: String,
    private val activity: MainActivity,
    private val fileName: String,
    private val progressCallback: (Int) -> Unit,
    private val successCallback: (Unit) -> Unit,
    private val errorCallback: (String) -> Unit
) {
    suspend fun download() {
        var bis: BufferedInputStream? = null
        var musicLocalFileOutput: FileOutputStream? = null
        try {
            val musicURL = URL(url)
            val musicURLConnection = musicURL.openConnection()
            musicURLConnection.connect()

            // contentLength is -1 when the server sends no length, and the bytes themselves come
            // from a second stream opened by openStream.
            val totalSize = musicURLConnection.contentLength
            val musicURLInputStream = musicURL.openStream()
            bis = BufferedInputStream(musicURLInputStream)
            val musicDir = File(activity.filesDir, "musica")
            if (!musicDir.exists()) musicDir.mkdir()

            val musicLocalFile = File(musicDir, fileName)
            // An existing file with the same name is overwritten from the start.
            musicLocalFileOutput = FileOutputStream(musicLocalFile)

            val data = ByteArray(1024)
            var x: Int
            var downloadedBytes: Long = 0

            while (bis.read(data).also { x = it } != -1) {
                downloadedBytes += x.toLong()
                // Progress is only reported when the server sent a content length
                if (totalSize > 0) {
                    // Computed in Long so downloadedBytes * 100 cannot overflow Int; for example,
                    // 512000 of 1024000 bytes gives 51200000 / 1024000 = 50.
                    val progress = (downloadedBytes * 100 / totalSize).toInt()

                    withContext(Dispatchers.Main) {
                        progressCallback(progress)
                    }
                }

                musicLocalFileOutput.write(data, 0, x)
            }

            musicLocalFileOutput.flush()
            musicLocalFileOutput.close()
            bis.close()

            withContext(Dispatchers.Main) {
                successCallback(Unit)
            }

        } catch (e: Exception) {
            // A download that fails partway leaves neither the file nor the connection open.
            runCatching { musicLocalFileOutput?.close() }
            runCatching { bis?.close() }
            withContext(Dispatchers.Main) {
                // The callback receives the URL rather than the exception, so callers learn only
                // which download failed.
                errorCallback(url)
            }
        }
    }
}
