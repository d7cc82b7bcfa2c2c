package unnamed

import kotlinx.serialization.Serializable

/**
 * A chapter's pages in reading order, as their image addresses.
 */
@Serializable
class PageList(val pages: List<String> = emptyList())
