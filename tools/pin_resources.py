#!/usr/bin/env python3
"""Build step (run by tools/resources.sh before aapt): keeps the literal resource ids of the code.

The holder classes below write resource ids as numbers, so the generated R must give each of those
resources the same number. This script reads every literal id from the holders, lists the
resources defined in the given res folders, and writes a res folder for aapt (OUT) holding:
  values/public.xml      <public> for each defined resource that has a literal id;
  values/ids_pinned.xml  <item type="id"> for literal view ids that layouts only create with
                         @+id (aapt 1 counts those as undefined for <public>).
An id counts as defined when a values file declares it (<item type="id">) or names it as an enum
or flag of an attr; any other resource when a values entry or a file of its folder type defines it.
Pinning a resource that is not defined is an aapt error, so only defined ones are pinned.
Usage: pin_resources.py OUT RES_DIR...
"""
import glob, os, re, sys
import xml.etree.ElementTree as ET

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java = os.path.join(base, "src/main/java")
HOLDERS = ["com/torletro/you/AppResources.java",
           "com/torletro/beautycircle/BeautyCircleResources*.java",
           "com/torletro/beautycircle/PatternAdapter*.java",
           "com/rockerhieu/emojicon/R.java"]
# Type byte of an id (0x7fTTEEEE) -> resource type. The holders' nested class names confirm each
# one (Misc keeps the raw files; the 0x09 entries of StringIds are count patterns: plurals).
TYPES = {0x01: "attr", 0x02: "drawable", 0x03: "layout", 0x04: "anim", 0x06: "raw",
         0x07: "string", 0x08: "dimen", 0x09: "plurals", 0x0a: "style", 0x0b: "bool",
         0x0c: "color", 0x0d: "id"}
CLASS_TYPES = {"viewids": "id", "misc": "raw", "strings": "string", "stringids": "string",
               "layoutids": "layout", "styleids": "style"}
TOKEN = re.compile(r"(?P<asg>\b(?P<name>[A-Za-z_]\w*)\s*=\s*(?P<val>\(?\s*(?:new\s+int\s*\[\s*\]\s*)?"
                   r"\{[^{}]*\}\s*\)?|[^;{}=]+?)\s*;)|\bclass\s+(?P<cls>\w+)|(?P<open>\{)|(?P<close>\})")
INT = re.compile(r"0[xX][0-9a-fA-F]+|\d+")


def holder_values(path):
    """Yields (nested class, field, int or list of ints) for each literal in a holder file."""
    text = re.sub(r"/\*.*?\*/|//[^\n]*", " ", open(path, encoding="utf-8").read(), flags=re.S)
    stack, pending = [], None
    for m in TOKEN.finditer(text):
        if m.group("cls"):
            pending = m.group("cls")
        elif m.group("open"):
            stack.append(pending)
            pending = None
        elif m.group("close"):
            stack.pop()
        elif any(stack):
            cls, val = [c for c in stack if c][-1], m.group("val").strip()
            if "{" in val:
                yield cls, m.group("name"), [int(v, 0) for v in INT.findall(val)]
            elif INT.fullmatch(val):
                yield cls, m.group("name"), int(val, 0)


