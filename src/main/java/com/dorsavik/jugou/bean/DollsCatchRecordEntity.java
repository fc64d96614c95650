/*
 * Holds one page of catch records plus a more flag; each CatchRecords entry keeps user, doll and
 * reward details as strings, with awardTime and startTime as longs.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class DollsCatchRecordEntity {
      public List<CatchRecords> list;
      public boolean more;

    public static class CatchRecords{
          public String name;
          public String username;
          public String avatar;
          public String dollName;
          public String dollIcon;
          public String rewIcon;
          public String rewName;
          public String id;
          public String selectNumber;
          public long awardTime;
          public long startTime;
      }
}
