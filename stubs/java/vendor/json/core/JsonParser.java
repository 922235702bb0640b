package vendor.json.core;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for the renamed fastjson JSON parser: hands on to com.alibaba.fastjson.
 */
public class JsonParser {

    public static JsonObject parseObject(String text) {
        return new JsonObject(JSON.parseObject(text));
    }
}
