#!/usr/bin/env python3
"""Rewrites the exclude list in pom.xml: the files of src/main/java that don't compile yet.

Run after `mvn generate-sources` (R and the AAR classes must be in target/). It compiles
src/main/java and stubs/ with javac, drops each file with an error, and repeats until the rest
compiles. Usage: python3 build/fit-excludes.py [classpath-file]
"""
import os, re, shutil, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
cp_file = sys.argv[1] if len(sys.argv) > 1 else None
if cp_file:
    cp = open(cp_file).read().strip()
else:
    subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.outputFile=target/cp.txt"], check=True)
    cp = open("target/cp.txt").read().strip()
cp = ":".join(p for p in cp.split(":") if not p.endswith(".aar")) + ":" + os.path.join(root, "target/classes")

def sources(d):
    out = []
    for base, _, files in os.walk(d):
        out += [os.path.join(base, f) for f in files if f.endswith(".java")]
    return sorted(out)

# Classes of the app left in target/classes by an earlier build would hide missing sources.
shutil.rmtree("target/classes/security", ignore_errors=True)
main = sources("src/main/java")
fixed = sources("stubs") + sources("target/generated-sources/r")
left_out = set()
out = tempfile.mkdtemp()
while True:
    todo = [f for f in main if f not in left_out]
    with open(os.path.join(out, "files"), "w") as fh:
        fh.write("\n".join(todo + fixed))
    r = subprocess.run(["javac", "-proc:none", "-nowarn", "-Xmaxerrs", "100000", "--release", "17",
                        "-cp", cp, "-d", os.path.join(out, "classes"), "@" + os.path.join(out, "files")],
                       capture_output=True, text=True)
    if r.returncode == 0:
        break
    bad = set()
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r"^(\S+\.java):\d+: error:", line)
        if m:
            bad.add(os.path.relpath(m.group(1), root) if os.path.isabs(m.group(1)) else m.group(1))
    bad_main = bad & set(todo)
    if not bad_main:
        sys.exit("errors outside src/main/java:\n" + (r.stdout + r.stderr)[-4000:])
    left_out |= bad_main
    print("left out %d (+%d)" % (len(left_out), len(bad_main)), file=sys.stderr)

pom = open("pom.xml").read()
lines = "".join("            <exclude>%s</exclude>\n" % os.path.relpath(f, "src/main/java")
                for f in sorted(left_out))
pom = re.sub(r"(<excludes>\n).*?(\s*</excludes>)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2),
             pom, flags=re.S)
open("pom.xml", "w").write(pom)
print("%d of %d files compile; %d left out" % (len(main) - len(left_out), len(main), len(left_out)))
