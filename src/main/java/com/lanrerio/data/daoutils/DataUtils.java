/*
 * Turns parsed CSV rows, each a String array, into catalogue entities by fixed column position.
 * Each public list method maps rows one to one, keeping input order, through a private converter
 * for its entity type. A converter fills fields left to right. When a row is shorter than
 * expected, it catches the ArrayIndexOutOfBoundsException, prints it, and still returns the partly
 * filled entity, so the trailing fields stay null. Columns beyond those read are ignored.
 */
package com.lanrerio.data.daoutils;

import com.lanrerio.data.dao.Cover;
import com.lanrerio.data.dao.Modle;
import com.lanrerio.data.dao.Style;
import com.lanrerio.data.dao.Template;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {
    /**
     * The output has the same size and order as s, and a null s throws NullPointerException in the
     * loop.
     */
    public static List<Cover> getStrings2Covers(List<String[]> s) {
        List<Cover> covers = new ArrayList<>();
        for (String[] ss : s
                ) {
            covers.add(getString2Cover(ss));
        }
        return covers;
    }

    /**
     * Expects 19 columns, indexes 0 to 18, in the order of the setters below.
     */
    private static Cover getString2Cover(String[] items) {
        Cover cover = new Cover();
        // Entity fields keep their defaults for every column from the first missing index on.
        try {

            cover.setC_id(items[0]);
            cover.setC_name(items[1]);
            cover.setInfo(items[2]);
            cover.setC_cover(items[3]);
            cover.setFormat(items[4]);
            cover.setStyle_id(items[5]);
            cover.setTitle_area1(items[6]);
            cover.setTitle_coordinate1(items[7]);
            cover.setVice_title_coordinate1(items[8]);
            cover.setC_coordinate1(items[9]);
            cover.setB_coordinate1(items[10]);
            cover.setShuji_area2(items[11]);
            cover.setTitle_area2(items[12]);
            cover.setTitle_coordinate2(items[13]);
            cover.setVice_title_coordinate2(items[14]);
            cover.setC_coordinate2(items[15]);
            cover.setUp_coordinate(items[16]);
            cover.setDown_coordinate(items[17]);
            cover.setVison(items[18]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return cover;
    }

    public static List<Modle> getStrings2Modles(List<String[]> s) {
        List<Modle> modles = new ArrayList<>();
        for (String[] ss : s
                ) {
            modles.add(getString2Modle(ss));
        }
        return modles;
    }

    /**
     * Expects 7 columns, indexes 0 to 6.
     */
    private static Modle getString2Modle(String[] s) {
        Modle modle = new Modle();
        try {

            modle.setM_id(s[0]);
            modle.setInfo(s[1]);
            modle.setC_cover(s[2]);
            modle.setCoordinate_app(s[3]);
            modle.setCoordinate_print(s[4]);
            modle.setPhoto_num(s[5]);
            modle.setVison(s[6]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return modle;
    }

    public static List<Style> getStrings2Styles(List<String[]> s) {
        List<Style> styles = new ArrayList<>();
        for (String[] ss : s
                ) {
            styles.add(getString2Style(ss));
        }
        return styles;
    }

    /**
     * Expects 5 columns, indexes 0 to 4.
     */
    private static Style getString2Style(String[] s) {
        Style style = new Style();
        try {

            style.setStyle_id(s[0]);
            style.setName(s[1]);
            style.setUrl(s[2]);
            style.setInfo(s[3]);
            style.setVison(s[4]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return style;
    }

    public static List<Template> getStrings2Templates(List<String[]> s) {
        List<Template> templates = new ArrayList<>();
        for (String[] ss : s
                ) {
            templates.add(getString2Template(ss));
        }
        return templates;
    }

    /**
     * Expects 10 columns, matching the Template fields t_id through vison.
     */
    private static Template getString2Template(String[] s) {
        Template template = new Template();
        // Example: a 6-element row sets t_id through c_cover, then s[6] throws, leaving m_id,
        // photo_num, page_num and vison null.
        try {

            template.setT_id(s[0]);
            template.setName(s[1]);
            template.setInfo(s[2]);
            template.setStyle_id(s[3]);
            template.setFormat(s[4]);
            template.setC_cover(s[5]);
            template.setM_id(s[6]);
            template.setPhoto_num(s[7]);
            template.setPage_num(s[8]);
            template.setVison(s[9]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return template;
    }
}
