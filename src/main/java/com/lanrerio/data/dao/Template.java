/*
 * Holds one row of the template table as plain mutable fields with getters and setters. DataUtils
 * fills t_id through vison from columns 0 to 9 of a template.csv row, all as strings, and
 * DBDaoImpl stores and queries these objects through TemplateDao. The id field is not one of the
 * CSV columns, and that import path leaves it unset.
 */
package com.lanrerio.data.dao;

public class Template {
    /**
     * Row key. The CSV import never sets it, so it stays null unless a constructor or setId
     * supplies it.
     */
    private Long id;
    /**
     * Column 0 of the CSV row. getTemplate selects by this value with unique(), so two rows that
     * share it make that lookup throw.
     */
    private String t_id;
    private String name;
    private String info;
    /**
     * Column 3. templateList matches the searched text anywhere inside this value through a LIKE
     * pattern.
     */
    private String style_id;
    private String format;
    private String c_cover;
    private String m_id;
    private String photo_num;
    private String page_num;
    private String vison;

    public Template() {
    }

    public Template(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field order, and t_id through vison match CSV columns 0 to 9.
     */
    public Template(Long id, String t_id, String name, String info, String style_id, String format, String c_cover, String m_id, String photo_num, String page_num, String vison) {
        this.id = id;
        this.t_id = t_id;
        this.name = name;
        this.info = info;
        this.style_id = style_id;
        this.format = format;
        this.c_cover = c_cover;
        this.m_id = m_id;
        this.photo_num = photo_num;
        this.page_num = page_num;
        this.vison = vison;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getC_cover() {
        return c_cover;
    }

    public void setC_cover(String c_cover) {
        this.c_cover = c_cover;
    }

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getPhoto_num() {
        return photo_num;
    }

    public void setPhoto_num(String photo_num) {
        this.photo_num = photo_num;
    }

    public String getPage_num() {
        return page_num;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public String getVison() {
        return vison;
    }

    public void setVison(String vison) {
        this.vison = vison;
    }
}
