/*
 * Decodes one sample reply of each kind from a JSON literal, prints the fields read, and encodes
 * the value back to JSON with the same serializer. The challenge, token and chapter-list
 * serializers are reached through their INSTANCE fields, and their results are cast to the model
 * types. The page list serializer comes from PageListCompanion and needs no cast.
 */
package example

import kotlinx.serialization.json.Json
import unnamed.ChallengeDto
import unnamed.ChallengeDtoSerializer
import unnamed.ChapterListDtoSerializer
import unnamed.HtmlPage
import unnamed.PageListCompanion
import unnamed.TokenDto
import unnamed.TokenDtoSerializer

// Decodes one reply of each kind, prints what was read, and encodes it back to JSON. The Java
// serializers are raw types, so what they decode is cast to the model.
fun main() {
    // The keys here are snake_case, such as challenge_id, while the properties are camelCase.
    val challenge = Json.decodeFromString(ChallengeDtoSerializer.INSTANCE, """{"success":true,"challenge_id":"c1","challenge_js":"solve()"}""") as ChallengeDto
    println("challenge: ${challenge.success} ${challenge.challengeId} ${challenge.challengeJs} -> ${Json.encodeToString(ChallengeDtoSerializer.INSTANCE, challenge)}")

    val token = Json.decodeFromString(TokenDtoSerializer.INSTANCE, """{"success":true,"token":"t0k3n","chapter_id":"42"}""") as TokenDto
    println("token: ${token.success} ${token.token} ${token.chapterId} -> ${Json.encodeToString(TokenDtoSerializer.INSTANCE, token)}")

    val page = Json.decodeFromString(ChapterListDtoSerializer.INSTANCE, """{"html":"<li>Chapter 1</li>","currentPage":1,"totalPages":3}""") as HtmlPage
    println("chapters: ${page.html} hasNextPage=${page.hasNextPage()} -> ${Json.encodeToString(ChapterListDtoSerializer.INSTANCE, page)}")

    val serializer = PageListCompanion().serializer()
    val pages = Json.decodeFromString(serializer, """{"pages":["1.webp","2.webp"]}""")
    println("pages: ${pages.pages} -> ${Json.encodeToString(serializer, pages)}")
}
