#!/usr/bin/env python3
"""Resolve the closure of Android library (AAR) dependencies the way Gradle does
(highest version wins, POM <dependencyManagement> entries act as Gradle constraints,
Kotlin-multiplatform "root" modules are followed to their -android / -jvm variant)
and write *pinned* Maven module POMs that list every artifact explicitly with
<exclusions>*:*</exclusions>, so Maven never tries to resolve an AAR as a .jar.

Run it only when android-deps.txt changes; commit the generated POMs.
POMs are downloaded with Maven itself (dependency:resolve on a throw-away POM).

usage: tools/resolve-android-deps.py [android-deps.txt]
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))

# ---------------------------------------------------------------- versions

def vkey(v):
    """Gradle-ish version ordering: numeric parts compare numerically,
    qualifiers alpha < beta < rc < (release) ."""
    parts = re.split(r"[.\-+_]", v)
    key = []
    qual = {"dev": -5, "alpha": -4, "a": -4, "beta": -3, "b": -3, "milestone": -2,
            "m": -2, "rc": -1, "cr": -1, "snapshot": -6}
    for p in parts:
        m = re.match(r"^(\d+)(.*)$", p)
        if m:
            key.append((1, int(m.group(1)), 0, ""))
            if m.group(2):
                q = m.group(2).lower()
                key.append((0, 0, qual.get(re.sub(r"\d+", "", q), 0), q))
        else:
            q = p.lower()
            key.append((0, 0, qual.get(re.sub(r"\d+", "", q), 0), q))
    # a release sorts after its pre-releases: pad with a "release" marker
    key.append((0, 0, 1, ""))
    return key


def vmax(vs):
    return max(vs, key=vkey)


def clean_range(v):
    """'[1.2.3]' -> 1.2.3 ; '[1.0,2.0)' -> 1.0 (lower bound, warned)."""
    if v and v[0] in "[(":
        inner = v.strip("[]()")
        if "," in inner:
            lo = inner.split(",")[0].strip()
            print(f"  warning: version range {v}, using lower bound {lo}", file=sys.stderr)
            return lo
        return inner
    return v

# ---------------------------------------------------------------- POMs

def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def strip_ns(root):
    for el in root.iter():
        if isinstance(el.tag, str) and "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return root


def text(el, name, default=None):
    c = el.find(name)
    return c.text.strip() if c is not None and c.text else default


class Missing(Exception):
    def __init__(self, gav):
        self.gav = gav


_models = {}
UNAVAILABLE = set()   # (g, a, v) whose POM the repository does not serve


def load(g, a, v):
    """Return an effective-ish model dict for g:a:v (parents merged, properties interpolated)."""
    key = (g, a, v)
    if key in _models:
        return _models[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        raise Missing(key)
    root = strip_ns(ET.parse(p).getroot())
    props, dm = {}, {}
    parent = root.find("parent")
    if parent is not None:
        pg, pa, pv = text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version")
        pm = load(pg, pa, pv)
        props.update(pm["props"])
        dm.update(pm["dm"])
        props["project.parent.version"] = pv
    props.update({"project.groupId": g, "project.artifactId": a, "project.version": v,
                  "pom.version": v, "version": v, "pom.groupId": g, "groupId": g})
    pe = root.find("properties")
    if pe is not None:
        for c in pe:
            if isinstance(c.tag, str):
                props[c.tag] = (c.text or "").strip()

    def interp(s):
        if s is None:
            return None
        for _ in range(10):
            n = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if n == s:
                break
            s = n
        return s

    def deps_of(container):
        out = []
        if container is None:
            return out
        for d in container.findall("dependency"):
            excl = set()
            ex = d.find("exclusions")
            if ex is not None:
                for e in ex.findall("exclusion"):
                    excl.add((interp(text(e, "groupId")), interp(text(e, "artifactId"))))
            out.append(dict(g=interp(text(d, "groupId")), a=interp(text(d, "artifactId")),
                            v=interp(text(d, "version")), scope=interp(text(d, "scope", "compile")),
                            type=interp(text(d, "type", "jar")), classifier=interp(text(d, "classifier")),
                            optional=interp(text(d, "optional", "false")) == "true", excl=excl))
        return out

    own_dm = deps_of(root.find("dependencyManagement/dependencies"))
    imports = []
    for d in own_dm:
        if d["scope"] == "import":
            # Gradle-published modules import their BOM as a platform: its entries become constraints
            imports.append((d["g"], d["a"], clean_range(d["v"])))
            continue
        dm[(d["g"], d["a"])] = d
    deps = deps_of(root.find("dependencies"))
    for d in deps:
        if not d["v"] and (d["g"], d["a"]) in dm:
            d["v"] = dm[(d["g"], d["a"])]["v"]
        if d["v"]:
            d["v"] = clean_range(d["v"])
    model = dict(g=g, a=a, v=v, packaging=interp(text(root, "packaging", "jar")), props=props, dm=dm,
                 imports=imports,
                 own_dm=[d for d in own_dm if d["scope"] != "import" and d["v"]], deps=deps)
    _models[key] = model
    return model


def fetch_poms(gavs):
    """Download .pom files with Maven (one batch per call; falls back to one by one)."""
    gavs = sorted(set(gavs))
    print(f"  fetching {len(gavs)} POM(s) with mvn ...", file=sys.stderr)
    with tempfile.TemporaryDirectory() as tmp:
        deps = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
            f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
            f"</exclusion></exclusions></dependency>" for g, a, v in gavs)
        with open(os.path.join(tmp, "pom.xml"), "w") as f:
            f.write('<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId>'
                    '<artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>'
                    f'<dependencies>{deps}</dependencies></project>')
        r = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(tmp, "pom.xml"), "dependency:resolve"],
                           stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, cwd=tmp)
        if r.returncode == 0:
            return
        for g, a, v in gavs:
            if os.path.exists(pom_path(g, a, v)):
                continue
            r1 = subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                                 "-Dtransitive=false"], stdout=subprocess.PIPE,
                                stderr=subprocess.STDOUT, text=True, cwd=tmp)
            if r1.returncode != 0:
                # tolerated as long as a higher version wins in the end (checked in resolve)
                print(f"  note: POM {g}:{a}:{v} not served", file=sys.stderr)
                UNAVAILABLE.add((g, a, v))

# ---------------------------------------------------------------- config

def read_config(path):
    roots = {"main": {}, "test": {}}
    force, exclude, boms = {}, set(), []
    section = "main"
    for line in open(path):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        m = re.match(r"^\[(\w+)\]$", line)
        if m:
            section = m.group(1)
            continue
        if section in roots:
            g, a, v = line.split(":")
            roots[section][(g, a)] = v
        elif section == "force":
            g, a, v = line.split(":")
            force[(g, a)] = v
        elif section == "bom":
            boms.append(tuple(line.split(":")))
        elif section == "exclude":
            g, a = line.split(":")
            exclude.add((g, a))
        else:
            sys.exit(f"unknown section [{section}]")
    return roots, force, exclude, boms

# ---------------------------------------------------------------- resolution

USED_SCOPES = {"compile", "runtime"}


def edges(model, exclude):
    for d in model["deps"]:
        if d["scope"] not in USED_SCOPES or d["optional"] or d["classifier"]:
            continue
        if d["type"] not in ("jar", "aar", "bundle"):
            continue
        if (d["g"], d["a"]) in exclude or (d["g"], "*") in exclude:
            continue
        if not d["v"]:
            print(f"  warning: no version for {d['g']}:{d['a']} in {model['g']}:{model['a']}", file=sys.stderr)
            continue
        yield d


def bom_constraints(boms):
    """A BOM acts like a Gradle platform(): its entries raise versions of modules in the graph."""
    while True:
        try:
            cons = defaultdict(set)
            for g, a, v in boms:
                for c in load(g, a, v)["own_dm"]:
                    cons[(c["g"], c["a"])].add(clean_range(c["v"]))
            return cons
        except Missing as e:
            fetch_poms([e.gav])


def walk(roots, chosen, exclude):
    """BFS over the graph using the currently chosen versions.
    Returns (visited, candidates, constraints, missing)."""
    cand, cons = defaultdict(set), defaultdict(set)
    visited, missing = set(), set()
    stack = list(roots.items())
    for ga, v in roots.items():
        cand[ga].add(v)
    while stack:
        ga, v0 = stack.pop()
        if ga in visited:
            continue
        visited.add(ga)
        v = chosen.get(ga, v0)
        if (ga[0], ga[1], v) in UNAVAILABLE:
            continue
        try:
            m = load(ga[0], ga[1], v)
        except Missing as e:
            missing.add(e.gav)
            continue
        for c in m["own_dm"]:
            cons[(c["g"], c["a"])].add(clean_range(c["v"]))
        for bg, ba, bv in m["imports"]:
            try:
                for c in load(bg, ba, bv)["own_dm"]:
                    cons[(c["g"], c["a"])].add(clean_range(c["v"]))
            except Missing as e:
                missing.add(e.gav)
        for d in edges(m, exclude):
            dga = (d["g"], d["a"])
            cand[dga].add(d["v"])
            if dga not in visited:
                stack.append((dga, chosen.get(dga, d["v"])))
    return visited, cand, cons, missing


def resolve(roots, force, exclude, bomcons):
    chosen = {}
    for it in range(50):
        visited, cand, cons, missing = walk(roots, chosen, exclude)
        if missing:
            fetch_poms(missing)
            continue
        # a constraint on a multiplatform root also holds for its -android / -jvm variant
        for src in (cons, bomcons):
            for (g, a), vs in list(src.items()):
                for suffix in ("-android", "-jvm"):
                    if (g, a + suffix) in visited:
                        cons[(g, a + suffix)] |= vs
        new = {}
        for ga in visited:
            if ga in force:
                new[ga] = force[ga]
            else:
                new[ga] = vmax(cand[ga] | cons.get(ga, set()) | bomcons.get(ga, set()))
        if new == chosen:
            bad = [f"{g}:{a}:{v}" for (g, a), v in chosen.items() if (g, a, v) in UNAVAILABLE]
            if bad:
                sys.exit("these resolved versions are not served: " + " ".join(bad))
            return chosen
        chosen = new
    sys.exit("version resolution did not converge")


def classify(ga, v):
    m = load(ga[0], ga[1], v)
    if m["packaging"] == "pom":
        return "none"
    for d in m["deps"]:
        if d["g"] == ga[0] and d["a"] in (ga[1] + "-android", ga[1] + "-jvm"):
            return "none"          # Kotlin-multiplatform root module: the variant carries the code
    return "aar" if m["packaging"] == "aar" else "jar"

# ---------------------------------------------------------------- output

def dep_xml(ga, v, kind):
    typ = "\n      <type>aar</type>\n      <scope>provided</scope>" if kind == "aar" else ""
    return (f"    <dependency>\n      <groupId>{ga[0]}</groupId>\n      <artifactId>{ga[1]}</artifactId>\n"
            f"      <version>{v}</version>{typ}\n"
            f"      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>\n"
            f"    </dependency>\n")


def write_module(name, items, note):
    path = os.path.join(ROOT, name, "pom.xml")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    body = "".join(dep_xml(ga, v, k) for ga, v, k in items)
    with open(path, "w") as f:
        f.write(f"""<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED by tools/resolve-android-deps.py from android-deps.txt: do not edit by hand.
     {note}
     AARs are 'provided' (they are only unpacked by this module); plain jars are 'compile'
     and flow on to the module that depends on this one. -->
