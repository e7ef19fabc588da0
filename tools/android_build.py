#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources).

1. Mirrors src/main/java into target/generated-sources/main, less the files that pom.xml's
   build.excluded lists, so Kotlin and javac compile the same set.
2. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and
   libs/*.jar go into target/classes, its res into target/aar-res, rewritten for Debian's aapt v1.
3. Runs aapt: R.java for the app, the extra R packages and the AARs' packages into
   target/generated-sources/r, and the compiled resources into target/resources.ap_,
   which Robolectric loads (src/test/resources/com/android/tools/test_config.properties).

Usage: android_build.py TARGET_DIR "EXCLUDED FILES" "EXTRA R PACKAGES"
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1]
EXCLUDED = set(sys.argv[2].split()) if len(sys.argv) > 2 else set()
EXTRA_PACKAGES = sys.argv[3].split() if len(sys.argv) > 3 else []
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
POM_NS = "{http://maven.apache.org/POM/4.0.0}"


def mirror_sources():
    src = os.path.join(ROOT, "src/main/java")
    out = os.path.join(TARGET, "generated-sources/main")
    shutil.rmtree(out, ignore_errors=True)
    for folder, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), src)
            if rel in EXCLUDED:
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))


def find_aars():
    """Returns (artifactId, aar path) in an order where each AAR comes before its dependencies."""
    aars, deps = {}, {}
    for folder, _, files in os.walk(os.path.join(TARGET, "aars")):
        for name in files:
            if name.endswith(".aar"):
                artifact = os.path.basename(os.path.dirname(folder))
                group = os.path.relpath(os.path.dirname(os.path.dirname(folder)),
                                        os.path.join(TARGET, "aars")).replace(os.sep, ".")
                key = group + ":" + artifact
                aars[key] = os.path.join(folder, name)
                pom = os.path.join(folder, name[:-4] + ".pom")
                deps[key] = []
                if os.path.exists(pom):
                    for dep in ET.parse(pom).getroot().iter(POM_NS + "dependency"):
                        deps[key].append(dep.find(POM_NS + "groupId").text + ":"
                                         + dep.find(POM_NS + "artifactId").text)
    order, seen = [], set()

    def visit(key):
        if key in seen or key not in aars:
            return
        seen.add(key)
        for dep in deps[key]:
            visit(dep)
        order.append(key)

    for key in sorted(aars):
        visit(key)
    return [(key, aars[key]) for key in reversed(order)]


def inline_macros(text, macros):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    return re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)


def rewrite_values(text):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')

    def styleable(match):
        seen, lines = set(), []
        for attr in re.findall(r"<attr[^>]*/>|<attr[^>]*>.*?</attr>", match.group(2), re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                attr = re.sub(r'\s*format="[^"]*"', "", attr)
            lines.append(attr)
        return match.group(1) + "".join(lines) + "</declare-styleable>"

    return re.sub(r"(<declare-styleable[^>]*>)(.*?)</declare-styleable>", styleable, text, flags=re.S)


def rewrite_res(res, out):
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for name in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, name), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for folder in os.listdir(res):
        version = re.search(r"-v(\d+)$", folder)
        if version and int(version.group(1)) > 29:
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for name in os.listdir(os.path.join(res, folder)):
            source, dest = os.path.join(res, folder, name), os.path.join(out, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(source, dest)
                continue
            text = inline_macros(open(source, encoding="utf-8").read(), macros)
            if folder.startswith("values"):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
            open(dest, "w", encoding="utf-8").write(text)


def unpack_aars():
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for key, path in find_aars():
        out = os.path.join(TARGET, "aar-res", key.replace(":", "_"))
        with zipfile.ZipFile(path) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with aar.open(entry) as jar_file, zipfile.ZipFile(jar_file) as jar:
                        jar.extractall(classes)
            manifest = aar.read("AndroidManifest.xml").decode()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            r_txt = aar.read("R.txt").decode().strip() if "R.txt" in aar.namelist() else ""
            if any(e.startswith("res/") and not e.endswith("/") for e in aar.namelist()):
                shutil.rmtree(out, ignore_errors=True)
                aar.extractall(out, [e for e in aar.namelist() if e.startswith("res/")])
                rewrite_res(os.path.join(out, "res"), os.path.join(out, "res-aapt"))
                res_dirs.append(os.path.join(out, "res-aapt"))
        if r_txt and package not in packages:
            packages.append(package)
    return res_dirs, packages


def stage_app_res():
    """aapt v1 has no navigation type: each res/navigation/NAME.xml goes in as xml/NAME.xml with a
    navigation resource NAME that points at it, so R.navigation.NAME, getIdentifier(NAME,
    "navigation", ...) and NavInflater all find the graph."""
    res = os.path.join(ROOT, "src/main/res")
    navigation = os.path.join(res, "navigation")
    if not os.path.isdir(navigation):
        return res
    out = os.path.join(TARGET, "app-res")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(res, out, ignore=lambda folder, _: ["navigation"] if folder == res else [])
    os.makedirs(os.path.join(out, "xml"), exist_ok=True)
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    aliases = []
    for name in sorted(os.listdir(navigation)):
        shutil.copy(os.path.join(navigation, name), os.path.join(out, "xml", name))
        aliases.append('    <item type="navigation" name="%s">@xml/%s</item>\n' % ((name[:-4],) * 2))
    with open(os.path.join(out, "values", "navigation_graphs.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "".join(aliases) + "</resources>\n")
    return out


def run_aapt(res_dirs, packages):
    gen = os.path.join(TARGET, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
               "-J", gen, "-F", os.path.join(TARGET, "resources.ap_"),
               "-S", stage_app_res()]
    for res in res_dirs:
        command += ["-S", res]
    command += ["--extra-packages", ":".join(EXTRA_PACKAGES + packages)]
    subprocess.run(command, check=True)


if __name__ == "__main__":
    mirror_sources()
    run_aapt(*unpack_aars())
