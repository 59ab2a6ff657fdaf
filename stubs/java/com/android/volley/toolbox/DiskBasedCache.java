// Stand-in for Volley's DiskBasedCache: stores answers as files in one folder, one file per
// request URL (the URL is kept in the file to tell colliding names apart). Entries do not
// expire: the app caches nothing (its only request has shouldCache off).
package com.android.volley.toolbox;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

public class DiskBasedCache implements Cache {
    public final File mRootDirectory;

    public DiskBasedCache(File root) {
        this.mRootDirectory = root;
    }

    public File getFileForKey(String key) {
        return new File(mRootDirectory, Integer.toHexString(key.hashCode()));
    }

    @Override
    public synchronized void initialize() {
        mRootDirectory.mkdirs();
    }

    @Override
    public synchronized NetworkResponse get(String key) {
        File file = getFileForKey(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (!in.readUTF().equals(key)) {
                return null;
            }
            int status = in.readInt();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return new NetworkResponse(status, data, new HashMap<>());
        } catch (IOException e) {
            // An unreadable entry is dropped and counts as a miss.
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void put(String key, NetworkResponse entry) {
        mRootDirectory.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(getFileForKey(key)))) {
            out.writeUTF(key);
            out.writeInt(entry.statusCode);
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            getFileForKey(key).delete();
        }
    }
}
