#!/usr/bin/env python3
"""Copies src/main/java into the build's source folder, less what excluded-sources.txt leaves out.

excluded-sources.txt: one path a line, relative to src/main/java, a folder ending in "/";
"+path" puts a file or folder back in; the longest matching entry decides; "#" starts a comment.
usage: sources.py <basedir> <out-dir>
"""
import os, shutil, sys

base, out = sys.argv[1], sys.argv[2]
src = os.path.join(base, "src", "main", "java")
rules = []
for line in open(os.path.join(base, "excluded-sources.txt"), encoding="utf-8"):
    entry = line.split("#", 1)[0].strip()
    if entry:
        rules.append((entry[1:], True) if entry.startswith("+") else (entry, False))

def kept(rel):
    best, keep = -1, True
    for path, include in rules:
        hit = rel == path or (path.endswith("/") and rel.startswith(path))
        if hit and len(path) > best:
            best, keep = len(path), include
    return keep

shutil.rmtree(out, ignore_errors=True)
n = 0
for root, _, files in os.walk(src):
    for name in files:
        full = os.path.join(root, name)
        rel = os.path.relpath(full, src).replace(os.sep, "/")
        if kept(rel):
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(full, dest)
            n += 1
print(f"[sources] {n} files in the build")
