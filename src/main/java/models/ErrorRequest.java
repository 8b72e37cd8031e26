package models;

import app.message.Envelope;

/** An error report to the server; it may be sent before login. */
public class ErrorRequest extends Envelope<String> {
}
