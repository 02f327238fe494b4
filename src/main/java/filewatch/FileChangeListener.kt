package filewatch

/** Told of each change a FileWatcher sees: the file's path and the FileObserver event. */
interface FileChangeListener {
    fun onFileChanged(path: String?, eventType: Int)
}
