/*
 * Prepares Android library archives and resources for a plain Java build, then drives aapt to
 * produce R sources and a resource package. main reads paired options into the shared opt map and
 * lists framework attributes once into the static frameworkAttrs set. It then walks each archive
 * in turn: unzip, class extraction, resource copy with rewriting, symbol bookkeeping and asset
 * merging. After the loop it scans every resource root to write pinned ids, builds one aapt
 * command and can also write a Robolectric properties file. frameworkAttrs must be filled before
 * any copyRes call, because the rewriting helpers consult it and treat every android attribute as
 * unknown while it is empty.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper run by Maven (exec-maven-plugin, `java AarRes.java ...`, JDK 11+ source launcher,
 * no dependencies). It
 *  1. unpacks every AAR named in --aar-list (written by dependency:build-classpath, includeTypes=aar),
 *  2. extracts their classes.jar and libs/*.jar into --classes (target/classes), so javac and surefire see them,
 *  3. copies their res/ (rewriting the few aapt2-only constructs aapt 1 rejects) and assets/,
 *  4. writes values/public.xml pinning every id of the hand-written ("fixed") library R classes,
 *  5. runs aapt (v1, from PATH): R.java for the app package + --extra-packages (all AAR packages that
 *     declare resources, except the fixed ones), and the resource APK (.ap_) with manifest and assets,
 *  6. writes Robolectric's com/android/tools/test_config.properties.
 */
public class AarRes {
  /**
   * Options keyed by name without the leading dashes; main fills it once, and p and getOrDefault
   * read it.
   */
  static final Map<String, String> opt = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Arguments are taken as name/value pairs: a trailing unpaired argument is ignored and a
    // repeated option keeps its last value. For example "--gen target/gen" stores gen ->
    // target/gen.
    for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
    // Each p call throws when its option is absent, so these seven options are required; aapt,
    // framework, fixed-r and test-config have defaults or are optional.
    Path work = p("work"), classes = p("classes"), gen = p("gen"), apk = p("apk");
    Path manifest = p("manifest"), appRes = p("res"), appAssets = p("assets");
    String aapt = opt.getOrDefault("aapt", "aapt");
    String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    String appPkg = pkgOf(Files.readString(manifest));

    // work and gen are rebuilt from scratch on every run so archives or R files from an earlier
    // run do not linger; classes is only created, and extracted entries overwrite same-named files
    // there.
    deleteTree(work);
    deleteTree(gen);
    Files.createDirectories(classes);
    Path aarDir = work.resolve("aars"), resDir = work.resolve("res"), assetsDir = work.resolve("assets");
    Files.createDirectories(assetsDir);

    // Fixed (hand-written, pinned-id) R classes: package -> (type -> name -> id)
    Map<String, Map<String, Map<String, Integer>>> fixed = new LinkedHashMap<>();
    // fixed-r is a comma-separated list of R.java paths. Blank items are skipped, and if two files
    // declare the same package only the later one's ids are kept.
    for (String f : opt.getOrDefault("fixed-r", "").split(",")) {
      if (f.isBlank()) continue;
      String src = Files.readString(Paths.get(f.trim()));
      fixed.put(pkgOfJava(src), parseRJava(src));
    }

