/*
 * Lists the file names of shared libraries mapped into the current process from app-private
 * directories, joined with semicolons. getLoadedLibraryNames reads /proc/<pid>/maps through
 * collectMappedLibs, which gathers each distinct path from lines ending in .so; it then keeps only
 * paths under /data/app/ or /data/data/ and strips each to the part after the last slash.
 */
package com.quamedex.libcommon.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class SoLibraryScanner {

    public static String getLoadedLibraryNames(){
        List<String> mapsInfo = new ArrayList<>();
        int pid = android.os.Process.myPid();
        String mapsPath = "/proc/"+pid+"/maps";
        File mapsFile = new File(mapsPath);
        // If the maps file is absent the list stays empty and an empty string is returned.
        if(mapsFile.exists() && mapsFile.isFile()){
            collectMappedLibs(mapsFile.getAbsolutePath(),mapsInfo);
        }

        List<String> relLoadedLibNames = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        int i = 0,count = mapsInfo.size();
        for (; i < count; i++) {
            String lib = mapsInfo.get(i);
            if(lib.startsWith("/data/app/") || lib.startsWith("/data/data/")){
                String libName = lib.substring(lib.lastIndexOf("/") + 1);
                relLoadedLibNames.add(libName);
            }
        }

        for(i = 0; i < relLoadedLibNames.size();i++){
            builder.append(relLoadedLibNames.get(i));
            if(i != relLoadedLibNames.size()-1){
                builder.append(";");
            }
        }

        return builder.toString();
    }


    private static void collectMappedLibs(String path, List<String> libs) {
        File mapsFile = new File(path);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(mapsFile));
            String line;

            while ((line = reader.readLine()) != null) {
                if (line.endsWith(".so")) {
                    // The path field starts at the first slash in a maps line; a file mapped in
                    // several regions appears on several lines, so duplicates are dropped by full
                    // path.
                    int n = line.indexOf("/");
                    if (n != -1) {
                        line = line.substring(n);
                        if (!libs.contains(line)) {
                            libs.add(line);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }

        }
    }
}
