/*
 * Contract for the catalogue, version and album storage that DBDaoImpl implements, plus shared
 * constants.
 */
package com.lanrerio.data.daoutils;

import com.lanrerio.data.dao.Album2;
import com.lanrerio.data.dao.Cover;
import com.lanrerio.data.dao.Modle;
import com.lanrerio.data.dao.Style;
import com.lanrerio.data.dao.Template;
import com.lanrerio.data.dao.Version;

import java.util.List;

public interface LanreRioDao {
    /**
     * File name DBDaoImpl passes to the open helper.
     */
    String DB_NAME = "db_lanrerio";
    /**
     * Name and value of the version row written after a successful CSV import. getVersion with
     * this name returns 0 until that row exists.
     */
    String NAME_KNOWLEDGE = "lanrerio";
    int VERSION_KNOWLEDGE = 10;
    void setCovers(List<Cover> c);
    void setModles(List<Modle> covers);
    void setStyles(List<Style> styles);
    void setTemplates(List<Template> templates);

    void setVersion(Version... versions);

    int getVersion(String name);


    void setAlbum2(Album2 album2);

    List<Album2> getAllAlbum2s(String userid);
    List<Album2> getAllAlbum2s(String userid, boolean isChoose);

    Album2 getAllAlbum2(String userid, String album_id);

    void deleteAlbum2(long id);

    void updataAlbum2(Album2 album2);


    void updataAlbum2(String album_id);
    void updataAlbum2();

    void updataAlbum2s(List<Album2> album2s);
}
