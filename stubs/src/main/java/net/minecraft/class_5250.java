// Stand-in for Minecraft 1.21.1's MutableText (intermediary class_5250): a literal or translated text with siblings.
package net.minecraft;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParser;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** The translation key, or null for a literal text. */
    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    public class_124 getFormatting() {
        return formatting;
    }

    public List<class_2561> getSiblings() {
        return siblings;
    }

    /**
     * Only the last formatting given is kept, while Minecraft's MutableText adds each one to its
     * style, so bold and then red stays both.
     */
    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.formatting = formatting;
        copy.siblings.addAll(siblings);
        return copy;
    }

    /** The text as a player would read it, translated through the en_us lang files on the classpath. */
    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? literal : translate());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    private String translate() {
        String pattern = language().getOrDefault(key, key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
        }
        try {
            return String.format(pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    /**
     * This is always English: the en_us files are read once, and a key in several files keeps the
     * last one read. Minecraft uses the language currently set.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (Map.Entry<class_2960, URL> lang : ClasspathResources.find("assets", "lang").entrySet()) {
                if (!lang.getKey().method_12832().equals("en_us")) continue;
                try (Reader reader = new InputStreamReader(lang.getValue().openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                } catch (Exception e) {
                    throw new IllegalStateException("Bad lang file " + lang.getValue(), e);
                }
            }
        }
        return language;
    }

    /**
     * This gives the readable string, while Minecraft's MutableText prints its content, siblings
     * and style.
     */
    @Override
    public String toString() {
        return getString();
    }
}
