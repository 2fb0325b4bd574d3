// Not a Minecraft class: the stand-ins' way to find data and asset files on the classpath
// (what the game's resource manager does from its packs).
package net.minecraft;

import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

public final class ClasspathResources {
    private ClasspathResources() {
    }

    /**
     * Finds every {@code <root>/<namespace>/<dir>/<path>.json} on the classpath, keyed by
     * {@code namespace:path}.
     */
    public static Map<class_2960, URL> find(String root, String dir) {
        Map<class_2960, URL> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = ClasspathResources.class.getClassLoader().getResources(root);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    Path base = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(base)) {
                        for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                            add(found, base.relativize(file).toString().replace('\\', '/'), dir, file.toUri().toURL());
                        }
                    }
                } else if (url.openConnection() instanceof JarURLConnection jar) {
                    for (JarEntry entry : java.util.Collections.list(jar.getJarFile().entries())) {
                        String name = entry.getName();
                        if (name.startsWith(root + "/")) {
                            add(found, name.substring(root.length() + 1), dir,
                                    new URL("jar:" + jar.getJarFileURL() + "!/" + name));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot scan the classpath for " + root, e);
        }
        return found;
    }

    private static void add(Map<class_2960, URL> found, String relative, String dir, URL url) {
        int slash = relative.indexOf('/');
        if (slash < 0 || !relative.endsWith(".json") || !relative.startsWith(dir + "/", slash + 1)) return;
        String path = relative.substring(slash + dir.length() + 2, relative.length() - 5);
        class_2960 id = class_2960.method_12829(relative.substring(0, slash) + ":" + path);
        // The first classpath root to hold an id keeps it; the game's resource manager instead
        // gives the copy from the highest-priority pack.
        if (id != null) found.putIfAbsent(id, url);
    }
}
