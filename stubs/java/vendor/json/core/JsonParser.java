// Renamed library vendor.json.core: fastjson's parser (the relocated com.mdlife...fastjson).
package vendor.json.core;

import com.mdlife.source.fastjson.com.alibaba.fastjson.JSON;
import com.mdlife.source.fastjson.com.alibaba.fastjson.JSONObject;

public class JsonParser {

    public static JsonObject parseObject(String text) {
        JSONObject object = JSON.parseObject(text);
        return object == null ? null : new JsonObject(object);
    }
}
