/*
 * Declares the read operations of the album data layer: image addresses, styles, offset and limit
 * pages of templates per style, covers per style and template pair, and models singly or in batch.
 */
package com.lanrerio.data;

import com.lanrerio.data.dao.Cover;
import com.lanrerio.data.dao.Modle;
import com.lanrerio.data.dao.Style;
import com.lanrerio.data.dao.Template;

import java.util.LinkedList;
import java.util.List;

/**
 * Ids arrive as Strings except templateList's style_id, which is an int, so callers convert before
 * choosing a method.
 */
public interface AlbumDaoInterface {

    /**
     * 请求图片地址
     */
    public String getImage(String imageName);

    /**
     * 请求style表数据
     */
    public LinkedList<Style> styleList();

    /**
     * 请求对应style_id的模板
     */
    public LinkedList<Template> templateList(String offset,String limit,int style_id);

    /**
     * 请求对应style_id和t_id的cover数据
     */
    public Cover getCover(String style_id,String t_id);

    /**
     * 请求对应modle_id的model数据
     */
    public Modle getModle(String modle_id);

    /**
     * 请求modle_ids中各modle_id的model数据
     */
    public List<Modle> getModle(List<String> modle_ids);


}
