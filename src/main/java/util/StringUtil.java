package util;

/**
 * String building helpers. text.StringUtils is another name for this class.
 */
public class StringUtil {
    // Appends the parts to sb and returns the whole text
    public static String concat(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concat(String first, String... rest) {
        return concat(new StringBuilder(first), rest);
    }

    // A builder that starts with the given text, for log lines
    public static StringBuilder newLogBuilder(String start) {
        return new StringBuilder(start);
    }
}
