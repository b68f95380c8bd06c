/*
 * Prepares an Android app's Java build from its AAR dependencies, driven by key=value arguments
 * collected into the shared arg map. main unpacks each AAR once, then copies its jars' classes
 * (jetify rewrites old support-library names inside them) into the main or test class folder. It
 * orders the main AARs so each library comes before its dependencies (visit over pomDeps), and
 * copies and patches every res tree with copyRes. It then runs one aapt command and reads the
 * resulting R.txt with readSymbols so writeLibR can emit a per-package R. Marker files (.done) let
 * repeated runs skip unzipping and extraction already done.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin before javac: unpacks the AARs (classes into the class folders),
 * rewrites the aapt2-only resource syntax that aapt v1 rejects, links the app's res with every AAR's res
 * into R.java and resources.ap_, writes a small R for each library package, and writes Robolectric's
 * test_config.properties. Arguments are key=value pairs (see pom.xml).
 */
public class AarPrep {
    /**
     * Filled once at the start of main and read by main as the lookup for every path and tool
     * setting; a missing key yields null.
     */
    static Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            // Splits on the first '=' only, so values may themselves contain '='; a later
            // duplicate key replaces the earlier one.
            arg.put(a.substring(0, i), a.substring(i + 1));
        }
        Path work = Paths.get(arg.get("work"));
        Path gen = Paths.get(arg.get("gen"));
        Files.createDirectories(work);
        List<Path> main = readList(arg.get("mainAars"));
        List<Path> all = readList(arg.get("testAars"));
        List<Path> testOnly = new ArrayList<>(all);
        // AARs on the test list but not the main one; their classes go to testClasses instead of
        // classes.
        testOnly.removeAll(main);

        Path exploded = work.resolve("exploded");
        Map<Path, Path> dirs = new LinkedHashMap<>();
        for (Path aar : all) {
            Path dir = exploded.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            // The .done marker is written only after a full unzip, so a directory left
            // half-unpacked by a failed run is deleted and unpacked again.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(aar, dir);
                Files.writeString(dir.resolve(".done"), "");
            }
            dirs.put(aar, dir);
            Path classes = Paths.get(arg.get(testOnly.contains(aar) ? "testClasses" : "classes"));
            extractJar(dir.resolve("classes.jar"), classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                        extractJar(jar, classes);
                    }
                }
            }
        }

        // res dirs of the main AARs, each library before its dependencies (aapt keeps the left-most definition)
        Map<String, Path> byArtifact = new LinkedHashMap<>();
        Map<String, Set<String>> deps = new HashMap<>();
        for (Path aar : main) {
            // The directory two levels above the .aar, which in a Maven repository layout
            // (artifact/version/file.aar) is the artifactId.
            String artifact = aar.getParent().getParent().getFileName().toString();
            byArtifact.put(artifact, aar);
            deps.put(artifact, pomDeps(aar));
        }
        List<String> order = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // visit appends each artifact after its dependencies; reversing puts dependents first,
        // e.g. A depending on B gives [B, A], then [A, B].
        for (String a : byArtifact.keySet()) visit(a, deps, seen, order);
        Collections.reverse(order);

        Path resWork = work.resolve("res");
        // Patched res copies are rebuilt from scratch each run so stale files from a removed AAR
        // cannot reach aapt.
        deleteTree(resWork);
        List<String> command = new ArrayList<>(List.of(arg.get("aapt"), "package", "-f", "--auto-add-overlay",
                "-M", arg.get("manifest"), "-I", arg.get("framework")));
        if (Files.isDirectory(Paths.get(arg.get("assets")))) command.addAll(List.of("-A", arg.get("assets")));
        Path appRes = resWork.resolve("app");
        // The app's res is the first -S directory, so its definitions take precedence over every
        // library's.
        copyRes(Paths.get(arg.get("res")), appRes);
        command.addAll(List.of("-S", appRes.toString()));
        List<Path> libDirs = new ArrayList<>();
        for (String a : order) {
            Path dir = dirs.get(byArtifact.get(a));
            // Added even when the AAR has no res folder; the R.txt and manifest checks further
            // down decide whether a library R is written.
            libDirs.add(dir);
            if (dir == null || !Files.isDirectory(dir.resolve("res"))) continue;
            Path copy = resWork.resolve(dir.getFileName());
            copyRes(dir.resolve("res"), copy);
            command.addAll(List.of("-S", copy.toString()));
        }
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = work.resolve("resources.ap_");
        // -m with -J writes R.java under package folders in gen; --output-text-symbols puts R.txt
        // in work, which is read back below; -F writes the packaged resources.
        command.addAll(List.of("-m", "-J", gen.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
        // The exact command is saved before launching so a failed link can be rerun by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", command));
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", command));

        // one R per library package, holding the library's own symbols with the app's final ids
        Map<String, String> appSymbols = readSymbols(work.resolve("R.txt"));
        for (Path dir : libDirs) {
            Path rtxt = dir.resolve("R.txt");
            Path manifest = dir.resolve("AndroidManifest.xml");
            // Libraries with no symbols or no manifest get no R; the package name comes from the
            // manifest's package attribute.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find()) continue;
            writeLibR(m.group(1), readSymbols(rtxt).keySet(), appSymbols, gen);
        }

        Path testRes = Paths.get(arg.get("testResGen"), "com/android/tools");
        Files.createDirectories(testRes);
        Files.writeString(testRes.resolve("test_config.properties"),
                "android_merged_manifest=" + Paths.get(arg.get("manifest")).toAbsolutePath() + "\n"
                        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                        + "android_merged_assets=" + Paths.get(arg.get("assets")).toAbsolutePath() + "\n"
                        + "android_custom_package=com.rallenor.club\n");
    }

    /**
     * Depth-first post-order walk; artifacts absent from deps (not main AARs) are ignored, and
     * seen stops repeats and cycles.
     */
    static void visit(String a, Map<String, Set<String>> deps, Set<String> seen, List<String> order) {
        if (!deps.containsKey(a) || !seen.add(a)) return;
        for (String d : deps.get(a)) visit(d, deps, seen, order);
        order.add(a);
    }

    static Set<String> pomDeps(Path aar) throws IOException {
        Set<String> out = new HashSet<>();
        // The .pom beside the .aar; without one the artifact is treated as having no dependencies.
        Path pom = Paths.get(aar.toString().replaceAll("\\.aar$", ".pom"));
        if (!Files.exists(pom)) return out;
        // Lazy DOTALL match takes the first artifactId after each <dependency> tag, whatever its
        // scope.
        Matcher m = Pattern.compile("<dependency>.*?<artifactId>([^<]+)</artifactId>", Pattern.DOTALL)
                .matcher(Files.readString(pom));
        while (m.find()) out.add(m.group(1).trim());
        return out;
    }

    /** "type name" -> the whole R.txt line */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // Limit 4 keeps array values whole, e.g. "int[] styleable Foo { 0x1, 0x2 }" gives key
            // "styleable Foo" and value "{ 0x1, 0x2 }".
            String[] f = line.split(" ", 4);
            if (f.length == 4) map.put(f[1] + " " + f[2], line);
        }
        return map;
    }

    /**
     * Declares only symbols that both the library lists and the app's R.txt contains, using the
     * app's final values.
     */
    static void writeLibR(String pkg, Set<String> own, Map<String, String> app, Path gen) throws IOException {
        // TreeMap keeps the nested classes sorted by resource type so output is stable between
        // runs.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : own) {
            String line = app.get(key);
            if (line == null) continue;
            String[] f = line.split(" ", 4);
            // "int string app_name 0x7f0a0001" becomes "public static final int app_name =
            // 0x7f0a0001;" inside nested class string.
            String decl = "public static final " + f[0] + " " + f[2] + " = " + f[3] + ";";
            types.computeIfAbsent(f[1], t -> new StringBuilder()).append("    ").append(decl).append('\n');
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        src.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.toString());
    }

    static void copyRes(Path from, Path to) throws IOException {
        // A missing source still yields an empty directory so the -S path passed to aapt exists.
        if (!Files.isDirectory(from)) {
            Files.createDirectories(to);
            return;
        }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path src : s.collect(Collectors.toList())) {
                Path dst = to.resolve(from.relativize(src).toString());
                if (Files.isDirectory(src)) {
                    Files.createDirectories(dst);
                } else if (src.toString().endsWith(".xml")) {
                    String xml = Files.readString(src, StandardCharsets.UTF_8);
                    if (src.getParent().getFileName().toString().startsWith("values")) {
                        // Only files in values* folders hold these declarations; the shorthand id
                        // element becomes the item form.
                        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        // Drops format from attr elements redefining android: attributes, covering
                        // format written before or after name.
                        xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                        xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                    } else {
                        // Layouts and other XML: @id references become @+id so the id is created
                        // if no other file declares it.
                        xml = xml.replace("\"@id/", "\"@+id/");
                    }
                    Files.writeString(dst, xml, StandardCharsets.UTF_8);
                } else {
                    Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static List<Path> readList(String file) throws IOException {
        String text = Files.readString(Paths.get(file)).trim();
        if (text.isEmpty()) return new ArrayList<>();
        // The list file is a single line split by the platform path separator; an empty or blank
        // file means no AARs.
        return Arrays.stream(text.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path falls outside dir (for example with "../" in the
                // name) are skipped.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void extractJar(Path jar, Path classes) throws IOException {
        if (!Files.exists(jar)) return;
        // Jars under an AAR's libs folder are keyed by the AAR folder, so stamps stay distinct,
        // e.g. "foo-classes.jar.done".
        Path owner = jar.getParent().getFileName().toString().equals("libs") ? jar.getParent().getParent() : jar.getParent();
        Path stamp = classes.resolve("META-INF/aar/" + owner.getFileName() + "-" + jar.getFileName() + ".done");
        // The stamp lives in the class folder itself, so cleaning that folder forces the jar to be
        // extracted again.
        if (Files.exists(stamp)) return;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Every jar has its own manifest and module-info, and in a shared folder they
                // would overwrite each other.
                if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")) continue;
                Path out = classes.resolve(name).normalize();
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                byte[] bytes = in.readAllBytes();
                // Classes under android/support/ are copied unchanged; any other class is passed
                // through jetify.
                if (name.endsWith(".class") && !name.startsWith("android/support/")) bytes = jetify(bytes);
                Files.write(out, bytes);
            }
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, "");
    }

    /** support-library names that an AAR built before androidx still uses, and their androidx classes */
    static final String[][] JETIFY = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /** like the Android build's jetifier: rewrites the support names in a class's constant pool to androidx */
    static byte[] jetify(byte[] cls) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this is a cheap byte search that skips classes
        // with no support names.
        String raw = new String(cls, StandardCharsets.ISO_8859_1);
        if (!raw.contains("android/support/") && !raw.contains("android.support.")) return cls;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Copies the magic number and the minor/major version unchanged.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // The pool holds count-1 entries indexed from 1; each tag fixes how many bytes follow.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // Tag 1 is a modified-UTF-8 string with a two-byte length, which
                    // readUTF/writeUTF use too, so the rewritten length is recomputed.
                    String text = in.readUTF();
                    for (String[] m : JETIFY) {
                        // Both slash form (descriptors) and dot form (strings such as class names
                        // in reflection) are replaced.
                        text = text.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
                    }
                    out.writeUTF(text);
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    // Long and double constants take two pool slots, so the next index is skipped.
                    i++;
                    break;
                // Integer, float, field/method/interface refs, name-and-type and the two dynamic
                // kinds each carry four bytes.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                // Method handles carry a one-byte kind and a two-byte index.
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    // An unknown tag means the pool cannot be parsed further, so extraction of the
                    // jar fails.
                    throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the constant pool is copied byte for byte.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order visits children before their parents, so each directory is
            // already empty when deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
