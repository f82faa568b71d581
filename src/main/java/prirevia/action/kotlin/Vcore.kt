/*
 * Shared file helpers: a colon-free timestamp string for file names, and functions that return a
 * File for a path after creating missing directories or an empty file, or null when creation
 * fails.
 */
package prirevia.action.kotlin

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

val TIME_FORMAT = SimpleDateFormat("HH-mm-ss MMM-dd-yy", Locale.US)
fun coTStr(): String = TIME_FORMAT.format(Calendar.getInstance().time)
fun coDir(path: String, createIfNotExist : Boolean = true): File? {
    var file: File? = File(path)
    if(!file!!.exists()) {
        if (createIfNotExist && !file.mkdirs()) {
            file = null
        }
    }
    return file
}
fun coFile(path: String, createIfNotExist : Boolean = true): File? {
    val file = File(path)
    return try {
        if(!file.exists() && createIfNotExist) {
            // Parent directories are made first, since createNewFile needs them to exist.
            if(coDir(file.parentFile.absolutePath)==null || !file.createNewFile())
                null
            else file
        } else file
    } catch (e: Throwable) { null }
}
