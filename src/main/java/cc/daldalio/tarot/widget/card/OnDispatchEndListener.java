/*
 * A callback with a single end() method, taking no arguments and returning nothing.
 */
package cc.daldalio.tarot.widget.card;

public interface OnDispatchEndListener {
    void end();
}