<project xmlns="http://maven.apache.org/POM/4.0.0" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
         xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 https://maven.apache.org/xsd/maven-4.0.0.xsd">
  <modelVersion>4.0.0</modelVersion>
  <parent>
    <groupId>com.calbevia.ngebrik</groupId>
    <artifactId>radio-parent</artifactId>
    <version>1.0-SNAPSHOT</version>
  </parent>
  <artifactId>{name}</artifactId>
  <packaging>jar</packaging>
  <properties>
    <android.aar.skip>false</android.aar.skip>
  </properties>
  <dependencies>
{body}  </dependencies>
  <build>
    <plugins>
      <!-- executions come from the parent's pluginManagement (copy AARs, unpack them, merge classes.jar) -->
      <plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId></plugin>
      <plugin><groupId>org.codehaus.mojo</groupId><artifactId>exec-maven-plugin</artifactId></plugin>
    </plugins>
  </build>
</project>
""")
    print(f"wrote {path} ({len(items)} artifacts)", file=sys.stderr)


def main():
    cfg = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "android-deps.txt")
    roots, force, exclude, boms = read_config(cfg)
    all_roots = dict(roots["main"])
    for ga, v in roots["test"].items():
        all_roots[ga] = vmax([v, all_roots[ga]]) if ga in all_roots else v
    chosen = resolve(all_roots, force, exclude, bom_constraints(boms))
    main_reach, _, _, _ = walk(roots["main"], chosen, exclude)
    out = {"main": [], "test": []}
    for ga in sorted(chosen):
        kind = classify(ga, chosen[ga])
        if kind == "none":
            continue
        out["main" if ga in main_reach else "test"].append((ga, chosen[ga], kind))
    for sec, items in out.items():
        for ga, v, k in items:
            print(f"{sec:4} {k:3} {ga[0]}:{ga[1]}:{v}")
    write_module("android-libs", out["main"], "Android libraries for src/main (compile + test class path).")
    write_module("android-test-libs", out["test"], "Android libraries needed only by tests.")


if __name__ == "__main__":
    main()
