/*
 * Reads memory figures from the Linux /proc/meminfo file, whose values are in kB. getTotalMemory
 * and getFreeMemory each open, scan and close the file on their own and return -1 on failure.
 * getUsedPercent combines the two into a whole percentage.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryInfo {
    public static long getTotalMemory() {
        BufferedReader reader = null;
        String memTotal = null;

        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                if (line.startsWith("MemTotal:")) {
                    // Splitting on runs of spaces puts the number in the second token: 'MemTotal:
                    // 2048000 kB' becomes ['MemTotal:', '2048000', 'kB'], so 2048000 is returned.
                    memTotal = line.split(" +")[1];
                    return Long.valueOf(memTotal);
                }
            }
            // Reached only when no MemTotal line exists. memTotal is still null then, so valueOf
            // throws and the catch returns -1.
            return Long.valueOf(memTotal);
        } catch (Exception e) {
            if (null != reader) {
                try {
                    reader.close();
                } catch (Exception ex) {
                }
            }
            // Any read or parse failure gives -1; the finally block also closes the reader.
            return -1L;
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * 获取空闲内存
     *
     * @return 空闲内存
     */
    public static long getFreeMemory() {
        BufferedReader reader = null;
        String memfree = null;
        String buffers = null;
        String cached = null;

        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));

            // Counts the wanted lines found so far, so the scan stops once all three have been
            // seen.
            int matched = 0;
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }

                if (line.startsWith("MemFree")) {
                    memfree = line.split(" +")[1];
                    matched++;
                    if (matched >= 3) {
                        break;
                    }
                    continue;
                }

                if (line.startsWith("Buffers")) {
                    buffers = line.split(" +")[1];
                    matched++;
                    if (matched >= 3) {
                        break;
                    }
                    continue;
                }

                if (line.startsWith("Cached")) {
                    cached = line.split(" +")[1];
                    matched++;
                    if (matched >= 3) {
                        break;
                    }
                    continue;
                }
            }

            // Free memory is the sum of free, buffers and cached. If any of the three lines was
            // missing, its string is still null, valueOf throws, and the empty catch leads to the
            // -1 below.
            return Long.valueOf(memfree) + Long.valueOf(buffers)
                    + Long.valueOf(cached);
        } catch (Exception e) {
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {

                }
            }
        }

        return -1;
    }

    public static int getUsedPercent() {
        long total = getTotalMemory();
        long free = getFreeMemory();
        // A failed read (-1) or a free figure of 0 gives 0. For example, total 2000000 and free
        // 500000 give 1500000 * 100 / 2000000 = 75; the product is computed in long before the
        // cast to int.
        if (total > 0 && free > 0) {
            return (int) ((total - free) * 100 / total);
        }
        return 0;
    }
}
