/*
 * Generic JSON wrapper pairing a data payload with a message and a millisecond timestamp.
 */
package message;

import json.JsonField;

public class Envelope<T>
{
	@JsonField("")
	public T data;
	@JsonField("")
	public String message;
	@JsonField("")
	public long timestampMillis;
}
