/*
 * Turns the Android dependencies into plain class files, R classes and a resource package that a
 * Java compile and a Robolectric test can use, all in one fixed sequence inside main. Every
 * non-jar entry of target/runtime-classpath.txt is unpacked as an AAR under target/aar, and its
 * jars are unzipped into target/classes, before the same is done into target/test-classes for AARs
 * found only in target/aar-test.txt. The res directories gathered on the way feed one aapt run.
 * Its R.txt is the only source of final ids, and each library R.txt is matched against it by type
 * and name to write library R classes.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build (run in generate-sources by exec-maven-plugin):
 * unpacks each AAR's classes onto the compile (or test) classpath, sets the androidx lifecycle jars aside for
 * relocation, runs Debian's aapt over src/main/res and then each AAR's res/, writes R for the app and for each
 * library package, target/resources.ap_, and the test_config.properties that points Robolectric at them.
 */
public class ResourceStep {

    /**
     * Library R.txt files whose manifest names this package are skipped, because aapt already
     * writes that R through -J; the test config also names it as the custom package.
     */
    static final String APP_PACKAGE = "com.veltavex.hp.kingle";
    /**
     * Passed to aapt with -I so that android: references resolve; the file must exist at this
     * absolute path on the build machine.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is the project base directory and every other path is resolved from it, so a
        // missing argument fails here.
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path androidx = Files.createDirectories(target.resolve("androidx"));
        Path gen = target.resolve("generated-sources/r");
        // Clearing the generated dir drops R.java files of packages that are no longer
        // dependencies; target/aar is not cleared, so unpacked AARs are reused across runs.
        deleteTree(gen);
        Files.createDirectories(gen);

        List<String> runtime = readClasspath(target.resolve("runtime-classpath.txt"));
        List<Path> resDirs = new ArrayList<>();
        // Insertion order follows the runtime classpath, and keys are R.txt paths, so two AARs
        // with the same package both feed that package's R below.
        Map<Path, String> libraryPackages = new LinkedHashMap<>();
        for (String entry : runtime) {
            // A substring test on the path alone decides, whether the entry is a .jar or an .aar.
            boolean relocate = entry.contains("/androidx/lifecycle/") || entry.contains("/androidx/arch/core/");
            // Plain jars are never unpacked here: outside the two androidx paths they are skipped
            // altogether.
            if (entry.endsWith(".jar")) {
                if (relocate) Files.copy(Path.of(entry), androidx.resolve(Path.of(entry).getFileName()),
                        StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            // Every non-jar entry is taken as an AAR and unpacked before the relocate test, since
            // a set-aside AAR still needs its classes.jar extracted.
            Path aar = unpackAar(Path.of(entry), target.resolve("aar"));
            if (relocate) {
                Files.copy(aar.resolve("classes.jar"), androidx.resolve(aar.getFileName() + ".jar"),
                        StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            unpackJars(aar, classes);
            if (Files.isDirectory(aar.resolve("res"))) resDirs.add(aar.resolve("res"));
            // An empty R.txt counts as missing: the AAR then gets no R class and its manifest is
            // not read.
            if (Files.exists(aar.resolve("R.txt")) && Files.size(aar.resolve("R.txt")) > 0) {
                libraryPackages.put(aar.resolve("R.txt"), manifestPackage(aar.resolve("AndroidManifest.xml")));
            }
        }
        for (String entry : readClasspath(target.resolve("aar-test.txt"))) {
            // Entries already on the runtime list are skipped, and test-only AARs contribute
            // classes but no res to aapt.
            if (!runtime.contains(entry)) unpackJars(unpackAar(Path.of(entry), target.resolve("aar")), testClasses);
        }

        Path symbols = Files.createDirectories(target.resolve("r-txt"));
        // The app's manifest and res come first, and each AAR res dir is appended after them in
        // runtime-classpath order.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        // -J writes the app R.java into gen, --output-text-symbols writes the R.txt read below
        // into target/r-txt, and -F writes the package that the test config points at.
        aapt.addAll(List.of("-I", FRAMEWORK, "-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log; a nonzero exit stops the build before
        // any library R is written.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Keyed by "type name" from R.txt lines of the form javatype, type, name, value; for
        // example "int string title 0x7f0a0001" is stored under "string title".
        Map<String, String> merged = new TreeMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // A limit of 4 keeps a styleable value such as "{ 0x7f010000, 0x7f010001 }" whole in
            // parts[3] despite its spaces.
            String[] parts = line.split(" ", 4);
            merged.put(parts[1] + " " + parts[2], line);
        }
        Map<String, Map<String, List<String>>> byPackage = new TreeMap<>();
        // Each library symbol is given the app's final value, so library R classes agree with the
        // ids packed by aapt.
        libraryPackages.forEach((rTxt, pkg) -> {
            if (pkg.equals(APP_PACKAGE)) return;
            try {
                for (String line : Files.readAllLines(rTxt)) {
                    String[] parts = line.split(" ", 4);
                    String value = merged.get(parts[1] + " " + parts[2]);
                    // A library symbol that is absent from the app's merged R.txt gets no field.
                    if (value == null) continue;
                    byPackage.computeIfAbsent(pkg, k -> new TreeMap<>())
                            .computeIfAbsent(parts[1], k -> new ArrayList<>());
                    List<String> fields = byPackage.get(pkg).get(parts[1]);
                    // The contains check stops a duplicate field when two AARs share a package and
                    // list the same symbol.
                    if (!fields.contains(value)) fields.add(value);
                }
            } catch (IOException e) {
                // The lambda cannot throw IOException, so the exception is wrapped, which ends
                // main.
                throw new RuntimeException(e);
            }
        });
        // The TreeMaps put packages and nested type classes in sorted order, while fields keep
        // R.txt line order.
        for (Map.Entry<String, Map<String, List<String>>> pkg : byPackage.entrySet()) {
            writeLibraryR(gen, pkg.getKey(), pkg.getValue());
        }

        Path config = Files.createDirectories(testClasses.resolve("com/android/tools"));
        Files.writeString(config.resolve("test_config.properties"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<String> readClasspath(Path file) throws IOException {
        List<String> entries = new ArrayList<>();
        if (!Files.exists(file)) return entries;
        // trim drops a trailing newline and empty pieces are skipped, so a missing or blank file
        // gives an empty list.
        for (String entry : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
            if (!entry.isEmpty()) entries.add(entry);
        }
        return entries;
    }

    static Path unpackAar(Path aar, Path into) throws IOException {
        // The directory is the file name minus a trailing .aar, so foo.aar unpacks to into/foo.
        Path dir = into.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        // The marker is created only after unzip returns, so a run that stopped midway unzips
        // again, while a present marker skips the work.
        Path done = dir.resolve(".unpacked");
        if (!Files.exists(done)) {
            unzip(Files.newInputStream(aar), dir);
            Files.createFile(done);
        }
        return dir;
    }

    /**
     * Takes the unpacked AAR directory, not the .aar file; jars are unzipped over one directory,
     * so a later jar replaces an earlier one's entry of the same name.
     */
    static void unpackJars(Path aar, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        if (Files.isDirectory(aar.resolve("libs"))) {
            try (var libs = Files.list(aar.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) unzip(Files.newInputStream(jar), classes);
    }

    static void unzip(InputStream in, Path into) throws IOException {
        // Closing the ZipInputStream also closes the stream that the caller opened.
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().startsWith("META-INF/")) continue;
                // Entry names are resolved and normalized, and any result not under into, such as
                // one from ../x, is skipped.
                Path out = into.resolve(entry.getName()).normalize();
                if (!out.startsWith(into)) continue;
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Copies from the zip stream only up to the end of the current entry.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." in the raw manifest text; an AAR manifest without one
        // stops the build.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void writeLibraryR(Path gen, String pkg, Map<String, List<String>> types) throws IOException {
        // Builds one source file per package with a nested class per resource type; "int string
        // title 0x7f0a0001" becomes "public static int title = 0x7f0a0001;" inside class string.
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, lines) -> {
            java.append("    public static final class ").append(type).append(" {\n");
            for (String line : lines) {
                String[] parts = line.split(" ", 4);
                // A value in braces is a styleable array, so it becomes an initializer such as new
                // int[] { 0x7f010000 }.
                String value = parts[3].startsWith("{") ? "new int[] " + parts[3] : parts[3];
                java.append("        public static ").append(parts[0]).append(' ').append(parts[2])
                        .append(" = ").append(value).append(";\n");
            }
            java.append("    }\n");
        });
        java.append("}\n");
        // Dots become directories, so package a.b is written to gen/a/b/R.java.
        Path dir = Files.createDirectories(gen.resolve(pkg.replace('.', '/')));
        Files.writeString(dir.resolve("R.java"), java);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var paths = Files.walk(dir)) {
            // Reverse path order puts each child before its parent, so a directory is already
            // empty when its turn comes.
            paths.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
