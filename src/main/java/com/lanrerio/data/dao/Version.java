/*
 * Holds one row of the VERSION table, a name with an Integer value; VersionDao builds it from a
 * cursor and reads its getters to bind statements.
 */
package com.lanrerio.data.dao;

/**
 * 数据版本bean
 */
public class Version {
    private Long id;
    private String name;
    /**
     * A nullable Integer, so a NULL column can be kept as null.
     */
    private Integer version;

    public Version() {
    }

    public Version(Long id) {
        this.id = id;
    }

    public Version(Long id, String name, Integer version) {
        this.id = id;
        this.name = name;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
