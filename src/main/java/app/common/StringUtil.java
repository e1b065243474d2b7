package app.common;

import kotlin.jvm.internal.Intrinsics;

public class StringUtil extends d_2 {


    // Bit 2 of the mask makes the input itself the value returned when the delimiter is missing.
    public static String substringAfterLast(String input, char delimiter, String missingDelimiterValue, int mask) {
        String result;
        // Without bit 2 set, the given fallback is the result; a null fallback throws below.
        if (!((mask & 2) == 0)) {
            result = input;
        } else {
            result = missingDelimiterValue;
        }
        if (input == null) {
            Intrinsics.checkNotNullParameter(input, "$this$substringAfterLast");
            throw null;
        } else if (result != null) {
            // Search runs from the end. For example, "a.b.c" with '.' gives "c", and a trailing
            // delimiter gives "".
            int lastIndex = input.lastIndexOf(delimiter, input.length() - 1);
            if (lastIndex != -1) {
                result = input.substring(lastIndex + 1, input.length());
                Intrinsics.checkNotNullExpressionValue(result, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            }
            return result;
        } else {
            Intrinsics.checkNotNullParameter(result, "missingDelimiterValue");
            throw null;
        }
    }
}
