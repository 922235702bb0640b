// Renamed library vendor.json.core: fastjson's JSONObject (the relocated com.mdlife...fastjson).
package vendor.json.core;

import com.mdlife.source.fastjson.com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class JsonObject extends JSONObject {

    JsonObject(Map<String, Object> map) {
        super(map);
    }
}
