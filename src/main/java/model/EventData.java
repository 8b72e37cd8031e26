package model;

/** The body of a request to the old backend's server; sent as JSON. */
public class EventData {
}
