// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper): pinyin of each Han character (upper case, no
// tones) from the platform's ICU transliterator; other characters stay as they are.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

public class Pinyin {

    private static Transliterator transliterator;

    public static synchronized String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i = str.offsetByCodePoints(i, 1)) {
            String c = new String(Character.toChars(str.codePointAt(i)));
            if (i > 0) {
                builder.append(separator);
            }
            boolean han = Character.UnicodeScript.of(str.codePointAt(i)) == Character.UnicodeScript.HAN;
            builder.append(han ? transliterator.transliterate(c) : c);
        }
        return builder.toString();
    }
}
