package events;

/** Asks the engine to send what it holds now; it carries no fields. */
public class FlushEvent extends Event {
}
