#!/usr/bin/env python3
"""The Android build steps that Maven runs (exec-maven-plugin) before compiling.

  sources   copy src/main/java, less the files named in left-out.txt, to target/generated-sources/app
  aars      unpack each AAR that pom.xml declares: classes.jar and libs/*.jar into target/classes
            (test scope: target/test-classes), res/ (rewritten for Debian's aapt 10) and the manifest
  resources merge the manifests, run aapt (R classes, resources.ap_) and write the library R classes
            and Robolectric's test_config.properties

Usage: android_build.py <step>... from the project root; Maven passes M2_REPO, BUILD_DIR, LEFT_OUT
and RES_DIR.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.getcwd()
TARGET = os.environ.get("BUILD_DIR") or os.path.join(ROOT, "target")
M2 = os.environ.get("M2_REPO") or os.path.expanduser("~/.m2/repository")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FRAMEWORK_LEVEL = 29
APP_ID = "com.almetra"
R_PACKAGE = "com.alsavia"
EXTRA_R_PACKAGES = ["com.quanelor.mobile.presentation", "com.quanelor.datasource.remote"]
POM_NS = {"m": "http://maven.apache.org/POM/4.0.0"}
ANDROID_NS = "http://schemas.android.com/apk/res/android"
ET.register_namespace("android", ANDROID_NS)
ET.register_namespace("tools", "http://schemas.android.com/tools")


def pom_dependencies():
    pom = ET.parse(os.path.join(ROOT, "pom.xml")).getroot()
    props = {p.tag.split("}")[1]: p.text for p in pom.find("m:properties", POM_NS)}
    for dep in pom.findall("m:dependencies/m:dependency", POM_NS):
        field = lambda name, default=None: (dep.findtext("m:" + name, default, POM_NS) or default)
        version = re.sub(r"\$\{([^}]+)\}", lambda m: props[m.group(1)], field("version"))
        yield field("groupId"), field("artifactId"), version, field("type", "jar"), field("scope", "compile")


def aar_dependencies():
    for group, artifact, version, kind, scope in pom_dependencies():
        if kind == "aar":
            path = os.path.join(M2, *group.split("."), artifact, version, f"{artifact}-{version}.aar")
            yield f"{group}.{artifact}", path, scope


def left_out():
    with open(os.environ.get("LEFT_OUT") or os.path.join(ROOT, "left-out.txt")) as f:
        return {line.strip() for line in f if line.strip() and not line.startswith("#")}


def sources():
    src = os.path.join(ROOT, "src", "main", "java")
    out = os.path.join(TARGET, "generated-sources", "app")
    shutil.rmtree(out, ignore_errors=True)
    skipped = left_out()
    for folder, _, files in os.walk(src):
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, src)
            if rel in skipped:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(path, dest)


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))


def rewrite_res(res, known):
    """What Debian's aapt 10 cannot read in current AAR resources, rewritten in place: macros, <id>,
    formats on android attrs, percent dimens, and android attributes newer than its framework (known)."""
    texts = {}
    for folder, _, files in os.walk(res):
        for name in files:
            if name.endswith(".xml"):
                path = os.path.join(folder, name)
                with open(path, encoding="utf-8") as f:
                    texts[path] = f.read()
    macros = {}
    for text in texts.values():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    unknown = lambda m: m.group(1) not in known
    for path, text in texts.items():
        new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
        # android attributes aapt's framework does not know
        new = re.sub(r'\s*<attr name="android:([A-Za-z0-9_]+)"\s*/>', lambda m: "" if unknown(m) else m.group(0), new)
        new = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)">[^<]*</item>',
                     lambda m: "" if unknown(m) else m.group(0), new)
        new = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: "" if unknown(m) else m.group(0), new)
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
            new = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe_styleable, new, flags=re.S)
        else:
            new = new.replace('"@id/', '"@+id/').replace('"@navigation/', '"@xml/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def dedupe_styleable(match):
    seen = set()

    def once(m):
        if m.group(1) in seen:
            return ""
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r'\s*<attr name="(android:[^"]+)"\s*/>', once, match.group(0))


def aars():
    out = os.path.join(TARGET, "aar")
    shutil.rmtree(out, ignore_errors=True)
    known = framework_attrs()
    for artifact, path, scope in aar_dependencies():
        classes = os.path.join(TARGET, "test-classes" if scope == "test" else "classes")
        here = os.path.join(out, artifact)
        with zipfile.ZipFile(path) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar = os.path.join(here, entry)
                    aar.extract(entry, here)
                    with zipfile.ZipFile(jar) as j:
                        for member in j.namelist():
                            if (member.endswith(".class") and not member.startswith("META-INF/versions/")
                                    or member.endswith(".kotlin_module")):
                                j.extract(member, classes)
                elif entry.startswith("res/") or entry in ("AndroidManifest.xml", "R.txt"):
                    aar.extract(entry, here)
        if os.path.isdir(os.path.join(here, "res")):
            for folder in os.listdir(os.path.join(here, "res")):
                level = re.search(r"-v(\d+)$", folder)
                if level and int(level.group(1)) > FRAMEWORK_LEVEL:
                    shutil.rmtree(os.path.join(here, "res", folder))
            rewrite_res(os.path.join(here, "res"), known)


def aar_package(artifact):
    manifest = os.path.join(TARGET, "aar", artifact, "AndroidManifest.xml")
    return ET.parse(manifest).getroot().get("package") if os.path.exists(manifest) else None


def merged_manifest():
    app = ET.parse(os.path.join(ROOT, "src", "main", "AndroidManifest.xml")).getroot()
    application = app.find("application")
    seen = {(e.tag, e.get(f"{{{ANDROID_NS}}}name")) for e in app.iter()}
    components = {}
    for artifact, _, scope in aar_dependencies():
        if scope == "test":
            continue
        path = os.path.join(TARGET, "aar", artifact, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        with open(path, encoding="utf-8") as f:
            lib = ET.fromstring(f.read().replace("${applicationId}", APP_ID))
        for element in lib:
            if element.tag in ("uses-permission", "permission"):
                key = (element.tag, element.get(f"{{{ANDROID_NS}}}name"))
                if key not in seen:
                    seen.add(key)
                    app.insert(0, element)
            elif element.tag == "application":
                for component in element:
                    key = (component.tag, component.get(f"{{{ANDROID_NS}}}name"))
                    if component.tag in ("activity", "service", "receiver", "provider", "meta-data") and key not in seen:
                        seen.add(key)
                        components[key] = component
                        application.append(component)
                    elif key in components:
                        # the same component in several libraries (e.g. Firebase's registrars): its meta-data merge
                        names = {m.get(f"{{{ANDROID_NS}}}name") for m in components[key]}
                        components[key].extend(m for m in component if m.tag == "meta-data"
                                               and m.get(f"{{{ANDROID_NS}}}name") not in names)
    app.set("package", APP_ID)
    os.makedirs(os.path.join(TARGET, "android"), exist_ok=True)
    path = os.path.join(TARGET, "android", "AndroidManifest.xml")
    ET.ElementTree(app).write(path, encoding="utf-8", xml_declaration=True)
    return path


def read_symbols(path):
    symbols = {}
    if not os.path.exists(path):
        return symbols
    with open(path) as f:
        for line in f:
            kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
            symbols[(rtype, name)] = (kind, value)
    return symbols


def add_framework_attrs(symbols):
    """Android attributes newer than aapt's framework (e.g. android:lStar) that libraries' styleables
    name: their framework ids join the styleable arrays of the libraries' R classes, re-indexed."""
    ids = lambda value: [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)]
    extra = {}
    for artifact, _, scope in aar_dependencies():
        lib = read_symbols(os.path.join(TARGET, "aar", artifact, "R.txt"))
        for (rtype, name), (kind, value) in lib.items():
            if rtype != "styleable" or kind != "int" or "_android_" not in name or (rtype, name) in symbols:
                continue
            styleable = name.split("_android_")[0]
            lib_array = ids(lib.get(("styleable", styleable), ("", ""))[1])
            if ("styleable", styleable) in symbols and int(value) < len(lib_array):
                extra.setdefault(styleable, {})[name] = lib_array[int(value)]
    for styleable, attrs in extra.items():
        old = ids(symbols[("styleable", styleable)][1])
        longer = [s for (t, s), (k, _) in symbols.items() if t == "styleable" and k == "int[]"
                  and s.startswith(styleable + "_")]
        by_name = {n: old[int(v)] for (t, n), (k, v) in symbols.items()
                   if t == "styleable" and k == "int" and n.startswith(styleable + "_")
                   and not any(n.startswith(s + "_") for s in longer)}
        by_name.update(attrs)
        array = sorted(set(old) | set(attrs.values()))
        symbols[("styleable", styleable)] = ("int[]", "{ " + ", ".join("0x%08x" % i for i in array) + " }")
        for n, attr in by_name.items():
            symbols[("styleable", n)] = ("int", str(array.index(attr)))


