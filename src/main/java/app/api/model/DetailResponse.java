package app.api.model;

import json.JsonField;
import message.Envelope;

import java.util.Map;

public class DetailResponse extends Envelope<DetailResponse.DetailData> {
    public static class DetailData {

        @JsonField("")
        public int appId;
        @JsonField("")
        public String title;
        @JsonField("")
        public String packageName;
        @JsonField("")
        public String appName;
        @JsonField("")
        public String publishDate;
        @JsonField("")
        public String updateDate;
        @JsonField("")
        public int versionCode;
        @JsonField("")
        public int minSdk;
        @JsonField("")
        public int targetSdk;
        @JsonField("")
        public String iconUrl;
        @JsonField("")
        public int size;
        @JsonField("")
        public int downloads;
        @JsonField("")
        public int score;
        @JsonField("")
        public float rating;
        @JsonField("")
        public String developer;
        @JsonField("")
        public String screenshots;

        @JsonField("")
        public String description;
        @JsonField("")
        public Object extraInfo;
        @JsonField("")
        public Object extraData;
        @JsonField("")
        public String tag;
        @JsonField("")
        public boolean free;
        @JsonField("")
        public PluginResponse.Manifest category;
        @JsonField("")
        public Object extra;
        @JsonField("")
        public ResourceResponse.Setting ads = null;
        @JsonField("")
        public Map<String, Object> extras;
        @JsonField("")
        public Update update;
        @JsonField("")
        public FileInfo file;
        @JsonField("")
        public String channel = null;
    }

    public static class Update {
        @JsonField("")
        public int minSize;
        @JsonField("")
        public int maxSize;

        @JsonField("")
        public String fromVersion;
        @JsonField("")
        public String toVersion;
        public String encodedData;
    }

    public static class FileInfo {
        @JsonField("")
        public String md5;
        @JsonField("")
        public String url;
        @JsonField("")
        public String sourceUrl;
        @JsonField("")
        public String targetUrl;
        @JsonField("")
        public boolean isZip;
        @JsonField("")
        public boolean isPatch;
        @JsonField("")
        public boolean forceUpdate;

        @JsonField("")
        public String savePath;
    }

}
