/*
 * Copies the classes and resources out of each AAR and runs aapt to produce R.java and a resources
 * apk that the app and its tests compile and run against. main goes through the AARs in sorted
 * order: it unzips their jars, copies their res/ trees under target/aar-res and collects their
 * manifest package names. rewrite then converts each library's resource XML, and
 * buildExtraFramework builds a second small "android" apk. One aapt run links everything, and the
 * Robolectric config is written last. main sets the static base and target fields first, because
 * buildExtraFramework resolves its output under target.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (single-file Java program).
 * Unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes),
 * rewrites the AARs' resources into a form Debian's aapt reads, links them with the app's
 * resources into R.java (for com.renvidex and every library package) and a resources apk,
 * and writes Robolectric's test_config.properties.
 */
public class Prepare {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Matched against the artifact name after the version is stripped, so "monitor-1.6.1.aar" is
     * test-only.
     */
    static final Set<String> TEST_ONLY = Set.of("monitor");
    /**
     * Absolute project root from the first argument and its target directory; main assigns both
     * before calling any other method.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path aars = target.resolve("aars");
        Path resRoot = target.resolve("aar-res");
        // The library resource tree is rebuilt on every run, so resources from an AAR that has
        // since been removed do not stay behind.
        deleteTree(resRoot);
        Files.createDirectories(resRoot);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        List<Path> list;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the order of the -S directories given to aapt, so repeated builds link
            // the same way.
            list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : list) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // Strips the trailing version, from the leftmost hyphen followed by a digit:
            // "lifecycle-runtime-2.6.1" becomes "lifecycle-runtime".
            String artifact = name.replaceAll("-\\d[\\w.\\-]*$", "");
            boolean testOnly = TEST_ONLY.contains(artifact);
            Path classes = target.resolve(testOnly ? "test-classes" : "classes");
            Files.createDirectories(classes);
            Path libRes = resRoot.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(zip.getInputStream(e), classes);
                    } else if (!testOnly && n.startsWith("res/") && !e.isDirectory()) {
                        // The entry keeps its "res/" prefix, so libRes/res is the resource root
                        // that is checked after the loop.
                        Path out = libRes.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (!testOnly && n.equals("AndroidManifest.xml")) {
                        String m = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        // Takes the first package="..." attribute from the manifest text. If none
                        // is found, no R class is generated for that library.
                        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                        if (pm.find()) packages.add(pm.group(1));
                    }
                }
            }
            // Only AARs that actually shipped resource files are rewritten and passed to aapt.
            if (Files.isDirectory(libRes.resolve("res"))) {
                rewrite(libRes.resolve("res"));
                resDirs.add(libRes.resolve("res").toString());
            }
        }
        // The app's own R comes from its main manifest, so its package is dropped from the extra
        // list. The TreeSet keeps the other packages unique and sorted.
        packages.remove("com.renvidex");
        Path extra = buildExtraFramework();
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts R.java into package directories under -J. --auto-add-overlay lets later -S
        // directories add resources the first one lacks. The app's res comes first, so it wins
        // over libraries.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-I", extra.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Among libraries, a duplicate resource is taken from the AAR whose file name sorts first.
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
        }
        cmd.add("--extra-packages"); cmd.add(String.join(":", packages));
        // Writes the same colon-separated list, for example "androidx.appcompat:androidx.core", to
        // a file.
        Files.writeString(target.resolve("extra-packages.txt"), String.join(":", packages));
        // A non-zero exit from aapt throws here, so no test config is written for a failed link.
        run(cmd);
        // Robolectric reads this properties file from the test classpath at com/android/tools.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.renvidex\n");
    }

    /** aapt 10 predates some resource syntax that newer AARs use; rewrite it to older forms. */
    static void rewrite(Path res) throws IOException {
        // Macros from every file of the library are collected first, so a reference can use a
        // macro defined in another file.
        Map<String, String> macros = new HashMap<>();
        Set<String> usedIds = new TreeSet<>(), declaredIds = new HashSet<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Matches only macros whose body has no child tags.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String s = Files.readString(f), o = s;
            // Macro definitions are removed from the output, and each @macro/ reference is
            // replaced inline with its value.
            s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
            // The lookahead stops "@macro/foo" from matching inside "@macro/foo_bar" or
            // "@macro/foo.x".
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replaceAll("@macro/" + Pattern.quote(e.getKey()) + "(?![\\w.])", Matcher.quoteReplacement(e.getValue()));
            // Turns both the self-closing and the empty-body <id> forms into <item type="id">.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // Removes format from redeclared android: attributes, whether format comes after name
            // or (next line) before it.
            s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
            // format="fraction" name="w">50%</item>.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // Collects plain @id/ references (not @+id/) across all files of the library into one
            // sorted set.
            Matcher u = Pattern.compile("@id/([\\w.]+)").matcher(s);
            while (u.find()) usedIds.add(u.group(1));
            Matcher d = Pattern.compile("@\\+id/([\\w.]+)|type=\"id\" name=\"([\\w.]+)\"").matcher(s);
            while (d.find()) declaredIds.add(d.group(1) != null ? d.group(1) : d.group(2));
            // Only files whose text changed are written back.
            if (!s.equals(o)) Files.writeString(f, s);
        }
        // Declares each referenced id once in an extra values file, so a reference resolves even
        // when this library never declares that id.
        if (!usedIds.isEmpty()) {
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : usedIds) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.createDirectories(res.resolve("values"));
            Files.writeString(res.resolve("values/zz_prepare_ids.xml"), b.append("</resources>\n").toString());
        }
    }

    /**
     * framework-res.apk is API 29. Attributes and colours added after it (android:lStar,
     * @android:color/system_*) come from a second, tiny "android" package at their real ids,
     * read from the android-all jar that the app compiles against.
     */
    static Path buildExtraFramework() throws Exception {
        Path dir = target.resolve("android-extra");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        // The android-all jar comes from the local Maven repository. If it is missing, loadClass
        // below throws and the build stops.
        Path jar = Paths.get(System.getProperty("user.home"),
                ".m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar");
        StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // A null parent means only the jar's own classes are used for android.*. Reading static
        // int constants needs no Android runtime.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{jar.toUri().toURL()}, null)) {
            for (Field f : cl.loadClass("android.R$attr").getFields()) {
                int id = f.getInt(null);
                // Keeps ids whose upper 16 bits are 0x0101 and that are at least 0x01010607. For
                // example, 0x01010607 is kept and 0x01010606 is dropped.
                if (id >= 0x01010607 && (id >>> 16) == 0x0101) {
                    // Allowing every format lets the attribute type-check wherever a library uses
                    // it.
                    values.append("  <attr name=\"").append(f.getName()).append("\" format=\"float|integer|boolean|color|dimension|reference|string|enum|flags|fraction\"/>\n");
                    pub.append("  <public type=\"attr\" name=\"").append(f.getName()).append("\" id=\"0x").append(Integer.toHexString(id)).append("\"/>\n");
                }
            }
            for (Field f : cl.loadClass("android.R$color").getFields()) {
                if (f.getName().startsWith("system_")) {
                    // Every system_ colour gets the same fixed grey value; public.xml pins its id
                    // to the one in the jar.
                    values.append("  <color name=\"").append(f.getName()).append("\">#ff808080</color>\n");
                    pub.append("  <public type=\"color\" name=\"").append(f.getName()).append("\" id=\"0x").append(Integer.toHexString(f.getInt(null))).append("\"/>\n");
                }
            }
        }
        Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n").toString());
        Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n").toString());
        // The package is named "android", so references like @android:attr/... can resolve into
        // this apk alongside framework-res.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("android-extra.apk");
        // -x makes aapt assign non-application (package 0x01) ids, and public.xml fixes them to
        // the jar's values.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    static void unzipJar(InputStream in, Path dest) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            // Jar manifests and signature files are not copied into the class directories.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            // Entries whose normalized path falls outside dest, such as "../x", are skipped.
            Path out = dest.resolve(e.getName()).normalize();
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            // Copying from the ZipInputStream reads only the current entry's bytes.
            Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout and read fully before waitFor, so the child cannot stall on
        // a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        // Drops blank lines and aapt's "Package not found for resource #0101..." messages, and
        // echoes everything else.
        for (String line : out.split("\n")) {
            if (!line.contains("Package not found for resource #0101") && !line.isBlank()) System.out.println(line);
        }
        // The message names only the first two arguments, for example "aapt package".
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, 2)));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts "a/b" before "a", so each directory is empty by the time it is
            // deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
