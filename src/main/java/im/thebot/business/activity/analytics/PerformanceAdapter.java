/*
 * The adapter type of PerformanceActivity's unused "adapter" field; nothing creates
 * or calls one.
 */
package im.thebot.business.activity.analytics;

public class PerformanceAdapter {
}
