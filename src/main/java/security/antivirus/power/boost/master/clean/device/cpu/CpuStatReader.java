/*
 * Samples CPU idle and total jiffies from the kernel's /proc/stat. It returns one CpuStat for each
 * line starting with "cpu" at the head of the file: the aggregate line first, then one per core.
 */
package security.antivirus.power.boost.master.clean.device.cpu;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 读取CPU统计数据
 */

public class CpuStatReader {
  static private int lastCpuIndex = -1;

  public static class CpuStat {
    long idleTime = 0;
    long totalTime = 0;
  }

  /**
   * 读取 "/proc/stat" 中以 cpu 开头的各行，记录每行的空闲时间和总时间。
   */
  public static ArrayList< CpuStat > readCpuStats() {
    ArrayList< CpuStat > stats = new ArrayList<>();
    try {
      BufferedReader cpuIs = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
      String line;
      // Reading stops at the first line that does not start with cpu, because the cpu lines lead
      // the file.
      while (( line = cpuIs.readLine() ) != null && line.startsWith("cpu")) {
        String[] toks = line.split(" +"); // Split on one or more spaces

        CpuStat sample = new CpuStat();
        sample.idleTime = Long.parseLong(toks[4]);
        // Total is the sum of the first seven counters (user, nice, system, idle, iowait, irq,
        // softirq). For "cpu0 10 2 5 80 1 0 2", idle is 80 and total is 100.
        sample.totalTime = Long.parseLong(toks[1])
            + Long.parseLong(toks[2])
            + Long.parseLong(toks[3])
            + sample.idleTime
            + Long.parseLong(toks[5])
            + Long.parseLong(toks[6])
            + Long.parseLong(toks[7]);
        stats.add(sample);
      }
      cpuIs.close();
    } catch (Exception e) {
    }

    // Any read or parse error ends the scan; the samples gathered so far are still returned,
    // possibly none.
    return stats;
  }
}
