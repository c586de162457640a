package dev.telnezo.noba.events.render

/**
 * The name tag dispatcher's result: whether the name tag is shown once every listener ran.
 */
object NametagShouldRender : (EntityNametagVisibilityEvent) -> Boolean {
    /**
     * This reads the event after every listener has run, so all their changes count.
     */
    override fun invoke(event: EntityNametagVisibilityEvent): Boolean = event.shouldRender
}
