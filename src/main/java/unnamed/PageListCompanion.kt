package unnamed

import kotlinx.serialization.KSerializer

class PageListCompanion {
    // Hands out the generated serializer of PageList
    fun serializer(): KSerializer<PageList> = PageListSerializer
}
