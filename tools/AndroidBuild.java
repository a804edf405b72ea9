/*
 * Builds the Android side of the app for Maven: it hard-links the app sources, unpacks each AAR
 * into class and resource folders, runs aapt over the app and library resources, and writes one R
 * class for each library package. The static base and target fields are set first in main and read
 * by every later step. aapt output and the generated R sources are built in a temporary folder
 * under target. Only changed files are then copied into target, and the two aapt outputs are moved
 * over the old ones. The temporary folder is deleted even when aapt fails.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run by exec-maven-plugin in generate-sources:
 * - links src/main/java, less the files that left-out.txt names, into target/generated-sources/app;
 * - unpacks each AAR (target/aars.txt): its classes into target/classes (test-only ones into target/test-classes),
 *   its res/ and R.txt under target/aar/, with the two fixes that Debian's aapt 10 needs;
 * - links the app's res/ and the AARs' res/ with aapt into target/resources.ap_ and com.talrivo.mobile.R;
 * - writes each library's own R class from its R.txt with the ids of the app's R.txt.
 * Usage: java tools/AndroidBuild.java <basedir> <framework-res.apk>
 */
public class AndroidBuild {
    /**
     * Set once at the start of main; every other method resolves its paths from these, so main
     * must set them before calling anything else.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        linkSources();
        // aars.txt is a single line of paths joined by the platform path separator; entries not
        // ending in .aar are dropped, and an empty file yields an empty list.
        List<Path> aars = Arrays.stream(Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator))
                .filter(s -> s.endsWith(".aar")).map(Paths::get).collect(Collectors.toList());
        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> packages = new LinkedHashMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replace(".aar", "");
            Path out = target.resolve("aar").resolve(name);
            boolean test = aar.toString().contains("/androidx/test/");
            // unpack writes .done only after everything else, so an AAR whose unpack was
            // interrupted is unpacked again on the next run.
            if (!Files.exists(out.resolve(".done"))) unpack(aar, out, target.resolve(test ? "test-classes" : "classes"));
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
            String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(out.resolve("R.txt"))) packages.put(pkg + " " + name, out.resolve("R.txt"));
        }
        // Built aside, then only what changed is replaced: another build may be reading target/ meanwhile.
        Path work = Files.createTempDirectory(target, "android-build");
        try {
        // Holds the app's R from aapt's -J and, later, each library's R.java.
        Path gen = work.resolve("r");
        Files.createDirectories(gen);
        // -m makes package folders under -J, --auto-add-overlay lets later -S folders add
        // resources, and --output-text-symbols writes R.txt into work. The app's res comes first,
        // then each AAR's res in aars.txt order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[1],
                "-J", gen.toString(), "-F", work.resolve("resources.ap_").toString(),
                "--output-text-symbols", work.toString(), "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // On failure target is left as it was; the finally block still removes work.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Map<String, String> appSymbols = new HashMap<>();
        // Each line reads like "int id name 0x7f..." or "int[] styleable name { ... }"; the limit
        // of 4 keeps the spaces of an array value in the last field, and the key is "type name".
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            appSymbols.put(f[1] + " " + f[2], line);
        }
        // Several R.txt files of one package are merged into one R class, and the TreeMap handles
        // packages in sorted order.
        Map<String, List<Path>> byPackage = new TreeMap<>();
        packages.forEach((k, v) -> byPackage.computeIfAbsent(k.split(" ")[0], x -> new ArrayList<>()).add(v));
        for (Map.Entry<String, List<Path>> e : byPackage.entrySet()) {
            // The app's own package is skipped because aapt already wrote its R under gen.
            if (!e.getKey().equals("com.talrivo.mobile")) writeLibraryR(gen, e.getKey(), e.getValue(), appSymbols);
        }
        sync(gen, target.resolve("generated-sources/r"));
        // ATOMIC_MOVE can only work because work was created inside target, on the same file
        // system.
        for (String f : List.of("resources.ap_", "R.txt")) {
            Files.move(work.resolve(f), target.resolve(f), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        }
        } finally {
            deleteTree(work);
        }
    }

    /** Makes the tree at to hold what the tree at from holds, writing only the files that differ. */
    static void sync(Path from, Path to) throws IOException {
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path t = to.resolve(from.relativize(f).toString());
                wanted.add(t);
                // Files.mismatch returns -1 for equal contents, so unchanged files are neither
                // copied nor touched.
                if (!Files.exists(t) || Files.mismatch(f, t) != -1) {
                    Files.createDirectories(t.getParent());
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Removes files under to that from no longer has.
        deleteExcept(to, wanted);
    }

    static void deleteExcept(Path dir, Set<Path> keep) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Only regular files are removed; their folders stay, even when left empty.
                if (!keep.contains(f)) Files.delete(f);
            }
        }
    }

    /** Links every file of src/main/java but those that left-out.txt names (a path, or a folder ending in /, and why; a line each). */
    static void linkSources() throws IOException {
        Path src = base.resolve("src/main/java"), app = target.resolve("generated-sources/app");
        Set<String> leftOut = new HashSet<>();
        Path list = base.resolve("left-out.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                // Only the first word of a line is kept, e.g. "src/main/java/a/B.java not built"
                // gives "src/main/java/a/B.java"; entries are matched against paths relative to
                // base.
                if (!line.isBlank() && !line.startsWith("#")) leftOut.add(line.trim().split("\\s+")[0]);
            }
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = base.relativize(f).toString();
                // A folder entry such as "src/main/java/a/" skips every file beneath it, e.g.
                // src/main/java/a/B.java.
                if (leftOut.stream().anyMatch(l -> rel.equals(l) || (l.endsWith("/") && rel.startsWith(l)))) continue;
                Path to = app.resolve(src.relativize(f).toString());
                wanted.add(to);
                // A link that already points at the same file is kept as it is.
                if (Files.exists(to) && Files.isSameFile(to, f)) continue;
                Files.createDirectories(to.getParent());
                // Files.createLink fails if to exists, so any stale file there is removed first.
                Files.deleteIfExists(to);
                Files.createLink(to, f);
            }
        }
        deleteExcept(app, wanted);
    }

    static void unpack(Path aar, Path out, Path classes) throws IOException {
        // Clears whatever an earlier, unfinished unpack left in out.
        deleteTree(out);
        Files.createDirectories(out);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Jars go into the classes folder; res files, R.txt and the manifest go under out,
                // and every other entry is ignored.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unpackJar(zip.getInputStream(e), classes);
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path to = out.resolve(n);
                    Files.createDirectories(to.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only values folders (e.g. res/values-v21/x.xml) are rewritten; other
                    // resources are copied byte for byte.
                    if (n.startsWith("res/values") && n.endsWith(".xml")) data = fixValues(new String(data, "UTF-8")).getBytes("UTF-8");
                    Files.write(to, data);
                }
            }
        }
        Files.createFile(out.resolve(".done"));
    }

    /** aapt 10 reads no <id name="x"/> and knows no android:lStar (API 31). */
    static String fixValues(String xml) {
        // For example <id name="foo"/> becomes <item type="id" name="foo"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // The whole declaration is removed, not rewritten.
        return xml.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
    }

    /**
     * Reads the nested jar straight from the AAR's stream without writing it to disk.
     */
    static void unpackJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Entries are merged from every jar with REPLACE_EXISTING, so a class path shared by
            // two jars keeps the copy from the one unpacked last.
            if (e.isDirectory() || n.equals("module-info.class") || n.matches("META-INF/.*\\.(SF|RSA|DSA|MF)")) continue;
            Path to = classes.resolve(n);
            Files.createDirectories(to.getParent());
            // Copies only the current entry; the next getNextEntry call moves on.
            Files.copy(jar, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Finds the first package="..." in the raw text instead of parsing the XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** A library's R: the names of its R.txt, with the values that the app's R.txt gives them. */
    static void writeLibraryR(Path gen, String pkg, List<Path> symbolFiles, Map<String, String> app) throws IOException {
        Map<String, Set<String>> types = new TreeMap<>();
        for (Path f : symbolFiles) {
            for (String line : Files.readAllLines(f)) {
                String[] p = line.split(" ", 4);
                // Lines with fewer than three fields, such as blank ones, are skipped.
                if (p.length < 3) continue;
                String key = p[1] + " " + p[2];
                String appLine = app.get(key);
                // For example "styleable Foo_android_text" is looked up again as "styleable
                // Foo_text".
                if (appLine == null && p[1].equals("styleable")) appLine = app.get(key.replace("_android_", "_"));
                // Names missing from the app's R.txt get no field in the library R.
                if (appLine == null) continue;
                String[] a = appLine.split(" ", 4);
                // The app line gives the Java type and value, and "{ 1, 2 }" becomes "new int[] {
                // 1, 2 }". The TreeSet sorts the fields and drops lines repeated across R.txt
                // files.
                types.computeIfAbsent(p[1], x -> new TreeSet<>())
                        .add("public static final " + a[0] + " " + p[2] + " = " + a[3].replace("{", "new int[] {") + ";");
            }
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> {
            sb.append("  public static final class ").append(type).append(" {\n");
            fields.forEach(f -> sb.append("    ").append(f).append('\n'));
            sb.append("  }\n");
        });
        // For example androidx.core is written to gen/androidx/core/R.java.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("}\n").toString());
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each child path before its parent, so files are deleted before
            // their folders.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
