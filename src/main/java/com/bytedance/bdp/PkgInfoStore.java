/*
 * Indexes package files by file name in a map and keeps them in insertion order in a list. The
 * constructor ignores its argument, so entries come only from addPackage.
 */
package com.bytedance.bdp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class PkgInfoStore {

    public final HashMap<String, PkgFile> packagesByPath = new HashMap<>();
    public final List<PkgFile> packages = new ArrayList<>();

    public PkgInfoStore(byte[] content) {

    }

    public PkgFile getPackage(String filePath) {
        // 去掉 ./ 或者 /
        if (filePath.startsWith("./")) {
            // Only one prefix is stripped: "./a.js" becomes "a.js", but "//a.js" becomes "/a.js"
            // and misses.
            filePath = filePath.substring("./".length());
        } else if (filePath.startsWith("/")) {
            filePath = filePath.substring("/".length());
        }

        return packagesByPath.get(filePath);
    }

    public Collection<String> getPaths() {
        return packagesByPath.keySet();
    }

    public void addPackage(PkgFile pkgFile) {
        // A repeated file name replaces the map entry, but both files stay in the list.
        packagesByPath.put(pkgFile.getFileName(), pkgFile);
        packages.add(pkgFile);
    }

    public List<PkgFile> getPackageList() {
        return packages;
    }

    @Override
    public String toString() {
        return "TTAPkgInfo{" +
                "mFile=" + packages +
                '}';
    }
}
