package com.pelronor.uimchat.service.db.converter;

import android.arch.persistence.room.TypeConverter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of ids (uids) kept in one text column, joined with commas.
 */
public class StringListConverter {

    @TypeConverter
    public static String stringIds2String(List<String> ids) {
        return ids == null ? null : TextUtils.join(",", ids);
    }

    @TypeConverter
    public static List<String> string2StringIds(String value) {
        return value == null ? null : new ArrayList<>(Arrays.asList(TextUtils.split(value, ",")));
    }
}
