/*
 * A HashMap of string keys to object values that starts out holding two decoded string entries.
 */
package app.analytics2;

import java.util.HashMap;

class ParamMap extends HashMap<String, Object>
{
    ParamMap ()
    {
        put (strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},""));
        put (strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},""));
    }

}
