#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins the id that the given R classes
(at.bks.mbanking.R, at.melnemex.mbanking.R) hold for every resource that exists,
so aapt's resource table agrees with the compiled code. Run after a build that
added resources (it reads aapt's own R in target/aapt-r), then build again."""
import re, sys
SRC = 'src/main/java/'
GIVEN = [SRC + 'at/bks/mbanking/R.java', SRC + 'at/melnemex/mbanking/R.java']
AAPT = (sys.argv[1] if len(sys.argv) > 1 else "target") + "/aapt-r/at/bks/mbanking/R.java"

def fields(path):
    out, kind = {}, None
    for line in open(path):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        for name, value in re.findall(r'\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line):
            if kind:
                out[(kind, name)] = int(value, 0)
    return out

given = {}
for path in GIVEN:
    given.update(fields(path))
existing = fields(AAPT)
rows = sorted((v, k) for k, v in given.items() if k in existing and k[0] != 'styleable')
with open('src/main/res/values/public.xml', 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/gen-public.py -->\n<resources>\n')
    for value, (kind, name) in rows:
        f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, name, value))
    # aapt v1 only takes a public id for an id that a values file declares (not one made by @+id)
    for value, (kind, name) in rows:
        if kind == 'id':
            f.write('    <item type="id" name="%s" />\n' % name)
    f.write('</resources>\n')
print('%d ids pinned' % len(rows))
