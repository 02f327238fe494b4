package filewatch

import android.os.FileObserver
import java.io.File

/**
 * Watches files and folders for the events of [eventMask] (FileObserver's) and tells its
 * listeners. A watched folder reports the path of the file inside it.
 */
class FileWatcher(paths: List<String>, private val eventMask: Int) {
    private val listeners = mutableListOf<FileChangeListener>()
    private val observers = paths.map { path ->
        object : FileObserver(File(path), eventMask) {
            override fun onEvent(event: Int, file: String?) {
                val changed = if (file == null) path else File(path, file).path
                listeners.toList().forEach { it.onFileChanged(changed, event and ALL_EVENTS) }
            }
        }
    }

    fun addListener(listener: FileChangeListener) {
        listeners.add(listener)
    }

    fun startWatching() = observers.forEach { it.startWatching() }

    fun stopWatching() = observers.forEach { it.stopWatching() }
}
