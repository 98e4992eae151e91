/*
 * Measures how far two strings agree from the start and returns the part of the new text after
 * that shared prefix.
 */
package com.renvidex.views.creditCardEditText;

public class CommonPrefixUtil {


    public static String trimCommonPrefix(String existingText, String newText) {
        if (existingText == null) {
            return newText;
        }

        if (newText == null) {
            return existingText;
        }

        // Example: "4111" then "41112" gives length 4 and returns "2"; identical text gives -1 and
        // returns "", as does a deletion such as "1234" to "12".
        int prefixIndexEnd = commonPrefixLength(existingText, newText);
        return (prefixIndexEnd == -1)
                ? ""
                : newText.substring(prefixIndexEnd);
    }

    public static int commonPrefixLength(CharSequence a, CharSequence b) {
        // The same object, or both null, means no differing index; if only one is null the result
        // is 0.
        if (a == b) {
            return -1;
        }

        int minPrefixLength = 0;
        if (a != null && b != null) {
            while (minPrefixLength < a.length()
                    && minPrefixLength < b.length()
                    && a.charAt(minPrefixLength) == b.charAt(minPrefixLength)) {
                minPrefixLength++;
            }

            // Both sequences are equal in content: no differing index.
            if (minPrefixLength >= b.length() && minPrefixLength >= a.length()) {
                return -1;
            }
        }

        return minPrefixLength;
    }
}
