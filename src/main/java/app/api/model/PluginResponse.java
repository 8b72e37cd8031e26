package app.api.model;

import json.JsonField;
import message.Envelope;

import java.util.List;
import java.util.Map;

public class PluginResponse extends Envelope<PluginResponse.Envelope> {
    public static class Envelope {
        @JsonField("")
        public String token = null;
        @JsonField("")
        public Manifest manifest = null;
    }

    public class Manifest {

        @JsonField("")
        public Layout layout;
        @JsonField("")
        public Map<String, Stat> stats;
        @JsonField("")
        public Catalog catalog;
        @JsonField("")
        public Map<String, Object> extras;
        @JsonField("")
        public Map<String, Object> options = null;
        @JsonField("")
        public Map<String, Object> metadata = null;
        @JsonField("")
        public List<Section> sections = null;
        @JsonField("")
        public Map<String, Object> settings = null;
        @JsonField("")
        public Map<String, Object> flags = null;
        @JsonField("")
        public Map<String, Map<String, String>> locales = null;
        @JsonField("")
        public Map<String, List<Segment>> newSegments;
        @JsonField("")
        public Map<String, List<Segment>> hotSegments;
        @JsonField("")
        public Map<String, List<Segment>> topSegments;
        @JsonField("")
        public Map<String, List<Range>> ranges;
        @JsonField("")
        public String version;
    }

    public static class Catalog {
        @JsonField("")
        public List<PluginMeta> recent;
        @JsonField("")
        public List<PluginMeta> featured;
    }

    public class Stat {

        @JsonField("")
        public long timestamp;
        @JsonField("")
        public int count;
    }

    public class Layout {
        @JsonField("")
        public float ratio = 0F;
    }

    public static class PluginMeta {
        @JsonField("")
        public String packageName;
        @JsonField("")
        public String name;
    }

    public class Segment {
        @JsonField("")
        public int start;
        @JsonField("")
        public int end;
        @JsonField("")
        public String path;
    }

    public class Section {

        @JsonField("")
        public int start;
        @JsonField("")
        public int end;
        @JsonField("")
        public List<Item> items;

        @JsonField("")
        public String id;
    }

    public class Range {

        @JsonField("")
        public String path;
        @JsonField("")
        public int start;
        @JsonField("")
        public int end;
    }

    public class Item {
        @JsonField("")
        public int start;
        @JsonField("")
        public int end;
        @JsonField("")
        public String id;
        @JsonField("")
        public String path;
    }
}