    // Must run before the archive loop, because copyRes and its helpers read this static set.
    frameworkAttrs = frameworkAttrs(aapt, framework);
    String list = Files.readString(p("aar-list")).trim();
    List<String> resArgs = new ArrayList<>(), extraPkgs = new ArrayList<>();
    Set<String> seen = new HashSet<>();
    // Entries are separated by the platform path separator; the emptiness guard is needed because
    // splitting an empty string yields one empty entry.
    if (!list.isEmpty()) for (String aar : list.split(File.pathSeparator)) {
      Path aarFile = Paths.get(aar.trim());
      String name = aarFile.getFileName().toString().replaceFirst("\\.aar$", "");
      // Archives are identified by file name without ".aar", so a second archive with the same
      // name from another path is skipped entirely.
      if (!seen.add(name)) continue;
      Path dir = aarDir.resolve(name);
      unzip(aarFile, dir);
      String pkg = pkgOf(Files.readString(dir.resolve("AndroidManifest.xml")));
      for (Path jar : jarsOf(dir)) extractClasses(jar, classes);
      Path res = dir.resolve("res");
      // A res tree with no regular file at any depth is not copied and gets no -S argument.
      if (Files.isDirectory(res) && hasFiles(res)) {
        Path out = resDir.resolve(name);
        copyRes(res, out);
        resArgs.add(out.toString());
      }
      Path rtxt = dir.resolve("R.txt");
      // A missing or empty R.txt means the library declares no resources, so no R class is
      // generated for its package.
      boolean hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
      // Packages with a hand-written R only get a symbol check. The app package is excluded
      // because aapt writes its R anyway, and the contains test keeps each extra package once, in
      // first-seen order.
      if (fixed.containsKey(pkg)) {
        checkFixed(pkg, fixed.get(pkg), rtxt);
      } else if (hasSymbols && !pkg.equals(appPkg) && !extraPkgs.contains(pkg)) {
        extraPkgs.add(pkg);
      }
      // With overwrite off, the first archive to supply an asset path keeps it. App assets are
      // copied afterwards with overwrite on, so the app's file wins any clash.
      if (Files.isDirectory(dir.resolve("assets"))) copyTree(dir.resolve("assets"), assetsDir, false);
      noteManifestEntries(name, Files.readString(dir.resolve("AndroidManifest.xml")), Files.readString(manifest));
    }
    if (Files.isDirectory(appAssets)) copyTree(appAssets, assetsDir, true);

    // public.xml pinning the fixed ids (base -S dir, ahead of the app's res)
    Path pub = work.resolve("public-ids");
    List<Path> roots = new ArrayList<>();
    roots.add(appRes);
    // The archive roots are the rewritten copies, so the scan sees the same values aapt will read;
    // the app's res is scanned in place.
    for (String r : resArgs) roots.add(Paths.get(r));
    writePublicXml(fixed, pub.resolve("values/public.xml"), roots);

