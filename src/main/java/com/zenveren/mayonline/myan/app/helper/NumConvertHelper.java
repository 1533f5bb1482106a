/*
 * Converts a number to Myanmar digits. It formats the number with String.valueOf, then replaces
 * each ASCII digit d with the code point U+1040 + d. The int and float overloads run the same
 * loop; only the float one also keeps a decimal point and a minus sign, each padded with spaces.
 */
package com.zenveren.mayonline.myan.app.helper;

public class NumConvertHelper {
    public static String getMyanmarNum(int foreignNum) {
        String str = String.valueOf(foreignNum);
        char[] strChar = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        // Characters that match no case are dropped, so -42 gives only the two digits U+1044
        // U+1042.
        for (char c : strChar) {
            String strFor = String.valueOf(c);
            switch (strFor) {
                case "0":
                    sb.append("\u1040");
                    break;
                case "1":
                    sb.append("\u1041");
                    break;
                case "2":
                    sb.append("\u1042");
                    break;
                case "3":
                    sb.append("\u1043");
                    break;
                case "4":
                    sb.append("\u1044");
                    break;
                case "5":
                    sb.append("\u1045");
                    break;

                case "6":
                    sb.append("\u1046");
                    break;
                case "7":
                    sb.append("\u1047");
                    break;
                case "8":
                    sb.append("\u1048");
                    break;
                case "9":
                    sb.append("\u1049");
                    break;
            }
        }
        return sb.toString();
    }

    public static String getMyanmarNum(float foreignNum) {
        // Float.toString always writes a decimal part, so 2.5f becomes "2.5" and 3f becomes "3.0";
        // e.g. -3f yields "- ", U+1043, " . ", U+1040.
        String str = String.valueOf(foreignNum);
        char[] strChar = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char c : strChar) {
            String strFor = String.valueOf(c);
            switch (strFor) {
                case "0":
                    sb.append("\u1040");
                    break;
                case "1":
                    sb.append("\u1041");
                    break;
                case "2":
                    sb.append("\u1042");
                    break;
                case "3":
                    sb.append("\u1043");
                    break;
                case "4":
                    sb.append("\u1044");
                    break;
                case "5":
                    sb.append("\u1045");
                    break;

                case "6":
                    sb.append("\u1046");
                    break;
                case "7":
                    sb.append("\u1047");
                    break;
                case "8":
                    sb.append("\u1048");
                    break;
                case "9":
                    sb.append("\u1049");
                    break;
                // The point gets a space on each side and the minus a trailing space; letters such
                // as the E of exponent form are dropped like any other unmatched character.
                case ".":
                    sb.append(" . ");
                    break;
                case "-":
                    sb.append("- ");
                    break;
            }
        }
        return sb.toString();
    }
}
