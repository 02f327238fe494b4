package event

/**
 * A message a web page sends to the screen that shows it (e.g. "updateTitle" with the title).
 */
data class WebMessageEvent(val action: String, val data: String?)