def write_r(package, wanted, symbols, out):
    by_type = {}
    for rtype, name in wanted:
        if (rtype, name) in symbols:
            by_type.setdefault(rtype, []).append(name)
    lines = [f"package {package};", "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append(f"  public static final class {rtype} {{")
        for name in sorted(set(by_type[rtype])):
            kind, value = symbols[(rtype, name)]
            if kind == "int[]":
                lines.append(f"    public static final int[] {name} = {value};")
            else:
                lines.append(f"    public static final int {name} = {value};")
        lines.append("  }")
    lines.append("}")
    dest = os.path.join(out, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    with open(dest, "w") as f:
        f.write("\n".join(lines) + "\n")


def resources():
    manifest = merged_manifest()
    gen = os.path.join(TARGET, "generated-sources", "r")
    symbols_dir = os.path.join(TARGET, "android", "symbols")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols_dir, exist_ok=True)
    res = os.path.join(TARGET, "android", "res")
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(os.environ.get("RES_DIR") or os.path.join(ROOT, "src", "main", "res"), res)
    # aapt 10 knows no navigation type: the graphs go in as xml, R.navigation takes the same ids
    graphs = []
    if os.path.isdir(os.path.join(res, "navigation")):
        graphs = [name[:-4] for name in os.listdir(os.path.join(res, "navigation"))]
        shutil.copytree(os.path.join(res, "navigation"), os.path.join(res, "xml"), dirs_exist_ok=True)
        shutil.rmtree(os.path.join(res, "navigation"))
    rewrite_res(res, framework_attrs())
    libraries = [a for a, _, scope in aar_dependencies() if scope != "test"
                 and os.path.isdir(os.path.join(TARGET, "aar", a, "res"))]
    apk = os.path.join(TARGET, "android", "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk, "--custom-package", R_PACKAGE,
               "--output-text-symbols", symbols_dir, "-S", res]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    for artifact in libraries:
        command += ["-S", os.path.join(TARGET, "aar", artifact, "res")]
    subprocess.run(command, check=True)
    symbols = read_symbols(os.path.join(symbols_dir, "R.txt"))
    for graph in graphs:
        symbols[("navigation", graph)] = symbols[("xml", graph)]
    app_r = os.path.join(gen, *R_PACKAGE.split("."), "R.java")
    with open(app_r) as f:
        text = f.read().rstrip()[:-1]
    lines = [f"        public static final int {g} = {symbols[('navigation', g)][1]};" for g in sorted(graphs)]
    with open(app_r, "w") as f:
        f.write(text + "    public static final class navigation {\n" + "\n".join(lines) + "\n    }\n}\n")
    add_framework_attrs(symbols)
    for package in EXTRA_R_PACKAGES:
        write_r(package, symbols.keys(), symbols, gen)
    packages = {}
    for artifact, _, scope in aar_dependencies():
        txt = os.path.join(TARGET, "aar", artifact, "R.txt")
        package = aar_package(artifact)
        if scope == "test" or not package or not os.path.exists(txt) or package == R_PACKAGE:
            continue
        with open(txt) as f:
            packages.setdefault(package, set()).update(
                tuple(line.split(" ", 3)[1:3]) for line in f if line.strip())
    for package, wanted in packages.items():
        write_r(package, wanted, symbols, gen)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                f"android_custom_package={R_PACKAGE}\n")


if __name__ == "__main__":
    for step in sys.argv[1:]:
        {"sources": sources, "aars": aars, "resources": resources}[step]()
