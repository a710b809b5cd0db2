#!/usr/bin/env python3
"""The Android build steps Maven has no plugin for; pom.xml runs this in generate-sources.

- Unpacks each AAR that dependency:copy put in target/aar: its classes.jar (and libs/*.jar) into
  target/classes, or target/test-classes for the test-only ones in target/aar-test. AARs built on
  the old support library are first rewritten to androidx by the served jetifier (Jetify.java).
- Links src/main/res with every AAR's res/ with Debian's aapt, against the android-all 14 jar
  (its resources hold android:lStar, which androidx core needs): R.java for the app and each library
  package, and target/resources.apk (manifest, resources, assets) that Robolectric loads through
  com/android/tools/test_config.properties.
- Merges the <application> entries of the AARs' manifests (providers that start libraries, their
  activities and services) into the app's manifest, as Android's manifest merger does:
  target/AndroidManifest.xml, which aapt and Robolectric read.
- Writes BuildConfig and runs the data binding generator (stubs/databinding/gen_bindings.py).

Each step is skipped while its inputs are as they were at its last run (a stamp in target/).

Usage: android_build.py <project dir> <build dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

BASE = os.path.abspath(sys.argv[1])
TARGET = os.path.abspath(sys.argv[2])
PACKAGE = 'com.teltenia.tttj'
GEN = os.path.join(TARGET, 'generated-sources')


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]
        for name in jars:
            with z.open(name) as jar, zipfile.ZipFile(jar) as classes:
                for entry in classes.namelist():
                    if entry.endswith('/') or (entry.startswith('META-INF/')
                                               and not entry.endswith('.kotlin_module')):
                        continue
                    classes.extract(entry, into)


def needs_jetifier(aar):
    with zipfile.ZipFile(aar) as z:
        if 'classes.jar' not in z.namelist():
            return False
        with z.open('classes.jar') as jar, zipfile.ZipFile(jar) as classes:
            names = [n for n in classes.namelist() if n.endswith('.class')]
            # androidx.core itself defines a few android.support classes; those are not references.
            return not any(n.startswith('android/support/') for n in names) and \
                any(b'android/support/' in classes.read(n) for n in names)


def jetify(aar):
    out = os.path.join(TARGET, 'aar-jetified', os.path.basename(aar))
    os.makedirs(os.path.dirname(out), exist_ok=True)
    tools = glob.glob(os.path.join(TARGET, 'tools', '*.jar'))
    subprocess.run(['java', '-cp', os.pathsep.join(tools), os.path.join(BASE, 'scripts', 'Jetify.java'),
                    aar, out], check=True)
    return out


def fix_res(src, dst):
    """The four mechanical changes the library resources need for aapt 10."""
    shutil.copytree(src, dst)
    for path in glob.glob(os.path.join(dst, '*', '*.xml')):
        folder = os.path.basename(os.path.dirname(path))
        with open(path, encoding='utf-8') as f:
            text = f.read()
        fixed = text
        if folder.startswith('values'):
            fixed = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', fixed)
            fixed = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', fixed)
            fixed = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', fixed)
            fixed = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>',
                           r'<item type="dimen" format="fraction" name="\1">\2</item>', fixed)
        elif folder.startswith('layout'):
            fixed = fixed.replace('"@id/', '"@+id/')
        if fixed != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(fixed)


def manifest_package(aar):
    with zipfile.ZipFile(aar) as z:
        text = z.read('AndroidManifest.xml').decode('utf-8')
    return re.search(r'package="([^"]+)"', text).group(1)


def signature(paths):
    files = sorted(f for p in paths for f in ([p] if os.path.isfile(p) else glob.glob(
        os.path.join(p, '**', '*'), recursive=True)) if os.path.isfile(f))
    return '\n'.join('%s %d %d' % (f, os.path.getsize(f), os.path.getmtime(f)) for f in files)


def unchanged(name, paths):
    """True when the files under paths are as stamp(name, paths) last recorded them."""
    stamp = os.path.join(TARGET, name + '.stamp')
    return os.path.exists(stamp) and open(stamp).read() == signature(paths)


def stamp(name, paths):
    with open(os.path.join(TARGET, name + '.stamp'), 'w') as f:
        f.write(signature(paths))


def link(packages, res_dirs, manifest, app_res, assets, r_dir, apk):
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    framework = glob.glob(os.path.join(TARGET, 'tools', 'android-all-14-*.jar'))[0]
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '--extra-packages', ':'.join(sorted(set(packages) - {PACKAGE})),
               '-M', manifest, '-S', app_res]
    for res in res_dirs:
        command += ['-S', res]
    command += ['-I', framework, '-J', r_dir, '-F', apk]
    if os.path.isdir(assets):
        command += ['-A', assets]
    subprocess.run(command, check=True)


ANDROID = '{http://schemas.android.com/apk/res/android}'


def merge_manifests(manifest, aars, out):
    ET.register_namespace('android', ANDROID[1:-1])
    tree = ET.parse(manifest)
    app = tree.getroot().find('application')
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            text = z.read('AndroidManifest.xml').decode('utf-8').replace('${applicationId}', PACKAGE)
        library = ET.fromstring(text).find('application')
        for entry in [] if library is None else list(library):
            same = [e for e in app if e.tag == entry.tag and e.get(ANDROID + 'name') == entry.get(ANDROID + 'name')]
            if not same:
                app.append(entry)
            elif entry.tag == 'provider':
                # Each library adds its initializer to the one androidx.startup provider.
                names = {m.get(ANDROID + 'name') for m in same[0]}
                same[0].extend(m for m in entry if m.get(ANDROID + 'name') not in names)
    for element in tree.iter():
        for key in [k for k in element.attrib if k.startswith('{http://schemas.android.com/tools}')]:
            del element.attrib[key]
    tree.write(out, encoding='utf-8', xml_declaration=True)


def main():
    classes = os.path.join(TARGET, 'classes')
    res_dirs, packages = [], []
    aars = [os.path.join(TARGET, 'aar'), os.path.join(TARGET, 'aar-test')]
    unpacked_before = unchanged('aar', aars) and os.path.isdir(os.path.join(classes, 'androidx'))
    for folder, into in (('aar', classes), ('aar-test', os.path.join(TARGET, 'test-classes'))):
        for aar in sorted(glob.glob(os.path.join(TARGET, folder, '*.aar'))):
            jetified = os.path.join(TARGET, 'aar-jetified', os.path.basename(aar))
            if unpacked_before:
                aar = jetified if os.path.exists(jetified) else aar
            else:
                if needs_jetifier(aar):
                    aar = jetify(aar)
                unpack_classes(aar, into)
            with zipfile.ZipFile(aar) as z:
                has_res = any(n.startswith('res/') and not n.endswith('/') for n in z.namelist())
                if not has_res:
                    continue
                unpacked = os.path.join(TARGET, 'aar-unpacked', os.path.basename(aar)[:-4])
                fixed = unpacked + '-res'
                if not unpacked_before:
                    shutil.rmtree(unpacked, ignore_errors=True)
                    z.extractall(unpacked, [n for n in z.namelist() if n.startswith('res/')])
                    shutil.rmtree(fixed, ignore_errors=True)
                    fix_res(os.path.join(unpacked, 'res'), fixed)
            res_dirs.append(fixed)
            packages.append(manifest_package(aar))
    stamp('aar', aars)

    r_dir = os.path.join(GEN, 'r')
    manifest = os.path.join(TARGET, 'AndroidManifest.xml')
    merge_manifests(os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
                    sorted(glob.glob(os.path.join(TARGET, 'aar', '*.aar'))), manifest)
    apk = os.path.join(TARGET, 'resources.apk')
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    app_res = os.path.join(BASE, 'src', 'main', 'res')
    source_manifest = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
    if not (unpacked_before and unchanged('res', [source_manifest, app_res, assets]) and os.path.exists(apk)):
        link(packages, res_dirs, manifest, app_res, assets, r_dir, apk)
        stamp('res', [source_manifest, app_res, assets])

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (apk, manifest, PACKAGE))

    build_config = os.path.join(GEN, 'buildconfig', *PACKAGE.split('.'), 'BuildConfig.java')
    os.makedirs(os.path.dirname(build_config), exist_ok=True)
    version = re.search(r'android:versionName="([^"]+)"', open(manifest).read()).group(1)
    with open(build_config, 'w') as f:
        f.write('package %s;\n\npublic final class BuildConfig {\n'
                '  public static final boolean DEBUG = true;\n'
                '  public static final String APPLICATION_ID = "%s";\n'
                '  public static final String BUILD_TYPE = "debug";\n'
                '  public static final String VERSION_NAME = "%s";\n}\n' % (PACKAGE, PACKAGE, version))

    bindings = os.path.join(GEN, 'databinding')
    shutil.rmtree(bindings, ignore_errors=True)
    subprocess.run([sys.executable, os.path.join(BASE, 'stubs', 'databinding', 'gen_bindings.py'),
                    os.path.join(BASE, 'src', 'main', 'res'), os.path.join(BASE, 'src', 'main', 'java'),
                    bindings], check=True)


if __name__ == '__main__':
    main()