def literal_ids(files):
    """Maps (type, name) -> id, from plain ids and from the attr ids listed in styleable arrays."""
    ids, problems = {}, []

    def add(rtype, name, value, where):
        if ids.setdefault((rtype, name), value) != value:
            problems.append("%s/%s is both 0x%08x and 0x%08x (%s)" % (rtype, name, ids[(rtype, name)], value, where))

    for path in files:
        where = os.path.basename(path)
        arrays, indices = {}, {}
        for cls, name, value in holder_values(path):
            if isinstance(value, list):
                arrays[(cls, name)] = value
            elif value >> 24 == 0x7f:
                rtype = TYPES.get((value >> 16) & 0xff)
                hint = re.sub(r"\d+$", "", cls.lower())
                hint = CLASS_TYPES.get(hint, hint)
                if rtype is None:
                    problems.append("unknown type byte in %s.%s = 0x%08x (%s)" % (cls, name, value, where))
                    continue
                if rtype != hint and (hint, rtype) != ("string", "plurals"):
                    problems.append("%s.%s = 0x%08x is a %s id (%s)" % (cls, name, value, rtype, where))
                add(rtype, name, value, where)
            else:
                indices[(cls, name)] = value
        # A styleable index Array_attr = i names the attr whose id is Array[i].
        for (cls, name), index in indices.items():
            owners = [a for (c, a) in arrays if c == cls and name.startswith(a + "_")]
            if owners:
                array = arrays[(cls, max(owners, key=len))]
                attr = name[len(max(owners, key=len)) + 1:]
                if index < len(array) and array[index] >> 24 == 0x7f:
                    add("attr", attr, array[index], where)
    by_value = {}
    for key, value in ids.items():
        by_value.setdefault(value, []).append(key)
    problems += ["0x%08x has several names: %s" % (v, k) for v, k in by_value.items() if len(k) > 1]
    return ids, problems


VALUE_TAGS = {"string": "string", "plurals": "plurals", "string-array": "array", "integer-array": "array",
              "array": "array", "color": "color", "dimen": "dimen", "bool": "bool", "integer": "integer",
              "style": "style", "attr": "attr", "drawable": "drawable", "fraction": "fraction", "id": "id"}


def defined_resources(res_dirs):
    """Returns the (type, name) defined in the res folders, and the ids only made by @+id."""
    defined, plus_ids = set(), set()
    for res in res_dirs:
        for folder in sorted(glob.glob(os.path.join(res, "*"))):
            ftype = os.path.basename(folder).split("-")[0]
            for path in sorted(glob.glob(os.path.join(folder, "*"))):
                if ftype != "values":
                    defined.add((ftype, os.path.basename(path).split(".")[0]))
                    if path.endswith(".xml"):
                        plus_ids.update(re.findall(r"@\+id/([\w.]+)", open(path, encoding="utf-8").read()))
                    continue
                try:
                    root = ET.parse(path).getroot()
                except ET.ParseError as e:
                    sys.exit("%s: %s" % (path, e))
                for el in root:
                    rtype = el.get("type") if el.tag == "item" else VALUE_TAGS.get(el.tag)
                    if rtype and el.get("name"):
                        defined.add((rtype, el.get("name")))
                    if el.tag == "declare-styleable":
                        defined.update(("attr", a.get("name")) for a in el.iter("attr")
                                       if ":" not in a.get("name", ":"))
                # aapt makes an id of each enum or flag name of an attr (and accepts <public> for it).
                defined.update(("id", e.get("name")) for e in root.iter() if e.tag in ("enum", "flag"))
    return defined, plus_ids - {n for (t, n) in defined if t == "id"}


def main():
    out, res_dirs = sys.argv[1], sys.argv[2:]
    files = sorted(f for pattern in HOLDERS for f in glob.glob(os.path.join(java, pattern)))
    ids, problems = literal_ids(files)
    for p in problems:
        print("pin_resources: warning: " + p, file=sys.stderr)
    defined, plus_ids = defined_resources(res_dirs)
    new_ids = sorted(n for n in plus_ids if ("id", n) in ids)
    pinned = sorted((key for key in ids if key in defined or key[0] == "id" and key[1] in new_ids),
                    key=lambda k: ids[k])
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    with open(os.path.join(out, "values", "public.xml"), "w") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Generated by tools/pin_resources.py. -->\n<resources>\n")
        f.writelines('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, ids[(t, n)]) for t, n in pinned)
        f.write("</resources>\n")
    with open(os.path.join(out, "values", "ids_pinned.xml"), "w") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Generated by tools/pin_resources.py. -->\n<resources>\n")
        f.writelines('    <item type="id" name="%s"/>\n' % n for n in new_ids)
        f.write("</resources>\n")
    print("pin_resources: %d literal ids, %d pinned" % (len(ids), len(pinned)))


if __name__ == "__main__":
    main()
