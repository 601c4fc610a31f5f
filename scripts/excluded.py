#!/usr/bin/env python3
"""Recomputes the files left out of the build: the largest set of source files that compiles together.
Compiles everything, drops the files with errors and every file that names a class they define, repeats,
then adds back each dropped file that compiles after all. Rewrites the compiler's <excludes> in pom.xml
and the list in README.md. Run from the project's root: python3 scripts/excluded.py"""
import os,re,subprocess,sys,tempfile,collections,time
ROOT=os.path.abspath(os.environ.get('ROOT','.'))
ROOTS=[ROOT+'/src/main/java',ROOT+'/stubs']
GEN=ROOT+'/target/generated-sources/r'
# AAR classes, generated R and the Kotlin classes: a fresh target/classes after process-sources
subprocess.run(['rm','-rf',ROOT+'/target/classes'],check=True)
subprocess.run(['mvn','-B','-q','process-sources','dependency:build-classpath','-Dmdep.outputFile='+ROOT+'/target/cp.txt'],cwd=ROOT,check=True)
CP=ROOT+'/target/classes:'+open(ROOT+'/target/cp.txt').read().strip()
LOMBOK=os.path.expanduser('~/.m2/repository/org/projectlombok/lombok/1.18.48/lombok-1.18.48.jar')
RSRC=re.compile(r'(^|/)R(\.\d+)?\.java$|(^|/)R\$\w+\.java$|PhotoService\$Client\$Factory')
def rel(p):
    for r in ROOTS+[GEN]:
        if p.startswith(r+'/'): return p[len(r)+1:]
    return p
cands=[]
for r in ROOTS:
    for d,_,fs in os.walk(r):
        for f in fs:
            if f.endswith('.java'):
                p=os.path.join(d,f)
                if RSRC.search(rel(p)) or re.search(r'\.\d+\.java$',f): continue
                cands.append(p)
gen=[os.path.join(d,f) for d,_,fs in os.walk(GEN) for f in fs if f.endswith('.java')]
forced=set()
# index: classes defined per file, references
info={}
for p in cands:
    s=open(p,encoding='utf-8',errors='replace').read()
    pkg=(re.search(r'^\s*package\s+([\w.]+)\s*;',s,re.M) or [None,''])[1]
    imports=re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)\s*;',s,re.M)
    tokens=set(re.findall(r'\b[A-Z]\w*\b',s))
    name=os.path.basename(p)[:-5]
    info[p]=(pkg,imports,tokens,name)
byclass={}  # fqn -> file
for p,(pkg,imps,toks,name) in info.items(): byclass[(pkg+'.' if pkg else '')+name]=p
# reverse deps
rdeps=collections.defaultdict(set)
pkgfiles=collections.defaultdict(list)
for p,(pkg,imps,toks,name) in info.items(): pkgfiles[pkg].append(p)
for p,(pkg,imps,toks,name) in info.items():
    for q in pkgfiles[pkg]:
        if q!=p and info[q][3] in toks: rdeps[q].add(p)
    for imp in imps:
        if imp.endswith('.*'):
            for q in pkgfiles.get(imp[:-2],[]):
                if info[q][3] in toks: rdeps[q].add(p)
        else:
            parts=imp.split('.')
            for k in range(len(parts),1,-1):
                q=byclass.get('.'.join(parts[:k]))
                if q: rdeps[q].add(p); break
def closure(bad):
    out=set(bad); stack=list(bad)
    while stack:
        q=stack.pop()
        for p in rdeps.get(q,()):
            if p not in out: out.add(p); stack.append(p)
    return out
