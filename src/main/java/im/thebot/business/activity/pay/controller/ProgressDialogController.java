/*
 * The type of the card screens' unused mProgressDialogController field; nothing
 * creates or calls one.
 */
package im.thebot.business.activity.pay.controller;

public class ProgressDialogController {
}