    // pub is the first -S, followed by the app res and then the archive copies in list order.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", framework, "-S", pub.toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (String r : resArgs) { cmd.add("-S"); cmd.add(r); }
    cmd.addAll(List.of("-A", assetsDir.toString(), "-J", gen.toString(), "-F", apk.toString()));
    // aapt takes the extra packages joined with ':'; the flag is left out when there are none.
    if (!extraPkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPkgs)); }
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    // The exact command is saved before running so the failure message can point at it.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    // inheritIO sends aapt's output straight to the build log; waitFor blocks until it exits.
    Process pr = new ProcessBuilder(cmd).inheritIO().start();
    int rc = pr.waitFor();
    if (rc != 0) throw new RuntimeException("aapt failed (" + rc + "), command in " + work.resolve("aapt-command.txt"));

    String tc = opt.get("test-config");
    // The properties file is written only when --test-config is given. Absolute paths keep it
    // independent of the working directory the tests run in.
    if (tc != null) {
      Path t = Paths.get(tc);
      Files.createDirectories(t.getParent());
      Properties props = new Properties();
      props.setProperty("android_custom_package", appPkg);
      props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
      props.setProperty("android_merged_assets", assetsDir.toAbsolutePath().toString());
      props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
      try (Writer w = Files.newBufferedWriter(t)) { props.store(w, "written by build/AarRes.java"); }
    }
    System.out.println("[AarRes] " + seen.size() + " AARs, " + resArgs.size() + " res dirs, R for " + appPkg
        + " + " + extraPkgs.size() + " library packages; fixed R kept for " + fixed.keySet());
  }

  /**
   * Captures the tag and the android:name value of each component or meta-data element; the lazy
   * [^>]*? keeps the match inside one opening tag.
   */
  static final Pattern COMPONENT = Pattern.compile(
      "<(meta-data|activity|service|receiver|provider)\\b[^>]*?android:name\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  /** There is no manifest merger: list what a library manifest declares that the app manifest lacks. */
  static void noteManifestEntries(String aar, String libManifest, String appManifest) {
    Matcher m = COMPONENT.matcher(libManifest);
    List<String> missing = new ArrayList<>();
    while (m.find()) if (!appManifest.contains("\"" + m.group(2) + "\"")) missing.add(m.group(1) + " " + m.group(2));
    if (!missing.isEmpty())
      System.out.println("[AarRes] note: no manifest merger; " + aar + " declares " + missing + " (add to AndroidManifest.xml if the app needs it)");
  }

  static Path p(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing --" + k);
    return Paths.get(v);
  }

  static String pkgOf(String manifestXml) {
    // Takes the first package attribute inside a <manifest> opening tag, which may span several
    // lines.
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(manifestXml);
    if (!m.find()) throw new IllegalStateException("no package= in manifest");
    return m.group(1);
  }

  static String pkgOfJava(String src) {
    // MULTILINE lets ^ match at each line start, so the package statement is found after any
    // header comment.
    Matcher m = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE).matcher(src);
    if (!m.find()) throw new IllegalStateException("no package in R.java");
    return m.group(1);
  }

  /** type -> name -> id, from the int fields of `class attr {...}`, `class color {...}`, ... (styleable skipped). */
  static Map<String, Map<String, Integer>> parseRJava(String src) {
    Map<String, Map<String, Integer>> r = new LinkedHashMap<>();
    Pattern cls = Pattern.compile("\\bclass\\s+(\\w+)");
    Pattern fld = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    String type = null;
    // Parsing is line by line. A line with a class header switches the current type and nothing
    // else on it is read, and each int field below it goes under that type.
    for (String line : src.split("\n")) {
      Matcher c = cls.matcher(line);
      if (c.find()) { type = c.group(1); continue; }
      Matcher f = fld.matcher(line);
      // Fields of the outer R class, of styleable, and lines before any class header are skipped;
      // int[] fields do not match fld at all.
      if (type == null || type.equals("R") || type.equals("styleable") || !f.find()) continue;
      String v = f.group(2);
      // Parsing through long and then casting keeps the 32-bit pattern, so hex ids above
      // Integer.MAX_VALUE still parse. For example, "int foo = 0x7f040012;" under class attr
      // stores attr -> foo -> 0x7f040012.
      int id = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : (int) Long.parseLong(v);
      r.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), id);
    }
    return r;
  }

  /** Warn when the AAR declares symbols its hand-written R lacks (NoSuchFieldError at run time). */
  static void checkFixed(String pkg, Map<String, Map<String, Integer>> fx, Path rtxt) throws IOException {
    if (!Files.exists(rtxt)) return;
    List<String> missing = new ArrayList<>();
    for (String line : Files.readAllLines(rtxt)) {
      // R.txt lines look like "int attr foo 0x7f040012", so t[1] is the type and t[2] the name;
      // shorter lines and styleable entries are skipped.
      String[] t = line.trim().split("\\s+");
      if (t.length < 3 || t[1].equals("styleable")) continue;
      if (!fx.getOrDefault(t[1], Map.of()).containsKey(t[2])) missing.add(t[1] + "." + t[2]);
    }
    if (!missing.isEmpty())
      System.out.println("[AarRes] note: fixed " + pkg + ".R lacks " + missing.size() + " symbols of its AAR: " + missing);
  }

  /**
   * values/public.xml: every id of the fixed R classes, plus one entry per other resource type so that
   * every type gets an explicit type id. aapt 1 aborts ("First type is not attr!") when type 0x01 is
   * anything but attr, and it puts unpinned types into the lowest free type ids, starting at 0x01.
   * With attr pinned at 0x04 (aapt2 numbering), every type must be pinned and 0x01 left empty.
   */
  static void writePublicXml(Map<String, Map<String, Map<String, Integer>>> fixed, Path out,
                             List<Path> roots) throws IOException {
    Map<String, TreeSet<String>> names = scanResources(roots);
    Map<Integer, String> byId = new TreeMap<>();
    Map<String, Integer> typeIds = new TreeMap<>();
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (var pkg : fixed.entrySet())
      for (var type : pkg.getValue().entrySet())
        for (var e : type.getValue().entrySet()) {
          String t = type.getKey(), name = e.getKey();
          // The type id is bits 16 to 23 of the resource id: 0x7f040012 gives type 0x04.
          int typeId = (e.getValue() >>> 16) & 0xff;
          // Every id of one type must carry the same type id across all fixed R classes; a
          // conflict stops the build here.
          Integer prevType = typeIds.put(t, typeId);
          if (prevType != null && prevType != typeId)
            throw new IllegalStateException("fixed R classes give type " + t + " two type ids: " + prevType + ", " + typeId);
          // Maps an R field such as Theme_App back to the scanned style Theme.App; with no match
          // the field name is kept as written.
          if (t.equals("style")) { // R field names use '_' where style names have '.'
            for (String n : names.getOrDefault("style", new TreeSet<>()))
              if (n.replace('.', '_').equals(name)) { name = n; break; }
          }
          if (!names.getOrDefault(t, new TreeSet<>()).contains(name))
            System.out.println("[AarRes] warning: fixed id " + t + "/" + name + " is defined by no resource (aapt will fail)");
          String key = t + "/" + name;
          // An id pinned twice for the same type/name, as when two fixed classes share a symbol,
          // is written once; the same id for two different names throws.
          String prev = byId.put(e.getValue(), key);
          if (prev != null && !prev.equals(key))
            throw new IllegalStateException(String.format("id 0x%08x pinned twice: %s and %s", e.getValue(), prev, key));
          if (prev == null)
            sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", t, name, e.getValue()));
        }
    // Type pinning happens only when fixed ids exist; without them aapt numbers every type itself.
    if (!typeIds.isEmpty()) {
      Set<Integer> used = new HashSet<>(typeIds.values());
      // Unpinned types are visited in alphabetical order, and each takes the lowest free id from
      // 0x02 up. With only attr pinned at 0x04, anim gets 0x02, array 0x03 and bool 0x05.
      int next = 2; // 0x01 stays empty (see above)
      for (var t : names.entrySet()) {
        if (typeIds.containsKey(t.getKey())) continue;
        while (used.contains(next)) next++;
        used.add(next);
        typeIds.put(t.getKey(), next);
        // The type id goes into bits 16 to 23 with entry 0, and the type's alphabetically first
        // name serves as the placeholder entry.
        sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\" />%n", t.getKey(), t.getValue().first(), next));
      }
    }
    sb.append("</resources>\n");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
  }

  static final Pattern VALUE_TAG = Pattern.compile(
      "<(string-array|integer-array|array|string|dimen|color|bool|integer|fraction|drawable|plurals|style|attr|item|id)\\b([^>]*)>");
  static final Pattern NAME_ATTR = Pattern.compile("\\bname\\s*=\\s*\"([^\"]+)\""),
      TYPE_ATTR = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\""),
      ENUM_FLAG = Pattern.compile("<(?:enum|flag)\\s+name\\s*=\\s*\"([^\"]+)\""),
      NEW_ID = Pattern.compile("@\\+id/([\\w.]+)");

  /** type -> resource names, as aapt will see them (roughly: enough to know every type present). */
  static Map<String, TreeSet<String>> scanResources(List<Path> roots) throws IOException {
    Map<String, TreeSet<String>> r = new TreeMap<>();
    for (Path root : roots) {
      if (!Files.isDirectory(root)) continue;
      try (var dirs = Files.list(root)) {
        for (Path dir : (Iterable<Path>) dirs.filter(Files::isDirectory)::iterator) {
          String dn = dir.getFileName().toString();
          // The type is the directory name before the first dash: values-v21 gives values, and
          // drawable-hdpi gives drawable.
          String type = dn.split("-")[0];
          try (var files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
              String fn = f.getFileName().toString();
              if (fn.startsWith(".")) continue;
              if (type.equals("values")) {
                Matcher m = VALUE_TAG.matcher(Files.readString(f));
                while (m.find()) {
                  Matcher n = NAME_ATTR.matcher(m.group(2));
                  // Tags without a name, and names with a colon such as android:textColor, declare
                  // nothing of their own and are skipped.
                  if (!n.find() || n.group(1).contains(":")) continue;
                  String t = m.group(1);
                  // An <item> counts under its type attribute and is skipped without one; every
                  // *-array tag is counted as array.
                  if (t.equals("item")) {
                    Matcher ty = TYPE_ATTR.matcher(m.group(2));
                    if (!ty.find()) continue;
                    t = ty.group(1);
                  } else if (t.endsWith("array")) t = "array";
                  r.computeIfAbsent(t, k -> new TreeSet<>()).add(n.group(1));
                }
                // The file is read a second time for enum and flag children, whose names become
                // ids.
                Matcher en = ENUM_FLAG.matcher(Files.readString(f)); // aapt makes an id of each enum/flag name
                while (en.find()) r.computeIfAbsent("id", k -> new TreeSet<>()).add(en.group(1));
              } else {
                // Outside values, the resource name is the file name up to its first dot, so
                // drawable/ic_x.9.png gives ic_x under drawable.
                r.computeIfAbsent(type, k -> new TreeSet<>()).add(fn.substring(0, fn.indexOf('.') < 0 ? fn.length() : fn.indexOf('.')));
                if (fn.endsWith(".xml")) {
                  // Each @+id/name in an XML file declares an id as well.
                  Matcher m = NEW_ID.matcher(Files.readString(f));
                  while (m.find()) r.computeIfAbsent("id", k -> new TreeSet<>()).add(m.group(1));
                }
              }
            }
          }
        }
      }
    }
    return r;
  }

  // ---- resources rewriting (aapt2-era AAR values that aapt 1 rejects) ----
  static Set<String> frameworkAttrs = Set.of();
  /**
   * Format for an attribute that replaces a new framework attr; any other attribute gets the broad
   * format list in rewriteNewFrameworkAttrs.
   */
  static final Map<String, String> NEW_ATTR_FORMAT = Map.of("lStar", "float");
  /**
   * Picks the attribute name out of each android:attr line of aapt's resource dump.
   */
  static final Pattern FW_ATTR = Pattern.compile("spec resource 0x0101\\w+ android:attr/(\\w+):");
  /**
   * Matches only self-closing <attr name="android:X"/> references with no other attributes.
   */
  static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr\\s+name=\"android:(\\w+)\"\\s*/>");
  /**
   * The leading whitespace is required, so xmlns:android="..." is not matched; a removed attribute
   * takes its leading whitespace with it.
   */
  static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");

  /** Names of the android:attr/* that the framework-res given to aapt (API 29 on Debian) defines. */
  static Set<String> frameworkAttrs(String aapt, String framework) throws Exception {
    // stderr is merged into the one stream read below, so all output is drained before waitFor.
    Process pr = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> s = new HashSet<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; ) { Matcher m = FW_ATTR.matcher(l); if (m.find()) s.add(m.group(1)); }
    }
    // A failed dump, or one yielding no attributes, stops the build rather than letting every
    // android attribute be rewritten.
    if (pr.waitFor() != 0 || s.isEmpty()) throw new IllegalStateException("cannot list attrs of " + framework);
    return s;
  }

  /**
   * android:X unknown to the old framework-res (e.g. android:lStar, API 31, in core >= 1.7):
   * in a declare-styleable, declare app attr "android_X" instead, so the R field keeps its name
   * (Styleable_android_X) and the code that reads it finds a (never set) index.
   */
  static String rewriteNewFrameworkAttrs(String xml) {
    Matcher m = STYLEABLE_ANDROID_ATTR.matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String a = m.group(1);
      // Known attributes are kept unchanged. For example, <attr name="android:lStar"/> becomes
      // <attr name="android_lStar" format="float"/>.
      String rep = frameworkAttrs.contains(a) ? m.group()
          : "<attr name=\"android_" + a + "\" format=\"" + NEW_ATTR_FORMAT.getOrDefault(a, "reference|string|integer|boolean|color|float|dimension|fraction") + "\"/>";
      if (!frameworkAttrs.contains(a)) System.out.println("[AarRes] rewrote styleable attr android:" + a + " -> android_" + a);
      // quoteReplacement keeps any $ or backslash in the replacement literal.
      m.appendReplacement(sb, Matcher.quoteReplacement(rep));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** In res XML files (layouts, colors, drawables...): drop android:X="..." the old framework lacks. */
  static String stripNewFrameworkXmlAttrs(String xml, Path f) {
    Matcher m = XML_ANDROID_ATTR.matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      // An unknown attribute is replaced by nothing, so android:lStar="0.5" disappears from its
      // element along with the space before it.
      boolean known = frameworkAttrs.contains(m.group(1));
      if (!known) System.out.println("[AarRes] dropped android:" + m.group(1) + " in " + f);
      m.appendReplacement(sb, Matcher.quoteReplacement(known ? m.group() : ""));
    }
    m.appendTail(sb);
    return sb.toString();
  }
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern ANDROID_ATTR_WITH_FORMAT =
      Pattern.compile("(<attr\\s+[^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"|(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:)");

  static String rewriteValues(String xml) {
    // Runs first so that references to new framework attrs become app attrs before the format
    // step, which then only touches the remaining android: names.
    xml = rewriteNewFrameworkAttrs(xml);
    // Turns <id name="x"/> into <item type="id" name="x"/>, the item form of the same id
    // declaration, which scanResources also reads as an id.
    xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
    // <attr name="android:foo" format="..."/> inside declare-styleable: aapt 1 says "already defined"
    Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) != null ? m.group(1) : m.group(2) + m.group(3)));
    m.appendTail(sb);
    return sb.toString();
  }

  static void copyRes(Path from, Path to) throws IOException {
    try (var s = Files.walk(from)) {
      for (Path src : (Iterable<Path>) s::iterator) {
        // Files.walk visits a directory before its contents, so the directory branch below creates
        // each parent before a file is written into it.
        Path dst = to.resolve(from.relativize(src).toString());
        if (Files.isDirectory(src)) { Files.createDirectories(dst); continue; }
        String dirName = src.getParent().getFileName().toString();
        if (dirName.startsWith("values") && src.toString().endsWith(".xml")) {
          Files.writeString(dst, rewriteValues(Files.readString(src, StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        } else if (src.toString().endsWith(".xml")) {
          // aapt 1 wants an id declared (@+id) before a plain @id/ reference to it; aapt2 does not
          String x = Files.readString(src, StandardCharsets.UTF_8).replace("\"@id/", "\"@+id/");
          Files.writeString(dst, stripNewFrameworkXmlAttrs(x, src), StandardCharsets.UTF_8);
        } else {
          // Images and other non-XML files are copied byte for byte.
          Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  // ---- zip helpers ----
  static void unzip(Path zip, Path dir) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        // An entry whose normalised path leaves dir, such as "../x", stops the unzip with an
        // IOException.
        Path out = dir.resolve(e.getName()).normalize();
        if (!out.startsWith(dir)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static List<Path> jarsOf(Path aarDir) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    Path libs = aarDir.resolve("libs");
    if (Files.isDirectory(libs)) try (var s = Files.list(libs)) {
      s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
    }
    return jars;
  }

  static void extractClasses(Path jar, Path classes) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        // Skips the jar manifest, module descriptors and signature files, which describe the
        // single jar they came from.
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
        Path out = classes.resolve(n).normalize();
        // Entries that would land outside classes are skipped without an error, unlike in unzip.
        if (!out.startsWith(classes)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    // True only if a regular file exists at some depth; a tree of empty directories gives false.
    try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
    try (var s = Files.walk(from)) {
      for (Path src : (Iterable<Path>) s::iterator) {
        Path dst = to.resolve(from.relativize(src).toString());
        if (Files.isDirectory(src)) Files.createDirectories(dst);
        else if (overwrite || !Files.exists(dst)) Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      // Reverse path order puts every child before its parent, so each directory is already empty
      // when it is deleted.
      s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
    }
  }
}
