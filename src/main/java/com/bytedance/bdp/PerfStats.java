/*
 * Process-wide singleton holding five AbsAppbrandPath probes and adding up their sizes.
 * getTotalCost uses clearAndGetSize on the cpu and frame probes and on the net probe, counting
 * each only when it reports available. getListStats and getAllStats instead read getSize into maps
 * keyed by getPath. getAllTotal sums the values from getAllStats.
 */
package com.bytedance.bdp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfStats {

  private final AbsAppbrandPath cpuStat;
  private final AbsAppbrandPath memStat;
  private final AbsAppbrandPath frameStat;
  private final AbsAppbrandPath netStat;
  private final AbsAppbrandPath ioStat;
  /**
   * Holds only cpuStat and frameStat. netStat is added separately in getTotalCost, while memStat
   * and ioStat are reached only through getAllStats and their getters.
   */
  private final List<AbsAppbrandPath> statList;

  private PerfStats() {
    cpuStat = new CpuStat();
    memStat = new UserSandboxPath();
    frameStat = new CacheSizeProvider();
    netStat = new NetStat();
    ioStat = new SharedPrefsStorageInfo();
    statList = new ArrayList<>();
    statList.add(cpuStat);
    statList.add(frameStat);
  }

  public static PerfStats getInstance() {
    return InstanceHolder.get();
  }

  public long getTotalCost() {
    long total = 0;
    if (null != statList && !statList.isEmpty()) {
      for (AbsAppbrandPath stat : statList) {
        if (stat.isAvailable()) {
          // Unlike the map methods below, this path calls clearAndGetSize rather than getSize.
          total += stat.clearAndGetSize();
        }
      }
    }
    if (null != netStat && netStat.isAvailable()) {
      total += netStat.clearAndGetSize();
    }

    return total;
  }

  public Map<String, Long> getListStats() {
    Map<String, Long> statsMap = new HashMap<>();
    if (null != statList && !statList.isEmpty()) {
      for (AbsAppbrandPath stat : statList) {
        // Entries are keyed by getPath, so two probes with the same path keep only the later one's
        // size.
        statsMap.put(stat.getPath(), stat.getSize());
      }
    }
    return statsMap;
  }

  public AbsAppbrandPath getFrameStat() {
    return this.frameStat;
  }

  public Map<String, Long> getAllStats() {
    Map<String, Long> statsMap = new HashMap<>();
    if (null != netStat) {
      statsMap.put(netStat.getPath(), netStat.getSize());
    }
    if (null != cpuStat) {
      statsMap.put(cpuStat.getPath(), cpuStat.getSize());
    }
    if (null != memStat) {
      statsMap.put(memStat.getPath(), memStat.getSize());
    }
    if (null != ioStat) {
      statsMap.put(ioStat.getPath(), ioStat.getSize());
    }
    return statsMap;
  }

  public AbsAppbrandPath getIoStat() {
    return this.ioStat;
  }

  public long getAllTotal() {
    long totalSize = 0;
    Map<String, Long> statsMap = getAllStats();
    // Sums only the map values, so a probe whose path duplicates another's is counted once.
    for (Long size : statsMap.values()) {
      totalSize += size;
    }
    return totalSize;
  }

  public AbsAppbrandPath getMemStat() {
    return this.memStat;
  }

  private static class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which happens on the first getInstance call.
     */
    private static PerfStats INSTANCE = new PerfStats();

    public static PerfStats get() {
      return INSTANCE;
    }
  }
}
