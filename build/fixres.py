"""Rewrites a copy of AAR resources into the forms that Debian's aapt reads."""
import os, re, shutil, sys

def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*name="(android:[^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    return text

for res in sys.argv[1:]:
    macros = {}
    for dirpath, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                t = open(os.path.join(dirpath, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2).strip()
    for d in os.listdir(res):
        v = re.search(r'-v(\d+)', d)
        if (v and int(v.group(1)) >= 30) or '-watch' in d:
            shutil.rmtree(os.path.join(res, d))
            continue
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            t = open(p, encoding='utf-8').read()
            o = t
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            for _ in range(3):
                t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if d.startswith('values'):
                t = fix_values(t)
            else:
                t = t.replace('"@id/', '"@+id/')
                t = t.replace('android:lStar=', 'app:android_lStar=')
                if 'app:android_lStar' in t and 'xmlns:app=' not in t:
                    t = re.sub(r'<selector', '<selector xmlns:app="http://schemas.android.com/apk/res-auto"', t, 1)
            if t != o:
                open(p, 'w', encoding='utf-8').write(t)
