#!/usr/bin/env python3
"""Patches unpacked AAR res dirs so that Debian's aapt (aapt1, framework-res API 29) accepts them.

usage: fix-aar-res.py FRAMEWORK_RES_APK COMPAT_RES_DIR RES_DIR [RES_DIR ...]
"""
import os, re, shutil, subprocess, sys

apk, compat_dir, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
known = {}
for line in subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True).stdout.splitlines():
    m = re.search(r'spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+)', line)
    if m:
        known.setdefault(m.group(1), set()).add(m.group(2))
attrs = known.get('attr', set())


def known_ref(typ, name):
    return name in known.get(typ, set())


ANDROID_REF = re.compile(r'[@?]android:(?:(\w+)/)?([\w.]+)')


def bad_value(text):
    for m in ANDROID_REF.finditer(text or ''):
        typ = m.group(1) or 'attr'
        if typ in ('id',):
            continue
        if not known_ref(typ, m.group(2)):
            return True
    return False


compat_attrs = {}
macros = {}
MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)
for res in res_dirs:
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(?:$|-)', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
            continue
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                for mm in MACRO.finditer(open(os.path.join(res, d, f), encoding='utf-8').read()):
                    macros[mm.group(1)] = mm.group(2).strip()

ITEM = re.compile(r'\s*<item name="android:(\w+)"[^>]*?(?:/>|>(.*?)</item>)', re.S)
XML_ATTR = re.compile(r'\s+android:(\w+)="([^"]*)"')
STYLEABLE_ATTR = re.compile(r'<attr\b[^>]*?\bname="android:(\w+)"[^>]*?(/>|>(.*?)</attr>)', re.S)
GENERIC_ITEM = re.compile(r'\s*<(item|color|dimen|drawable)\b[^>]*?>([^<]*)</\1>', re.S)

for res in res_dirs:
    for d in os.listdir(res):
        dpath = os.path.join(res, d)
        for f in os.listdir(dpath):
            path = os.path.join(dpath, f)
            if not f.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            orig = text
            text = MACRO.sub('', text)
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if d.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)

                def styleable_attr(m):
                    name = m.group(1)
                    if name in attrs:
                        return '<attr name="android:%s"/>' % name
                    compat_attrs[name] = True
                    return '<attr name="android_%s"/>' % name
                text = STYLEABLE_ATTR.sub(styleable_attr, text)
                text = ITEM.sub(lambda m: '' if m.group(1) not in attrs or bad_value(m.group(2)) else m.group(0), text)
                text = GENERIC_ITEM.sub(lambda m: '' if bad_value(m.group(2)) else m.group(0), text)
            else:
                text = XML_ATTR.sub(lambda m: '' if m.group(1) not in attrs or bad_value(m.group(2)) else m.group(0), text)
                if d.startswith('layout'):
                    text = re.sub(r'"@id/', '"@+id/', text)
            if text != orig:
                open(path, 'w', encoding='utf-8').write(text)

os.makedirs(os.path.join(compat_dir, 'values'), exist_ok=True)
with open(os.path.join(compat_dir, 'values', 'attrs.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name in sorted(compat_attrs):
        out.write('    <attr name="android_%s" format="reference|color|float|dimension|integer|string|boolean"/>\n' % name)
    out.write('</resources>\n')
