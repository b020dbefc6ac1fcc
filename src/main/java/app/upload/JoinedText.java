/*
 * Holds the prefix, separator and suffix used to join text, with a comma as separator and empty
 * prefix and suffix. A fallback string from LogStart.c is computed once from prefix and suffix.
 * toString returns that fallback while builder is null, and otherwise returns the builder's text.
 */
package app.upload;

import logging.LogStart;

public final class JoinedText {
    public final String prefix;
    public final String separator;
    public final String suffix;
    public final String fallback;
    public StringBuilder builder;

    public JoinedText() {
        this.prefix = "".toString();
        this.separator = ",".toString();
        this.suffix = "".toString();
        this.fallback = LogStart.c(this.prefix, this.suffix);
    }

    public final String toString() {
        StringBuilder sb2 = this.builder;
        if (sb2 == null) {
            return this.fallback;
        } else {
            String suffix = this.suffix;
            if (suffix.equals("")) {
                return sb2.toString();
            } else {
                int initialLength = sb2.length();
                StringBuilder result = sb2.append(suffix);
                String str = result.toString();
                result.setLength(initialLength);
                return str;
            }
        }
    }
}
