// Stand-in for Volley's DiskBasedCache: stores answers as files in one folder, one file per
// request URL (the URL is kept in the file to tell colliding names apart). Entries do not
// expire: the app caches nothing (its only request has shouldCache off).
package y2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import x2.l_2;

public class d_2 implements x2.b_2 {
    public final File a;

    public d_2(File root) {
        this.a = root;
    }

    public File d(String key) {
        return new File(a, Integer.toHexString(key.hashCode()));
    }

    @Override
    public synchronized void a() {
        a.mkdirs();
    }

    @Override
    public synchronized l_2 b(String key) {
        File file = d(key);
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
            return new l_2(status, data, new HashMap<>());
        } catch (IOException e) {
            // An unreadable entry is dropped and counts as a miss.
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void c(String key, l_2 entry) {
        a.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(d(key)))) {
            out.writeUTF(key);
            out.writeInt(entry.a);
            out.writeInt(entry.b.length);
            out.write(entry.b);
        } catch (IOException e) {
            d(key).delete();
        }
    }
}
