package unnamed

import kotlinx.serialization.Serializable

@Serializable
class HtmlPage(val html: String = "", private val currentPage: Int = 1, private val totalPages: Int = 1) {
    companion object

    /**
     * False once currentPage reaches totalPages, so the defaults 1 and 1 report no next page.
     */
    fun hasNextPage(): Boolean = currentPage < totalPages
}
