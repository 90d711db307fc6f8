// aapt2: compiles the resources of each AAR and of the app, links them against Debian's
// framework-res.apk into target/aapt/resources.ap_ with R classes for the app's package and every
// package whose R the code or an AAR uses, and writes Robolectric's test_config.properties.
def base = project.basedir
def target = new File(project.build.directory)
def props = project.properties
def compiled = new File(target, 'aapt/compiled')
compiled.mkdirs()

def run = { List cmd ->
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def text = p.inputStream.text
    if (p.waitFor() != 0) {
        throw new RuntimeException("failed: ${cmd.join(' ')}\n${text}")
    }
}

def packages = new LinkedHashSet()
def overlays = []
def aars = new File(target, 'aar/aars.txt').readLines().findAll { it }
aars.reverse().each { path ->
    def dir = new File(path)
    def zip = new File(compiled, dir.name + '.zip')
    if (!zip.exists()) {
        run(['aapt2', 'compile', '--dir', new File(dir, 'res'), '-o', zip])
    }
    overlays << zip
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.text.trim()) {
        def m = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
}
def appRes = new File(base, 'src/main/res')
def appZip = new File(compiled, 'app.zip')
appZip.delete()
run(['aapt2', 'compile', '--dir', appRes, '-o', appZip])
overlays << appZip

props['r.extra.packages'].split(':').each { packages << it }
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def javaOut = new File(target, 'generated-sources/aapt')
javaOut.deleteDir()
javaOut.mkdirs()
def apk = new File(target, 'aapt/resources.ap_')
def assets = new File(base, 'src/main/assets')
def cmd = ['aapt2', 'link', '-o', apk, '-I', props['framework.res'], '--manifest', manifest,
           '--auto-add-overlay', '--java', javaOut, '--custom-package', props['r.package'],
           '--extra-packages', packages.join(':')]
if (assets.isDirectory()) cmd += ['-A', assets]
overlays.each { cmd += ['-R', it] }
run(cmd)

def cfg = new File(target, 'generated-test-resources/aapt/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_merged_assets=${assets.absolutePath}
android_custom_package=${props['r.package']}
"""
