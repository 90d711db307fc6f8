// The compiled source tree: src/main/java and stubs/sdk/java, less every file or folder that
// not-compiled.txt names (paths relative to src/main/java). javac and kotlinc both read only
// target/compiled-src, so the one list holds for both.
def base = project.basedir
def out = new File(project.build.directory, 'compiled-src')
def excluded = new File(base, 'not-compiled.txt').readLines()*.trim()
        .findAll { it && !it.startsWith('#') }
        .collect { it.endsWith('/') ? it[0..-2] : it }
def isExcluded = { String rel ->
    excluded.any { rel == it || rel.startsWith(it + '/') }
}

def wanted = [:]
[new File(base, 'src/main/java'), new File(base, 'stubs/sdk/java')].each { root ->
    if (!root.isDirectory()) return
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (root.name == 'java' && root.parentFile.name == 'main' && isExcluded(rel)) return
        wanted[rel] = f
    }
}
out.mkdirs()
out.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = out.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (!wanted.containsKey(rel)) f.delete()
}
wanted.each { rel, src ->
    def dst = new File(out, rel)
    if (!dst.exists() || dst.lastModified() != src.lastModified() || dst.length() != src.length()) {
        dst.parentFile.mkdirs()
        dst.bytes = src.bytes
        dst.setLastModified(src.lastModified())
    }
}
