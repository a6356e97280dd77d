// Stand-in for the UI library's event naming (event and handler names).
package events

interface EventNames {
    val eventName: String
    fun handlerName(): String
}
