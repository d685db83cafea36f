/*
 * Groups two nested classes that declare no members, so an instance carries only its type.
 */
package im.thebot.business.busEvent

class BusEvent {
    class HttpCommonErrorEvent
    class KickEvent
}
