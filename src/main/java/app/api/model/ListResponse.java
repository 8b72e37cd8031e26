package app.api.model;

import json.JsonField;
import message.Envelope;

import java.util.List;

public class ListResponse extends Envelope<ListResponse.Body> {
     public static class Body {
        @JsonField("")
        public List<Group> groups;
        @JsonField("")
        public int status;
     }
     public static class Group {
        @JsonField("")
        public int id;
        @JsonField("")
        public List<Label> labels;
        @JsonField("")
        public PluginResponse.Stat info;
     }
     public static class Label {
        @JsonField("")
        public String name;
        @JsonField("")
        public String code;
        @JsonField("")
        public String description;
     }
}
