#!/usr/bin/env python3
"""Pin resource ids to the numbers the code's id holders give them (no number is typed twice).

usage: gen_public.py JAVA_SRC_DIR OUT_VALUES_DIR RES_DIR [RES_DIR ...]

Reads the holders below (static int fields, plain `name = number;` assignments), finds which of
their resources exist in the given res dirs (the app's first, then every AAR's), and writes into
OUT_VALUES_DIR:
  - public.xml: one <public> per holder field whose resource exists, at the holder's number; and
    for each resource type that exists but has no such field, its first name at an entry that no
    holder gives to another name, so that every type keeps the type id the code's numbers use
    (aapt2's alphabetical order below);
  - holder_ids.xml: every id the holders name, declared (view ids need no file of their own).
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

# holder source (under JAVA_SRC_DIR) -> resource type; None: an R class with one nested class per type
HOLDERS = {
    'unnamed/AttrIds.java': 'attr',
    'unnamed/ColorResources.java': 'color',
    'unnamed/DimensionResourceIds.java': 'dimen',
    'unnamed/DrawableResources.java': 'drawable',
    'unnamed/LayoutResIds.java': 'layout',
    'unnamed/ResourceIds.java': 'raw',
    'unnamed/ViewIds2.java': 'id',
    'com/dailymotion/player/android/sdk/R.java': None,
    'prinerel/sdk/aas/R.java': None,
}
# type ids of the table the code's numbers come from (aapt2 orders types alphabetically)
TYPE_IDS = {t: i + 1 for i, t in enumerate(
    'anim animator array attr bool color dimen drawable font id integer interpolator layout menu '
    'mipmap navigation plurals raw string style xml'.split())}
VALUE_TAGS = {'string-array': 'array', 'integer-array': 'array', 'array': 'array',
              'declare-styleable': None, 'eat-comment': None, 'skip': None, 'public': None}


def holder_fields(src_dir):
    """[(type, name, value)] of every holder"""
    fields = []
    for path, kind in HOLDERS.items():
        with open(os.path.join(src_dir, path), encoding='utf-8') as fh:
            text = fh.read()
        text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
        text = re.sub(r'//[^\n]*', '', text)
        current = kind
        for m in re.finditer(r'class\s+(\w+)|\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text):
            if m.group(1):
                if kind is None and m.group(1) != 'R':
                    current = m.group(1)
                continue
            value = int(m.group(3), 0)
            if (value >> 24) != 0x7F:
                continue
            if TYPE_IDS[current] != (value >> 16) & 0xFF:
                sys.exit(f'gen_public: {path}: {m.group(2)}=0x{value:08x} is not of type {current}')
            fields.append((current, m.group(2), value))
    return fields


def existing_resources(res_dirs):
    """{type: {R name: name}} defined by the res dirs (files, values entries, @+id)"""
    found = {}
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for sub in sorted(os.listdir(res)):
            folder = os.path.join(res, sub)
            rtype = sub.split('-')[0]
            for f in sorted(os.listdir(folder)):
                path = os.path.join(folder, f)
                if rtype != 'values':
                    found.setdefault(rtype, {}).setdefault(f.split('.')[0], f.split('.')[0])
                    if f.endswith('.xml'):
                        with open(path, encoding='utf-8', errors='replace') as fh:
                            for name in re.findall(r'@\+id/([\w.]+)', fh.read()):
                                found.setdefault('id', {}).setdefault(name, name)
                    continue
                for el in ET.parse(path).getroot():
                    tag, name = el.tag, el.get('name')
                    if name is None or not isinstance(tag, str):
                        continue
                    etype = el.get('type') if tag == 'item' else VALUE_TAGS.get(tag, tag)
                    if tag == 'declare-styleable':
                        for attr in el.iter('attr'):
                            if ':' not in attr.get('name', ':'):
                                found.setdefault('attr', {}).setdefault(attr.get('name'), attr.get('name'))
                    elif etype:
                        found.setdefault(etype, {}).setdefault(name.replace('.', '_'), name)
    return found


def main():
    src_dir, out_dir, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
    fields = holder_fields(src_dir)
    found = existing_resources(res_dirs)
    ids = sorted({name for rtype, name, _ in fields if rtype == 'id'})
    found.setdefault('id', {}).update((n, n) for n in ids)
    unknown = set(found) - set(TYPE_IDS)
    if unknown:
        sys.exit(f'gen_public: resource types with no type id: {sorted(unknown)}')
    pins = {}
    for rtype, name, value in fields:
        if name in found.get(rtype, ()):
            pins[(rtype, found[rtype][name])] = value
    pinned_types = {rtype for rtype, _ in pins}
    held = {value for _, _, value in fields}
    for rtype in sorted(set(found) - pinned_types):
        value = 0x7F000000 | TYPE_IDS[rtype] << 16
        while value in held:  # an entry no holder gives to another name
            value += 1
        pins[(rtype, found[rtype][min(found[rtype])])] = value
    lines = [f'    <public type="{t}" name="{n}" id="0x{v:08x}" />'
             for (t, n), v in sorted(pins.items(), key=lambda kv: kv[1])]
    with open(os.path.join(out_dir, 'public.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by tools/gen_public.py -->\n'
                 '<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
    with open(os.path.join(out_dir, 'holder_ids.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by tools/gen_public.py -->\n'
                 '<resources>\n' + ''.join(f'    <item type="id" name="{n}"/>\n' for n in ids)
                 + '</resources>\n')
    print(f'gen_public: {len(pins)} pinned of {len(fields)} holder fields', file=sys.stderr)


if __name__ == '__main__':
    main()
