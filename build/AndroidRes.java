// Build step run by Maven (exec-maven-plugin, generate-sources) as a single-file Java program.
// It does what the Android Gradle plugin would do for a Robolectric test run:
//  - unpacks every AAR the build lists, and puts its classes.jar (and libs/*.jar) on the class path
//    (target/classes for the app's AARs, target/test-classes for test-only ones);
//  - copies each AAR's res/ and rewrites what Debian's aapt v1 (API 29 framework) cannot read;
//  - runs aapt on the app's res plus the library res: resources.ap_, the app's R.java, R.txt;
//  - writes an R class for every library package (and for extra app packages) with the final ids;
//  - writes the test_config.properties through which Robolectric finds the manifest and resources.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    static Path base, target;
    static String appPackage, aapt, framework, androidJar;
    static List<String> extraR = new ArrayList<>();
    static Set<String> publicFramework = new HashSet<>();  // "attr/name", "color/name", ...
    static Map<String, Integer> counts = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        long start = System.currentTimeMillis();
        for (String a : args) {
            String v = a.substring(a.indexOf('=') + 1);
            if (a.startsWith("--basedir=")) base = Paths.get(v);
            else if (a.startsWith("--package=")) appPackage = v;
            else if (a.startsWith("--aapt=")) aapt = v;
            else if (a.startsWith("--framework=")) framework = v;
            else if (a.startsWith("--android-jar=")) androidJar = v;
            else if (a.startsWith("--extra-r=")) extraR.addAll(Arrays.asList(v.split(",")));
            else if (a.startsWith("--target=")) target = Paths.get(v);
        }
        if (target == null) target = base.resolve("target");
        List<String> mainAars = readList(target.resolve("aars-main.txt"));
        List<String> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        testAars.removeAll(mainAars);
        readFrameworkPublic();

        Path aarDir = target.resolve("aar"), resDir = target.resolve("aar-res");
        deleteTree(resDir);
        List<Path> libRes = new ArrayList<>();
        List<Path> unpacked = new ArrayList<>();
        for (String aar : mainAars) unpacked.add(unpack(Paths.get(aar), aarDir, target.resolve("classes")));
        for (String aar : testAars) unpack(Paths.get(aar), aarDir, target.resolve("test-classes"));
        Map<String, String> macros = new HashMap<>();
        for (Path u : unpacked) collectMacros(u.resolve("res"), macros);
        for (Path u : unpacked) {
            Path res = u.resolve("res");
            if (!Files.isDirectory(res) || isEmpty(res)) continue;
            Path out = resDir.resolve(u.getFileName());
            rewriteRes(res, out, macros);
            libRes.add(out);
        }

        Path gen = target.resolve("generated-sources/android-r");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString(), "-S", base.resolve("src/main/res").toString()));
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(output.lines().filter(l -> !l.contains("nothing matches overlay file")
                    && !l.contains("has no default translation") && !l.contains("is not translated"))
                    .collect(Collectors.joining("\n")));
            throw new IllegalStateException("aapt failed");
        }

        Map<String, Integer> appIds = readAppSymbols(target.resolve("R.txt"));
        Map<String, Integer> androidAttrs = androidAttrIds();
        Set<String> done = new HashSet<>(Set.of(appPackage));
        int libs = 0;
        for (Path u : unpacked) {
            Path rtxt = u.resolve("R.txt");
            String pkg = manifestPackage(u.resolve("AndroidManifest.xml"));
            if (pkg == null || !Files.exists(rtxt) || !done.add(pkg)) continue;
            writeLibraryR(pkg, Files.readAllLines(rtxt), appIds, androidAttrs, gen);
            libs++;
        }
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        for (String pkg : extraR) {
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, Files.readString(appR).replace("package " + appPackage + ";", "package " + pkg + ";"));
        }

        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
        System.out.println("[android-res] " + (mainAars.size() + testAars.size()) + " AARs (" + libRes.size()
                + " with res), " + libs + " library R classes, rewrites " + counts + ", "
                + (System.currentTimeMillis() - start) + " ms");
    }

    static List<String> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).filter(x -> !x.isBlank()).collect(Collectors.toList());
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.findAny().isEmpty(); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static void count(String what) { counts.merge(what, 1, Integer::sum); }

    /** Unpacks an AAR once (by its file name) and its jars into classesDir. */
    static Path unpack(Path aar, Path aarDir, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        String group = aar.getParent().getParent().getParent().toString();
        Path out = aarDir.resolve(Integer.toHexString(group.hashCode()) + "-" + name);
        if (!Files.exists(out.resolve(".done"))) {
            deleteTree(out);
            unzip(aar, out, e -> true);
            Files.writeString(out.resolve(".done"), "");
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
        Path libs = out.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(j -> j.toString().endsWith(".jar")).forEach(jars::add);
        }
        for (Path j : jars) unzip(j, classesDir, e -> !e.endsWith("module-info.class") && !e.startsWith("META-INF/"));
        return out;
    }

    interface EntryFilter { boolean take(String name); }

    static void unzip(Path zip, Path out, EntryFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.take(e.getName())) continue;
                Path f = out.resolve(e.getName()).normalize();
                if (!f.startsWith(out)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Public resources of framework-res.apk, read from aapt's dump (public entries carry flag 0x40000000). */
    static void readFrameworkPublic() throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0)
                    publicFramework.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
    }

    static boolean frameworkHas(String type, String name) {
        return publicFramework.contains(type + "/" + name)
                || (type.equals("style") && publicFramework.contains("style/" + name.replace('.', '_')));
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f);
                if (!text.contains("<macro")) continue;
                Matcher m = MACRO.matcher(text);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static final Pattern QUALIFIER_V = Pattern.compile("-v(\\d+)$");

    static void rewriteRes(Path res, Path out, Map<String, String> macros) throws IOException {
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : dirs.collect(Collectors.toList())) {
                String dn = dir.getFileName().toString();
                Matcher v = QUALIFIER_V.matcher(dn);
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) { count("dropped -v30+ dir"); continue; }
                Path od = out.resolve(dn);
                Files.createDirectories(od);
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        Path of = od.resolve(f.getFileName());
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, of); continue; }
                        String text = Files.readString(f);
                        Files.writeString(of, dn.startsWith("values") ? rewriteValues(text, macros) : rewriteXml(text, macros));
                    }
                }
            }
        }
    }

    static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z_]+)=\"([^\"]*)\"");
    static final Pattern ANDROID_REF = Pattern.compile("@\\*?android:([a-z]+)/([A-Za-z0-9_.]+)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    static String expandMacros(String text, Map<String, String> macros) {
        for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
            Matcher m = MACRO_REF.matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String val = macros.get(m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(val != null ? val : m.group()));
                count("expanded @macro reference");
            }
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    /** Layouts, drawables, colour lists...: forward @id, unknown framework attributes and references. */
    static String rewriteXml(String text, Map<String, String> macros) {
        text = expandMacros(text, macros);
        if (text.contains("\"@id/")) { text = text.replace("\"@id/", "\"@+id/"); count("@id -> @+id"); }
        Matcher m = ANDROID_ATTR.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean keep = frameworkHas("attr", m.group(1)) && refsKnown(m.group(2));
            if (!keep) count("removed unknown android: attribute");
            m.appendReplacement(sb, Matcher.quoteReplacement(keep ? m.group() : ""));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static boolean refsKnown(String value) {
        Matcher r = ANDROID_REF.matcher(value);
        while (r.find()) if (!frameworkHas(r.group(1), r.group(2))) return false;
        Matcher a = Pattern.compile("\\?android:(attr/)?([A-Za-z_]+)").matcher(value);
        while (a.find()) if (!frameworkHas("attr", a.group(2))) return false;
        return true;
    }

    static String rewriteValues(String text, Map<String, String> macros) {
        if (text.contains("<macro")) {
            text = MACRO.matcher(text).replaceAll("");
            count("removed <macro>");
        }
        text = expandMacros(text, macros);
        text = text.replaceAll("<overlayable[\\s\\S]*?</overlayable>", "")
                .replaceAll("<staging-public-group[\\s\\S]*?</staging-public-group>", "")
                .replaceAll("<staging-public-group-final[\\s\\S]*?</staging-public-group-final>", "");
        Matcher id = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>").matcher(text);
        if (id.find()) { text = id.replaceAll("<item type=\"id\" name=\"$1\"/>"); count("<id> -> <item type=id>"); }
        Matcher fr = Pattern.compile("<dimen\\s+name=\"([^\"]+)\">(\\s*[-0-9.]+%\\s*)</dimen>").matcher(text);
        if (fr.find()) { text = fr.replaceAll("<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>"); count("fraction dimen"); }
        // declare-styleable: framework attrs lose their format; unknown framework attrs and duplicates go
        Matcher ds = Pattern.compile("(<declare-styleable[^>]*>)([\\s\\S]*?)(</declare-styleable>)").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (ds.find()) {
            Set<String> seen = new HashSet<>();
            Matcher at = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>[\\s\\S]*?</attr>)").matcher(ds.group(2));
            StringBuilder body = new StringBuilder();
            while (at.find()) {
                String name = at.group(1), repl = at.group();
                if (!seen.add(name)) { repl = ""; count("duplicate attr in styleable"); }
                else if (name.startsWith("android:")) {
                    if (!frameworkHas("attr", name.substring(8))) { repl = ""; count("unknown android attr in styleable"); }
                    else if (repl.contains("format=")) { repl = "<attr name=\"" + name + "\"/>"; count("framework attr format dropped"); }
                }
                at.appendReplacement(body, Matcher.quoteReplacement(repl));
            }
            at.appendTail(body);
            ds.appendReplacement(sb, Matcher.quoteReplacement(ds.group(1) + body + ds.group(3)));
        }
        ds.appendTail(sb);
        text = sb.toString();
        // style items naming unknown framework attrs, values naming unknown framework resources
        Matcher item = Pattern.compile("<item\\s+name=\"android:([A-Za-z_]+)\"[^>]*>([\\s\\S]*?)</item>").matcher(text);
        sb = new StringBuilder();
        while (item.find()) {
            boolean keep = frameworkHas("attr", item.group(1)) && refsKnown(item.group(2));
            if (!keep) count("removed unknown android: style item");
            item.appendReplacement(sb, Matcher.quoteReplacement(keep ? item.group() : ""));
        }
        item.appendTail(sb);
        text = sb.toString();
        Matcher val = Pattern.compile("<(color|dimen|string|integer|bool|drawable|item)\\b([^>]*)>([^<]*@\\*?android:[^<]*)</\\1>").matcher(text);
        sb = new StringBuilder();
        while (val.find()) {
            boolean keep = refsKnown(val.group(3));
            if (!keep) count("removed value with unknown android: reference");
            val.appendReplacement(sb, Matcher.quoteReplacement(keep ? val.group() : ""));
        }
        val.appendTail(sb);
        Matcher parent = Pattern.compile("parent=\"@?\\*?android:style/([^\"]+)\"").matcher(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        while (parent.find()) {
            boolean keep = frameworkHas("style", parent.group(1));
            if (!keep) count("dropped unknown android: parent style");
            parent.appendReplacement(sb2, Matcher.quoteReplacement(keep ? parent.group() : ""));
        }
        parent.appendTail(sb2);
        return sb2.toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** "type/name" -> id for the app's R.txt (int entries only). */
    static Map<String, Integer> readAppSymbols(Path rtxt) throws IOException {
        Map<String, Integer> ids = new HashMap<>();
        for (String l : Files.readAllLines(rtxt)) {
            String[] f = l.split(" ", 4);
            if (f.length == 4 && f[0].equals("int") && !f[1].equals("styleable"))
                ids.put(f[1] + "/" + f[2], Integer.decode(f[3].trim()));
        }
        return ids;
    }

    /** android.R.attr of the android-all jar: ids of framework attrs newer than framework-res.apk (e.g. lStar). */
    static Map<String, Integer> androidAttrIds() throws Exception {
        Map<String, Integer> ids = new HashMap<>();
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{Paths.get(androidJar).toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, cl);
            for (java.lang.reflect.Field f : attr.getFields()) ids.put(f.getName(), f.getInt(null));
        }
        return ids;
    }

    static void writeLibraryR(String pkg, List<String> lines, Map<String, Integer> appIds,
                              Map<String, Integer> androidAttrs, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        List<String> styleables = new ArrayList<>();
        Map<String, List<String>> children = new HashMap<>();
        for (String l : lines) {
            String[] f = l.split(" ", 4);
            if (f.length < 4) continue;
            if (f[1].equals("styleable")) {
                if (f[0].equals("int[]")) styleables.add(f[2]);
                else children.computeIfAbsent("", k -> new ArrayList<>()).add(f[2]);
                continue;
            }
            Integer id = appIds.get(f[1] + "/" + f[2]);
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final int ").append(f[2]).append(" = 0x")
                    .append(Integer.toHexString(id == null ? 0 : id)).append(";\n");
        }
        StringBuilder st = new StringBuilder();
        styleables.sort(Comparator.comparingInt(String::length).reversed());
        Map<String, List<String>> byStyleable = new LinkedHashMap<>();
        for (String s : styleables) byStyleable.put(s, new ArrayList<>());
        for (String c : children.getOrDefault("", List.of())) {
            for (String s : styleables) {
                if (c.startsWith(s + "_")) { byStyleable.get(s).add(c.substring(s.length() + 1)); break; }
            }
        }
        for (Map.Entry<String, List<String>> e : byStyleable.entrySet()) {
            List<long[]> attrs = new ArrayList<>();  // {id, index in names}
            List<String> names = e.getValue();
            for (int i = 0; i < names.size(); i++) {
                String n = names.get(i);
                Integer id = n.startsWith("android_") ? androidAttrs.get(n.substring(8)) : appIds.get("attr/" + n);
                attrs.add(new long[]{id == null ? 0 : id & 0xffffffffL, i});
            }
            attrs.sort(Comparator.comparingLong(a -> a[0]));
            st.append("    public static final int[] ").append(e.getKey()).append(" = {");
            for (int i = 0; i < attrs.size(); i++) st.append(i == 0 ? "" : ", ").append("0x").append(Long.toHexString(attrs.get(i)[0]));
            st.append("};\n");
            for (int i = 0; i < attrs.size(); i++)
                st.append("    public static final int ").append(e.getKey()).append('_').append(names.get((int) attrs.get(i)[1]))
                        .append(" = ").append(i).append(";\n");
        }
        if (st.length() > 0) types.put("styleable", st);
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        src.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.toString());
    }
}
