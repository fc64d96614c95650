import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by exec-maven-plugin (java single-file source launch, JDK 11+) in generate-sources.
 *
 * 1. Unpacks every AAR that maven-dependency-plugin:copy-dependencies put in --aars (compile and
 *    runtime scope) and --test-aars (test scope only) into --work/{main,test}/NAME/.
 * 2. Extracts classes.jar and libs/*.jar of each AAR into --classes (main) or --test-classes (test),
 *    which Maven already has on the compile/test class paths.
 * 3. Copies the source roots of --sources (src/main/java and stubs/) to --src-out, less the files
 *    and folders that --out-of-build names (one path a line, relative to the project; '#' starts a
 *    reason), so that both kotlinc and javac read the same tree.
 * 4. Runs aapt (v1) once: app res first, then each AAR's res/ as an overlay (--auto-add-overlay),
 *    R.java for the app package and (--extra-packages) for each AAR package that has resources,
 *    and the binary resource package --apk that Robolectric loads.
 */
public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) {
            int eq = a.indexOf('=');
            if (!a.startsWith("--") || eq < 0) throw new IllegalArgumentException("bad argument " + a);
            opt.put(a.substring(2, eq), a.substring(eq + 1));
        }
        copySources(req(opt, "sources"), Paths.get(req(opt, "out-of-build")), Paths.get(req(opt, "src-out")));
        Path work = Paths.get(req(opt, "work"));
        deleteTree(work);

        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        unpackAll(Paths.get(req(opt, "aars")), work.resolve("main"), Paths.get(req(opt, "classes")), resDirs, packages);
        unpackAll(Paths.get(req(opt, "test-aars")), work.resolve("test"), Paths.get(req(opt, "test-classes")), null, null);

        // The maker's library package com.talrera.compose (compiled in this tree) reads its
        // resources through its own R (com.talrera.compose.R.dimen.s8): aapt writes that R too.
        packages.add("com.talrera.compose");

        Path rOut = Paths.get(req(opt, "r-out"));
        deleteTree(rOut);
        Files.createDirectories(rOut);
        Path apk = Paths.get(req(opt, "apk"));
        Files.createDirectories(apk.getParent());

        List<String> cmd = new ArrayList<>(List.of(
                req(opt, "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", req(opt, "manifest"),
                "-I", req(opt, "framework"),
                "-S", req(opt, "res")));          // first -S wins over the overlays that follow
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        // the app's assets (src/main/assets beside src/main/res) go into the package Robolectric reads
        Path assets = Paths.get(req(opt, "res")).resolveSibling("assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-J", rOut.toString(), "-F", apk.toString()));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        if (opt.containsKey("verbose")) System.out.println(String.join(" ", cmd));
        System.out.println("[AndroidPrep] aapt: " + resDirs.size() + " library res dirs, R for "
                + packages.size() + " library packages");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("[AndroidPrep] aapt failed (exit " + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
    }

    private static void copySources(String roots, Path listFile, Path out) throws IOException {
        Path base = listFile.toAbsolutePath().getParent();
        List<String> left = new ArrayList<>();
        for (String line : Files.readAllLines(listFile)) {
            int hash = line.indexOf('#');
            String path = (hash < 0 ? line : line.substring(0, hash)).trim();
            if (!path.isEmpty()) left.add(path);
        }
        deleteTree(out);
        int copied = 0;
        for (String r : roots.split(":")) {
            Path root = Paths.get(r);
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) {
                files = s.filter(f -> Files.isRegularFile(f)
                        && (f.toString().endsWith(".java") || f.toString().endsWith(".kt"))).toList();
            }
            for (Path f : files) {
                String rel = base.relativize(f.toAbsolutePath()).toString().replace('\\', '/');
                if (left.stream().anyMatch(l -> rel.equals(l) || (l.endsWith("/") && rel.startsWith(l)))) continue;
                Path target = out.resolve(root.relativize(f).toString());
                Files.createDirectories(target.getParent());
                Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                copied++;
            }
        }
        System.out.println("[AndroidPrep] sources in the build: " + copied + " (" + left.size() + " entries left out)");
    }

    private static String req(Map<String, String> opt, String key) {
        String v = opt.get(key);
        if (v == null) throw new IllegalArgumentException("missing --" + key + "=...");
        return v;
    }

    private static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    private static void unpackAll(Path aarDir, Path out, Path classes, List<String> resDirs, List<String> packages)
            throws IOException {
        if (!Files.isDirectory(aarDir)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
        }
        Files.createDirectories(classes);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = out.resolve(name);
            unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) unzipClasses(jar, classes);

            Path res = dir.resolve("res");
            if (resDirs != null && hasFiles(res)) {
                normalizeForAapt1(res);
                resDirs.add(res.toString());
                String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
                Matcher m = PACKAGE.matcher(manifest);
                if (!m.find()) throw new IllegalStateException("no package in manifest of " + aar);
                if (!packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
    }

    private static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
    private static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /**
     * Rewrites three aapt2-only constructs found in AndroidX resources into what aapt v1 accepts:
     * {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>}, and a {@code format} on a
     * reference to a framework attribute ({@code <attr name="android:x" format="..."/>} inside a
     * declare-styleable) is dropped (aapt v1 reads it as a second definition of android:x);
     * in other XML (layouts...), {@code "@id/x"} becomes {@code "@+id/x"}: aapt v1 rejects forward
     * references to ids declared further down the same file.
     */
    private static void normalizeForAapt1(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> Files.isRegularFile(f) && f.toString().endsWith(".xml")).toList();
        }
        for (Path f : files) {
            String xml = Files.readString(f);
            if (!f.getParent().getFileName().toString().startsWith("values")) {
                // aapt v1 cannot resolve a reference to an id that is declared later in the same file
                String out = xml.replace("\"@id/", "\"@+id/");
                if (!out.equals(xml)) Files.writeString(f, out);
                continue;
            }
            String out = ID_TAG.matcher(xml).replaceAll("<item type=\"id\"$1/>");
            Matcher m = ATTR_TAG.matcher(out);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String tag = m.group();
                if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
                m.appendReplacement(sb, Matcher.quoteReplacement(tag));
            }
            m.appendTail(sb);
            out = sb.toString();
            if (!out.equals(xml)) Files.writeString(f, out);
        }
    }

    private static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    private static void unzip(Path zip, Path dest) throws IOException {
        try (InputStream in = Files.newInputStream(zip)) {
            unzip(in, dest, false);
        }
    }

    private static void unzipClasses(Path jar, Path dest) throws IOException {
        try (InputStream in = Files.newInputStream(jar)) {
            unzip(in, dest, true);
        }
    }

    private static void unzip(InputStream raw, Path dest, boolean skipMetaInf) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (ZipInputStream zin = new ZipInputStream(raw)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (skipMetaInf && e.getName().startsWith("META-INF/")) continue;
                Path target = root.resolve(e.getName()).normalize();
                if (!target.startsWith(root)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
