package model;

import java.util.Collections;
import java.util.List;

/**
 * A display text under its key. The set b() of the texts repository gives is a TextItem whose items
 * are the texts; find and get look a key up in them.
 */
public final class TextItem {
    public final String key;
    public final String text;
    public final List<TextItem> items;

    public TextItem(String key, String text, List<TextItem> items) {
        this.key = key;
        this.text = text;
        this.items = items;
    }

    /** The text under key, or fallback as the text when there is none. */
    public TextItem find(String key, String fallback) {
        for (TextItem item : items) {
            // The first match wins. An item whose key is null throws NullPointerException.
            if (item.key.equals(key)) {
                return item;
            }
        }
        // The fallback item has no items, so a find on it always falls back.
        return new TextItem(key, fallback, Collections.emptyList());
    }

    public TextItem get(String key, String fallback) {
        return find(key, fallback);
    }

    /** The text with its format specifiers filled from args. */
    public TextItem format(Object... args) {
        // "%d left" with 3 gives "3 left". Too few arguments or a null text throws, and extra
        // arguments are ignored.
        return new TextItem(key, String.format(text, args), items);
    }

    public String getText() {
        return text;
    }
}
