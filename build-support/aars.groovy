// Maven resolves AAR dependencies but puts none on a class path. This unpacks each resolved AAR
// under target/aar/<group>-<artifact>/, points the artifact at its classes.jar, adds the jars in
// its libs/, and lists the unpacked AARs that carry res/ for resources.groovy.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.jar.JarOutputStream
import java.util.zip.ZipFile

def aarRoot = new File(project.build.directory, 'aar')
aarRoot.mkdirs()
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true

def result = new LinkedHashSet()
def withRes = []
project.artifacts.each { a ->
    if (a.type != 'aar') {
        result << a
        return
    }
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}")
    def stamp = new File(dir, '.unpacked-from')
    if (!stamp.exists() || stamp.text != a.file.path) {
        dir.deleteDir()
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def out = new File(dir, e.name)
                if (e.directory) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                out.withOutputStream { os -> os << zip.getInputStream(e) }
            }
        }
        stamp.text = a.file.path
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        new JarOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = jarHandler
    result << a
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { lib ->
        def extra = new DefaultArtifact(a.groupId, "${a.artifactId}-${lib.name - '.jar'}", a.version,
                a.scope, 'jar', null, jarHandler)
        extra.file = lib
        result << extra
    }
    if (a.scope != 'test' && new File(dir, 'res').isDirectory()) {
        withRes << dir.path
    }
}
project.artifacts = result
new File(aarRoot, 'aars.txt').text = withRes.join('\n')
