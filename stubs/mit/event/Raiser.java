/* Stand-in for the mit Swing/event library (outside code that no registry serves), written from this project's callers. */
package mit.event;

/**
 * Marks a source of Events.
 */
public interface Raiser {
}
