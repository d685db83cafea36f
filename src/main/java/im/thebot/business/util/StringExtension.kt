/*
 * Form-encodes a string as UTF-8, so a space becomes + and & becomes %26.
 */
package im.thebot.business.util

import java.net.URLEncoder

fun String.urlEncode(): String {
    return URLEncoder.encode(this, "UTF-8")
}
