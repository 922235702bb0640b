package com.pelronor.uimchat.service.db.converter;

import android.arch.persistence.room.TypeConverter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search keywords column: a name kept as plain text (so LIKE '%key%' finds any part of it), or a
 * list of ids joined with commas.
 */
public class KeywordsConverter {

    @TypeConverter
    public static String chars2String(char[] keywords) {
        return keywords == null ? null : new String(keywords);
    }

    @TypeConverter
    public static char[] string2Chars(String value) {
        return value == null ? null : value.toCharArray();
    }

    @TypeConverter
    public static String longIds2String(List<Long> ids) {
        return ids == null ? null : TextUtils.join(",", ids);
    }

    @TypeConverter
    public static List<Long> string2longIds(String value) {
        if (value == null) return null;
        List<Long> ids = new ArrayList<>();
        for (String id : TextUtils.split(value, ",")) {
            ids.add(Long.valueOf(id));
        }
        return ids;
    }
}