included=set(cands)
excl=set(p for p in cands if rel(p) in forced)
excl=closure(excl); included-=excl
def compile_errors(files):
    out=tempfile.mkdtemp()
    args=['javac','-J-Xmx8g','-nowarn','-encoding','UTF-8','-Xmaxerrs','1000000','-XDshould-stop.ifError=FLOW',
          '-implicit:none','-proc:full','-processorpath',LOMBOK,'-cp',CP,'-sourcepath',out,'-d',out]
    lst=out+'.files'
    open(lst,'w').write('\n'.join(sorted(files)+gen))
    r=subprocess.run(args+['@'+lst],capture_output=True,text=True)
    bad=set(m.group(1) for m in re.finditer(r'^(/[^:\n]+\.java):\d+: error:',r.stdout+r.stderr,re.M))
    subprocess.run(['rm','-rf',out,lst])
    gb=[b for b in bad if b.startswith(GEN)]
    if gb: print('ERRORS IN GENERATED R', gb[:3]); print((r.stdout+r.stderr)[:3000]); sys.exit(1)
    if not bad and r.returncode!=0: print((r.stdout+r.stderr)[-3000:]); sys.exit(1)
    return bad
# phase 1: drop failing files and every file that names them
it=0; failed=set()
while True:
    it+=1; t=time.time()
    bad=compile_errors(included)
    print(f'iteration {it}: {len(included)} files, {len(bad)} with errors ({time.time()-t:.0f}s)',flush=True)
    if not bad: break
    failed|=bad
    c=closure(bad&included)
    included-=c; excl|=c
# phase 2: files dropped only because they name a dropped file may still compile (the name match is loose)
back=excl-failed-set(p for p in cands if rel(p) in forced)
while back:
    it+=1; t=time.time()
    bad=compile_errors(included|back)
    print(f'iteration {it} (adding back): {len(back)} candidates, {len(bad)} with errors ({time.time()-t:.0f}s)',flush=True)
    if not bad: break
    if not (bad&back): print('errors outside the added files'); sys.exit(1)
    drop=set(bad&back); stack=list(drop)
    while stack:
        q=stack.pop()
        for p in rdeps.get(q,()):
            if p in back and p not in drop: drop.add(p); stack.append(p)
    back-=drop
included|=back; excl-=back
print('added back',len(back))
ex=sorted(rel(p) for p in excl)
print('included',len(included),'excluded',len(ex))
# files that are never candidates and aren't R sources: copies such as PhotoService$Client$Factory.java
skipped=[]
for r in ROOTS:
    for d,_,fs in os.walk(r):
        for f in fs:
            if f.endswith('.java'):
                q=os.path.relpath(os.path.join(d,f),r)
                if RSRC.search(q) and not re.search(r'(^|/)R[.$]',q): skipped.append(q)
# compress into directory patterns
exset=set(ex)
dirs_all=collections.defaultdict(int); dirs_ex=collections.defaultdict(int)
for p in cands:
    r_=rel(p); parts=r_.split('/')
    for k in range(1,len(parts)):
        d='/'.join(parts[:k]); dirs_all[d]+=1
        if r_ in exset: dirs_ex[d]+=1
full={d for d in dirs_all if dirs_all[d]==dirs_ex[d]}
pats=set()
for r_ in ex:
    parts=r_.split('/'); best=None
    for k in range(1,len(parts)):
        d='/'.join(parts[:k])
        if d in full: best=d; break
    pats.add(best+'/**' if best else r_)
pats|=set(skipped)
lines=''.join(f'                <exclude>{x}</exclude>\n'.replace('$','?') for x in sorted(pats))  # Maven reads $$ as $
pom=open(ROOT+'/pom.xml').read()
a=pom.index('                <!-- @EXCLUDES@')
a=pom.index('\n',a)+1
b=pom.index('              </excludes>',a)
pom=pom[:a]+lines+pom[b:]
open(ROOT+'/pom.xml','w').write(pom)
print('pom excludes:',len(pats))
# the README's list, by package
g=collections.defaultdict(list)
for p in ex:
    d,_,f=p.rpartition('/')
    g[d.replace('/','.')].append(f[:-5])
txt='\n'.join([f'{len(ex)} files, by package (class names):','']+[f'- `{k}`: '+', '.join(sorted(g[k])) for k in sorted(g)])+'\n'
r=open(ROOT+'/README.md').read()
a=r.index('<!-- excluded:start -->')+len('<!-- excluded:start -->\n')
b=r.index('<!-- excluded:end -->')
open(ROOT+'/README.md','w').write(r[:a]+txt+r[b:])
