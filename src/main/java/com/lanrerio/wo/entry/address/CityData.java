/*
 * Holds a three-level nested list: each top-level entry has a string and a list of inner entries,
 * each with a string and a list of innermost entries carrying one string.
 */
package com.lanrerio.wo.entry.address;

import java.util.List;

public class CityData {


    public List<CitylistEntity> citylist;


    public static class CitylistEntity {
        public String p;
        public List<CEntity> c;

        public static class CEntity {
            public String n;

            public List<AEntity> a;

            public static class AEntity {
                public String s;
            }
        }
    }
}
