/*
 * A shared view interface whose only callback, exception(), is inherited by the payment view
 * contracts.
 */
package im.thebot.business.contract

interface BaseContract {
    interface BaseView {
        fun exception()
    }
}
