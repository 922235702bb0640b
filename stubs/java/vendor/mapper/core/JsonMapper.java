package vendor.mapper.core;

import com.google.gson.Gson;

/**
 * Stand-in for the renamed Gson: hands on to com.google.gson.
 */
public class JsonMapper {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
