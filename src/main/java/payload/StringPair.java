/*
 * Mutable key and value holder with an empty constructor.
 */
package payload;

public class StringPair
{
	public String key;
	public String value;

	public StringPair()
	{
	}

}
