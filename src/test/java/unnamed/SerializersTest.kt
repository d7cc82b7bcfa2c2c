/*
 * Checks each reply serializer on round trips, missing keys, forced defaults, explicit nulls and
 * wrongly typed values. Most tests decode a JSON string, compare the fields read, then encode the
 * value back and expect the original text. That only holds because every serializer leaves out
 * defaults and writes its elements in index order.
 */
package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SerializersTest {
    @Test
    fun challengeDtoRoundTrip() {
        // challenge_id is left out, so it must decode to null and stay out when encoded again.
        val text = """{"success":true,"challenge_js":"x()"}"""
        val dto = Json.decodeFromString(ChallengeDtoSerializer.INSTANCE, text) as ChallengeDto
        assertEquals(listOf(true, null, "x()"), listOf(dto.success, dto.challengeId, dto.challengeJs))
        assertEquals(text, Json.encodeToString(ChallengeDtoSerializer.INSTANCE, dto))
    }

    @Test
    fun tokenDtoRoundTrip() {
        // success is absent, so it decodes as false and, being a default, is not written back.
        val text = """{"token":"abc","chapter_id":"7"}"""
        val dto = Json.decodeFromString(TokenDtoSerializer.INSTANCE, text) as TokenDto
        assertEquals(listOf(false, "abc", "7"), listOf(dto.success, dto.token, dto.chapterId))
        assertEquals(text, Json.encodeToString(TokenDtoSerializer.INSTANCE, dto))
    }

    @Test
    fun chapterListRoundTrip() {
        // currentPage is left out and takes its default of 1, as the encodeDefaults test shows, so
        // with totalPages 2 a next page is expected.
        val text = """{"html":"<li>1</li>","totalPages":2}"""
        val page = Json.decodeFromString(ChapterListDtoSerializer.INSTANCE, text) as HtmlPage
        assertEquals("<li>1</li>", page.html)
        assertTrue(page.hasNextPage())
        assertEquals(text, Json.encodeToString(ChapterListDtoSerializer.INSTANCE, page))
    }

    @Test
    fun pageListRoundTrip() {
        val serializer = PageListCompanion().serializer()
        val text = """{"pages":["1.webp","2.webp","3.webp"]}"""
        val pageList = Json.decodeFromString(serializer, text)
        assertEquals(listOf("1.webp", "2.webp", "3.webp"), pageList.pages)
        // The encoding must match the input exactly, array order included.
        assertEquals(text, Json.encodeToString(serializer, pageList))
    }

    @Test
    fun leftOutKeysTakeDefaultsWhichEncodingLeavesOut() {
        // An empty object gives every field its default, and encoding those defaults gives an
        // empty object back.
        val challenge = Json.decodeFromString(ChallengeDtoSerializer.INSTANCE, "{}") as ChallengeDto
        assertEquals(listOf(false, null, null), listOf(challenge.success, challenge.challengeId, challenge.challengeJs))
        assertEquals("{}", Json.encodeToString(ChallengeDtoSerializer.INSTANCE, challenge))
        val token = Json.decodeFromString(TokenDtoSerializer.INSTANCE, "{}") as TokenDto
        assertEquals(listOf(false, null, null), listOf(token.success, token.token, token.chapterId))
        assertEquals("{}", Json.encodeToString(TokenDtoSerializer.INSTANCE, token))
        val page = Json.decodeFromString(ChapterListDtoSerializer.INSTANCE, "{}") as HtmlPage
        assertEquals("", page.html)
        assertFalse(page.hasNextPage())
        assertEquals("{}", Json.encodeToString(ChapterListDtoSerializer.INSTANCE, page))
        val pageList = Json.decodeFromString(PageListSerializer, "{}")
        assertEquals(emptyList<String>(), pageList.pages)
        assertEquals("{}", Json.encodeToString(PageListSerializer, pageList))
    }

    @Test
    fun encodeDefaultsWritesEveryElement() {
        // encodeDefaults makes shouldEncodeElementDefault return true, so every element is written
        // even at its default, nulls included.
        val json = Json { encodeDefaults = true }
        assertEquals("""{"success":false,"challenge_id":null,"challenge_js":null}""", json.encodeToString(ChallengeDtoSerializer.INSTANCE, ChallengeDto()))
        assertEquals("""{"success":false,"token":null,"chapter_id":null}""", json.encodeToString(TokenDtoSerializer.INSTANCE, TokenDto()))
        assertEquals("""{"html":"","currentPage":1,"totalPages":1}""", json.encodeToString(ChapterListDtoSerializer.INSTANCE, HtmlPage()))
        assertEquals("""{"pages":[]}""", json.encodeToString(PageListSerializer, PageList()))
    }

    @Test
    fun explicitNullIsTakenOnlyByNullableElements() {
        // token is nullable, so an explicit null is accepted and matches the default.
        val token = Json.decodeFromString(TokenDtoSerializer.INSTANCE, """{"success":true,"token":null}""") as TokenDto
        assertEquals(listOf(true, null), listOf(token.success, token.token))
        // html and pages are not nullable, so a JSON null for either must throw rather than fall
        // back to the default.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(ChapterListDtoSerializer.INSTANCE, """{"html":null}""") }
        assertThrows(SerializationException::class.java) { Json.decodeFromString(PageListSerializer, """{"pages":null}""") }
    }

    @Test
    fun valueOfWrongTypeIsRefused() {
        // Each case puts a string where a boolean, an integer or an array is expected.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(ChallengeDtoSerializer.INSTANCE, """{"success":"yes"}""") }
        assertThrows(SerializationException::class.java) { Json.decodeFromString(ChapterListDtoSerializer.INSTANCE, """{"totalPages":"two"}""") }
        assertThrows(SerializationException::class.java) { Json.decodeFromString(PageListSerializer, """{"pages":"1.webp"}""") }
    }
}
