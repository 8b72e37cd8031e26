package app.analytics2;

import java.util.HashMap;

class ParamMap extends HashMap<String, Object>
{
    ParamMap ()
    {
        put (codec.StringDecoder.decode(new byte[]{},""), codec.StringDecoder.decode(new byte[]{},""));
        put (codec.StringDecoder.decode(new byte[]{},""), codec.StringDecoder.decode(new byte[]{},""));
    }

}
