/*
 * Read queries over the catalogue tables: all styles, templates and covers filtered by style text
 * and cover, and single templates, modles and covers looked up by id.
 */
package com.lanrerio.data.daoutils;

import com.lanrerio.data.dao.Cover;
import com.lanrerio.data.dao.Modle;
import com.lanrerio.data.dao.Style;
import com.lanrerio.data.dao.Template;

import java.util.LinkedList;

public interface AlbumDaoInterface {
        LinkedList<Style> styleList();
           /**
     * 获取符合条件的模板
     * @param style_id  模糊搜素
     * */
        LinkedList<Template> templateList(String style_id, String c_cover, int photo_num);

    /**
     * 获取唯一的Template对象
     * **/
        Template getTemplate(String t_id);
    Modle getModle(String m_id);
    /**
     * Batch form that returns one entry for each matching row.
     */
    LinkedList<Modle> getModle(String[] m_id);
       LinkedList<Cover> getCover(String style_id,String c_cover);
Cover getCover(String c_id);
    }
