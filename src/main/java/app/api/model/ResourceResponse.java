package app.api.model;

import android.text.TextUtils;

import app.events.ClockSync;
import json.JsonField;
import message.Envelope;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class ResourceResponse extends Envelope<ResourceResponse.Holder> {
    public class Holder {

        @JsonField("")
        public Setting setting;
    }

    public class Setting {

        @JsonField("")
        public boolean enabled;
        @JsonField("")
        public int priority = Integer.MIN_VALUE;
        @JsonField("")
        public String key;
        @JsonField("")
        public List<Resource> offers;
        @JsonField("")
        public float weight = 0F;
        @JsonField("")
        public float ratio = -1F;

        // Takes over the values that are set in the other setting; a given flag object decides the enabled state.
        public void merge(Setting other, JSONObject flag) {
            if (other.offers != null) {
                this.offers = other.offers;
            }
            if (other.priority != Integer.MIN_VALUE) {
                this.priority = other.priority;
            }
            if (other.weight != 0) {
                this.weight = other.weight;
            }
            if (flag != null) {
                try {
                    boolean value = flag.getBoolean(StringDecoder.decode(new byte[]{}, ""));
                    if (value != enabled) {
                        this.enabled = value;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (!enabled && other.enabled != enabled) {
                    this.enabled = other.enabled;
                }
            }
            if (other.ratio >= 0) {
                this.ratio = other.ratio;
            }
        }

    }

    public class Resource {

        @JsonField("")
        public String key;
        @JsonField("")
        public String name;
        @JsonField("")
        public String id;
        @JsonField("")
        public int expireTime;
        @JsonField("")
        public int count;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj != null && Resource.class == obj.getClass()) {
                return TextUtils.equals(((Resource) obj).id, id);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }

        // An expire time of 0 never expires; otherwise it is in seconds and compared with the server time.
        public boolean isValid() {
            if (expireTime == 0) {
                return true;
            }
            return !(expireTime * 1000L <= ClockSync.getInstance().getServerTime());
        }
    }
}
