package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Phone numbers in links, with or without the tel: scheme.
 */
public final class PhoneNumber {

    /**
     * At least three characters, starting with an optional plus and a digit.
     */
    private static final Pattern PHONE = Pattern.compile("(?:tel:)?(\\+?[0-9][0-9 ()./-]{2,})");

    private PhoneNumber() {
    }

    public static boolean isValid(String url) {
        return url != null && PHONE.matcher(url).matches();
    }

    /**
     * The tel: URI of a valid number, digits and a leading plus only.
     */
    public static String parse(String url) {
        Matcher matcher = PHONE.matcher(url);
        // The url must already pass isValid; otherwise group throws IllegalStateException.
        matcher.matches();
        // "tel:+1 (234) 567" gives "tel:+1234567".
        return "tel:" + matcher.group(1).replaceAll("[^+0-9]", "");
    }
}
