package vendor.json.core;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the renamed fastjson JSONObject: is a com.alibaba.fastjson JSONObject.
 */
public class JsonObject extends JSONObject {

    JsonObject(Map<String, Object> map) {
        super(map);
    }
}
