/*
 * Static helpers that build paths under the external storage root as root/dir/name, create
 * directories and files there, copy a stream into a file, truncate a file and read one back as
 * text. Most failures are caught and printed, so callers see them only as a null file or empty
 * text.
 */
package com.obreza.sdk.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * creat file
     */
    public static File createFile(String fileName, String dirName) {
        File file = null;
        try {
            // Gives null if creation throws, for example when the directory does not exist, since
            // it is not created here.
            file = createFileInSDCard(fileName, dirName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * check whether a file exists
     */
    public static boolean isFileExist(String fileName, String dirName) {
        File file = new File(
                Environment.getExternalStorageDirectory() + "/" + dirName + File.separator + fileName);
        return file.exists();
    }

    /**
     * write file
     */
    public static File write2SDFromInput(String dirName, String fileName, InputStream input) {
        File file2Save = null;
        OutputStream output = null;

        try {
            // The directory comes first because createNewFile throws when the parent is missing.
            createSDDir(dirName);
            file2Save = createFileInSDCard(fileName, dirName);
            output = new FileOutputStream(file2Save);

            // Copies in 4 KB chunks until read returns -1; the input stream is not closed here.
            byte buffer[] = new byte[4 * 1024];
            int temp;
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the file even when copying stopped partway, or null when it could not be
        // created.
        return file2Save;
    }


    public static File createFileInSDCard(String fileName, String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + path + File.separator + fileName);
        if (!file.exists()) {
            // An existing file is returned as is, without truncation.
            file.createNewFile();
        }
        return file;
    }

    /**
     * create dir
     */
    public static File createSDDir(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + dirName + File.separator);
        // mkdirs returns false when the directory already exists, so a printed false is not always
        // an error.
        boolean isCreate = dir.mkdirs();
        System.out.println("creat dir: " + isCreate);
        return dir;
    }


    public static File emptyFile(String dirName,String fileName){
        File file = null;
        OutputStream output = null;

        try {
            createSDDir(dirName);
            file = createFileInSDCard(fileName,dirName);
            // Opening a FileOutputStream truncates the file to zero length, and the FileWriter
            // then writes nothing.
            output = new FileOutputStream(file);
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write("");
            fileWriter.close();
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public static String readFromFile(String path , String name){
        File file = new File(Environment.getExternalStorageDirectory() + "/" + path);
        File logFile = new File(file, name);
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(logFile));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
                // A newline follows every line, including the last, so content "a\nb" comes back
                // as "a\nb\n"; a missing file yields "".
                text.append('\n');
            }
            reader.close();
        }
        catch (IOException e){
            e.printStackTrace();
        }
        return text.toString();
    }
}
